/*
 * Builds a structured activity node through the ObjectNodeReader base and then adds the variables
 * listed in the element's extension block. Each variable child is resolved by the repository
 * against the node's variables property. The element built for it goes into the node's variables
 * collection, which is created the first time it is needed.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.XmiImporter;
import app.uml.statemachine.ObjectNodeReader;
import model.typeref.TypeReferenceHelper;

public class StructuredActivityNodeImporter extends ObjectNodeReader {

    @Override
    protected String getStereotype(XmlElement self) {
        // Returns a fixed value for every element this importer handles, whatever the XML
        // contains.
        return "StructuredActivityNode";
    }

    @Override
    protected ModelElement3 createCore(XmlElement self, ModelElement3 parent, ModelProperty slot, DiagramContext context) {
        ModelElement3 element = super.createCore(self, parent, slot, context);

        XmlElement extension = TypeReferenceHelper.getExtension(self);
        if (extension!=null) {
            XmlElement variables = extension.getChild("variables", 0);
            if (variables!=null) {
                Iterator iter = variables.getChildren("variable");
                // The repository, the property and the collection are fetched only when at least
                // one variable child exists.
                if (iter!=null && iter.hasNext()) {
                    XmiImporter repository = context.getRepository();
                    ModelProperty variablesProperty = element.getModelPropertyByName("variables");
                    ModelElementCollection coll = element.getModelPropertyAsCompositeMetaModelElementCollection("variables");
                    while (iter.hasNext()) {
                        ElementBuilder builder = repository.resolveOwnedElement((XmlElement)iter.next(), null, variablesProperty, context);
                        if (builder!=null) {
                            ModelElement3 variableInstance = builder.getElement();
                            if (variableInstance!=null) {
                                // The collection is created only when the first variable resolves
                                // to an element, so a node whose variables all fail to build gets
                                // no collection.
                                if (coll==null) {
                                    coll = new ModelElementList();
                                    element.setModelPropertyAsCompositeMetaModelElementCollection("variables", coll);
                                }
                                // Ids already in the collection are skipped; for example, a
                                // variable id that appears twice is added only once.
                                if (coll.getMetaModelElementById(variableInstance.getId())==null) {
                                    coll.addMetaModelElement(variableInstance);
                                }
                            }
                        }
                    }
                }
            }
        }
        return element;
    }
}
