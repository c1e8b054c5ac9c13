/*
 * Imports a binary relationship of a configured model type whose two ends are given as XMI
 * references. createCore creates the relation and records the referenced ids, and
 * resolveReferences later looks them up and sets them as the relation's first and second ends. The
 * same end tag names serve the NameResolver methods, which return the raw idrefs. Generalizations
 * are checked for recursion and self-connection before an end is set.
 */
package xmi.element;

import app2.check.RecursionChecker;
import app.report.ImportError;
import app.model.Classifier;
import app.model.Generalization;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.uml.xmi.props.XmiPropertyReader;

public abstract class AbstractRelationImporter extends ModelElementImporter implements NameResolver {
    /**
     * The model type to create; setSourceId can replace it only until the relation exists.
     */
    private String sourceId;

    /**
     * Tag name of the XMI child that wraps the first end's reference, e.g.
     * "Behavioral_Elements.Use_Cases.Include.base" for Include relations.
     */
    private final String firstEndId;

    private final String secondEndId;

    /**
     * Ids recorded by createCore and read by resolveReferences; each is null when the XMI lacks
     * that end.
     */
    private String firstEndReference, secondEndReference;

    public AbstractRelationImporter(String sourceId, String firstEndId, String secondEndId) {
        this.sourceId = sourceId;
        this.firstEndId = firstEndId;
        this.secondEndId = secondEndId;
    }

    public final String getDisplayName(XmlElement node, DiagramContext context) {
        return findIdref(node, firstEndId);
    }

    public final String getLabel(XmlElement node, DiagramContext context) {
        return findIdref(node, secondEndId);
    }

    @Override
    protected void prepare(XmlElement xmiElement, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmiElement, ModelElement3 owner, ModelProperty ownerProp, DiagramContext context) {
        ModelElement3 rel = createRelation(xmiElement, owner, ownerProp, context);

        // The ids are only stored here; the ends are set in resolveReferences, once the referenced
        // models may exist.
        firstEndReference = findIdref(xmiElement, firstEndId);
        secondEndReference = findIdref(xmiElement, secondEndId);

        return rel;
    }

    private ModelElement3 createRelation(XmlElement xmiElement, ModelElement3 owner, ModelProperty ownerProp, DiagramContext context) {
        ModelElement3 modelElement = createForHandle(xmiElement, sourceId, XmiPropertyReader.peekName(xmiElement), context, owner, ownerProp, this);
        XmiPropertyReader.readName(xmiElement, modelElement, context);

        return modelElement;
    }

    private String findIdref(XmlElement node, String name) {
        String idref = null;

        // Reads the xmi.idref of the wrapper's first child, e.g. a first child with xmi.idref "a1"
        // gives "a1". Null is returned when the wrapper or its child is missing.
        node = node.findChild(name, 0);
        if (node != null) {
            node = node.getChild(0);

            if (node != null) {
                idref = node.getAttributeValue("xmi.idref");
            }
        }

        return idref;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        Relationship2 relation = (Relationship2) getElement();

        if(relation != null) {
	        if (firstEndReference != null) {
	            ModelElement3 element = context.findModel(firstEndReference);
	            // A missing model, or one that is not a Classifier, leaves this end unset without
	            // an error.
	            if (element != null && element instanceof Classifier) {
	                // For generalizations, a recursive hierarchy or a self-connection is reported,
	                // the relation is deleted and the method returns, so the second end is never
	                // processed.
	                if (relation instanceof Generalization || relation instanceof InterfaceGeneralization) {
	                    if (RecursionChecker.isRecursive((Classifier) element, relation.getFirstEnd(), relation)) {
	                        ImportError err = new ImportError(relation, context.getProject().getModelRoot(), 2, " is recursive. Can't be imported.", getXmlElement());
	                        err.setFirstEnd(element);
	                        context.reportError(err);
	                        relation.delete(null);
	                        return;
	                    }
	                    else if (element == relation.getFirstEnd()) {
	                        ImportError err = new ImportError(relation, context.getProject().getModelRoot(), 2, " is self-connector. Can't be imported.", getXmlElement());
	                        err.setFirstEnd(element);
	                        context.reportError(err);
	                        relation.delete(null);
	                        return;
	                    }
	                }
	                relation.setFirstEnd((Classifier) element);
	            }
	        }
	
	        if (secondEndReference != null) {
	            ModelElement3 element = context.findModel(secondEndReference);
	            if (element != null && element instanceof Classifier) {
	                if (relation instanceof Generalization || relation instanceof InterfaceGeneralization) {
	                    // Recursion is checked from the current first end to the new second end,
	                    // and a second end equal to the first end is a self-connector.
	                    if (RecursionChecker.isRecursive(relation.getFirstEnd(), (Classifier) element, relation)) {
	                        ImportError err = new ImportError(relation, context.getProject().getModelRoot(), 2, " is recursive. Can't be imported.", getXmlElement());
	                        err.setSecondEnd(element);
	                        context.reportError(err);
	                        relation.delete(null);
	                        return;
	                    }
	                    else if (relation.getFirstEnd() == element) {
	                        ImportError err = new ImportError(relation, context.getProject().getModelRoot(), 2, " is self-connector. Can't be imported.", getXmlElement());
	                        err.setSecondEnd(element);
	                        context.reportError(err);
	                        relation.delete(null);
	                        return;
	                    }
	                }
	                relation.setSecondEnd((Classifier) element);
	            }
	        }
        }
    }

    protected void setSourceId(String sourceId) {
        // Ignored once the relation has been created, since the type is only read when creating
        // it; a null type is ignored too.
        if (sourceId != null && super.getElement() == null) {
            this.sourceId = sourceId;
        }
    }
}
