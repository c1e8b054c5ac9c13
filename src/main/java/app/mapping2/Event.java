/*
 * Maps event elements whose internal name each subclass supplies through `resolveName`. Children
 * named "eventParameter" go through the repository's importer twice. `prepare` hands each one to
 * `prepareElement`, and later `createCore` hands each to `importElement` with the new event as
 * owner, so parameters end up nested in the event. `isValid` is a separate static check and
 * `resolveReferences` does nothing.
 */
package app.mapping2;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;
import java.util.Iterator;

public abstract class Event extends AbstractElementMapper implements ElementHandler {

    /**
     * 判断xmle对应事件是否显示在图中，若有对应图形则显示
     * 
     * @param xmle
     *            事件
     * @param context
     *            the context
     * @return 显示返回true，否则返回false
     */
    public static final boolean isValid(final XmlElement xmle, final DiagramContext context) {
        // An element with no binding id counts as not shown. For example, a null id returns false
        // without calling `isMarkedName`.
        final String id = context.getBindingId(xmle);
        return (id != null) ? context.isMarkedName(id) : false;
    }

    @Override
    protected ModelElement3 createCore(final XmlElement xmle, final ModelElement3 owner, final ModelProperty mp2, final DiagramContext context) {
        final String myname = this.resolveName(xmle, context);
        ModelElement3 me = this.createModelElement(xmle, myname, XmiPropertyIo.readAnchorName(xmle, context), context, owner, mp2, this);

        XmiPropertyIo.importName(xmle, me, context);

        final XmiImporter importer = context.getRepository();
        final Iterator<?> iter = xmle.getChildren("eventParameter");
        while (iter.hasNext()) {
            // Parameters are imported only after the event is created and named, since `me` must
            // exist to act as their owner.
            importer.importElement((XmlElement) iter.next(), me, null, context);
        }
        return me;
    }

    /**
     * 子类应实现该方法，返回创建图元的内部名称
     * 
     * @param xmle
     *            对应的XML元素
     * @param context
     *            the context
     * @return 图元的内部名称
     */
    protected abstract String resolveName(final XmlElement xmle, final DiagramContext context);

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

        final Iterator<?> iter = xmle.getChildren("eventParameter");
        while (iter.hasNext()) {
            importer.prepareElement((XmlElement) iter.next(), context);
        }
    }

    @Override
    protected void resolveReferences(final DiagramContext context) {
        // Nothing to do
    }
}
