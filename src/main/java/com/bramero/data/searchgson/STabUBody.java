/*
 * Body of the user search tab, which lists users as BaseUserInfo records.
 */
package com.bramero.data.searchgson;

import com.bramero.data.baseuserinfo.BaseUserInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class STabUBody implements Serializable {
    private static final long serialVersionUID = -1234784223224L;

    public ArrayList<BaseUserInfo> user;

}
