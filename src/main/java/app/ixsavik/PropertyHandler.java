/*
 * Contract for one property kind. writeProperty stores a model property in XML, and readProperty
 * sets it from XML on import. resolveReferences is a separate pass that by default does nothing.
 */
package app.ixsavik;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.model.ModelProperty;
import app.xml.XmlElement;

public abstract class PropertyHandler extends AbstractPropertyHandler {

	public abstract void writeProperty(ModelProperty property, XmlElement xmlElement, ExportContext context);

	public abstract void readProperty(XmlElement xmlElement, ModelProperty property, XpdlImporter importer);

    /**
     * Handlers whose values point to other imported elements override this. The others inherit the
     * no-op.
     */
    public void resolveReferences(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {
    }
}
