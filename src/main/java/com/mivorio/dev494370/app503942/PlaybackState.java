/*
 * Four playback states: stopped, preparing, playing and paused.
 */
package com.mivorio.dev494370.app503942;

enum PlaybackState {
	Stopped,
	Preparing,
	Playing,
	Paused
}
