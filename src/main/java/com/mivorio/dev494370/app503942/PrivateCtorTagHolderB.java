/*
 * Holds one shared PrivateCtorTagB instance, created at class initialization.
 */
package com.mivorio.dev494370.app503942;

final class PrivateCtorTagHolderB {
    public static final PrivateCtorTagB TAG = new PrivateCtorTagB((byte) 0);
}
