// Stand-in for the cashier SDK's FragmentInt: a cashier fragment names its layout (the real SDK can't be had here).
package com.fenvetix.cashier.ui.fragment;

public interface FragmentInt {
    String getLayoutId();
}
