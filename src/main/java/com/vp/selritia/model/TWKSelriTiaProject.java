package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A team-work project the user works on.
 */
public class TWKSelriTiaProject implements Serializable {

	private String twId;
	private String name;
	private boolean bulkShare;

	public String getTwId() {
		return twId;
	}

	public String getName() {
		return name;
	}

	public boolean isBulkShare() {
		return bulkShare;
	}
}
