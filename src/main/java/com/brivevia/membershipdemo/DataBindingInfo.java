/*
 * Declares a public class with no members or behaviour.
 */
package com.brivevia.membershipdemo;

public class DataBindingInfo {

}
