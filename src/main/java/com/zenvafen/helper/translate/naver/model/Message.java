/*
 * Middle level of the Naver answer, holding the result object.
 */
package com.zenvafen.helper.translate.naver.model;

public class Message {

    private Result result;

    public Result getResult() {
        return result;
    }
}
