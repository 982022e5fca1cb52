// Stand-in for RongCloud IM (io.rong.imkit.widget.provider.VoIPInputProvider): the input bar's voice/video call item.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/**
 * No icon, title or tap action here, unlike RongCloud's call item.
 */
public class VoIPInputProvider extends InputProvider.ExtendProvider {

	public VoIPInputProvider(RongContext context) {
		super(context);
	}
}
