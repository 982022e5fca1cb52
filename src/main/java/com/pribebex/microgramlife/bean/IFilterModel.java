/*
 * Declares one method that supplies a keyword used for filtering.
 */
package com.pribebex.microgramlife.bean;

/**
 * 提供过滤用的关键字
 */
public interface IFilterModel {

    public String getFilterKey();

}
