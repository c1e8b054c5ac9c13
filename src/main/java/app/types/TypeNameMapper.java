package app.types;

import app.model.ModelElement3;
import app.project.Project2;

/**
 * Maps a key that names a type in a project (a model element id or the type's own name) to the
 * type's name, such as "int" or "String".
 */
public final class TypeNameMapper {

	private TypeNameMapper() {
	}

	/** The name of the project's element with this id, or the key itself when no element has it; null for a null key. */
	public static String lookup(Project2 project, String key) {
		if (key == null)
			return null;
		ModelElement3 element = project == null || project.getModelRepository() == null ? null
				: project.getModelRepository().getModelElementById(key);
		return element != null ? element.getName() : key;
	}
}
