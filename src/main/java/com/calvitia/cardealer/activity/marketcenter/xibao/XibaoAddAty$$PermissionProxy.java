/*
 * Routes permission results for XibaoAddAty by request code: code 123 calls requestSuccess when
 * granted and requestFailed when denied, matching the @PermissionGrant(123) and
 * @PermissionDenied(123) methods of that activity. Any other code does nothing, and no rationale
 * is ever shown.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import com.zhy.m.permission.PermissionProxy;

public class XibaoAddAty$$PermissionProxy implements PermissionProxy<XibaoAddAty>
{
    @Override
    public void grant(XibaoAddAty source, int requestCode)
    {
        switch (requestCode)
        {
            
            case 123:
                source.requestSuccess();
                break;
        
            default:
            break;
        }
    }
    
    @Override
    public void denied(XibaoAddAty source, int requestCode)
    {
        switch (requestCode)
        {
            
            case 123:
                source.requestFailed();
                break;
        
            default:
            break;
        }
    }
    
    @Override
    public void rationale(XibaoAddAty source, int requestCode){ }
    
    @Override
    public boolean needShowRationale(int requestCode){return false ;}
    
}
