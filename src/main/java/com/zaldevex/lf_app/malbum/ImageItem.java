/*
 * A serializable record of an image's path, thumbnail path, id and grid selection flag.
 */
package com.zaldevex.lf_app.malbum;

import java.io.Serializable;

public class ImageItem implements Serializable {
	
	private static final long serialVersionUID = -2167024685021269527L;
	public String imagePath;
	public String thumbnailPath;
	public String imageId;
	public boolean isSelected = false;
	
}
