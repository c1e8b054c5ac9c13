package com.vp.selritia.model;

/**
 * The features the server offers.
 */
public class TWKSelriTiaCheckFeatureResultData extends TWKSelritiaResultData {

	private boolean getProjectMember;

	public boolean isGetProjectMember() {
		return getProjectMember;
	}
}
