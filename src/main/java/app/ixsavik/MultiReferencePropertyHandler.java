/*
 * Writes a ChildFilter's elements as reference ids. On import it sets nothing while reading and
 * fills the collection only when references are resolved.
 */
package app.ixsavik;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.model.ChildFilter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class MultiReferencePropertyHandler extends PropertyHandler {

    @Override
    public void writeProperty(ModelProperty property, XmlElement xmlElement, ExportContext context) {
        ChildFilter childFilter = (ChildFilter) property;

        setModelRefsProperty(property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType(),
                property.getName(),
                childFilter.getValue().toMetaModelElementArray(),
                xmlElement,
                context);
    }

    /**
     * Left empty because the ids may name elements that do not exist yet. resolveReferences does
     * the work.
     */
    @Override
    public void readProperty(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {

    }
    
    /**
     * importer.findModelElement looks up each id, so this must run after the referenced elements
     * have been imported. The superclass call is the empty default.
     */
    @Override
    public void resolveReferences(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {
        super.resolveReferences(xmlElement, property, importer);
        ModelElementCollection collection = ((ChildFilter)property).getValue();

        // With no ids for this name, count is 0 and the collection is left unchanged.
        String[] refs = getModelRefIds(property.getName(), xmlElement);

        int count = refs == null ? 0 : refs.length;
        for(int i=0; i<count; i++) {
            // Ids that match no imported element are dropped without notice. An element already in
            // the collection is not added again.
            ModelElement3 element = importer.findModelElement(refs[i]);
            if(element != null && !collection.containsMetaModelElement(element)) {
                collection.addMetaModelElement(element);
            }
        }
    }
}
