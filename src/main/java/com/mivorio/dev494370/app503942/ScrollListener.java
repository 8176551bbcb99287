/*
 * Extends BaseListener and declares nothing further.
 */
package com.mivorio.dev494370.app503942;

public interface ScrollListener extends BaseListener
{

}
