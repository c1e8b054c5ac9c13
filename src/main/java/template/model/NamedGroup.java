/*
 * A CompositeNode with its own renameable name, so findByPath can descend through it.
 */
package template.model;

public class NamedGroup extends CompositeNode {

	private String name;

	public NamedGroup(String n) {
		super();
		name = n;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String n) {
		name = n;
	}
	
	public String toString() {
		return name;
	}
}
