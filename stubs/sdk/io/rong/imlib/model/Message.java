// Stand-in for RongCloud IM (io.rong.imlib.model.Message): a message and its content.
package io.rong.imlib.model;

public class Message {

	private MessageContent content;

	/**
	 * Nothing sets content here, so this always gives null; RongCloud's messages carry their
	 * content.
	 */
	public MessageContent getContent() {
		return content;
	}
}
