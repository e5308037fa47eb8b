/*
 * Source-retained marker annotation for fields, with no members and visible only in this package.
 */
package com.daltetro.heliumcore.tracking;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@interface OnlyVideo {
}
