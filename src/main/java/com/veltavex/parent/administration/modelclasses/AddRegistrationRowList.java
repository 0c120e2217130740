/*
 * Declares an empty public class that holds no fields and no behavior.
 */
package com.veltavex.parent.administration.modelclasses;

public class AddRegistrationRowList {
}
