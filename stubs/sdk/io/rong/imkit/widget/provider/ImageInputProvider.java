// Stand-in for RongCloud IM (io.rong.imkit.widget.provider.ImageInputProvider): the input bar's picture item.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/**
 * No icon, title or tap action here, unlike RongCloud's picture item.
 */
public class ImageInputProvider extends InputProvider.ExtendProvider {

	public ImageInputProvider(RongContext context) {
		super(context);
	}
}
