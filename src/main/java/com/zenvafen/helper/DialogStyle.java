package com.zenvafen.helper;

/**
 * Look of the helper's dialogs. Stored in the arguments Bundle as its int value; an absent or
 * unknown value reads back as UNDEFINED.
 */
public enum DialogStyle {
    UNDEFINED(0),
    PRIRIDEX(1),
    OFFIWIZ(2);

    private final int value;

    DialogStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DialogStyle getDialogStyle(int value) {
        for (DialogStyle style : values()) {
            if (style.value == value)
                return style;
        }
        return UNDEFINED;
    }
}
