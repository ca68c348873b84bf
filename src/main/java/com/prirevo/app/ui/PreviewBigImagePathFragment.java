/*
 * Adapts the picture fragment to a plain path string. The path is wrapped as picture info and
 * stored in the arguments, and the parent class reads it back, loads it and handles taps.
 */
package com.prirevo.app.ui;

import android.os.Bundle;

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
     * Must be called before the fragment is added; the picture is kept in the arguments, so a
     * fragment the system recreates shows it again.
     */
    public void setImageUri(String imageUri) {
        // A null path clears the picture, so the parent leaves the view empty.
        photoImgInfo = imageUri == null ? null : new PhotoImgInfo(imageUri);
        Bundle args = new Bundle();
        args.putSerializable(ARG_PHOTO_IMG_INFO, photoImgInfo);
        setArguments(args);
    }
}
