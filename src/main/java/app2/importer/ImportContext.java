package app2.importer;

import app.export.ImportModel;
import app.session.Session;

/**
 * One import of a project file: its configuration, the open session of the file, the listener
 * told of the import (null for none) and the model the import fills.
 */
public class ImportContext {

	private final ProjectConfigModel config;
	private final Session session;
	private final Object listener;
	private final ImportModel model = new ImportModel();

	public ImportContext(ProjectConfigModel config, Session session, Object listener) {
		this.config = config;
		this.session = session;
		this.listener = listener;
	}

	public ProjectConfigModel getConfig() {
		return config;
	}

	public Session getSession() {
		return session;
	}

	public ImportModel getModel() {
		return model;
	}
}
