/*
 * A serializable entry, known by its key, applied to a project later.
 */
package app.dependents;

import java.io.Serializable;

import app.project.Project2;

public interface Persistable extends Serializable {
	String getKey();
	void apply(Project2 project);
}
