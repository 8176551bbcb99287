package com.mivorio.dev494370.app503942;

/**
 * Describes what happens when a user clicks on an item in the RSS list.
 */
public enum ItemClickAction
{
	/** Show the RSS item contents inside the app.*/
	SHOW_RSS_CONTENT,
	/** Open the link inside the app */
	OPEN_LINK_IN_APP,
	/** Open the link in an external web browser*/
	OPEN_LINK_IN_BROWSER
}
