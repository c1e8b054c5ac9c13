/*
 * Maps structured activity node elements onto a model element named by the constructor argument.
 * `createCore` copies the name, then the "mustIsolate" and "leaf" booleans from children of the
 * XMI extension, then visibility, then the isLeaf attribute into the same "leaf" property.
 * `prepare` and `resolveReferences` do nothing.
 */
package app.mapping2;

import app.diagram12.DiagramContext;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;

public class StructuredActivityNode extends AbstractElementMapper implements CallBehaviorProvider, XmiTagNames {

    private final String name;

    public StructuredActivityNode(final String name) {
        this.name = name;
    }

    @Override
    protected ModelElement3 createCore(final XmlElement xmle, final ModelElement3 owner, final ModelProperty mp2, final DiagramContext context) {
        final String myname = this.getName();
        ModelElement3 me = this.createModelElement(xmle, myname, XmiPropertyIo.readAnchorName(xmle, context), context, owner, mp2, this);

        XmiPropertyIo.importName(xmle, me, context);

        final XmlElement ext = XmiUtil.getExtension(xmle);
        if (ext != null) {
            // Each flag is read from the child's xmi:value attribute. A missing child leaves the
            // property unset.
            final XmlElement mi = ext.getChild("mustIsolate", 0);
            if (mi != null)
                me.setModelPropertyAsBoolean("mustIsolate", mi.getBooleanAttribute("xmi:value"));

            // This leaf child is looked up on the extension, like mustIsolate, and only
            // runs when an extension exists.
            final XmlElement le = ext.getChild("leaf", 0);
            if (le != null)
                me.setModelPropertyAsBoolean("leaf", le.getBooleanAttribute("xmi:value"));
        }

        // Visibility and isLeaf are imported after the extension is read. If the `importBoolean`
        // call writes "leaf", its value replaces the one taken from the extension.
        XmiPropertyIo.importVisibility(xmle, me, context);

        XmiPropertyIo.importBoolean(xmle, me, "isLeaf", "leaf");

        return me;
    }

    /**
     * 返回创建图元的内部名称
     * 
     * @return 图元的内部名称
     */
    protected String getName() {
        return this.name;
    }

    @Override
    protected void resolveReferences(final DiagramContext context) {
        // nothing to do
    }

    @Override
    protected void prepare(XmlElement xmle, DiagramContext context) {

    }
}
