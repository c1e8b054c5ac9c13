/*
 * Maps lane-like elements on top of ActivityGroupHandler and takes the element name from an
 * optional ElementConverter. When that name is "BPLane" and the parent model is not a
 * ContainerElement, createCore first creates a BPPool and builds the lane inside it, recording
 * this in parentPoolAdded. That flag stops shouldAttach from attaching the lane and lets
 * createPoolElement return the pool. afterImport, for containers and process definitions, adds as
 * children the model elements that the handle's node children reference by xmi:idref.
 */
package bpmn.lane;

import app.bpmn.mapping.ElementConverter;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ProcessDefinition;
import xmi.model2.XmiPropertyIo;
import model.uml.elements.ActivityGroupHandler;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Mapper whose type name is taken from the assigned converter when it provides one.
 */
public class LaneMapper extends ActivityGroupHandler implements ModelNameProvider {

    /**
     * Converter whose non-null type name replaces the inherited element name; it also decides
     * whether the BPLane pool logic in createCore applies.
     */
    private ElementConverter nameProvider;

    @Override
    public void setNameProvider(final ElementConverter nameProvider) {
        this.nameProvider = nameProvider;
    }

    @Override
    public ElementConverter getNameProvider() {
        return this.nameProvider;
    }

    @Override
    protected void prepare(final XmlElement handle, final DiagramContext context) {
        super.prepare(handle, context);
    }

    @Override
    protected String getElementName() {
        if (this.nameProvider != null) {
            final String name = this.nameProvider.getTypeName();
            if (name != null) {
                return name;
            }
        }
        return super.getElementName();
    }

    /**
     * Set to true only by createCore when it creates a pool; nothing in this class sets it back to
     * false.
     */
    private boolean parentPoolAdded = false;

    @Override
    protected ModelElement3 createCore(final XmlElement handle, final ModelElement3 parentModel,
            final ModelProperty parentProperty, final DiagramContext context) {
        ModelElement3 result = parentModel;
        // The check goes through getElementName, so a converter type name other than "BPLane"
        // skips the pool step.
        if ("BPLane".equals(this.getElementName())) {
            /* A lane outside a container gets a parent pool created first. */
            if (!(result instanceof ContainerElement)) {
                // The pool is created with the scope name "_parentPool" and the lane's anchor
                // name, and it becomes the parent passed to the base createCore in place of the
                // original parent model.
                result = this
                        .createForHandleScoped(handle, "_parentPool", "BPPool", XmiPropertyIo.readAnchorName(handle, context), context, result,
                                parentProperty, this);
                this.parentPoolAdded = true;
            }
        }
        return super.createCore(handle, result, parentProperty, context);
    }

    @Override
    protected boolean shouldAttach() {
        // When a pool was created for the lane, this returns false without consulting the base
        // class.
        if (this.parentPoolAdded) {
            return false;
        }
        return super.shouldAttach();
    }

    /**
     * The pool createCore made for the lane: the owner of the lane element the diagram shows, or
     * null when there is none.
     */
    public ModelElement3 createPoolElement(final DiagramImporter importer, final DiagramElementBuilder builder,
            final DiagramContext context) {
        final ModelElement3 lane = resolveInContext(importer, builder, context);
        // Returns null when resolution yields no lane or when no pool was created. Otherwise it
        // returns the lane's owner, which is the pool createCore made.
        return lane == null || !this.parentPoolAdded ? null : lane.getOwnerElement();
    }

    /* Whether a parent pool was created for this lane. */
    public boolean isParentPoolAdded() {
        return this.parentPoolAdded;
    }

    @Override
    public void afterImport(final DiagramContext context) {
        super.afterImport(context);
        final XmlElement handle = this.getHandle();
        final ModelElement3 result = this.getElement();
        // Elements that are neither containers nor process definitions get no children added.
        if (!(result instanceof ContainerElement) && !(result instanceof ProcessDefinition)) {
            return;
        }
        final Collection<String> tagNames = new HashSet<>();
        tagNames.add("node");
        for (final Iterator<?> children = handle.getChildren(); children.hasNext();) {
            final XmlElement child = (XmlElement) children.next();
            // Only children with the node tag are considered. Children without an xmi:idref, or
            // whose idref resolves to nothing, are skipped.
            if (tagNames.contains(child.getTagName())) {
                final String idref = child.getAttribute("xmi:idref", (String) null);
                if (idref != null) {
                    final ModelElement3 element = context.findModel(idref);
                    if (element != null) {
                        result.addChild(element);
                    }
                }
            }
        }
    }

}
