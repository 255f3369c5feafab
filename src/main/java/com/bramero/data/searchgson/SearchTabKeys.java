/*
 * Envelope with an integer code, a message and a keyword tab body.
 */
package com.bramero.data.searchgson;

import java.io.Serializable;

public class SearchTabKeys implements Serializable{
    private static final long serialVersionUID = -133122431224L;
    public int code;
    public String msg;
    public STabKBody body;
}
