/*
 * Gives a screen a vertical list: setupContentView, which the base onCreate calls, inflates
 * recycler_main and attaches a LinearLayoutManager, so recyclerView is ready once a subclass's
 * call to super.onCreate returns.
 */
package com.ixlerel.dev637521.app863578;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A screen whose content is a RecyclerView list, with the banner slot below it.
 */
public abstract class AndromoRecyclerActivity extends AndromoActivity {

    protected RecyclerView recyclerView;

    @Override
    protected void setupContentView() {
        setContentView(R.layout.recycler_main);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
