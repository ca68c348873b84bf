// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served 2.7.3 lacks the 2.5-2.6 API and the custom listener the app uses):
// the entry point: from an activity or fragment, open the gallery or the camera, or preview
// chosen media.
package com.luck.picture.lib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelector {

    private final Activity activity;
    private int themeStyleId;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity());
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, true);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        // The id is stored but never read in this stub; the library applies it to its own preview
        // screen.
        this.themeStyleId = themeStyleId;
        return this;
    }

    /** Opens the platform viewer on the media at this position of the list. */
    public void openExternalPreview(int position, String directoryPath, List<LocalMedia> medias) {
        if (activity == null || medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String path = media.getPath();
        if (path == null) {
            return;
        }
        android.net.Uri uri = path.contains("://") ? android.net.Uri.parse(path) : android.net.Uri.fromFile(new java.io.File(path));
        // The library opens its own preview screen paging through the whole list, while this stub
        // shows one item in the platform viewer and ignores directoryPath.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(uri, media.getMimeType() != null ? media.getMimeType() : "image/*");
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
            // no viewer on this device
        }
    }
}
