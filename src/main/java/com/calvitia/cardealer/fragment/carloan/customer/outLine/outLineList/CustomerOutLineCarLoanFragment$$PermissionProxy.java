/*
 * Forwards permission results for request code 386 to the fragment. A grant calls requestSuccess
 * and a denial calls requestFailed. Other codes are ignored, and no rationale is ever shown.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine.outLineList;

import com.zhy.m.permission.PermissionProxy;

public class CustomerOutLineCarLoanFragment$$PermissionProxy implements PermissionProxy<CustomerOutLineCarLoanFragment>
{
	@Override
	public void grant(CustomerOutLineCarLoanFragment source, int requestCode)
	{
		// 386 must match the code used in requestPermissions and in the fragment's annotations, or
		// results are dropped.
		switch (requestCode)
		{
			case 386:
				source.requestSuccess();
				break;
			default:
				break;
		}
	}

	@Override
	public void denied(CustomerOutLineCarLoanFragment source, int requestCode)
	{
		switch (requestCode)
		{
			case 386:
				source.requestFailed();
				break;
			default:
				break;
		}
	}

	@Override
	public void rationale(CustomerOutLineCarLoanFragment source, int requestCode)
	{
	}

	@Override
	public boolean needShowRationale(int requestCode)
	{
		return false;
	}
}
