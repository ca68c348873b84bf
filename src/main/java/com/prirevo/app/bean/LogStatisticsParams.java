/*
 * Holds a log statistics request: an operation theme string and a source platform that starts as
 * android for every instance.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class LogStatisticsParams implements Serializable {
    private String operationTheme;
    private String sourcePlatform = "android";

    public LogStatisticsParams() {
    }

    public LogStatisticsParams(String operationTheme) {
        this.operationTheme = operationTheme;
    }
}
