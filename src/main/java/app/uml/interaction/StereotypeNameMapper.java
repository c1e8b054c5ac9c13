/*
 * Rewrites two stereotype keys, interface to Interface and controller to control, and leaves all
 * others unchanged.
 */
package app.uml.interaction;

import app.xmi.uml.StereotypeImporter;

public class StereotypeNameMapper extends StereotypeImporter {

	@Override
	public String getKey() {
		String k = super.getKey();
		if ("interface".equals(k)) {
			k = "Interface";
		} else if ("controller".equals(k)) {
			k = "control";
		}
		return k;
	}
}
