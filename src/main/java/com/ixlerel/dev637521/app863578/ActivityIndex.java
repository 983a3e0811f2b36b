/*
 * Finds where the running screen sits in its own getActivityClasses() list by building each
 * entry's full class name from the package name and comparing it with the screen's class.
 */
package com.ixlerel.dev637521.app863578;

/** Finds a screen among the app's top-level screens. */
final class ActivityIndex {

    /** The screen's index in getActivityClasses(), whose entries are relative to the package; -1 if absent. */
    static int get(AndromoActivity activity) {
        String[] activityClasses = activity.getActivityClasses();
        String className = activity.getClass().getName();
        String packageName = activity.getPackageName() + ".";
        for (int i = 0; i < activityClasses.length; i++) {
            // When an entry repeats, the first match wins.
            if (className.equals(packageName + activityClasses[i])) {
                return i;
            }
        }
        return -1;
    }
}
