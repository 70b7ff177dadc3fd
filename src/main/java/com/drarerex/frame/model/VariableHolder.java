package com.drarerex.frame.model;

import com.drarerex.frame.provider.widget.OnAsyncSetter;

/**
 * A value saved with the instance state of a BaseActivity or BaseFragment, and the setter that
 * puts it back after recreation.
 */
public class VariableHolder {

    private final Object variable;
    private final OnAsyncSetter<Object> onAsyncSetter;

    public VariableHolder(Object variable, OnAsyncSetter<Object> onAsyncSetter) {
        this.variable = variable;
        this.onAsyncSetter = onAsyncSetter;
    }

    public Object getVariable() {
        return variable;
    }

    public OnAsyncSetter<Object> getOnAsyncSetter() {
        return onAsyncSetter;
    }
}
