/*
 * Holds a name with a display title; getLabel returns the name, not the title, and the no-argument
 * constructor leaves both null.
 */
package app.diagram7;

public class NamePair {
	private String name;
	private String title;

	public NamePair(){
	}

	public NamePair(String name, String title){
		this.name = name;
		this.title = title;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
