package com.pribebex.microgramlife.controller;

/**
 * 网络请求功能类
 * Class: NetWorkCenter
 */
public class NetWorkCenter {
}
