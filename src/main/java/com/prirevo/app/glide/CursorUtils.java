/*
 * Queries MediaStore through version-specific ContentResolver calls, and deletes an existing image
 * entry that matches a relative path and display name. On Android Q and newer, getCursor sends
 * Bundle query arguments that include a limit and an offset. On older releases it falls back to
 * the plain selection and sort-order query, and the paging values are ignored.
 * deleteOldFile4ResolverQ calls getCursor with a one-row page to find the match with the highest
 * id, then deletes that entry by its id.
 */
package com.prirevo.app.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

public class CursorUtils {
  public static Cursor getCursor(
      ContentResolver contentResolver,
      Uri uri,
      String[] sortColumns,
      String selection,
      String[] selectionArgs,
      String sortOrder,
      int PageSize,
      int PageIndex) {
    // A null resolver yields a null cursor, so callers must check for it in the same way as a
    // failed query.
    if (contentResolver == null) return null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Bundle queryArgs = createSqlQueryBundle(sortColumns, selection, selectionArgs, sortOrder, PageSize, PageIndex);
      return contentResolver.query(uri, sortColumns, queryArgs, null);
    } else {
      return contentResolver.query(uri, sortColumns, selection, selectionArgs, sortOrder);
    }
  }

  private static Bundle createSqlQueryBundle(
      String[] sortColumns, String selection, String[] selectionArgs, String sortOrder, int PageSize, int PageIndex) {
    // When all four inputs are null no Bundle is built, so the query also has no limit or offset.
    if (sortColumns == null && selection == null && selectionArgs == null && sortOrder == null) {
      return null;
    }
    Bundle queryArgs = new Bundle();
    if (sortColumns != null) {
      queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, sortColumns);
    }

    if (selection != null) {
      queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
    }

    if (selectionArgs != null) {
      queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
    }

    if (sortOrder != null) {
      queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
    }

    // PageIndex is used directly as the row offset and is not multiplied by PageSize. For example,
    // PageSize 1 with PageIndex 0 gives "1 offset 0".
    int queryArgsLimit = PageSize;
    int queryArgsOffset = PageIndex;
    String limitOffset = queryArgsLimit + " offset " + queryArgsOffset;
    queryArgs.putString("android:query-arg-sql-limit", limitOffset);
    return queryArgs;
  }

  public static void showImages(Context context, String dirName) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      String[] projection = new String[] {MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.RELATIVE_PATH,
          MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
      String[] selectionArgs = {"image/jpeg"};
    }
  }

  public static boolean deleteOldFile4ResolverQ(
      Context context, ContentResolver contentResolver, String relativePath, String displayName, String filePath) {

    // Returns true whenever a matching row was found, even if the delete that follows removes
    // nothing. Returns false on older releases and on any exception.
    boolean bNeedCreate = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      String[] queryProjection = new String[] {MediaStore.Images.ImageColumns._ID,
          MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.ImageColumns.DISPLAY_NAME,
          MediaStore.Images.Media.MIME_TYPE};

      String selection = MediaStore.MediaColumns.RELATIVE_PATH + "=?" + " and " +
          MediaStore.MediaColumns.DISPLAY_NAME + "=?";
      String[] selectionArgs = {relativePath, displayName};

      // The limit is passed as PageSize and PageIndex, which the Q query path adds to the query
      // bundle.
      String sortOrder = MediaStore.Images.Media._ID + " DESC";

      Cursor cursor = null;
      try {
        cursor = CursorUtils.getCursor(
            contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            queryProjection, selection, selectionArgs, sortOrder, 1, 0);

        if (cursor != null && cursor.getCount() > 0) {
          if (cursor.moveToFirst()) {
            // The _ID column is found because it is part of queryProjection.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            bNeedCreate = true;

            int delete = contentResolver.delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "_id=?",
                new String[] {String.valueOf(id)});
            // The scanner connection is started only when exactly one row was deleted.
            if (delete == 1) {
              // 删除文件后刷新相册
              new PictureMediaScannerConnection(context, filePath);
              Log.e("showImages", " display_name " + displayName + " delete " + delete);
            }
            Log.d("showImages", id + " name " + displayName);
          }
        }

      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        // The cursor is closed on every path, including when the query or the delete throws.
        if (cursor != null && !cursor.isClosed()) {
          cursor.close();
        }
      }
    }
    return bNeedCreate;
  }
}
