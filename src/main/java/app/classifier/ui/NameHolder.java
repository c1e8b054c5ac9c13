/*
 * Mutable holder for one name, null until set.
 */
package app.classifier.ui;

public class NameHolder {
	private String name;
	
	public NameHolder() {
		super();
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String v) {
		name = v;
	}
}
