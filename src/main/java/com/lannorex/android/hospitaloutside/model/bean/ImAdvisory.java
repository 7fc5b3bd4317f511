/*
 * Pairs an IM message with a sender name and a view type for list display. compareTo orders items
 * by message id.
 */
package com.lannorex.android.hospitaloutside.model.bean;

import io.rong.imlib.model.Message;

public class ImAdvisory implements Comparable<ImAdvisory> {

	public int viewType;

	public Message message;

	public String userName;

	public Message getMessage() {
		return message;
	}

	public String getUserName() {
		return userName;
	}

	public int getViewType() {
		return viewType;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	/**
	 * Sorts ascending by message id: ids 5 and 9 give 5 - 9 = -4, so 5 comes first. If either
	 * message is null, the pair compares as equal.
	 */
	@Override
	public int compareTo(ImAdvisory o) {
		if (message == null)
			return 0;
		if (o.getMessage() == null)
			return 0;
		return message.getMessageId() - o.getMessage().getMessageId();
	}
}
