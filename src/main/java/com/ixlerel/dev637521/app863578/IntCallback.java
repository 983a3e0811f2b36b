/*
 * A single-method listener, so callers can pass a lambda that receives the int.
 */
package com.ixlerel.dev637521.app863578;

/** Receives an int, such as the position of a tapped item. */
public interface IntCallback {

    void onValueChanged(int value);
}
