/*
 * Builds a brand-sharing poster view from a list of image URLs. startPrepare inflates the poster
 * layout and then, in a runnable posted through UIHandlerUtil, passes the images to
 * ShareBrandPosterLayout. When the images load it calls prepared(listener); when the list is empty
 * or a load fails, the listener gets an exception and no bitmap. getView returns the inflated
 * view, which is null until startPrepare has run.
 */
package com.prirevo.app.view.poster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirevo.app.R;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.view.ShareBrandPosterLayout;
import com.calrolix.lib.base.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareBrandPoster extends GenerateModel {

    /**
     * The constructor copies the caller's elements into this list, so a null or empty argument
     * leaves it empty and startPrepare then reports failure.
     */
    private List<String> imageList = new ArrayList<>();
    private View mSharePicView;
    private ShareBrandPosterLayout mShareBrandPosterLayout;

    public ShareBrandPoster(List<String> imageList, ViewGroup mRootView) {
        super(mRootView);
        if(ListUtil.isNotEmpty(imageList)){
            this.imageList.addAll(imageList);
        }
    }

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {

        // attachToRoot is false, so mRootView only supplies layout params and the view is not
        // added to it.
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_brand_poster_model, mRootView, false);
        mShareBrandPosterLayout = (ShareBrandPosterLayout) mSharePicView.findViewById(R.id.mShareBrandPosterLayout);
        // The empty check and the image loading run later in the posted runnable, so the listener
        // is not called during startPrepare itself.
        UIHandlerUtil.postRunnable(new Runnable() {
            @Override
            public void run() {
                if(ListUtil.isEmpty(imageList)){
                    listener.onGenerateFinished(new Exception("生成海报失败"), null);
                }
                else{
                    mShareBrandPosterLayout.setImageView(imageList, new ShareBrandPosterLayout.OnLoadImagesCallBack() {
                        @Override
                        public void loadImagesSuccess() {
                            prepared(listener);
                        }

                        @Override
                        public void loadImagesError() {
                            listener.onGenerateFinished(new Exception("生成海报失败"), null);
                        }
                    });
                }
            }
        });
    }

    @Override
    public View getView() {
        return mSharePicView;
    }

}
