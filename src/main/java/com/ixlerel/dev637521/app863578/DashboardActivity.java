/*
 * Base class for dashboard screens. Subclasses decide through shouldShowAds whether a banner
 * appears and through hidesActionBar whether the title is hidden. When the title is kept, onCreate
 * finds this activity's position in getActivityClasses by matching its full class name. The
 * options menu adds a share item that launches the FeatureFlags share intent; other items go to
 * OptionsMenuHelper and then the superclass.
 */
package com.ixlerel.dev637521.app863578;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends AndromoRecyclerActivity {
//------------------------------------------------------------------------------------------------
// Start class - vars 
//------------------------------------------------------------------------------------------------
int activityIndex = -1;
private ImageView headerImage;

//------------------------------------------------------------------------------------------------
// Start class - methods - abstract 
//------------------------------------------------------------------------------------------------
abstract protected boolean shouldShowAds();

abstract protected boolean hidesActionBar();

//------------------------------------------------------------------------------------------------
// Start class - methods - Android lifecycle overrides
//------------------------------------------------------------------------------------------------
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

  if(hidesActionBar()) {
    ActionBar actionBar = getSupportActionBar();
    if(actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
    }
  } else {
    // Entries are names relative to the package. For example, the entry "Foo" matches the class
    // com.ixlerel.dev637521.app863578.Foo, and the first match wins.
    if(activityIndex == -1) {
      String [] activityClasses = getActivityClasses();
      String className = getClass().getName();
      String packageName = getPackageName() + ".";
      int nClasses = activityClasses.length;
      for(int i = 0; i < nClasses; i++) {
        if(className.equals(packageName + activityClasses[i])) {
          activityIndex = i;
          break;
        }
      }
    }
  }

  if(shouldShowAds()) {
    AdManager.showBanner(this, findViewById(R.id.contentAdLayout));
  }

  // Ads are initialised whether or not a banner is shown.
  AdManager.initAds();
}

  @Override
public void onBackPressed() {
  super.onBackPressed();
}

@Override 
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu items we want to use.
	MenuInflater inflater = getMenuInflater();
  if(inflater != null) {
    inflater.inflate(R.menu.dashboard_options_menu, menu);
  }

  // Share is added after the XML menu is inflated and appears in the action bar with its icon when
  // there is room.
  MenuItem share = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
  if(share != null) {
    share.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
  }
  if(share != null) {
    share.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    share.setIcon(R.drawable.ic_share_black_24dp);
  }

  return super.onCreateOptionsMenu(menu);
}

@Override
public void onDestroy() {
  super.onDestroy();
  // Releases the header image's drawables when the screen is destroyed, if an image view was set.
  if(headerImage != null) {
    headerImage.setImageDrawable(null);
    headerImage.setBackgroundDrawable(null);
    headerImage = null;
  }
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
  // Share is checked first, then OptionsMenuHelper, and only unhandled items reach the superclass.
  if(item.getItemId() == R.id.share) {
    Intent shareIntent = FeatureFlags.createShareIntent(this);
    startActivity(shareIntent);
    return true;
  } else
  if(OptionsMenuHelper.handleMenuItem(this, item)) {
    return true;
  }

  return super.onOptionsItemSelected(item);
}

@Override
public void onPause() {
	super.onPause();
}

@Override
public void onResume() {
	super.onResume();
}

@Override
public void onStart() {
	super.onStart();
}

@Override
public void onStop() {
	super.onStop();
}
}
