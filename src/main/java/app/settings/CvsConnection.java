package app.settings;

import app.export.ExportConfig;

/**
 * The option group of a model's XML export (app.writer.ModelExportWriter) that says whether
 * the connectors that join two of the exported shapes are written; on until switched off.
 */
public class CvsConnection extends ExportConfig.Options {

	public CvsConnection() {
		super("connection");
		setEnabled(true);
	}
}
