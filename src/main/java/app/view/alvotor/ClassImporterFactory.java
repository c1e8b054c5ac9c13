/*
 * Builds a ClassImporter for each XML element and parent model, passing on the meta type fixed at
 * construction, so one factory serves one element type.
 */
package app.view.alvotor;

import app.model.ModelElement3;
import app.xml.XmlElement;

public class ClassImporterFactory implements ObjectFactory {
	private final String metaType;

	public ClassImporterFactory(String metaType) {
		this.metaType = metaType;
	}

	public AbstractDiagramImporter create(XmlElement element,
			ModelElement3 parentModel) {
		return new ClassImporter(element, parentModel, this.metaType);
	}
}
