// Stand-in for the Newland card-reader driver's ResponseEntity: marks a reader reply class (the real SDK can't be had here).
package com.newland.mtypex.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ResponseEntity {
}
