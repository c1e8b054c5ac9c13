package app.query;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.project.Project2;

/**
 * Finds a project's elements of some model types: all of them, or those a saved query holds. A
 * saved query is an element of model type "Query" whose "elements" are its results.
 */
public final class QueryRunner {

	public static final String QUERY_TYPE = "Query";

	private QueryRunner() {
	}

	/** The elements of the types; deleted ones only with includeDeleted. */
	public static QueryResult[] findAll(String[] modelTypes, Project2 project, boolean includeDeleted) {
		List<QueryResult> results = new ArrayList<>();
		for (String type : modelTypes) {
			for (ModelElement3 element : project.getRepository().findElementsOfType(type)) {
				if (includeDeleted || !element.isDeleted()) {
					results.add(new QueryResult(element));
				}
			}
		}
		return results.toArray(new QueryResult[results.size()]);
	}

	/** The elements of the types that one of the named queries holds. */
	public static QueryResult[] findMatching(String[] modelTypes, Project2 project, String[] queryNames,
			boolean includeDeleted) {
		List<QueryResult> results = new ArrayList<>();
		for (QueryResult result : findAll(modelTypes, project, includeDeleted)) {
			for (String name : queryNames) {
				ModelElement3 query = findQuery(project, name);
				ModelElementCollection held = query == null ? null
						: query.getModelPropertyAsMetaModelElementCollection("elements");
				if (held != null && held.containsMetaModelElement(result.entry.getMetaModelElement())) {
					results.add(result);
					break;
				}
			}
		}
		return results.toArray(new QueryResult[results.size()]);
	}

	/** The saved query of that name; null when there is none. */
	public static ModelElement3 findQuery(Project2 project, String name) {
		return project.getRepository().getElementByName(QUERY_TYPE, name);
	}
}
