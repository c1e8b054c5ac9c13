/*
 * Imports an instance, builds and loads its owned links, and resolves its classifier. createCore
 * and loadDiagram both walk the UML:Instance.ownedLink children and hand each to the repository.
 * resolveReferences prefers an explicit UML:Instance.classifier idref. Without one, it falls back
 * to the lifeline's represents id, translated through the importer registered with addHandler. A
 * found classifier is stored as baseClassifier only when it is a PackageElement; otherwise an
 * import error is recorded.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.report.ImportError;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.xmi.UmlSemanticNames;
import xmi.activity.BehavioredClassifierImporter;
import app.uml.activity.ActivityGraphElement;

/**
 * Imports instances together with their owned links, and resolves their classifier.
 * 
 */
public class InstanceReader extends ActivityGraphElement implements ModelLink, UmlSemanticNames {

    /**
     * Optional translator from a lifeline's represented id to a classifier id; while it is null
     * the lifeline fallback in resolveReferences is skipped.
     */
    private BehavioredClassifierImporter idResolver;

    public void addHandler(BehavioredClassifierImporter handler) {
        // Each call replaces any previously registered handler.
        idResolver = handler;
    }

    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context) {
        XmlElement handler = handle.getChild("UML:Instance.ownedLink", 0);
        if (null != handler) {
            Iterator fragments = handler.getChildElements();
            if (null != fragments) {
                while (fragments.hasNext()) {
                    XmlElement oef = (XmlElement)fragments.next();
                    context.getRepository().loadDiagram(oef, context);
                }
            }
        }
        // Owned links are loaded before the superclass loads this instance's own diagram.
        super.loadDiagram(handle, context);
    }


    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty modelProperty, DiagramContext context) {
        ModelElement3 element = super.createCore(handle, owner, modelProperty, context);
        XmlElement handler = handle.getChild("UML:Instance.ownedLink", 0);
        if (null != handler) {
            Iterator fragments = handler.getChildElements();
            if (null != fragments) {
                while (fragments.hasNext()) {
                    XmlElement oef = (XmlElement)fragments.next();
                    // Links are built with the element returned by super.createCore as their
                    // owner, which is why the superclass call comes first.
                    context.getRepository().buildElement(oef, element, null , context);
                }
            }
        }
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        super.resolveReferences(context);
        
        ModelElement3 element = getElement();
        if (element == null) return;
        
        XmlElement handle = getHandle();
        XmlElement handler = handle.getChild("UML:Instance.classifier", 0);
        ModelElement3 classifier = null;
        // Only the first child of UML:Instance.classifier is used. An idref that is missing or not
        // found leaves baseClassifier unset with no error; only a found classifier that is not a
        // PackageElement raises a level 2 ImportError.
        if (handler != null && handler.getChildCount() > 0) {
            XmlElement classifierHandle = handler.getChildAt(0);
            String id = classifierHandle.getAttribute("xmi.idref", (String)null);
            if (id != null) {
                classifier = context.findModel(id);
                if (classifier != null) {
                    if (classifier instanceof PackageElement) {
                        element.setModelPropertyAsTextMetaModelElement("baseClassifier", classifier);
                    }
                    else {
                        context.addError(new ImportError(element, context.getProject().getErrorPolicy(), 2,
                                            "'s classifier is not a Class (" + CommentHelper.describe(classifier) + ":" + classifier.getModelType() + ")", handle));
                    }
                }
            }
        }
        else if (idResolver != null) {
            // the lifeline's represented id is mapped to the classifier id
            handler = handle.getChild("UML2:Lifeline.represents", 0);
            if (handler != null && handler.getChildCount() > 0) {
                String id = handler.getChildAt(0).getAttribute("xmi.idref", (String)null);
                if (id != null) {
                    // A null from getIdRef means the represented id has no mapping, and the
                    // classifier stays unset without an error.
                    String id1 = idResolver.getIdRef(id);
                    if (id1 != null) {
                        classifier = context.findModel(id1);
                        if (classifier != null) {
                            if (classifier instanceof PackageElement) {
                                element.setModelPropertyAsTextMetaModelElement("baseClassifier", classifier);
                            }
                            else {
                                context.addError(new ImportError(element, context.getProject().getErrorPolicy(), 2,
                                                    "'s classifier is not a Class (" + CommentHelper.describe(classifier) + ":" + classifier.getModelType() + ")", handle));
                            }
                        }
                    }
                }
            
            }
        }
    }
}
