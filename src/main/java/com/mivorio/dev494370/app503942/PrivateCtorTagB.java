/*
 * Second token class, created only through its package-private byte constructor.
 */
package com.mivorio.dev494370.app503942;

public final class PrivateCtorTagB {
    private PrivateCtorTagB() { }

    PrivateCtorTagB(byte b) {
        this();
    }
}
