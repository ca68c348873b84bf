/*
 * Adds no behaviour of its own; both constructors pass straight to SearchLabelItemView, so it
 * looks and acts like that chip.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 素材分类标签: the search label chip ({@link SearchLabelItemView}) used in the materials tab popup
 */
public class MaterialsLabelItemView extends SearchLabelItemView {

    public MaterialsLabelItemView(Context context) {
        super(context);
    }

    public MaterialsLabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
