package com.vp.selritia.model;

import java.io.Serializable;

/**
 * One part of a composite element that a notification names.
 */
public class TWKCompositeDetail implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
}
