package com.mivorio.dev494370.app503942;

public final class Easings {
	// Cubic ease-out from 0 to range over totalTicks
	public static float easeOutCubic(float elapsedTicks,float range,float totalTicks){
	  // With 5 of 10 ticks and range 100, (0.5 - 1)^3 + 1 = 0.875, giving 87.5; 0 ticks gives 0
	  // and 10 ticks gives 100.
	  return range*((elapsedTicks=(elapsedTicks/totalTicks)-1f)*elapsedTicks*elapsedTicks+1f);
	}
}
