/*
 * Declares an empty Fragment subclass with only a public no-argument constructor.
 */
package com.veltavex.parent.communication.fragments;

import androidx.fragment.app.Fragment;

public class ParentsFragment extends Fragment {

    public ParentsFragment() {
        // Required empty public constructor
    }
}
