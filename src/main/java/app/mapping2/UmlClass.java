/*
 * Maps class-like elements in two stages over the same three child kinds: "ownedAttribute",
 * "ownedOperation" and "nestedArtifact". `prepare` passes every such child to the repository
 * importer's `prepareElement`. `createCore` then creates the class, copies name, abstract and leaf
 * flags, visibility and a non-empty fileName, and passes the same children to `importElement` with
 * the class as owner. Both stages walk the kinds in the same order: attributes, then operations,
 * then artifacts. `resolveReferences` does nothing.
 */
package app.mapping2;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;
import java.util.Iterator;

public abstract class UmlClass extends AbstractElementMapper {

    private final String name;

    public UmlClass(final String name) {
        this.name = name;
    }

    protected String getName() {
        return this.name;
    }

    /**
     * 重写基类的同名方法。在导入图元前应该首先导入子元素。
     * 
     * @param xmle
     *            XML元素
     * @param context
     *            the context
     */
    @Override
    protected void prepare(final XmlElement xmle, final DiagramContext context) {
        final XmiImporter importer = context.getRepository();

        final Iterator<?> iter = xmle.getChildren("ownedAttribute");
        // Each iterator is null-checked before use, so a null result from `getChildren` skips that
        // child kind instead of failing.
        if (iter != null) {
            while (iter.hasNext()) {
                importer.prepareElement((XmlElement) iter.next(), context);
            }
        }
        final Iterator<?> iter2 = xmle.getChildren("ownedOperation");
        if (iter2 != null) {
            while (iter2.hasNext()) {
                importer.prepareElement((XmlElement) iter2.next(), context);
            }
        }
        final Iterator<?> iter3 = xmle.getChildren("nestedArtifact");
        if (iter3 != null) {
            while (iter3.hasNext()) {
                importer.prepareElement((XmlElement) iter3.next(), context);
            }
        }
    }

    @Override
    protected ModelElement3 createCore(final XmlElement xmle, final ModelElement3 owner, final ModelProperty mp2, final DiagramContext context) {
        final String myname = this.getName();
        final ModelElement3 me = this.createModelElement(xmle, myname, XmiPropertyIo.readAnchorName(xmle, context), context, owner, mp2, this);

        XmiPropertyIo.importName(xmle, me, context);

        XmiPropertyIo.importBoolean(xmle, me, "isAbstract", "abstract");
        XmiPropertyIo.importBoolean(xmle, me, "isLeaf", "leaf");

        XmiPropertyIo.importVisibility(xmle, me, context);

        String fileName = XmiUtil.readString(xmle, "fileName", null, context);
        // An empty fileName is treated like a missing one, so the property is set only when there
        // is actual text.
        if (fileName != null && !fileName.equals("")) {
            me.setModelPropertyAsString("fileName", fileName);
        }

        final XmiImporter importer = context.getRepository();

        // Children are imported only after the class's own properties are set, each with `me` as
        // owner, in the same order that `prepare` used.
        final Iterator<?> iter = xmle.getChildren("ownedAttribute");
        if (iter != null) {
            while (iter.hasNext()) {
                importer.importElement((XmlElement) iter.next(), me, null, context);
            }
        }
        final Iterator<?> iter2 = xmle.getChildren("ownedOperation");
        if (iter2 != null) {
            while (iter2.hasNext()) {
                importer.importElement((XmlElement) iter2.next(), me, null, context);
            }
        }
        final Iterator<?> iter3 = xmle.getChildren("nestedArtifact");
        if (iter3 != null) {
            while (iter3.hasNext()) {
                importer.importElement((XmlElement) iter3.next(), me, null, context);
            }
        }
        return me;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

    }

}
