/*
 * Imports a UML2 ConditionalNode. createCore builds the node, copies its name and three boolean
 * flags, then builds each UML2:Clause child through the repository and collects the results in the
 * node's "clauses" collection. loadDiagram walks the same Clause children to load their diagrams,
 * and resolveReferences has nothing to resolve.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;

/**
 * Conditional Node
 * 
 * 
 */
public class ConditionalNodeReader extends ModelElementImporter implements CallBehaviorProvider, UmlSemanticNames {

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context) {
        XmlElement clausesHandle = handle.getChild("UML2:ConditionalNode.clause", 0);
        if (null != clausesHandle) {
            Iterator clauseIterator = clausesHandle.getChildren("UML2:Clause");
            if (null != clauseIterator) {
                while (clauseIterator.hasNext()) {
                    XmlElement ce = (XmlElement)clauseIterator.next();
                    context.getRepository().loadDiagram(ce, context);
                }
            }
        }

    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty modelProperty, DiagramContext context) {
        String name = UseCaseXmiReader.readName(handle);
        ModelElement3 e = createForHandle(handle, "ConditionalNode",  name, context, owner, modelProperty, this);
        UseCaseXmiReader.importName(handle, e, context);
    	// Each call pairs an XML attribute name with the model property it feeds, for example
    	// isAssured with assured; mustIsolate uses the same name on both sides.
    	UseCaseXmiReader.syncBooleanFlag(handle, e, "isAssured", "assured");
    	UseCaseXmiReader.syncBooleanFlag(handle, e, "isDeterminate", "determinate");
    	UseCaseXmiReader.syncBooleanFlag(handle, e, "mustIsolate", "mustIsolate");
    	
        XmlElement clausesHandle = handle.getChild("UML2:ConditionalNode.clause", 0);
        if (null != clausesHandle) {
            Iterator clauseIterator = clausesHandle.getChildren("UML2:Clause");
            if (null != clauseIterator) {
                ModelElementCollection clauses = null; 
                while (clauseIterator.hasNext()) {
                    XmlElement ce = (XmlElement)clauseIterator.next();
                    // Clauses are built with no owner but with the node's "clauses" property, and
                    // the built element is then added to the collection explicitly below.
                    ElementBuilder deb = context.getRepository().buildElement(ce, null, e.getModelPropertyByName("clauses"), context);
                    // Only builders that return an element of model type "Clause" are kept; a null
                    // builder, a null element or any other type is dropped without error.
                    if (deb != null && deb.getElement() != null &&
                            deb.getElement().getModelType().equals("Clause")) {
                        // The collection is fetched once, and only when the first real clause
                        // appears. If the node has none yet, a new ModelElementList is created and
                        // stored, so a node without clauses never gets an empty collection from
                        // this code.
                        if (clauses == null) {
                            clauses = e.getModelPropertyAsCompositeMetaModelElementCollection("clauses");
                            if (clauses == null) {
                                clauses = new ModelElementList();
                                e.setModelPropertyAsCompositeMetaModelElementCollection("clauses", clauses);
                            }
                                
                        }
                        clauses.addMetaModelElement(deb.getElement());
                    }
                }
            }
        }

        return e;
    }

}
