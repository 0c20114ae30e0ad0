/*
 * Subclasses ArrayList<NotifInfo> so the element type is recorded in the class itself, where
 * reflection can read it from NotifList.class.
 */
package com.brivevia.membershipdemo.pojo;

import java.util.ArrayList;

public class NotifList extends ArrayList<NotifInfo>{
}
