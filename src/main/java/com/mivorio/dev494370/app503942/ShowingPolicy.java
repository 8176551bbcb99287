package com.mivorio.dev494370.app503942;

/**
 * Five named constants; the shown code attaches no behaviour to them.
 */
public enum ShowingPolicy {
    RUN_BEFORE_SHOWING,
    RUN_AFTER_SHOWING,
    RUN_ON_CLOSED,
    RUN_ON_CLOSED_OR_FAILED,
    HANDLED_BY_SUBCLASS
}
