package com.prirevo.app.discretescrollview.transform;

import android.view.View;

/**
 * @FileDescription: 类似于viewpager被废弃的 {@link androidx.viewpager.widget.ViewPager.PageTransformer}
 */
public interface DiscreteScrollItemTransformer {

  /**
   * 对每个子view进行转换
   *
   * @param view the view for the item
   * @param position position of the item relative to the viewport's center: 0 for the item in the center, 1 for the next item
   *        to the right, -1 for the item to the left etc.
   */
  void transformItem(View view, float position);
}
