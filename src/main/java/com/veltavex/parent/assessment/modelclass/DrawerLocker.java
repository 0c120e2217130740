/*
 * Single-method callback interface; implementers receive one boolean through setDrawerLocked.
 */
package com.veltavex.parent.assessment.modelclass;

public interface DrawerLocker {
    public void setDrawerLocked(boolean shouldLock);
}
