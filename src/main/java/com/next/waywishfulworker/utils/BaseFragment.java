package com.next.waywishfulworker.utils;

import androidx.fragment.app.Fragment;

/**
 * Base of the three tab fragments; each inflates and binds its own view in onCreateView.
 */
public class BaseFragment extends Fragment {
}
