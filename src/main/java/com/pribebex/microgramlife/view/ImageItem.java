/*
 * Plain serializable record of one image's id, thumbnail path, full path and selected flag, which
 * starts false.
 */
package com.pribebex.microgramlife.view;

import java.io.Serializable;

/**
 * 图片数据，有两个路径
 * 
 */
public class ImageItem implements Serializable {
	public String imageId;//图片ID
	public String thumbnailPath;//缩略图路径
	public String imagePath;//图片路径
	public boolean isSelected = false;//图片是否被选中
	
}
