/*
 * Maps loop-node elements onto a model element named by the constructor argument, which `setName`
 * can replace. `createCore` copies the name, then reads optional children of the XMI extension
 * element. "condition", "target" and "script" are stored as strings, and "iteration" and
 * "asynshronous" as booleans, each taken from the child's xmi:value attribute. Without an
 * extension none of these properties are set. `prepare` and `resolveReferences` do nothing.
 */
package app.mapping2;

import app.diagram12.DiagramContext;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public abstract class LoopNode extends AbstractElementMapper implements ElementHandler {

    private String name;

    public LoopNode(final String name) {
        this.name = name;
    }

    /**
     * @param name
     *            the name to set
     */
    protected final void setName(final String name) {
        this.name = name;
    }

    /**
     * @return the name
     */
    protected final String getName() {
        return this.name;
    }

    @Override
    protected ModelElement3 createCore(final XmlElement xmle, final ModelElement3 owner, final ModelProperty mp2, final DiagramContext context) {
        // Reads the field directly instead of calling `getName`. Because `getName` is final, both
        // always give the same value.
        ModelElement3 me = this.createModelElement(xmle, this.name, XmiPropertyIo.readAnchorName(xmle, context), context, owner, mp2, this);

        XmiPropertyIo.importName(xmle, me, context);

        final XmlElement ext = XmiUtil.getExtension(xmle);
        if (ext != null) {
            // Each extension child is independent and optional; a missing child leaves its
            // property unset rather than writing a default.
            final XmlElement re = ext.getChild("condition", 0);
            if (re != null)
                me.setModelPropertyAsString("recurrenceCondition", re.getAttribute("xmi:value"));

            final XmlElement te = ext.getChild("target", 0);
            if (te != null)
                me.setModelPropertyAsString("target", te.getAttribute("xmi:value"));

            final XmlElement se = ext.getChild("script", 0);
            if (se != null)
                me.setModelPropertyAsString("script", se.getAttribute("xmi:value"));

            final XmlElement ie = ext.getChild("iteration", 0);
            if (ie != null)
                me.setModelPropertyAsBoolean("iteration", ie.getBooleanAttribute("xmi:value"));

            // The tag is looked up under the spelling "asynshronous" while the property is stored
            // as "asynchronous", so input must use this exact tag for the flag to be read.
            final XmlElement ae = ext.getChild("asynshronous", 0);
            if (ae != null)
                me.setModelPropertyAsBoolean("asynchronous", ae.getBooleanAttribute("xmi:value"));
        }

        return me;
    }

    @Override
    protected void resolveReferences(final DiagramContext context) {
        // nothing to do
    }

    @Override
    protected void prepare(XmlElement xmle, DiagramContext context) {

    }
}
