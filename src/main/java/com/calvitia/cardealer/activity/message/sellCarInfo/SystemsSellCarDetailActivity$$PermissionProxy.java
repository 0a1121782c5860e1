/*
 * Routes permission results for SystemsSellCarDetailActivity by request code: code 386 calls
 * requestSuccess when granted and requestFailed when denied. No code triggers a rationale, and
 * needShowRationale returns false for every code.
 */
package com.calvitia.cardealer.activity.message.sellCarInfo;

import com.zhy.m.permission.PermissionProxy;

public class SystemsSellCarDetailActivity$$PermissionProxy implements PermissionProxy<SystemsSellCarDetailActivity> {

	public void grant(SystemsSellCarDetailActivity source, int requestCode) {
		switch (requestCode) {

		case 386:
			source.requestSuccess();
			break;
		}

	}

	public void denied(SystemsSellCarDetailActivity source, int requestCode) {
		switch (requestCode) {

		case 386:
			source.requestFailed();
			break;
		}

	}

	public void rationale(SystemsSellCarDetailActivity source, int requestCode) {
		switch (requestCode) {
		}

	}

	public boolean needShowRationale(int requestCode) {
		switch (requestCode) {
		case 386:
			return false;
		}

		return false;
	}

}
