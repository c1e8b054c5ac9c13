/*
 * Imports UML:Link elements when the inherited lifeline link import produces nothing. The two link
 * ends are read from UML:Link.connection. If both ends name instance specification builders, the
 * link becomes an "Association"; otherwise it becomes an "InteractionLifeLineLink". The end ids
 * are kept in fields until resolveReferences, which looks up the models, adds them as from and to
 * ends, and deletes the element with an ImportError when an end cannot be set.
 */
package app.uml.activity2;

import v.model.Association2;
import app.model.Classifier;
import app.model.EndpointNameSource;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.report.ImportError;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.NameResolver;
import app.xmi.UmlSemanticNames;
import app.xmi.uml.InstanceSpecificationHandler;
import app.xmi.uml.LifeLineLinkImporter;
import app.xmi.usecase.UseCaseXmiReader;

/**
 * Imports links between instances. A link between two instance
 * specifications becomes an association, otherwise a lifeline link.
 * 
 */
public class LinkReader extends LifeLineLinkImporter implements
        EndpointNameSource, UmlSemanticNames, NameResolver {

    /**
     * Ids of the first and second link end, set in createCore only when the superclass returned no
     * element; while either is null, resolveReferences does nothing.
     */
    private String fromId;
    private String toId;

    /**
     * The display name is the first link end's instance id, or null.
     */
    public String getDisplayName(XmlElement handle, DiagramContext context) {
        return findLinkEndId(handle, true);
    }

    /**
     * The label is the second link end's instance id, or null.
     */
    public String getLabel(XmlElement handle, DiagramContext context) {
        return findLinkEndId(handle, false);
    }

    /**
     * help method to find link end id
     * 
     * @param handle
     * @param from
     *            find from link end or not
     * @return link end id
     */
    private String findLinkEndId(XmlElement handle, boolean from) {
        XmlElement parent = handle.getChild("UML:Link.connection", 0);
        if (null != parent) {
            /* assume 2 endpoints */
            int c = parent.countChildren("UML:LinkEnd");
            if (c == 2) {
                XmlElement linkEnd = parent.getChild("UML:LinkEnd",
                        from ? 0 : 1);
                XmlElement apinHandler = linkEnd.getChild("UML:LinkEnd.instance",
                        0);
                // UML:LinkEnd.instance is tried first and UML:LinkEnd.instanceSpecification is the
                // fallback; only the first referenced child's xmi.idref is returned.
                if (apinHandler == null)
                    apinHandler = linkEnd.getChild("UML:LinkEnd.instanceSpecification",
                            0);
                if (null != apinHandler && apinHandler.getChildCount() > 0) {
                    XmlElement ph = apinHandler.getChildAt(0);
                    return ph.getAttribute("xmi.idref", (String) null);
                }
            }
        }
        return null;
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
            ModelProperty modelProperty, DiagramContext context) {
        ModelElement3 e = super.createCore(handle, owner, modelProperty, context);
        // The link is handled here only when the superclass created nothing; a non-null result is
        // returned as is, and the end ids are not recomputed.
        if (e == null) {
            fromId = getDisplayName(handle, context);
            toId = getLabel(handle, context);
            if (fromId != null && toId != null) {
                String type = "InteractionLifeLineLink"; // default
                ElementBuilder from = context.findElementByName(fromId);
                ElementBuilder to = context.findElementByName(toId);
                // Ends are looked up by name among element builders, and both must be
                // InstanceSpecificationHandler instances to give "Association". For example, one
                // instance specification end and one end of another builder type still give
                // "InteractionLifeLineLink".
                if (from != null && from instanceof InstanceSpecificationHandler) {
                    if (to != null && to instanceof InstanceSpecificationHandler)
                        type = "Association";
                }
                e = createForHandle(handle, type, UseCaseXmiReader.readName(handle), context, owner, modelProperty, this);
            }
        }
        
        return e;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        if (fromId != null && toId != null) {
            Association2 e = (Association2) getElement();
            // 1. try find from and to model
            ModelElement3 from = context.findModel(fromId);
            ModelElement3 to = context.findModel(toId);
            
            // Each end is added only when its model is a Classifier.
            if (from instanceof Classifier) {
                e.getFrom().add((Classifier)from);
            }
            if (to instanceof Classifier) {
                e.getTo().add((Classifier)to);
            }

            // An end id that finds no model records an ImportError, deletes the element and clears
            // it with setElement(null).
            if (from == null || to == null) {
                context.addError(new ImportError(e, context.getProject().getErrorPolicy(), getHandle()));
                // remove bad element
                e.delete(null);
                setElement(null);
            }
            else if (e.getFrom() == null && e.getTo() == null) {
                ImportError error = new ImportError(
                        e,
                        context.getProject().getErrorPolicy(),
                        2,
                        " does not allow set From/To model to "
                                + ImportError.describe(from) + " and "
                                + ImportError.describe(to) + ".",
                        getHandle());
                error.addSource(from);
                error.addTarget(to);
                context.getRepository().addError(error);
                context.addError(error);

                // remove bad element
                e.delete(null);
                setElement(null);
            }
            else if (e.getFrom() == null) {
                ImportError error = new ImportError(
                        e,
                        context.getProject().getErrorPolicy(),
                        2,
                        " does not allow set From model to "
                                + ImportError.describe(from) + ".", getHandle());
                error.addSource(from);
                context.getRepository().addError(error);
                // remove bad element
                e.delete(null);
                setElement(null);
            }
            else if (e.getTo() == null) {
                ImportError error = new ImportError(
                        e,
                        context.getProject().getErrorPolicy(),
                        2,
                        " does not allow set To model to "
                                + ImportError.describe(to) + ".", getHandle());
                error.addTarget(to);
                context.getRepository().addError(error);
                // remove bad element
                e.delete(null);
                setElement(null);
            }
        }
    }
}
