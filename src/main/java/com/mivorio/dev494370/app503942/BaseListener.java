package com.mivorio.dev494370.app503942;

/**
 * Common base of the pull-to-refresh listener types.
 */
public interface BaseListener
{

}
