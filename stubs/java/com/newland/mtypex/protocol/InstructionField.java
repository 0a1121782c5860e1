// Stand-in for the Newland card-reader driver's InstructionField: position, length and codec of a command or reply field (the real SDK can't be had here).
package com.newland.mtypex.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InstructionField {

    String name();

    int index();

    int maxLength();

    int minLength() default 0;

    Class<?> codec();
}
