/*
 * Empty class with only a public no-argument constructor and no state.
 */
package com.veltavex.parent;

public class DataBindingInfo {


    public DataBindingInfo() {
    }
}
