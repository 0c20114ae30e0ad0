/*
 * Callback handing the current position index to its implementer.
 */
package com.brivevia.membershipdemo.interfaces;

public interface SendData {

    void setData(int currentPosition);

}
