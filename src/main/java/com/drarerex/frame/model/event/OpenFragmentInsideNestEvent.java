package com.drarerex.frame.model.event;

import com.drarerex.frame.view.fragment.BaseFragment;

/**
 * Carries the fragment a NestActivity.Builder was given to the NestActivity that just became
 * ready.
 */
public class OpenFragmentInsideNestEvent {

    private final BaseFragment<?, ?> fragment;

    public OpenFragmentInsideNestEvent(BaseFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    public BaseFragment<?, ?> getFragment() {
        return fragment;
    }
}
