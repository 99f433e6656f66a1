// Stand-in for SVGAPlayer (not served): the shared parser, which only keeps the context here (no SVGA is decoded).
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {

    private static final SVGAParser SHARE_PARSER = new SVGAParser();

    private Context context;

    public static SVGAParser shareParser() {
        return SHARE_PARSER;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
