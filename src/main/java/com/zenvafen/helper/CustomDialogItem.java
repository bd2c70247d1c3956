package com.zenvafen.helper;

import java.io.Serializable;

/**
 * One row of a CustomDialog's single-choice list. Serializable, because the list travels in the
 * dialog's arguments Bundle.
 */
public interface CustomDialogItem extends Serializable {
    String getTitle();
}
