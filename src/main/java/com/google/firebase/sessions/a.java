/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.google.firebase.sessions;

public abstract class a {
}
