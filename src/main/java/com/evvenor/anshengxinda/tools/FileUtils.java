/*
 * Ensures a directory exists, creating missing parent directories.
 */
package com.evvenor.anshengxinda.tools;

import java.io.File;

public class FileUtils {

    /**
     * 创建目录（含上级目录），目录已存在或创建成功时返回 true
     */
    public static boolean createFiles(String dirPath) {
        File dir = new File(dirPath);
        // A regular file already at the path yields false.
        return dir.isDirectory() || dir.mkdirs();
    }
}
