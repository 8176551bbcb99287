/*
 * Token class whose only instances come through the package-private byte constructor.
 */
package com.mivorio.dev494370.app503942;

public final class PrivateCtorTag {
    private PrivateCtorTag() { }

    PrivateCtorTag(byte b) {
        this();
    }
}
