/*
 * Carries a list of constituent IDs and an organisation key. The fields have no @SerializedName,
 * so field-based JSON mapping keys them by their exact names, spelling included.
 */
package com.brivevia.membershipdemo.pojo;

import java.io.Serializable;
import java.util.List;

public class ConstituentImageRequest implements Serializable{

    List<String> ContituentIds;
    String Organisation_key;


    public List<String> getContituentIds() {
        return ContituentIds;
    }

    public void setContituentIds(List<String> ContituentIds) {
        this.ContituentIds = ContituentIds;
    }

    public String getOrganisation_key() {
        return Organisation_key;
    }

    public void setOrganisation_key(String Organisation_key) {
        this.Organisation_key = Organisation_key;
    }
}
