/*
 * Upper-cases only the first character of a string, e.g. "hello" to "Hello", returning null or
 * empty input unchanged.
 */
package com.zenvafen.helper.utils;

public class StringUtils {

    public static String capitalize(String word) {
        if(word == null || word.length() == 0)
            return word;

        return word.substring(0,1).toUpperCase() + word.substring(1);
    }

}
