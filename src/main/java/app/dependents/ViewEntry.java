/*
 * Holds a repository and panel fixed at construction, plus a set of names that stays null until
 * setNames stores the set it is given.
 */
package app.dependents;

import java.awt.Component;
import java.util.Set;

import app.model.ModelRepository2;

public class ViewEntry {

	public final ModelRepository2 context;
	
	public final Component panel;
	private Set<String> names;
	
	public ViewEntry(ModelRepository2 panelContext, Component panelComponent) {
		this.context = panelContext;
		this.panel = panelComponent;
	}

	public void setNames(Set<String> names) {
		this.names = names;
	}
	
	public Set<String> getNames() {
		return names;
	}
}
