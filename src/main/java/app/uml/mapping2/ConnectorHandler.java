/*
 * Imports a connector element from XMI. createCore builds a "GenericConnector" with the name taken
 * from the handle. resolveReferences later joins its two ends: it reads the "from" and "to"
 * children of the handle's extension and looks their idref values up in the context.
 * getDisplayName and getLabel read the same two idref values without any lookup, so they return
 * raw ids for the from end and the to end, not names. Each method treats a missing extension,
 * child or attribute as "nothing found" and returns null or leaves the element unchanged.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.model.Classifier;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import xmi.model2.XmiPropertyIo;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;

public class ConnectorHandler extends AbstractElementMapper
        implements Declarable, XmiTagNames, NameResolver {
    /**
     * Returns the idref of the first "from" child under the extension. It returns null when the
     * extension, that child or its idref attribute is absent, and the id is not resolved to an
     * element.
     */
    public String getDisplayName(XmlElement handle, DiagramContext context) {
        String result = null;
        XmlElement xmiExt = app.xmi.util.XmiUtil.getExtension(handle);
        if (xmiExt != null) {
            XmlElement ext = xmiExt.getChild("from", 0);
            if (ext != null) {
                result = ext.getAttribute("idref", (String) null);
            }
        }
        return result;
    }

    /**
     * Does the same lookup as getDisplayName but on the "to" child, so the two methods give the
     * ids of the two ends.
     */
    public String getLabel(XmlElement handle, DiagramContext context) {
        String result = null;
        XmlElement xmiExt = app.xmi.util.XmiUtil.getExtension(handle);
        if (xmiExt != null) {
            XmlElement ext = xmiExt.getChild("to", 0);
            if (ext != null) {
                result = ext.getAttribute("idref", (String) null);
            }
        }
        return result;
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop, DiagramContext context) {
        ModelElement3 elem = createForHandle(handle, "GenericConnector", XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
        XmiPropertyIo.importName(handle, elem, context);
        return elem;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        // The element built for this handle must be a Relationship2, or this cast throws.
        Relationship2 rel = (Relationship2) getElement();
        XmlElement handle = getHandle();
        ModelElement3 elem = null;
        ModelElement3 ref = null;
        XmlElement xmiExt = app.xmi.util.XmiUtil.getExtension(handle);
        if (xmiExt != null) {
            XmlElement ext = xmiExt.getChild("from", 0);
            if (ext != null) {
                String id = ext.getAttribute("idref", (String) null);
                if (id != null) {
                    elem = context.findModel(id);
                }
            }
            ext = xmiExt.getChild("to", 0);
            if (ext != null) {
                String id = ext.getAttribute("idref", (String) null);
                if (id != null) {
                    ref = context.findModel(id);
                }
            }
        }
        // An end is set only when its id resolves to a Classifier. An unknown id or a
        // non-classifier leaves that end as it was, and each end is handled on its own, so one end
        // can be set while the other is not.
        if (elem instanceof Classifier) {
            rel.setFrom((Classifier) elem);
        }
        if (ref instanceof Classifier)
            rel.setTo((Classifier) ref);
    }
}
