/*
 * An immutable event that carries one boolean shake result, set at construction.
 */
package com.zalviren.carbon.model.event;

public class UpdateShakeStatusEvent {

    private final boolean result;

    public UpdateShakeStatusEvent(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }
}
