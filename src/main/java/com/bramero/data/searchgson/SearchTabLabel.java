/*
 * Envelope with an integer code, a message and a tag tab body.
 */
package com.bramero.data.searchgson;

import java.io.Serializable;

public class SearchTabLabel implements Serializable{
    private static final long serialVersionUID = -133122431224L;
    public int code;
    public String msg;
    public STabTagBody body;
}
