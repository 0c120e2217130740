/*
 * One-method listener that hands back a finished request's result as an untyped Object.
 */
package com.veltavex.parent.Utils;

public interface CallBack {
    public void requestCompleted(Object res);
}
