/*
 * Holds one topic summary as four strings: its id, title, cover and description.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;

public class DiscoverSpecialBean implements Serializable {

	private static final long serialVersionUID = -4297883201850498745L;

	public String topic_id;
	public String title;
	public String cover;
	public String description;
}
