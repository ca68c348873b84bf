// Stand-in for JVerification (cn.jiguang.verifysdk, vendor SDK with native code, not served):
// the look of the one-tap sign-in page; the builder keeps what it is given.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Only records the builder's settings; nothing here lays out a page from them, whereas the SDK
 * builds its one-tap sign-in page from this config.
 */
public class JVerifyUIConfig {

    private final Map<String, Object> settings;

    private JVerifyUIConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return put("dialogTheme", new int[]{width, height, offsetX, offsetY, isBottom ? 1 : 0});
        }

        public Builder setLogoHidden(boolean hidden) {
            return put("logoHidden", hidden);
        }

        public Builder setNavColor(int color) {
            return put("navColor", color);
        }

        public Builder setNavText(String text) {
            return put("navText", text);
        }

        public Builder setNavReturnImgPath(String path) {
            return put("navReturnImgPath", path);
        }

        public Builder setStatusBarColorWithNav(boolean withNav) {
            return put("statusBarColorWithNav", withNav);
        }

        public Builder setStatusBarDarkMode(boolean dark) {
            return put("statusBarDarkMode", dark);
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return put("numFieldOffsetY", offsetY);
        }

        public Builder setNumberColor(int color) {
            return put("numberColor", color);
        }

        public Builder setNumberSize(int size) {
            return put("numberSize", size);
        }

        public Builder setSloganOffsetY(int offsetY) {
            return put("sloganOffsetY", offsetY);
        }

        public Builder setSloganTextSize(int size) {
            return put("sloganTextSize", size);
        }

        public Builder setSloganTextColor(int color) {
            return put("sloganTextColor", color);
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return put("logBtnOffsetY", offsetY);
        }

        public Builder setLogBtnImgPath(String path) {
            return put("logBtnImgPath", path);
        }

        public Builder setLogBtnText(String text) {
            return put("logBtnText", text);
        }

        public Builder setLogBtnHeight(int height) {
            return put("logBtnHeight", height);
        }

        public Builder setLogBtnWidth(int width) {
            return put("logBtnWidth", width);
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            return put("privacyOffsetX", offsetX);
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return put("privacyOffsetY", offsetY);
        }

        public Builder setCheckedImgPath(String path) {
            return put("checkedImgPath", path);
        }

        public Builder setUncheckedImgPath(String path) {
            return put("uncheckedImgPath", path);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("privacyState", checked);
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            return put("hintToast", enable ? toast : null);
        }

        public Builder setPrivacyCheckboxSize(int size) {
            return put("privacyCheckboxSize", size);
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return put("appPrivacyColor", new int[]{baseColor, protocolColor});
        }

        public Builder setPrivacyText(String before, String after) {
            return put("privacyText", new String[]{before, after});
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            return put("privacyCheckboxHidden", hidden);
        }

        public Builder setPrivacyWithBookTitleMark(boolean withMark) {
            return put("privacyWithBookTitleMark", withMark);
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            return put("privacyTextCenterGravity", center);
        }

        public Builder setPrivacyTextWidth(int width) {
            return put("privacyTextWidth", width);
        }

        public Builder setPrivacyTextSize(int size) {
            return put("privacyTextSize", size);
        }

        public Builder setPrivacyNavColor(int color) {
            return put("privacyNavColor", color);
        }

        public Builder setPrivacyNavTitleTextColor(int color) {
            return put("privacyNavTitleTextColor", color);
        }

        public Builder setPrivacyStatusBarColorWithNav(boolean withNav) {
            return put("privacyStatusBarColorWithNav", withNav);
        }

        public Builder setPrivacyStatusBarDarkMode(boolean dark) {
            return put("privacyStatusBarDarkMode", dark);
        }

        public Builder setPrivacyNavReturnBtn(View view) {
            return put("privacyNavReturnBtn", view);
        }

        /**
         * Keeps only the view under one key, so a later call replaces an earlier view, and
         * finishFlag and listener are dropped; the real builder adds each custom view to the
         * sign-in page together with its click handling.
         */
        public Builder addCustomView(View view, boolean finishFlag, Object listener) {
            return put("customView", view);
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(new HashMap<>(settings));
        }
    }
}
