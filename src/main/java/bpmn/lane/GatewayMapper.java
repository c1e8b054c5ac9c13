/*
 * Extends DecisionNodeMapper so that an optional ElementConverter can override the pseudo state.
 * getPseudoStateOverride returns the converter's type name when a converter is set and that name
 * is non-null; otherwise it returns the inherited override. prepare, createCore and afterImport
 * only forward to the base class.
 */
package bpmn.lane;

import app.bpmn.mapping.ElementConverter;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import model.uml.elements.DecisionNodeMapper;
import app.xml.XmlElement;

/**
 * Mapper whose type name is taken from the assigned converter when it provides one.
 */
public class GatewayMapper extends DecisionNodeMapper implements ModelNameProvider {

    /**
     * Converter set through setNameProvider. While it is null, the inherited pseudo state override
     * is used.
     */
    private ElementConverter nameProvider;

    @Override
    public void setNameProvider(final ElementConverter nameProvider) {
        this.nameProvider = nameProvider;
    }

    @Override
    public ElementConverter getNameProvider() {
        return this.nameProvider;
    }

    @Override
    protected void prepare(final XmlElement handle, final DiagramContext context) {
        super.prepare(handle, context);
    }

    @Override
    protected String getPseudoStateOverride() {
        if (this.nameProvider != null) {
            final String name = this.nameProvider.getTypeName();
            // A null type name from the converter counts the same as having no converter.
            if (name != null) {
                return name;
            }
        }
        return super.getPseudoStateOverride();
    }

    @Override
    protected ModelElement3 createCore(final XmlElement handle, final ModelElement3 parentModel,
            final ModelProperty parentProperty, final DiagramContext context) {
        return super.createCore(handle, parentModel, parentProperty, context);
    }

    @Override
    public void afterImport(final DiagramContext context) {
        super.afterImport(context);
    }

}
