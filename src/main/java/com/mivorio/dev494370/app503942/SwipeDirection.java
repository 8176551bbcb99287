/*
 * Package-private enum naming a swipe direction, or NONE.
 */
package com.mivorio.dev494370.app503942;

enum SwipeDirection {
    NONE,
    LEFT,
    RIGHT
}
