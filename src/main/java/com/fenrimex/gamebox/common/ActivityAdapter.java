/*
 * Base for the app's screens. It binds ButterKnife views before calling init, so a subclass's init
 * can use its bound fields.
 */
package com.fenrimex.gamebox.common;

import butterknife.ButterKnife;

import com.fenrimex.baselibrary.base.BaseActivity;

public abstract class ActivityAdapter extends BaseActivity {
    @Override
    protected void initViewAndData() {
        ButterKnife.bind(this);
        // Runs after binding. Reversing the order would leave annotated view fields null inside
        // init.
        init();
    }

    @Override
    protected abstract int getLayoutResID();

    protected abstract void init();
}
