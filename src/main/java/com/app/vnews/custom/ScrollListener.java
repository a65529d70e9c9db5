/*
 * A pair of callbacks for the start and end of a scroll, each passing an isFirst flag.
 */
package com.app.vnews.custom;

public interface ScrollListener {
    void scrollStart(boolean isFirst);
    void scrollFinished(boolean isFirst);
}
