/*
 * Declares an abstract content provider that keeps a per-thread boolean flag.
 */
package com.ixlerel.dev637521.app863578;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider
extends ContentProvider
{
  private final ThreadLocal<Boolean> transactionFlag =
    new ThreadLocal<Boolean>();
}
