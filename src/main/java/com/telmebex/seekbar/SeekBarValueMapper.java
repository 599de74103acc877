package com.telmebex.seekbar;

/**
 * A value mapper can be used to map the position of the thumb in the seek bar to a custom
 * value.
 */
public abstract class SeekBarValueMapper {

    /**
     * This method will map the current position to a custom representation. By default the
     * formatting will be done using the raw number.
     *
     * @param position current seek bar position
     * @return formatted value to be displayed
     */
    public String formatValue(int position) {

        // Uses the raw position, not mapPosition's result; position 3 shows "3" however it maps.
        return String.valueOf(position);
    }

    /**
     * Allowed controlling if the formatted value should be displayed as a decimal on the seek
     * bar.
     *
     * @return true if will format to decimal number
     * @see #formatValue(int)
     */
    public boolean isDecimal() {
        // Subclasses return true when formatValue yields decimal text.
        return false;
    }

    /**
     * Maps the current position to a custom value.
     *
     * @param position current seek bar position
     * @return the mapped value
     */
    public abstract int mapPosition(int position);
}
