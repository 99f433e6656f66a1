// Stand-in for the EasyFloat library (not served): where a dragged float settles when it is let go.
package com.lzf.easyfloat.enums

enum class SidePattern {
    /** Stays where it is dropped (the builder's default). */
    DEFAULT,

    /** Moves to the nearer left or right edge. */
    RESULT_SIDE,

    /** Moves to the top edge. */
    RESULT_TOP
}
