package com.veltavex.parent.fragments;

/**
 * Adds an authorised person to the selected student: the guardian form, empty, saving with
 * value_type "parent_create". The list opened this screen on the back stack, so a successful save
 * goes back to it, and it loads the guardians again.
 */
public class AddAuthorisedPersonsFragment extends Update_Create_guardianFragment {
}
