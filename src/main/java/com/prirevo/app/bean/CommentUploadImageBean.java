/*
 * Image entries for a comment upload, plus an index that starts at -1, outside any valid list
 * position.
 */
package com.prirevo.app.bean;

import java.io.Serializable;
import java.util.List;

public class CommentUploadImageBean implements Serializable {
    public List<EvaluateAddPhotoBean> imagePathList;

    public int upLoadImagePosition = -1;

}
