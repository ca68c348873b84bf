// Stand-in for the LiteAV beauty demo panel (com.tencent.liteav.demo.beauty, demo code, not served):
// the beauty settings of the panel; a new one holds the starting settings (smooth style, a
// little beauty and whiteness, nothing else).
package com.tencent.liteav.demo.beauty;

public class BeautyParams {
    public int mBeautyStyle = 0;
    public int mBeautyLevel = 4;
    public int mWhiteLevel = 1;
    public int mRuddyLevel = 0;
    public int mFaceSlimLevel = 0;
    public int mBigEyeLevel = 0;
}
