/*
 * Callbacks for reporting a network error and for retrying.
 */
package com.pribebex.microgramlife.utils;

/**
 * 重新获取网络
 */
public interface RetryNetwork {
	public void netError();
	//重试
	public void retry();
}
