package app.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.util.Logger;

/**
 * Finds the online document that explains the report templates of a model type, from the resource
 * template-docs.properties (model type = document name).
 */
public class TemplateDocLookup {

	private final Properties documents = new Properties();

	public TemplateDocLookup() {
		try (InputStream in = TemplateDocLookup.class.getResourceAsStream("/template-docs.properties")) {
			if (in != null) {
				documents.load(in);
			}
		} catch (IOException e) {
			Logger.error(e);
		}
	}

	/** The document of the model type, or null where none explains it. */
	public String findDocument(String modelType) {
		return modelType == null ? null : documents.getProperty(modelType);
	}
}
