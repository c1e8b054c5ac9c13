/*
 * Maps "UIFrame" elements through the typed-element mapping and copies the source element's code
 * onto FrameElement models. applyStereotype is overridden with an empty body, so the base
 * stereotype handling never runs for these models.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.model.FrameElement;
import app.metamodel.MappingMarker;
import app.model.ModelElement3;
import app.model14.Element2;

public class UiFrameMapping extends TypedElementMapping implements MappingMarker {

    public UiFrameMapping() {
        super("UIFrame"); //$NON-NLS-1$
    }

    @Override
    protected void onBuild(ImportContext context) {
    }

    @Override
    protected ModelElement3 newModel(ImportContext context) {
        ModelElement3 model = super.newModel(context);
        // Models of any other type are returned without the code copy.
        if (model instanceof FrameElement) {
            Element2 source = getData();
            FrameElement frameModel = (FrameElement) model;
            frameModel.setCode(source.getCode());
        }
        return model;
    }

    @Override
    protected void onFinish(ImportContext context) {
    }

    @Override
    protected void applyStereotype(ModelElement3 model, String prop,
            ImportContext importer) {
    }


}
