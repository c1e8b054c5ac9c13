/*
 * Builds a plain ElementExporter for any model element, using the export type name fixed when the
 * factory was made.
 */
package app.exchange;

import app.model.ModelElement3;

public class ElementFactory implements ExporterFactory {

	private final String elementName;

	public ElementFactory(String elementName) {
		this.elementName = elementName;
	}

	public Exporter create(ModelElement3 element) {
		return new ElementExporter(element, elementName);
	}
}
