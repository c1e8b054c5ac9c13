/*
 * Maps a variable in two steps. createCore creates it with its name, visibility and multiplicity
 * and stores the type information read from the source in typeRef. resolveReferences later applies
 * that type to the variable's type property.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import importer.core.TypeReference;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;

public class VariableElement extends AbstractElementMapper {
    /**
     * Carries the type read in createCore over to resolveReferences for the element this mapper
     * created; when it is null, the type is left alone.
     */
    private TypeReference typeRef;

    @Override
    protected void prepare(XmlElement source, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement source, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        ModelElement3 variable = createForHandle(source, "Variable", XmiPropertyIo.readAnchorName(source, context), context, owner, property, this);
        XmiPropertyIo.importName(source, variable, context);
        XmiPropertyIo.importVisibility(source, variable, context);
        XmiPropertyIo.importMultiplicity(source, variable, context);
        this.typeRef = XmiUtil.readTypeInfo(source, variable, context);
        return variable;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 variable = getElement();
        if (this.typeRef != null) {
            XmiUtil.applyTypeInfo(variable, "type", this.typeRef, context);
        }
    }
}
