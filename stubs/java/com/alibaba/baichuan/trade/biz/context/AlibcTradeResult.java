// Stand-in for the Taobao Baichuan trade SDK (com.alibaba.baichuan, vendor SDK, not served):
// the result of a trade.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
