package com.vp.selritia.model;

/**
 * Asks for the notifications after the rows the client holds.
 */
public class TWKSelritiaFetchNotificationsRequestData extends TWKSelritiaRequestData {

	private long currentLastRow;

	public TWKSelritiaFetchNotificationsRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}

	public TWKSelritiaFetchNotificationsRequestData setCurrentLastRow(long currentLastRow) {
		this.currentLastRow = currentLastRow;
		return this;
	}
}
