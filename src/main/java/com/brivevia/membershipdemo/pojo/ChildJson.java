package com.brivevia.membershipdemo.pojo;

import java.io.Serializable;

/**
 * A child named on a membership transaction.
 */
public class ChildJson implements Serializable {

    public String Name;
    public String Dob;
}
