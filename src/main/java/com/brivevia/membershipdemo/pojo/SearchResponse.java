/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.brivevia.membershipdemo.pojo;

public class SearchResponse {
}
