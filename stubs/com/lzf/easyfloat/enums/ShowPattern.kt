// Stand-in for the EasyFloat library (not served): where a float may show.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    /** Only over the activity it was shown from (the builder's default). */
    CURRENT_ACTIVITY,

    /** Over the app at all times. */
    ALL_TIME
}
