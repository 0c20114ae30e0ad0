/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.brivevia.membershipdemo.views;

public class MyDialog {
}
