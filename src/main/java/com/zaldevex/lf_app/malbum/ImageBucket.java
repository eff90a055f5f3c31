/*
 * Groups one album's images: its name, an image count and the list of ImageItem entries.
 */
package com.zaldevex.lf_app.malbum;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
