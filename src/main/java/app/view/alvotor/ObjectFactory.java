/*
 * Builds a diagram importer from an XML element and its parent model element.
 */
package app.view.alvotor;

import app.model.ModelElement3;
import app.xml.XmlElement;

public interface ObjectFactory {

	public AbstractDiagramImporter create(XmlElement element, ModelElement3 parent);

}
