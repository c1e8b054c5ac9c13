/*
 * Lists the fixed top-level menu categories; each constant's label is the same text as its name.
 */
package app.ribbon.menu;

public enum MenuCategory {  
	Project("Project"),
	EnterpriseArchitecture("EnterpriseArchitecture"),
	UeXceler("UeXceler"),
	Diagram("Diagram"),
	View("View"),
	Team("Team"),
	Tools("Tools"),
	Modeling("Modeling"),
	Window("Window"),
	Help("Help");
	
	public final String label;
	
	MenuCategory(String label) {
		this.label = label;
	}
}
