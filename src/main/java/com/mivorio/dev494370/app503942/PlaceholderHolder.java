/*
 * Empty final class with no members or behaviour of its own.
 */
package com.mivorio.dev494370.app503942;

public final class PlaceholderHolder {
}
