// Stand-in for RongCloud IM (io.rong.imlib.model.MessageContent): the base of a message's content.
package io.rong.imlib.model;

public abstract class MessageContent {
}
