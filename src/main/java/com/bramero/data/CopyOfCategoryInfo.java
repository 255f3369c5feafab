/*
 * Plain, non-serializable holder for a category's term id, name, article and cover strings.
 */
package com.bramero.data;

public class CopyOfCategoryInfo {

	public String term_id;
	public String name;
	public String article;
	public String cover;
}
