/*
 * Imports a time unit by creating a "TimeUnit" element for the handle and taking its name from the
 * handle. Nothing is left to resolve afterwards, so resolveReferences does nothing.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TimeAware;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class TimeUnitHandler extends AbstractElementMapper implements TimeAware, XmiTagNames, UmlXmiTags {

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {

    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context) {

        ModelElement3 element = createForHandle(handle, "TimeUnit", XmiPropertyIo.readAnchorName(handle, context), context, parent, property, this);

        XmiPropertyIo.importName(handle, element, context);

        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

    }
}
