package app.teamwork;

import app2.DiagramElementClassRegistry;

/**
 * Which model elements the teamwork server's Visual History shows: an element of any model type
 * but a relationship, whose revisions go with the elements it joins.
 */
public final class HistoryTypes {

	private HistoryTypes() {
	}

	public static boolean isSupported(String modelType) {
		return modelType != null && !DiagramElementClassRegistry.instance.isRelationshipModelType(modelType);
	}
}
