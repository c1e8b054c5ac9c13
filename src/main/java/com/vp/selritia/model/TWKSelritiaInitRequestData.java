package com.vp.selritia.model;

/**
 * Starts the discussion session, with the client's time zone offset in milliseconds.
 */
public class TWKSelritiaInitRequestData extends TWKSelritiaRequestData {

	private Integer timeZoneOffset;

	public TWKSelritiaInitRequestData(Integer timeZoneOffset) {
		this.timeZoneOffset = timeZoneOffset;
	}
}
