package com.calvitia.cardealer.activity.fenvetixPay.testPay;

import com.zhy.m.permission.PermissionProxy;

/**
 * Dispatches permission results by request code. 0x182 and 0x236 must match the codes used in
 * FenvetixTestPayAty's requests and annotations; any other code, such as 1111, falls to default and
 * does nothing.
 */
public class FenvetixTestPayAty$$PermissionProxy implements PermissionProxy<FenvetixTestPayAty>
{
    @Override
    public void grant(FenvetixTestPayAty source, int requestCode)
    {
        switch (requestCode)
        {
            case 0x182:
                source.requestSuccess();
                break;
            case 0x236:
                source.requestSuccessCamera();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(FenvetixTestPayAty source, int requestCode)
    {

    }

    @Override
    public boolean needShowRationale(int requestCode)
    {
        // Returning false means rationale() is never used, so no explanation is shown before a
        // request.
        return false;
    }

    @Override
    public void denied(FenvetixTestPayAty source, int requestCode)
    {
        switch (requestCode)
        {
            case 0x182:
                source.requestFailed();
                break;
            case 0x236:
                source.requestFailedCamera();
                break;
            default:
                break;
        }
    }

}
