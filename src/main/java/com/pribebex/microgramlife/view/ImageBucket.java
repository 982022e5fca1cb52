package com.pribebex.microgramlife.view;

import java.util.List;

/**
 * 图片分类
 */
public class ImageBucket {
	/**
	 * 某一类图片数量，默认0
	 */
	public int count = 0; // 某一类的图片数量
	public String bucketName;// 类名
	public List<ImageItem> imageList;//相片数组
}
