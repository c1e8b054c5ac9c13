package app.settings;

import app.export.ExportConfig;

/**
 * The option group of a model's XML export (app.writer.ModelExportWriter) that says whether
 * the id and model type of each element are written; off until switched on.
 */
public class ItemInfoAlt extends ExportConfig.Options {

	public ItemInfoAlt() {
		super("itemInfo");
	}
}
