/*
 * Identity mapper: each seek bar position maps to itself, so 4 maps to 4.
 */
package com.telmebex.seekbar;

class LinearValueMapper extends SeekBarValueMapper {

    @Override
    public int mapPosition(int position) {
        return position;
    }
}
