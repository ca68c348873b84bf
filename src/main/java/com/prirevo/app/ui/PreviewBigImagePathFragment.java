package com.prirevo.app.ui;

/**
 * Shows one picture by its path; the loading and taps are PreviewBigImageFragment's.
 */
public class PreviewBigImagePathFragment extends PreviewBigImageFragment {

    public PreviewBigImagePathFragment() {
        // Required empty public constructor
    }

    public static PreviewBigImagePathFragment newInstance() {
        return new PreviewBigImagePathFragment();
    }

    /**
     * Must be called before the view is created; the path is not saved, so a recreated fragment
     * shows nothing.
     */
    public void setImageUri(String imageUri) {
        photoImgInfo = imageUri == null ? null : new PhotoImgInfo(imageUri);
    }
}
