/*
 * Imports an Activation element and its nested activations into the model, reusing an Activation
 * the owner already holds when the binding id matches. prepare first hands each child of the
 * "activations" wrapper to the repository importer. createCore then finds or creates the
 * Activation, sets its type, and resolves each nested child as an owned element, collecting the
 * results under the Activation's own "activations" property. resolveReferences has nothing left to
 * link.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import app.model.ActionType;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

/**
 * Activation 要素をロードするImporterクラス。
 */
public class ActivationBuilder extends ModelElementImporter implements ModelLink, ExtensionTags {

    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
        // Only the first "activations" child is read; without one there is nothing to pre-resolve.
        XmlElement wrapper = xml.getChild("activations", 0);
        if (wrapper == null) {
            return;
        }
        XmiImporter importer = context.getRepository();
        Iterator<?> iter = wrapper.childIterator();
        while (iter.hasNext()) {
            importer.resolveElement((XmlElement)iter.next(), context);
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty,
            DiagramContext context) {
        // owner が子の Activation を既に保持しているかどうか調べる
        ActionType act = findOrCreateActivation(xml, owner, ownerProperty, context);
        // The "type" attribute wins; when it is absent the element is set to its own default type,
        // so a reused Activation is also reset to that default.
        act.setType(xml.getAttributeOrDefault("type", act.getDefaultType()));

        XmlElement wrapper = xml.getChild("activations", 0);
        if (wrapper == null) {
            return act;
        }

        // prop is passed to each nested resolve as the owning property, while child is the
        // collection that the resolved elements are actually added to.
        ModelProperty prop = act.getModelPropertyByName("activations");
        ModelElementCollection child = act.getModelPropertyAsCompositeMetaModelElementCollection("activations");
        // A missing collection is created and stored before the loop, so every resolved span has a
        // place to go.
        if (child == null) {
            child = new ModelElementList();
            act.setModelPropertyAsCompositeMetaModelElementCollection("activations", child);
        }
        XmiImporter importer = context.getRepository();

        Iterator<?> iter = wrapper.childIterator();
        while (iter.hasNext()) {
            XmlElement link = (XmlElement)iter.next();
            ElementBuilder span = importer.resolveOwnedElement(link, act, prop, context);
            // Children the importer cannot resolve come back as null and are skipped rather than
            // added.
            if (span != null) {
                child.addMetaModelElement(span.getElement());
            }
        }

        return act;
    }

    /**
     * 親Activationに該当子要素がすでに存在していたらそれを返す。
     * <p>そうでない場合は新規生成する。
     *
     * @return 新規生成されたActivation要素またはすでに存在していた要素を返す。
     */
    @SuppressWarnings("deprecation")
    private ActionType findOrCreateActivation(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        ActionType child = null;
        // The binding id of the XML element is compared with the ids of Activation entries already
        // in the owner's "activations" collection; without an id or an owner the search is skipped
        // and a new element is created.
        String childId = context.getBindingId(xml);
        if((childId != null) && (owner != null)) {
            ModelElementCollection coll = owner.getModelPropertyAsCompositeMetaModelElementCollection("activations");
            if(coll != null) {
                Iterator<?> iter = coll.metaModelElementIterator("Activation");
                // The loop stops at the first match, so with duplicate ids the earliest entry is
                // reused.
                while((child == null) && iter.hasNext()) {
                    ActionType act = (ActionType)iter.next();
                    if(childId.equals(act.getId())) {
                        child = act;
                    }
                }
            }
        }
        if(child == null) {
            // A new Activation takes its name from the XML via peekName and has this builder
            // passed as its handler.
            child = (ActionType)this.createForHandle(xml, "Activation", XmiPropertyReader.peekName(xml), context, owner, ownerProperty, this);
        }
        return child;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

}
