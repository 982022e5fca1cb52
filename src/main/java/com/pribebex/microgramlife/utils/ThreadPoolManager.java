package com.pribebex.microgramlife.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A process-wide singleton that runs submitted Runnables on a cached pool, which reuses idle
 * threads and creates new ones when none are free.
 */
public class ThreadPoolManager {
	private ExecutorService service;
	private final static ThreadPoolManager manager = new ThreadPoolManager();
	
	private ThreadPoolManager() {
		service = Executors.newCachedThreadPool();
	}
	
	public static ThreadPoolManager getInstance() {
		return manager;
	}
	
	public void executeTask(Runnable runnable) {
		service.execute(runnable);
	}
}
