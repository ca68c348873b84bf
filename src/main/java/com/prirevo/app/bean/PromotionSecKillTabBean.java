/*
 * Describes one flash sale time slot. secKillStatus takes the values of the STATUS_ constants: 0
 * for ended, 1 for started and 2 for upcoming.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 秒杀时间Bean
 */
public class PromotionSecKillTabBean implements Serializable {
    public static final int STATUS_END = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_PRE = 2;
    //秒杀的开始时间
    public String startTime;
    //秒杀的结束时间
    public String endTime;
    //秒杀状态
    public int secKillStatus;
    // 用于倒计时
    public String itemTitleTime = "";
    public String hourType = "";
}
