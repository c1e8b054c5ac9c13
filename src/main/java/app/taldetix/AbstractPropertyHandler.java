/*
 * Base for property handlers that only take part in reading: subclasses state which names they
 * accept, and the write-side hooks are sealed, so nothing is written and hasValue always reports
 * false.
 */
package app.taldetix;

import app.property.handlers2.PropertyHandler;
import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

public abstract class AbstractPropertyHandler extends PropertyHandler {

    public AbstractPropertyHandler() {
        super(null);
    }

    public abstract boolean accepts(String name);

    @Override
    @Deprecated
    protected final void writeValue(ModelElement3 model, String name, XmlElement modelPropElement, ExportContext context) {
        // not relevant
    }

    @Override
    @Deprecated
    protected final boolean hasValue(ModelElement3 model, String name) {
        return false;
    }
}
