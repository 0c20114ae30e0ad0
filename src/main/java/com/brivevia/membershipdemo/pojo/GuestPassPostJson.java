/*
 * Wraps a list of GuestPasses in a single field named GuestPasses, which field-based JSON mapping
 * uses as the top-level key.
 */
package com.brivevia.membershipdemo.pojo;

import java.util.List;

public class GuestPassPostJson {
    List<GuestPasses> GuestPasses;

    public List<GuestPasses> getGuestPasses() {
        return GuestPasses;
    }

    public void setGuestPasses(List<GuestPasses> guestPasses) {
        GuestPasses = guestPasses;
    }
}
