package com.zenvafen.helper.words.model;

import java.util.List;

/**
 * Words API answer for /words/{word}/synonyms.
 */
public class SynonymWordsResponse {
    public List<String> synonyms;
}
