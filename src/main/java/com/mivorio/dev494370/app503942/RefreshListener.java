/*
 * Extends BaseListener without adding any members of its own.
 */
package com.mivorio.dev494370.app503942;

public interface RefreshListener extends BaseListener
{
    
}
