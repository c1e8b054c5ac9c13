package app.xmi.export;

import java.util.Iterator;

import app.comment.CommentHelper;
import app.convert2.ElementHandle;
import app.model.DocumentationProperty;
import app.model.ElementExportHandler;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.StereotypeProperty;
import app.xml.XmlElement;

/**
 * Model elements that are exported to XMI should but are not forced
 * to be derived from this class.
 * <p/>
 * The decision whether a model element should derive from this base class
 * or is exported via a plain {@link ElementWriter} is tricky. If the model
 * element is used only in a very few roles, then an {@link ElementWriter}
 * might be easier to implement. However, if the model element here have
 * a number of roles there are more means to fulfill all these roles.
 */
public abstract class ModelElementExporter
    implements ElementExportHandler, ExportEntry, app.export.RegisteredExporter
{
    protected final void setEnabled(boolean v)
    {
        enabled = v;
    }

    public final boolean getEnabled()
    {
        return enabled;
    }

    public void prepare(ExportContext ctx)
    {
    }

    public String resolveName(ModelElement3 me, ExportContext ctx)
    {
        // this is default implementation,
        return ctx.getElementId(me);
    }

    /**
     * Template Method, exports this model element and all its children,
     * by calling the <code>prepareElement</code> and <code>exportChild</code>
     * template methods.
     *
     * @param me  model element to export
     * @param ctx converter context
     */
    public final void exportElement(ModelElement3 me, ExportContext ctx)
    {
        // The element is stored before the template methods run, so getElement() already returns
        // it inside prepareElement and exportChild.
        element = me;
        // the returned id is not needed here
        ctx.getElementId(me);
        // Resets the node and flag left by a previous element, because one exporter instance can be reused;
        // the flag becomes true again only when addElement gets a non-null node.
        node = null;
        nodeCreated = false;
        prepareElement(me, ctx);
        exportChild(me, ctx);
    }

    /**
     * Does nothing when shouldProcess() is false, and then node and nodeCreated keep the values
     * from the previous element.
     */
    public final void addElement(ModelElement3 me, ElementHandle elemData, ExportContext ctx)
    {
        if (shouldProcess()) {
            // creates the DOM for this element, but not yet filled
            final XmlElement n = createElementNode(me, elemData, ctx);
            node = n;
            // exportContents still runs with a null node, so overrides must accept a null n.
            nodeCreated = n != null;
            // fills content into the DOM
            exportContents(me, n, ctx);
        }
    }

    /**
     * Returns flag whether this model element shall or shall not be
     * generated.
     */
    protected boolean shouldProcess()
    {
        // Default is to export every element; subclasses override this to suppress one.
        return true;
    }

    /**
     * Exports details like documentations, stereotype, etc. of the model
     * element.
     *
     * @param elem model element being exported
     * @param n    node being filled
     * @param ctx  context
     */
    protected final void exportDetails(ModelElement3 elem, XmlElement n, ExportContext ctx)
    {
        // Each detail block below is exported only when it has content, so empty stereotypes,
        // diagrams, docs, tags, references and comments produce no output.
        StereotypeProperty sp = (StereotypeProperty) elem.getModelPropertyByName("stereotypes");
        if (sp != null) {
            ModelElementCollection mc = sp.getStereotypeList();
            if (mc != null && mc.metaModelElementCount() > 0)
                exportStereotypes(n, elem, mc, ctx);
        }
        Iterator it = elem.subDiagramIterator();
        if (it != null && it.hasNext())
            exportSubDiagrams(n, it, ctx);
        DocumentationProperty dp = (DocumentationProperty) (Object) elem.getModelPropertyByName("documentation");
        if (dp != null) {
            String desc = CommentHelper.getText(elem, dp);
            String altDesc = CommentHelper.getHtmlText(elem, dp, false);
            // Either form of the text is enough; documentation is written when at least one of the
            // two variants is non-empty.
            if ((desc != null && desc.length() > 0)
                || (altDesc != null && altDesc.length() > 0))
            exportDocumentation(elem, n, dp, ctx);
        }
        ModelElement3 me = elem.getModelPropertyAsCompositeMetaModelElement("taggedValues");
        if (me != null) {
            it = me.childIterator();
            if (it != null && it.hasNext())
                exportTaggedValues(n, it, ctx);
        }
        ModelElementCollection refs = elem.getModelPropertyAsCompositeMetaModelElementCollection("references");
        if (refs != null) {
            ModelElement3[] elems = refs.toMetaModelElementArray();
            if (elems != null && elems.length > 0)
                exportReferences(n, elems, ctx);
        }
        ModelElementCollection comments = elem.getModelPropertyAsCompositeMetaModelElementCollection("comments");
        if (comments != null) {
            ModelElement3[] elems = comments.toMetaModelElementArray();
            if (elems != null && elems.length > 0)
                exportComments(n, elems, ctx);
        }
        // Properties are always exported last, after all conditional detail blocks.
        exportProperties(n, elem, ctx);
    }

    /**
     * Called when element is instructed to write its properties into
     * the prepared node.
     */
    public final void exportNode(ExportContext ctx)
    {
        XmlElement n = getNode();
        // Without a node from addElement, or once disabled, no details are written.
        if (n == null || !getEnabled())
            return;
        exportDetails(getElement(), n, ctx);
    }

    public final void finishExport(ExportContext ctx)
    {
        // give the subclass a possibility to perform final actions
        onFinish(ctx);
    }

    /**
     * Ignores the listener; subclasses that need it must override this method.
     */
    public void setListener(ElementExporter listener)
    {
        // this is a dummy implementation
    }

    /**
     * Perform preparative operations for element exporter.
     *
     * @param elem model element to export.
     * @param ctx  context
     */
    protected void prepareElement(ModelElement3 elem, ExportContext ctx)
    {
        // nothing to do, no default behavior, is there to be overridden
        // by the subclass.
    }

    /**
     * Called from {@link #finishExport}.
     *
     * @param context context
     */
    protected void onFinish(ExportContext context)
    {
        // nothing to do, is there as route into the subclass
    }

    public final ModelElement3 getElement()
    {
        return element;
    }

    protected final void setNode(XmlElement v)
    {
        node = v;
    }

    public final XmlElement getNode()
    {
        return node;
    }

    public final boolean isNodeCreated()
    {
        return nodeCreated;
    }

    public final boolean isWritten()
    {
        return isNodeCreated();
    }

    public final boolean isExported()
    {
        return isNodeCreated() && getEnabled();
    }

    /**
     * Creates the node for this model element.
     *
     * @param elem data of this element.
     * @param eh   element handle
     * @param ctx  context
     * @return generated node, may be null
     */
    protected abstract XmlElement createElementNode(ModelElement3 elem, ElementHandle eh, ExportContext ctx);

    protected abstract void exportChild(ModelElement3 elem, ExportContext ctx);

    protected abstract void exportStereotypes(XmlElement n, ModelElement3 elem, ModelElementCollection col, ExportContext ctx);

    protected abstract void exportSubDiagrams(XmlElement n, Iterator it, ExportContext ctx);

    protected abstract void exportDocumentation(ModelElement3 elem, XmlElement n, DocumentationProperty pro, ExportContext ctx);

    protected abstract void exportTaggedValues(XmlElement n, Iterator ci, ExportContext ctx);

    protected abstract void exportReferences(XmlElement n, ModelElement3[] models, ExportContext ctx);

    protected abstract void exportComments(XmlElement n, ModelElement3[] models, ExportContext ctx);

    protected abstract void exportProperties(XmlElement n, ModelElement3 elem, ExportContext ctx);

    protected abstract void exportContents(ModelElement3 elem, XmlElement n, ExportContext ctx);

    public abstract XmlElement createNode(ModelElement3 elem);

    private boolean enabled = true;
    private XmlElement node; // generated node in this step
    private boolean nodeCreated; // true if node was created
    /**
     * Null until exportElement is first called.
     */
    private ModelElement3 element; // may be null
}
