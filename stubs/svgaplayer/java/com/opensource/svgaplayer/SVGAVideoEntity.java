/* Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, not served): a parsed
 * animation; with no renderer here none is ever parsed. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
