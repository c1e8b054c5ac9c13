/*
 * Maps a verify relationship whose endpoints are the idref attributes on the from and to children
 * of the XMI extension. getDisplayName and getLabel return those raw ids, and createCore makes and
 * names the Verify element. resolveReferences turns the ids into Classifiers and wires them in. A
 * relation that cannot get both ends is reported and deleted rather than kept half-connected.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.report.ImportError;
import app.mapping2.AbstractElementMapper;
import app.model.Classifier;
import app.model.EndpointProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;

public class VerifyRelation extends AbstractElementMapper implements EndpointProvider, XmiTagNames, NameResolver {
    public String getDisplayName(XmlElement handle, DiagramContext context) {
        XmlElement from;
        XmlElement ext = XmiUtil.getExtension(handle);
        // Returns null when there is no extension or no from child; a from child without an idref
        // also yields null.
        if (!(ext == null || (from = ext.child("from", 0)) == null)) {
            return from.attribute("idref", (String) null);
        }
        return null;
    }

    public String getLabel(XmlElement handle, DiagramContext context) {
        XmlElement to;
        XmlElement ext = XmiUtil.getExtension(handle);
        if (!(ext == null || (to = ext.child("to", 0)) == null)) {
            return to.attribute("idref", (String) null);
        }
        return null;
    }

    @Override
    protected void prepare(XmlElement source, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement source, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        ModelElement3 relation = createForHandle(source, "Verify", XmiPropertyIo.readAnchorName(source, context), context, owner, property, this);
        XmiPropertyIo.importName(source, relation, context);
        return relation;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        Relationship2 relation = (Relationship2) getElement();
        XmlElement source = getHandle();
        // Both ends start as null and stay null when an id is missing, finds nothing, or finds
        // something that is not a Classifier.
        Classifier fromClassifier = null;
        Classifier toClassifier = null;
        XmlElement ext = XmiUtil.getExtension(source);
        if (ext != null) {
            XmlElement fromChild = ext.child("from", 0);
            if (fromChild != null) {
                String id = fromChild.attribute("idref", (String) null);
                if (id != null) {
                    ModelElement3 from = context.findModel(id);
                    if (from instanceof Classifier) {
                        fromClassifier = (Classifier) from;
                    }
                }
            }
            XmlElement toChild = ext.child("to", 0);
            if (toChild != null) {
                String id2 = toChild.attribute("idref", (String) null);
                if (id2 != null) {
                    ModelElement3 to = context.findModel(id2);
                    if (to instanceof Classifier) {
                        toClassifier = (Classifier) to;
                    }
                }
            }
        }
        relation.setSource(fromClassifier);
        relation.setTarget(toClassifier);
        // Example: if the from idref names a Classifier but the to idref names a non-classifier,
        // the target stays null, so an ImportError built from the relation, the project options
        // and the source is recorded and the relation is deleted.
        if (relation.getSource() == null || relation.getTarget() == null) {
            context.addError(new ImportError(relation, context.getProject().getOptions(), source));
            relation.delete(null);
        }
    }
}
