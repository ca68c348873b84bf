package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * app版本更新参数
 */
public class AppUpdateParams implements Serializable {
    /**
     * 系统
     */
    private String os ="android";
}
