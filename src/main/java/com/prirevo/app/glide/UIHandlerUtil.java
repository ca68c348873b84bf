package com.prirevo.app.glide;

/**
 * 与 com.calrolix.aljs.res.UIHandlerUtil 是同一个工具（runOnUiThread、postRunnable、postDelayedRunnable），
 * 这里只是它在 glide 包里的名字
 */
public class UIHandlerUtil extends com.calrolix.aljs.res.UIHandlerUtil {
}
