package com.mivorio.dev494370.app503942;

final class Styleables {
    /** Index 0 is the duration attribute. */
    static final int[] SlidingPanel = R.styleable.SlidingPanel;
}
