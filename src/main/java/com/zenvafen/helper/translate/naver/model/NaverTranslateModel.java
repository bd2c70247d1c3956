package com.zenvafen.helper.translate.naver.model;

/**
 * Naver's translation answer: {"message": {"result": {...}}}.
 */
public class NaverTranslateModel {

    private Message message;

    public Message getMessage() {
        return message;
    }
}
