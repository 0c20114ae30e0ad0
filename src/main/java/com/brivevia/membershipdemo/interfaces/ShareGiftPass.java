package com.brivevia.membershipdemo.interfaces;

/**
 * Interface for handling sharing of Gift pass
 */
public interface ShareGiftPass {
    /**
     * pos is the position of the gift pass to share.
     */
    void shareGiftPass(int pos);
}
