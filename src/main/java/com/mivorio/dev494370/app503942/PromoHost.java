package com.mivorio.dev494370.app503942;

/**
 * The host of a promo view.
 */
interface PromoHost {
}
