/* Stand-in for dkzwm SmoothRefreshLayout's IIndicator (not served): the position indicator handed
 * to refresh views; nothing of it is read here. */
package me.dkzwm.widget.srl.indicator;

/**
 * This is empty here, while the library's interface reports the current offset and the header and
 * footer heights.
 */
public interface IIndicator {
}
