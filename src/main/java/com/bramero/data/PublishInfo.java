/*
 * Collects a post to publish: title, content text, the chosen photos and a list of label strings.
 */
package com.bramero.data;

import java.io.Serializable;
import java.util.List;

public class PublishInfo implements Serializable{

	private static final long serialVersionUID = -1375463749287604664L;
	public String title;
	public String content;
	public List<PhotoInfo> imgs;
	public List<String> labels;

}
