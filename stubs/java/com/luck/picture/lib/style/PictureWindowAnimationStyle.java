// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served 2.7.3 lacks the 2.5-2.6 API and the custom listener the app uses):
// the enter/exit animations of the picker's screens.
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
    public int activityEnterAnimation;
    public int activityExitAnimation;
}
