// Stand-in for RongCloud IM (io.rong.imkit.widget.provider.CameraInputProvider): the input bar's camera item.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/**
 * No icon, title or tap action here, unlike RongCloud's camera item.
 */
public class CameraInputProvider extends InputProvider.ExtendProvider {

	public CameraInputProvider(RongContext context) {
		super(context);
	}
}
