/*
 * Imports a Slot with its values and later links it to the feature it sets. prepare resolves each
 * child under "values". createCore creates the named Slot, resolves the same children with the
 * values property, collects their elements, and saves the "feature" attribute. resolveReferences
 * then looks that id up and stores the result as the slot's "feature" property, so it depends on
 * createCore having run first.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;

public class SlotBuilder extends ModelElementImporter {

    /**
     * Feature id saved by createCore and read by resolveReferences; null when the XML has no
     * feature attribute.
     */
    private String featureId;

    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
        XmlElement values = xml.getChild("values", 0);
        if (values != null) {
            Iterator<?> iterator = values.childIterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    context.getRepository().resolveElement((XmlElement)iterator.next(), context);
                }
            }
        }
    }

    @Override
    public ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        ModelElement3 slot = createSlot(xml, owner, ownerProperty, context);

        XmlElement values = xml.getChild("values", 0);
        if (values != null) {
            Iterator<?> iterator = values.childIterator();
            if (iterator != null) {
                ModelProperty prop = slot.getModelPropertyByName("values");
                ModelElementCollection collection = slot.getModelPropertyAsCompositeMetaModelElementCollection(
                        "values");
                // A missing values collection is created and stored before any value is added.
                if(collection == null) {
                    collection = new ModelElementList();
                    slot.setModelPropertyAsCompositeMetaModelElementCollection("values", collection);
                }

                while (iterator.hasNext()) {
                    XmlElement child = (XmlElement)iterator.next();
                    // Values get no owner element, only the values property; a null builder, or
                    // one that has no element, is skipped.
                    ElementBuilder builder = context.getRepository().resolveOwnedElement(child, null, prop, context);
                    if(builder != null && builder.getElement() != null) {
                        collection.addMetaModelElement(builder.getElement());
                    }
                }
            }
        }

        // Feature
        this.featureId = xml.getAttributeOrDefault("feature", (String)null);
        return slot;
    }

    private ModelElement3 createSlot(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        ModelElement3 element = this.createForHandle(
                xml,
                "Slot",
                XmiPropertyReader.peekName(xml),
                context, owner, ownerProperty, this);
        XmiPropertyReader.readName(xml, element, context);
        return element;
    }

    @Override
    public void resolveReferences(DiagramContext context) {
        // feature の設定
        if (this.featureId != null) {
            ModelElement3 feature = context.findModel(this.featureId);
            // An id that resolves to nothing leaves the feature unset without error.
            if (feature != null) {
                this.getElement().setModelPropertyAsMetaModelElement("feature", feature);
            }
        }
    }

}
