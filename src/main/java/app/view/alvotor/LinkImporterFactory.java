/*
 * Builds a LinkImporter for each XML element and parent model, using the meta type fixed at
 * construction for every link it creates.
 */
package app.view.alvotor;

import app.model.ModelElement3;
import app.xml.XmlElement;

public class LinkImporterFactory implements ObjectFactory {
	private final String metaType;

	public LinkImporterFactory(String metaType) {
		this.metaType = metaType;
	}

	public AbstractDiagramImporter create(XmlElement element,
			ModelElement3 parentModel) {
		return new LinkImporter(element, parentModel, this.metaType);
	}
}
