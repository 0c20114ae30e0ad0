package com.brivevia.membershipdemo.membership;

import java.util.ArrayList;

/**
 * The cards of one member search or of the stored rows of an institution.
 */
public class MemberList extends ArrayList<MemberInfo> {
}
