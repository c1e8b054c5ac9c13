/*
 * Adds only a settable name to the inherited view-state fields.
 */
package app.perforce.model;

import app.checkin.serial.ViewStateBase;

public class LabelSpec extends ViewStateBase {
	private String name;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
