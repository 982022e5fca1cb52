// Stand-in for RongCloud IM (io.rong.message.RichContentMessage): a rich-content (link card) message.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {

	private String extra;

	/**
	 * Nothing sets extra here, so this always gives null, unlike RongCloud's.
	 */
	public String getExtra() {
		return extra;
	}
}
