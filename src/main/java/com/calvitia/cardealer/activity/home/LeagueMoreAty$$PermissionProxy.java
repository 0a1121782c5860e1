/*
 * Routes permission results for request code 386 to LeagueMoreAty: a grant calls requestSuccess, a
 * denial calls requestFailed, and any other code does nothing. No rationale is ever shown, because
 * needShowRationale returns false for every code.
 */
package com.calvitia.cardealer.activity.home;

import com.zhy.m.permission.PermissionProxy;

public class LeagueMoreAty$$PermissionProxy implements PermissionProxy<LeagueMoreAty> {
    @Override
    public void grant(LeagueMoreAty target, int requestCode) {
        switch (requestCode) {
            case 386:
                target.requestSuccess();
            default:
        }
    }

    @Override
    public void denied(LeagueMoreAty target, int requestCode) {
        switch (requestCode) {
            case 386:
                target.requestFailed();
            default:
        }
    }

    @Override
    public void rationale(LeagueMoreAty target, int requestCode) {
        switch (requestCode) {
            default:
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 386:
                return false;
            default:
                return false;
        }
    }
}
