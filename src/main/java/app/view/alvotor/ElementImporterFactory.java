/*
 * Contract for creating an element importer from an XML element and its parent model.
 */
package app.view.alvotor;

import app.model.ModelElement3;
import app.xml.XmlElement;

public abstract interface ElementImporterFactory {
	public abstract AbstractElementImporter create(XmlElement xmlElement,
			ModelElement3 parentModel);
}
