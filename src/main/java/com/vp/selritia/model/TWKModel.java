package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A model element a tagged value refers to.
 */
public class TWKModel implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
}
