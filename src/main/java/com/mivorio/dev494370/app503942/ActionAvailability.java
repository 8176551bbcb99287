package com.mivorio.dev494370.app503942;

/**
 * Tells whether the share action is currently available.
 */
public interface ActionAvailability {
    /**
     * @return True if the action is available to be performed, false otherwise.
     */
    boolean isAvailable();
}
