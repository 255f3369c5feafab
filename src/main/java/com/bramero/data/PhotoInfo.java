/*
 * Describes one photo by id, thumbnail and source path, with a selection flag and a creation time.
 */
package com.bramero.data;

import java.io.Serializable;

public class PhotoInfo implements Serializable{
	private static final long serialVersionUID = 3611406734912029163L;
	public int id = 0;
	public String thumbnail;
	public String srcPath;
	public boolean isSelected = false;
	public long createTime = 0;

	public PhotoInfo() {
		
	}
	
	public PhotoInfo( int id, String thumbnail, String path) {
		this.id = id;
		this.srcPath = path;
		this.thumbnail = thumbnail;
	}
	
	/**
	 * Flips isSelected, so two calls restore the original state.
	 */
	public void changeSelected() {
		isSelected = !isSelected;
	}
}
