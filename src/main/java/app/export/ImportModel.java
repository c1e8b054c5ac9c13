package app.export;

import java.util.Vector;

import app.properties.UniqueProperties;
import doc.writer.RelationDocWriter;
import doc.writer.UseCaseExporter;
import v.export.IoFactory;
import v.export.ModelExporter;
import v.export.ModelImporter;

/**
 * What an import read from a file: its entries, in the order they were read. As the Word exchange's
 * factory it makes the importer and exporter of use cases in .docx files, and maps the labels the
 * Word writers put in their tables to the keys of the model elements.
 */
public class ImportModel implements IoFactory {

	private final Vector<Object> entries = new Vector<Object>();

	public void addEntry(Object entry) {
		entries.add(entry);
	}

	/** The entries read, in their order. */
	public Vector<Object> getEntries() {
		return entries;
	}

	public ModelImporter createImporter() {
		return new WordImporter();
	}

	public ModelExporter createExporter() {
		return new WordExporter();
	}

	/** Each model key with the label the writers give it: details rows end in a colon, relation columns don't. */
	public UniqueProperties getImporterConfig() {
		UniqueProperties config = new UniqueProperties();
		String[] details = { "NAME", "RANK", "JUSTIFICATION", "LEAF", "ROOT", "STEREOTYPE", "ABSTRACT", "DOCUMENTATION" };
		for (int i = 0; i < details.length; i++) {
			config.put(details[i], UseCaseExporter.tableHeaders[i] + ":");
		}
		String[] relationColumns = { "TYPE", "FROM", "TO" };
		for (int i = 0; i < relationColumns.length; i++) {
			config.put(relationColumns[i], RelationDocWriter.headerValues[i + 2]);
		}
		return config;
	}
}
