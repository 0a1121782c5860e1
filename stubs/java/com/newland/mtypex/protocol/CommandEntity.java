// Stand-in for the Newland card-reader driver's CommandEntity: marks a reader command with its code and reply class (the real SDK can't be had here).
package com.newland.mtypex.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandEntity {

    byte[] code();

    Class<?> response();
}
