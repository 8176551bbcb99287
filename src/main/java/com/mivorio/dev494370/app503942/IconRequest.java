/*
 * One queued icon load: callers set the index and the target that receives the drawable.
 */
package com.mivorio.dev494370.app503942;

final class IconRequest {
    private IconRequest(IconLoader owner) {
    this.owner = owner;
    }

    IconRequest(IconLoader owner, byte b) {
        this(owner);
    }

    final IconLoader owner;
    public int iconIndex;
    public IconTarget target;
}
