/*
 * Deletes the folder at the given path on a background thread with a shell "rm -rf" and logs the
 * command's result code. The listener set through setOnFinishListener is then called on the UI
 * thread.
 */
package com.prirevo.app.util;

import android.content.Context;
import android.os.AsyncTask;

import com.calrolix.lib.base.util.LogUtils;

public class CleanCacheTask extends AsyncTask<Void, Void, Boolean> {

    private String path;
    private OnFinishListener finishListener = null;

    public CleanCacheTask(Context context, String path) {
        this.path = path;
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        clear(); // 清除文件夹
        // Always returns true, so the listener runs after every attempt, whatever the shell
        // result.
        return true;
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (success) {
            if (finishListener != null) {
                finishListener.finish();
            }
        }
    }

    private void clear() { //清空文件夹
        // The path is single-quoted in the shell command, so the shell passes it as one argument.
        ShellUtil.CommandResult result = ShellUtil.execCommand("rm -rf '" + path.replace("'", "'\\''") + "'", false);
        // A result code of 0 means the command succeeded; the code and the message are only
        // logged.
        StringBuilder msg = new StringBuilder("command result code:" + result.result);
        if (result.result == 0) {
            msg.append(" , msg: ").append(result.successMsg);
        } else {
            msg.append(" , msg: ").append(result.successMsg);
        }
        LogUtils.d("CleanCacheTask", "clean wx folder -> " + msg.toString());
    }

    public interface OnFinishListener {
        void finish();
    }
}
