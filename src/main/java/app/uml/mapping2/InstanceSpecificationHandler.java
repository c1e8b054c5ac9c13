/*
 * Imports instance specifications and links from XMI. Slots and generalization, realization and
 * interfaceRealization children pass through three steps. prepare resolves them with the
 * repository. createCore chooses between "Link" and "InstanceSpecification", creates the element
 * and attaches those children as owned elements. resolveReferences adds the slots, the
 * classifiers, a specification and, for links, the two classifier ends. The static slot and
 * specification helpers take the handle and context as arguments and keep no state of their own.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.NameResolver;
import app.xmi.importer.XmiImporter;
import app.model.ChildFilter;
import app.model.Classifier;
import app.model.InstanceSpecElement;
import app.model.Link;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.Slot;
import app.model.ValueSpecification;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class InstanceSpecificationHandler extends AbstractElementMapper
        implements NameResolver {
    /**
     * When true, createCore makes a Link even without a "Link" modelType in the extension, and the
     * single-classifier association test is skipped. Only subclasses can set it, through the
     * protected setter.
     */
    private boolean forceLink = false;

    protected final void setForceLink(boolean d) {
        this.forceLink = d;
    }

    /**
     * Returns the idref of the extension's "from" child, or null when any part is missing. The
     * method is final, so subclasses keep the same end lookup that resolveReferences uses for
     * links.
     */
    public final String getDisplayName(XmlElement handle, DiagramContext context) {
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
     * Works like getDisplayName but reads the "to" child.
     */
    public final String getLabel(XmlElement handle, DiagramContext context) {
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
        XmiImporter t = context.getRepository();
        // Slots are resolved here, before createCore attaches them under the element's "slots"
        // property.
        loadSlots(handle, context);
        String[] pname = {"generalization", "realization", "interfaceRealization"};
        for (int ii = 0; ii < pname.length; ii++) {
            // Each child of the three relationship kinds is resolved with the repository now, and
            // createCore resolves the same children again as owned elements.
            Iterator rel = handle.getChildren(pname[ii]);
            if (rel != null) {
                while (rel.hasNext()) {
                    t.resolveElement((XmlElement) rel.next(), context);
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop, DiagramContext context) {
        String type = null;
        XmlElement xmiExt = app.xmi.util.XmiUtil.getExtension(handle);
        XmlElement child = null;
        if (xmiExt != null) {
            child = xmiExt.getChild("modelType", 0);
            if (child != null) {
                String mt = child.getAttribute("value", (String) null);
                // Only the exact value "Link" counts; any other modelType leaves the type open for
                // the checks below.
                if ("Link".equals(mt))
                    type = "Link";
            }
        }
        if (type == null && this.forceLink) {
            type = "Link";
        }
        if (type == null) {
            // refName stays null unless exactly one classifier is given. A classifier list with
            // one id yields that id, while a list of two ids yields null, so an instance with
            // several classifiers never becomes a link through this test.
            String refName = null;
            if (handle.hasAttribute("classifier")) {
                String[] elems = app.xmi.util2.XmiValues.getTokenValues(handle, "classifier");
                int n = (elems == null) ? 0 : elems.length;
                if (n == 1) {
                    refName = elems[0];
                }
            } else if (handle.getChildCount("classifier") == 1) {
                // With no classifier attribute, there must be exactly one classifier child, and
                // its xmi:idref supplies the id.
                child = handle.getChild("classifier", 0);
                refName = child.getAttribute("xmi:idref", (String) null);
            }
            // A single classifier handled as an association makes this a link
            if (context.findElementByName(refName) instanceof AssociationHandler) {
                type = "Link";
            }
        }
        if (type == null)
            type = "InstanceSpecification";
        // Every path reaches this point with type "Link" or "InstanceSpecification".
        ModelElement3 elem = createForHandle(handle, type, XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
        XmiPropertyIo.importName(handle, elem, context);
        XmiPropertyIo.importVisibility(handle, elem, context);
        XmiImporter t = context.getRepository();
        // Slots go under the "slots" property with no explicit parent. The relationship children
        // are then resolved with neither parent nor property.
        attachSlots(handle, elem, context);
        String[] pname = {"generalization", "realization", "interfaceRealization"};
        for (int ii = 0; ii < pname.length; ii++) {
            Iterator rel = handle.getChildren(pname[ii]);
            if (rel != null) {
                while (rel.hasNext()) {
                    t.resolveOwnedElement((XmlElement) rel.next(), (ModelElement3) null, (ModelProperty) null, context);
                }
            }
        }
        return elem;
    }

    @Override
    protected boolean isNotExtension(XmlElement child) {
        return (super.isNotExtension(child) &&
                !child.getName().equals("classifier"));
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        Link link;
        XmlElement handle = super.getHandle();
        ModelElement3 elem = getElement();
        // Slot elements created in createCore are linked into the slots collection before
        // classifiers are read.
        linkSlotValues(handle, elem, context);
        // The classifier attribute takes precedence over classifier children; when the attribute
        // is present, the children are never read.
        if (handle.hasAttribute("classifier")) {
            String[] cname = app.xmi.util2.XmiValues.getTokenValues(handle, "classifier");
            int n = (cname == null) ? 0 : cname.length;
            ModelElementCollection ec = null;
            // Only InstanceSpecElement and Link carry classifiers. For any other element type, ec
            // stays null and nothing is added.
            if (elem instanceof InstanceSpecElement) {
                ec = ((InstanceSpecElement) elem).getClassifiers();
            } else if (elem instanceof Link) {
                ec = ((Link) elem).getClassifiers();
            }
            if (ec != null) {
                for (int ii = 0; ii < n; ii++) {
                    // Ids that do not resolve are skipped, so the collection can end up with fewer
                    // entries than the ids given.
                    ModelElement3 ref = context.findModel(cname[ii]);
                    if (ref != null)
                        ec.addMetaModelElement(ref);
                }
            }
        } else {
            Iterator elems = handle.getChildren("classifier");
            if (elems != null) {
                ModelElementCollection ec = null;
                if (elem instanceof InstanceSpecElement) {
                    ec = ((InstanceSpecElement) elem).getClassifiers();
                } else if (elem instanceof Link) {
                    ec = ((Link) elem).getClassifiers();
                }
                if (ec != null) {
                    while (elems.hasNext()) {
                        XmlElement child = (XmlElement) elems.next();
                        String id = child.getAttribute("xmi:idref", (String) null);
                        // Without xmi:idref, the href is used minus a leading "#": an href of
                        // "#_c1" gives "_c1", and an href without "#" is used as it stands.
                        if (id == null) {
                            id = child.getAttribute("href", (String) null);
                            if (id != null && id.startsWith("#"))
                                id = id.substring(1);
                        }
                        if (id != null) {
                            ModelElement3 ref = context.findModel(id);
                            if (ref != null)
                                ec.addMetaModelElement(ref);
                        }
                    }
                }
            }
        }
        XmlElement child = handle.getChild("specification", 0);
        if (child != null) {
            // A specification child is first built as a new CompositeValueSpecification and stored
            // as the composite "specification" property.
            ValueSpecification spec = createSpecification(child, elem.getModelPropertyByName("specification"), context, this);
            if (spec != null)
                elem.setModelPropertyAsCompositeMetaModelElement("specification", spec);
        }
        // The same child is read again. If it carries an xmi:idref pointing at an existing
        // ValueSpecification, that element is set as the specification of the instance or link.
        child = handle.getChild("specification", 0);
        if (child != null) {
            String id = child.getAttribute("xmi:idref", (String) null);
            if (id != null) {
                ModelElement3 ref = context.findModel(id);
                if (ref != null && ref instanceof ValueSpecification) {
                    if (elem instanceof InstanceSpecElement) {
                        ((InstanceSpecElement) elem).setSpecification((ValueSpecification) ref);
                    } else if (elem instanceof Link) {
                        ((Link) elem).setSpecification((ValueSpecification) ref);
                    }
                }
            }
        }
        if (elem instanceof Link) {
            link = (Link) elem;
        } else {
            link = null;
        }
        // Only links get ends, and each end is set only when its id resolves to a Classifier.
        if (link != null) {
            XmlElement xmiExt = app.xmi.util.XmiUtil.getExtension(handle);
            if (xmiExt != null) {
                XmlElement ext = null;
                ext = xmiExt.getChild("from", 0);
                if (ext != null) {
                    String id = ext.getAttribute("idref", (String) null);
                    if (id != null) {
                        ModelElement3 from = context.findModel(id);
                        if (from instanceof Classifier) {
                            link.setFrom((Classifier) from);
                        }
                    }
                }
                ext = xmiExt.getChild("to", 0);
                if (ext != null) {
                    String id = ext.getAttribute("idref", (String) null);
                    if (id != null) {
                        ModelElement3 to = context.findModel(id);
                        if (to instanceof Classifier)
                            link.setTo((Classifier) to);
                    }
                }
            }
        }
    }

    /**
     * Resolves each slot child of owner with the repository, without a parent or property. A
     * handle with no slot children does nothing.
     */
    public static void loadSlots(XmlElement owner, DiagramContext context) {
        Iterator elems = owner.getChildren("slot");
        if (elems != null) {
            while (elems.hasNext()) {
                XmlElement slot = (XmlElement) elems.next();
                context.getRepository().resolveElement(slot, context);
            }
        }
    }

    /**
     * Resolves each slot child as an owned element under elem's "slots" property, with a null
     * parent.
     */
    public static void attachSlots(XmlElement owner, ModelElement3 elem, DiagramContext context) {
        ModelProperty prop = elem.getModelPropertyByName("slots");
        Iterator elems = owner.getChildren("slot");
        if (elems != null) {
            while (elems.hasNext()) {
                XmlElement slot = (XmlElement) elems.next();
                context.getRepository().resolveOwnedElement(slot, null, prop, context);
            }
        }
    }

    /**
     * Adds each slot child's element, found by the slot's own xmi:id, to the live "slots"
     * collection. This works only after those slots have been created and only when the "slots"
     * property is a ChildFilter. Slot children without an xmi:id, or whose id does not resolve to
     * a Slot, are skipped.
     */
    public static void linkSlotValues(XmlElement spec, ModelElement3 elem, DiagramContext context) {
        ModelProperty prop = elem.getModelPropertyByName("slots");
        if (prop instanceof ChildFilter) {
            ChildFilter cf = (ChildFilter) prop;
            Iterator elems = spec.getChildren("slot");
            if (elems != null && elems.hasNext()) {
                ModelElementCollection ec = (cf == null) ? null : cf.getValue(true);
                if (ec != null) {
                    while (elems.hasNext()) {
                        XmlElement slot = (XmlElement) elems.next();
                        String id = slot.getAttribute("xmi:id", (String) null);
                        if (id != null) {
                            ModelElement3 ref = context.findModel(id);
                            if (ref != null && ref instanceof Slot)
                                ec.addMetaModelElement(ref);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a CompositeValueSpecification with no parent under prop. Its body comes from the
     * handle's text, with the new element's own body as the default, and its type is set when the
     * "type" reference resolves. The creator is passed on to createForHandle as the builder
     * instead of this handler.
     */
    public static ValueSpecification createSpecification(XmlElement handle, ModelProperty prop, DiagramContext context, ElementBuilder creator) {
        ValueSpecification spec = (ValueSpecification) createForHandle(handle, "CompositeValueSpecification", XmiPropertyIo.readAnchorName(handle, context), context, null, prop, creator);
        String body = app.xmi.util2.XmiValues.getTextValue(handle, spec.getBody());
        spec.setBody(body);
        String id = app.xmi.util.XmiUtil.readString(handle, "type", null, context);
        if (id != null) {
            ModelElement3 ref = context.findModel(id);
            if (ref != null)
                spec.setType(ref);
        }
        return spec;
    }
}
