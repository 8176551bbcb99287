/*
 * Reports whether sharing is visible by asking the provider's ActionAvailability at each call.
 */
package com.mivorio.dev494370.app503942;

final class ShareVisibilityAdapter implements ShareVisibilityHost {
    final ShareActionProvider provider;

    private ShareVisibilityAdapter(ShareActionProvider provider) {
        this.provider = provider;
    }

    ShareVisibilityAdapter(ShareActionProvider provider, byte unused) {
        this(provider);
    }

    @Override
    public final boolean isVisible() {
        boolean available = false;
        // The field is read at call time, so an availability set later takes effect. With none
        // set, visibility is false.
        if (this.provider.actionAvailability != null) {
            ActionAvailability availability = this.provider.actionAvailability;
            available = availability.isAvailable();
        }

        return available;
    }
}
