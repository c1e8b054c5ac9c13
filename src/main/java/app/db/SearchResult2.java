/*
 * Pairs a definition found by findChild with the name of the property that held it.
 */
package app.db;

import app.model.ModelDefinition;

public class SearchResult2 {
	private String key;

	private ModelDefinition model;

	public SearchResult2(String key, ModelDefinition model) {
		this.key = key;
		this.model = model;
	}

	public String getKey() {
		return key;
	}

	public ModelDefinition getModel() {
		return model;
	}
}
