/*
 * Pairs text content and a sequence number with an IM Message, and orders items by the message's
 * ID.
 */
package app.chat.message;

import io.rong.imlib.model.Message;

public class MessageItem implements Comparable<MessageItem>{

	public String content;
	public int seqNo;
	public Message message;

	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}

	public String getContent() {
		return content;
	}

	public int getSeqNo() {
		return seqNo;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override

	public int compareTo(MessageItem compare) {
		// If either side has no message, the two items compare as equal; otherwise the order is
		// ascending by ID, so IDs 5 and 9 give -4.
		if (message == null) {
			return 0;
		}
		if (compare.getMessage() == null) {
			return 0;
		}
		return message.getMessageId() - compare.getMessage().getMessageId();
	}
}
