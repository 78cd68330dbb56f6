/*
 * Stand-in for the NordanAlertDialog library (no registry serves it): the dialog's kind.
 */
package com.nordan.dialog;

public enum DialogType {
    QUESTION
}
