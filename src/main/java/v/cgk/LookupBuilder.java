package v.cgk;

import app.model.Classifier2;
import app.project.Project2;

/** Builds the name lookup of an element of a project: none outside a project. */
public class LookupBuilder {

	private final Project2 project;
	private final Classifier2 owner;

	public LookupBuilder(Project2 project, Classifier2 owner) {
		this.project = project;
		this.owner = owner;
	}

	/** The element's own name is what its name cells edit; null outside a project. */
	public Lookup build() {
		return project == null || owner == null ? null : new Lookup(owner, null);
	}
}
