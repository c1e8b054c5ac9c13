package v.export;

import app.properties.UniqueProperties;

/**
 * Makes the importer and the exporter of one exchange format, and holds the settings its importer
 * reads; ImportTask and ExportTask run them.
 */
public interface IoFactory
{
	ModelImporter createImporter();

	ModelExporter createExporter();

	UniqueProperties getImporterConfig();
}
