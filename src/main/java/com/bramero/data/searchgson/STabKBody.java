/*
 * Body of the keyword search tab, holding a list of keyword strings.
 */
package com.bramero.data.searchgson;

import java.io.Serializable;
import java.util.ArrayList;

public class STabKBody implements Serializable {
    private static final long serialVersionUID = -123278223224L;

    public ArrayList<String> keyword;

}
