/*
 * Public final class that declares no members, fields or constructors.
 */
package com.telmebex.seekbar;

public final class SeekBarDefaults {
}
