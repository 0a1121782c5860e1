// Stand-in for the MPermission library's @PermissionGrant (com.zhy:mpermission-api, not served here): marks the method the generated proxy calls when a request code is granted.
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionGrant {
    int value();
}
