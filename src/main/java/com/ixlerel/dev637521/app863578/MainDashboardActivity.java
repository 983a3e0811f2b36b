/*
 * The launcher screen fills its list with one row per entry of activity_000_classes once
 * super.onCreate has returned. ScreenAdapter turns each relative entry into a full class name
 * once. Each row shows that class's manifest label, and a tap starts the class through
 * ActivityLauncher. recyclerView must be set up by the superclass chain before the adapter is
 * attached.
 */
package com.ixlerel.dev637521.app863578;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The launcher: lists the app's top-level screens by their titles and opens the tapped one.
 */
public class MainDashboardActivity extends DashboardActivity {

    @Override
    protected boolean shouldShowAds() {
        return true;
    }

    @Override
    protected boolean hidesActionBar() {
        return false;
    }

    @Override
    public String[] getActivityClasses() {
        // The entries are relative to the package, as both ActivityIndex and ScreenAdapter expect.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitle() {
        // Overrides the base title hook, so the launcher is titled with the app name rather than
        // the default title.
        return getString(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the superclass chain has not set recyclerView, this line throws NullPointerException.
        recyclerView.setAdapter(new ScreenAdapter(getActivityClasses()));
    }

    /** The screen's label as its manifest entry gives it. */
    CharSequence getScreenTitle(String className) {
        PackageManager pm = getPackageManager();
        try {
            // ComponentName(this, className) takes this app's package, so className must be the
            // full class name built by ScreenAdapter.
            return pm.getActivityInfo(new ComponentName(this, className), 0).loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            // A class that is missing from the manifest shows its full class name instead of a
            // label.
            return className;
        }
    }

    final class ScreenAdapter extends RecyclerView.Adapter<ScreenAdapter.Holder> {

        private final String[] classNames;

        ScreenAdapter(String[] activityClasses) {
            // Full names are built once here, so binding and taps don't rebuild them. Example:
            // package com.x with entry Foo gives com.x.Foo.
            classNames = new String[activityClasses.length];
            for (int i = 0; i < activityClasses.length; i++) {
                classNames[i] = getPackageName() + "." + activityClasses[i];
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform's simple_list_item_1 has a TextView as its root, which the cast below
            // relies on.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new Holder((TextView) view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The holder keeps the class name of its current row, so the click handler needs no
            // position lookup after the holder is recycled.
            holder.className = classNames[position];
            // The label is looked up on every bind, which costs one PackageManager call per row
            // shown.
            holder.label.setText(getScreenTitle(holder.className));
        }

        @Override
        public int getItemCount() {
            return classNames.length;
        }

        final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            final TextView label;
            String className;

            Holder(TextView label) {
                super(label);
                this.label = label;
                // The TextView is the item's root, so the whole row is the click target.
                label.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // This is an explicit intent by class name; a class that is not declared in the
                // manifest makes startActivity throw ActivityNotFoundException.
                ActivityLauncher.start(MainDashboardActivity.this,
                        new Intent().setClassName(MainDashboardActivity.this, className));
            }
        }
    }
}
