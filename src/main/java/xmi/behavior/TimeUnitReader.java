/*
 * Imports a time unit by creating a TimeUnit element and reading its name; there is no preparation
 * or reference step.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.diagram.element2.ElementKind;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import uml.metamodel.names.ExtensionTags;
import uml.metamodel.names.UmlMetamodelNames;
import xmi.element.ModelElementImporter;

public class TimeUnitReader extends ModelElementImporter implements ElementKind, ExtensionTags, UmlMetamodelNames {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        // The name is peeked from the handle before the element exists and passed to
        // createForHandle; readName then reads it onto the created element.
        ModelElement3 timeUnit = createForHandle(handle, "TimeUnit", XmiPropertyReader.peekName(handle), context, owner, ownerProperty, this);
        XmiPropertyReader.readName(handle, timeUnit, context);

        return timeUnit;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }
}
