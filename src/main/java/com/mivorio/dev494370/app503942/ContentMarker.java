/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.mivorio.dev494370.app503942;

public interface ContentMarker
{

}
