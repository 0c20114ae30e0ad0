/*
 * Declares a type with no fields or methods, so it carries no data of its own.
 */
package com.brivevia.membershipdemo.pojo;

public class ModifiedList {
}
