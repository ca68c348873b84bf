package com.ixvalor.videocroplibrary.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Returns the file size in megabytes, or 0 if the file is missing or can't be read.
     */
    public static float getFileSizeM(File dFile) {
        float dataSize = 0;
        try {
            if (dFile.exists()) {
                try (FileInputStream fls = new FileInputStream(dFile)) {
                    // Size comes from available() on a fresh stream rather than from
                    // File.length().
                    dataSize = fls.available();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }

        // Bytes divided by 1024 twice, so 2,097,152 bytes gives 2.0.
        return dataSize / 1024 / 1024;
    }
}
