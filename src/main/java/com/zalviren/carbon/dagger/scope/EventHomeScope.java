package com.zalviren.carbon.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the event landing subcomponent: a binding with it lives as long as that subcomponent.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHomeScope {
}
