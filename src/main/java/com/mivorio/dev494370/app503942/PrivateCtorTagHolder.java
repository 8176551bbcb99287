/*
 * Holds one shared PrivateCtorTag instance, created when the class initializes.
 */
package com.mivorio.dev494370.app503942;

final class PrivateCtorTagHolder {
    public static final PrivateCtorTag TAG = new PrivateCtorTag((byte) 0);
}
