/*
 * Callbacks for selecting or deselecting an SKU attribute and for a chosen SKU.
 */
package com.prirevo.app.sku.view;

import com.prirevo.app.sku.bean.Sku;
import com.prirevo.app.sku.bean.SkuAttribute;

/**
 * （SKU）属性点击的监听。
 */
public interface OnSkuListener {

    void onSelect(SkuAttribute value);

    void onUnselected(SkuAttribute attr);

    void onSkuSelected(Sku sku);
}
