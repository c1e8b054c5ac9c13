package app.settings;

import app.export.ExportConfig;

/**
 * The option group of a model's XML export (app.writer.ModelExportWriter) that says whether
 * the properties of each exported element are written; on until switched off.
 */
public class ExportContext extends ExportConfig.Options {

	public ExportContext() {
		super("context");
		setEnabled(true);
	}
}
