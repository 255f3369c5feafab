/*
 * Response envelope pairing an integer code with one UserInfo body.
 */
package com.bramero.data;

import java.io.Serializable;

public class UserBean implements Serializable {
    private static final long serialVersionUID = -1848073106420662140L;
    public int code;
    public UserInfo body;
}
