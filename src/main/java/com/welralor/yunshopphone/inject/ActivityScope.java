/*
 * Dagger scope annotation used on ActivityComponents, kept at runtime and shown in Javadoc.
 */
package com.welralor.yunshopphone.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ActivityScope {
}
