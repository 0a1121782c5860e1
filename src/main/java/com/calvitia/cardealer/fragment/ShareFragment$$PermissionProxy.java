/*
 * Routes permission results for ShareFragment by request code. A grant calls requestSuccess1,
 * requestSuccess or requestSuccess2 for 999, 1000 or 1314, a denial calls the matching
 * requestFailed method, and any other code does nothing.
 */
package com.calvitia.cardealer.fragment;

import com.zhy.m.permission.PermissionProxy;

// Generated code from MPermission. Do not modify!
public class ShareFragment$$PermissionProxy implements PermissionProxy<ShareFragment>{
    
    @Override
    public void grant(ShareFragment source, int requestCode) {
        
        switch(requestCode) {
            case 999:
                source.requestSuccess1();
                break;
            
            case 1000:
                source.requestSuccess();
                break;
            
            case 1314:
                source.requestSuccess2();
                break;
            
        }
        
    }
    
    @Override
    public void denied(ShareFragment source, int requestCode) {
        
        switch(requestCode) {
            case 999:
                source.requestFailed1();
                break;
            
            case 1000:
                source.requestFailed();
                break;
            
            case 1314:
                source.requestFailed2();
                break;
            
        }
        
    }
    
    @Override
    public void rationale(ShareFragment source, int requestCode) {
    }
    
    /**
     * needShowRationale answers false for every request code, including 999, 1000 and 1314, and
     * rationale has an empty body, so this fragment has no explanation step.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
