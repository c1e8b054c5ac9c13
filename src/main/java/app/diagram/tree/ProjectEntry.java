/*
 * Pairs a name with its Project2; HierarchyPanel keeps these in openProjects, keyed by that same
 * name.
 */
package app.diagram.tree;

import app.project.Project2;

class ProjectEntry {
	private final String name;
	private final Project2 project;

	public ProjectEntry(String name, Project2 p) {
		this.name = name;
		project = p;
	}

	public Project2 getProject() {
		return project;
	}

	public String getName() {
		return name;
	}
}
