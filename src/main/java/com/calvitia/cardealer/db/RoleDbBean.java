package com.calvitia.cardealer.db;

/**
 * 本地保存的角色
 */
public class RoleDbBean {
    private String role;

    public RoleDbBean(String role) {
        this.role = role;
    }

    public String getRole() {
        return this.role;
    }
    public void setRole(String role) {
        this.role = role;
    }
}
