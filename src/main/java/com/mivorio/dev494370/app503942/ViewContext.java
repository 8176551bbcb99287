package com.mivorio.dev494370.app503942;

/**
 * Where a promo view sits, so which way it slides away.
 */
enum ViewContext {
	UP,
	DOWN
}
