/*
 * Shows one picture full screen in a zoomable image view and reports single taps to the host
 * activity. The picture info arrives through the fragment arguments and is read in onCreate.
 * onViewCreated then sets up the view and starts the Glide load. The host must implement
 * OnFragmentInteractionListener; the reference is taken in onAttach and dropped in onDetach.
 */
package com.prirevo.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prirevo.app.R;
import com.prirevo.app.callback.OnFragmentInteractionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class PreviewBigImageFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever no host is attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Arguments key; the path subclass uses the same key.
     */
    static final String ARG_PHOTO_IMG_INFO = "photoImgInfo";

    /**
     * Package-visible so the path subclass can set it directly; null means no picture.
     */
    PhotoImgInfo photoImgInfo;

    public PreviewBigImageFragment() {
        // Required empty public constructor
    }

    /**
     * The picture is kept in the arguments, so a fragment the system recreates shows it again.
     */
    public static PreviewBigImageFragment newInstance(PhotoImgInfo photoImgInfo) {
        PreviewBigImageFragment fragment = new PreviewBigImageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PHOTO_IMG_INFO, photoImgInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read on every creation, so a recreated fragment gets the picture back from the saved
            // arguments.
            photoImgInfo = (PhotoImgInfo) getArguments().getSerializable(ARG_PHOTO_IMG_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.preview_big_image_bitmap_fragment,
                container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a picture the view stays empty and taps are not wired.
        if (photoImgInfo == null) {
            return;
        }
        ImageViewTouch imageView = view.findViewById(R.id.image_comment_pre_view);
        // Scales the whole picture to fit the screen when it first appears.
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                // Checked because a tap can arrive after the fragment has been detached.
                if (mListener != null) {
                    mListener.onSingleTapClick();
                }
            }
        });

        // Caches both the original and the transformed results on disk.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The application context ties the load to the app, not this fragment, so it is not
        // cancelled when the fragment goes away.
        Glide.with(getActivity().getApplication()).setDefaultRequestOptions(options).load(photoImgInfo.imageUrl).into(imageView);
    }


    /**
     * Does nothing before the view exists or after it is destroyed.
     */
    public void resetView() {
        if (getView() != null) {
            ImageViewTouch imageView = getView().findViewById(R.id.image_comment_pre_view);
            // Returns the zoom and pan to the initial fit.
            imageView.resetMatrix();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An attaching host that does not implement the listener fails at once, not at the first
        // tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so taps after detaching are not sent to the old activity.
        mListener = null;
    }

}
