// Stand-in for the LiteAV beauty demo panel (com.tencent.liteav.demo.beauty, demo code, not served):
// what the panel changes on the pusher (the app passes its own kit).
package com.tencent.liteav.demo.beauty;

public interface IBeautyKit {
    void setBeautyLevel(int level);

    void setWhitenessLevel(int level);
}
