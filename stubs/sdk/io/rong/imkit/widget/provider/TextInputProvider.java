// Stand-in for RongCloud IM (io.rong.imkit.widget.provider.TextInputProvider): the input bar's text input.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class TextInputProvider extends InputProvider.MainInputProvider {

	public TextInputProvider(RongContext context) {
		super(context);
	}
}
