// Stand-in for RongCloud IM (io.rong.imlib.model.Conversation): the conversation types used.
package io.rong.imlib.model;

public class Conversation {

	/**
	 * Only PRIVATE here; RongCloud's enum also has GROUP, DISCUSSION and other types.
	 */
	public enum ConversationType {
		PRIVATE
	}
}
