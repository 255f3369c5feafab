/*
 * Serializable holder for three public share strings (a title, content text and a URL) whose
 * fields are set directly.
 */
package com.bramero.data.webview;

import java.io.Serializable;

public class ShareDnaMeta implements Serializable{
    private static final long serialVersionUID = 572232133277920544L;

    public String share_titile;

    public String share_content;

    public String share_url;

}
