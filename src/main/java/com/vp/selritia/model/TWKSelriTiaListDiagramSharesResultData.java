package com.vp.selritia.model;

/**
 * The users a diagram is shared with.
 */
public class TWKSelriTiaListDiagramSharesResultData extends TWKSelritiaResultData {

	private TWKAuthorLookup[] viewers;

	public TWKAuthorLookup[] getViewers() {
		return viewers;
	}
}
