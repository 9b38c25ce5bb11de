/*
 * An immutable label and value pair for one row of the rebate order detail list; instances come
 * only from create, since the constructor is private.
 */
package com.ixtalor.sdk.ui.data.model;

/**
 * One detail row: a label and its value.
 */
public class OrderDetailItemText {
    private final String label;
    private final String value;

    private OrderDetailItemText(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public static OrderDetailItemText create(String label, String value) {
        return new OrderDetailItemText(label, value);
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
