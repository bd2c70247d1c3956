/*
 * Declares one operation that takes a path string and returns a file name.
 */
package com.priridex.professional.human.translation.utils;

public interface AppUtil {

    String getFileNameFromUri(String filePath);
}
