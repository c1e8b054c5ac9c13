/*
 * Maps an XMI actor element into the model in two passes over the same children. prepare hands the
 * extension's ownedAttribute and ownedOperation children, plus the generalization, realization and
 * interfaceRealization children, to the importer's resolveElement with no owner. createCore then
 * builds the Actor node, copies its name, visibility and flags, and passes those same children to
 * resolveOwnedElement with the new actor as owner, so they attach to it. The business flag and
 * actor id are read from the extension in createCore, which leaves resolveReferences with nothing
 * to do.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.mapping2.AbstractElementMapper;
import app.model.ActorNode2;
import app.model.ElementMarker;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.naming.AccessPolicy;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;

public class ActorElement extends AbstractElementMapper implements ElementMarker, XmiTagNames {
    @Override
    protected void prepare(XmlElement source, DiagramContext context) {
        XmiImporter importer = context.getRepository();
        // The extension is optional; without it only the relation children below are visited.
        XmlElement ext = XmiUtil.getExtension(source);
        if (ext != null) {
            Iterator i = ext.children();
            while (i.hasNext()) {
                XmlElement ch = (XmlElement) i.next();
                String name = ch.tagName();
                if ("ownedAttribute".equals(name) || "ownedOperation".equals(name)) {
                    importer.resolveElement(ch, context);
                }
            }
        }
        // Each tag is looked up on its own, so all generalizations are visited before any
        // realization, whatever their order in the document.
        String[] tags = { "generalization", "realization", "interfaceRealization" };
        for (int t = 0; t < tags.length; t++) {
            Iterator related = source.childrenNamed(tags[t]);
            if (related != null) {
                while (related.hasNext()) {
                    importer.resolveElement((XmlElement) related.next(), context);
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement source, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        ActorNode2 actor = (ActorNode2) createForHandle(source, "Actor", XmiPropertyIo.readAnchorName(source, context), context, owner, property, this);
        XmiPropertyIo.importName(source, actor, context);
        XmiPropertyIo.importVisibility(source, actor, context);
        // Each call pairs an XMI attribute name with a model property name: isAbstract with
        // abstract here and isLeaf with leaf below.
        XmiPropertyIo.importBoolean(source, actor, "isAbstract", "abstract");
        XmiUtil.setRoot(source, actor);
        XmiPropertyIo.importBoolean(source, actor, "isLeaf", "leaf");
        XmiImporter importer = context.getRepository();
        XmlElement ext = XmiUtil.getExtension(source);
        if (ext != null) {
            Iterator i = ext.children();
            while (i.hasNext()) {
                XmlElement ch = (XmlElement) i.next();
                String name = ch.tagName();
                if ("ownedAttribute".equals(name) || "ownedOperation".equals(name)) {
                    importer.resolveOwnedElement(ch, actor, (ModelProperty) null, context);
                }
            }
            XmlElement businessModelElem = ext.child("businessModel", 0);
            if (businessModelElem != null) {
                // The actor's current business flag is passed to getBoolean as the fallback value.
                actor.setBusinessActor(businessModelElem.getBoolean("xmi:value", actor.isBusinessModel()));
            }
            XmlElement actorIdElem = ext.child("actorId", 0);
            if (actorIdElem != null) {
                // The actor id is stored in the listener registry under the key userID rather than
                // on the actor, with AccessPolicy supplying the default id.
                context.listenerRegistry.put(actor, "userID", actorIdElem.attribute("xmi:value", AccessPolicy.defaultIdFor(actor)));
            }
        }
        String[] tags = {"generalization", "realization", "interfaceRealization"};
        for (int t = 0; t < tags.length; t++) {
            Iterator related = source.childrenNamed(tags[t]);
            if (related != null) {
                while (related.hasNext()) {
                    // Unlike ModelPackage and ProfileElement, relation children here get the
                    // owning element, the actor, rather than null.
                    importer.resolveOwnedElement((XmlElement) related.next(), actor, (ModelProperty) null, context);
                }
            }
        }
        return actor;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }
}
