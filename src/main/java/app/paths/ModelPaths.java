package app.paths;

import app.model.ModelReference;

/**
 * Paths to a model nested in a model element's definition: the ids of the models from the
 * element's down to it, joined by {@link ModelReference#SEPARATOR}.
 */
public class ModelPaths {

	/** The id of the model the path leads to: its last segment. */
	public static String getName(String path) {
		return new ModelReference(path).getId();
	}

	/** The path without its last segment; the path itself where it has one segment. */
	public static String getParentPath(String path) {
		int index = path == null ? -1 : path.lastIndexOf(ModelReference.SEPARATOR);
		return index < 0 ? path : path.substring(0, index);
	}

	/** The part of the path below the element's own model: all after its first segment. */
	public static String getIdPart(String path) {
		return new ModelReference(path).getRemainder();
	}
}
