package com.velsavex.adtype;

/**
 * Holds shared ad type constants.
 */
public final class AdTypes {
	/**
	 * Declare the format constants as an enum.
	 *
	 */
	public enum AdFormat {
		/**
		 * The order of these values is their ordinal.
		 */
		REWARDVIDEO,
		INSERTVIDEO,
		NATIVEBANNER,
		NATIVEINSERT
	}

}
