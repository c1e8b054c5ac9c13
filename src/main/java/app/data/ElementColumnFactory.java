package app.data;

import app.model.ModelElement3;
import app.project.Project2;

/**
 * Makes the "Use Cases" cell of a requirement.
 */
public final class ElementColumnFactory {

	private ElementColumnFactory() {
	}

	public static ElementColumn create(ModelElement3 requirement, Project2 project, Object scope) {
		return new ElementColumn(requirement, project, scope);
	}

	public static ElementColumn get(ModelElement3 requirement, Project2 project, Object scope) {
		return create(requirement, project, scope);
	}
}
