/*
 * Stand-in for the NordanAlertDialog library (no registry serves it): the dialog's animation.
 */
package com.nordan.dialog;

public enum Animation {
    SLIDE
}
