package com.pribebex.microgramlife.utils;

/**
 * Subclasses override run(), whose base body does nothing. taskID is fixed at construction and
 * routes results.
 */
public abstract class DataTask {
	protected int taskID;
	
	/**
	 * 创建新任务
	 * @param id 注册ID用以分发信息 
	 */
	public DataTask(int id) {
		taskID = id;
	}
	
	/**
	 * 返回任务ID
	 */
	public int getID() {
		return taskID;
	}
	
	/**
	 * 开始执行任务
	 */
	public void run() {
		
	}
}
