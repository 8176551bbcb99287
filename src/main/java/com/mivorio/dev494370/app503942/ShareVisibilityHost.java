/*
 * Declares a single boolean query, isVisible.
 */
package com.mivorio.dev494370.app503942;

interface ShareVisibilityHost {
    boolean isVisible();
}
