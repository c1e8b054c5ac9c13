package bpmn.lane;

import app.bpmn.mapping.ActivityConverter;
import app.bpmn.mapping.ElementConverter;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import model.uml.elements.SwimlaneHandler;
import app.xml.XmlElement;

/**
 * Mapper whose type name is taken from the assigned converter when it provides one.
 */
public class NamedElementMapper extends SwimlaneHandler implements ModelNameProvider {

    /**
     * May be null; the inherited behaviour is then used throughout.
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
    protected boolean isModelRoot() {
        // An ActivityConverter with a delegate makes the element no model root, whatever the base
        // class decides.
        if (this.nameProvider instanceof ActivityConverter && ((ActivityConverter) this.nameProvider).hasDelegate()) {
            return false;
        }
        return super.isModelRoot();
    }

    @Override
    protected String getTypeName() {
        // A null converter or a null type name falls back to the inherited type name.
        if (this.nameProvider != null) {
            final String name = this.nameProvider.getTypeName();
            if (name != null) {
                return name;
            }
        }
        return super.getTypeName();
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
