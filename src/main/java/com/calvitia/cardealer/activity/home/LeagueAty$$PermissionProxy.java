/*
 * Routes Android permission results for request code 386 to LeagueAty. A grant calls
 * requestSuccess and a denial calls requestFailed. Any other code is ignored. A rationale is never
 * asked for, and rationale does nothing.
 */
package com.calvitia.cardealer.activity.home;

import com.zhy.m.permission.PermissionProxy;

public class LeagueAty$$PermissionProxy implements PermissionProxy<LeagueAty> {

	@Override
	public void denied(final LeagueAty target, int requestCode) {
		switch(requestCode) {
		case 386:
			target.requestFailed();
			break;
		default:
			break;
		}
	}

	@Override
	public void grant(final LeagueAty target, int requestCode) {
		switch(requestCode) {
		case 386:
			target.requestSuccess();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean needShowRationale(int requestCode) {
		switch(requestCode) {
		case 386:
		return false;
		default:
		return false;}
	}

	@Override
	public void rationale(LeagueAty target, int requestCode) {

	}
}
