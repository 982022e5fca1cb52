package com.pribebex.microgramlife.utils;

/**
 * 业务处理的策略类
 */

public interface IStrategy {
	 /** 业务处理的方法 */
    public void operate();

}
