// Stand-in for RongCloud IM (io.rong.imkit.widget.provider.InputProvider): the conversation input bar's providers.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {

	private final RongContext context;

	InputProvider(RongContext context) {
		this.context = context;
	}

	public static abstract class MainInputProvider extends InputProvider {
		MainInputProvider(RongContext context) {
			super(context);
		}
	}

	public static abstract class ExtendProvider extends InputProvider {
		ExtendProvider(RongContext context) {
			super(context);
		}
	}
}
