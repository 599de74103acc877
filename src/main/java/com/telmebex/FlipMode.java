/*
 * Mirroring choice passed to flipBitmap: HORIZONTAL mirrors left to right, no_flip leaves the
 * bitmap untouched.
 */
package com.telmebex;

public enum FlipMode {
	no_flip, 
	HORIZONTAL
	}
