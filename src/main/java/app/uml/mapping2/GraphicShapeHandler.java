/*
 * Creates a "GraphicShape" element from the handle and imports its name, with no preparation step
 * and no references to resolve.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class GraphicShapeHandler
        extends AbstractElementMapper {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
    }

    @Override
    public ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop, DiagramContext context) {
        ModelElement3 elem = createForHandle(handle, "GraphicShape", XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
        XmiPropertyIo.importName(handle, elem, context);
        return elem;
    }

    /**
     * Nothing in the handle is read here, so all of the shape's data comes from createCore.
     */
    @Override
    public void resolveReferences(DiagramContext context) {
    }
}
