package model.mapper;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ParameterImporter;
import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.model14.Element2;
import app.model14.Parameter2;
import diagram.util.DiagramHelper;

/**
 * This creates a parameter model element from the imported
 * parameter data.
 */
public class ParameterMapper extends ParameterImporter implements AbstractionInterface {

    /**
     * Nothing needs to be done before the element is created.
     * @param context The import context.
     */
    @Override
    protected void createModelElement(ImportContext context) {
    } // onBuild

    /**
     * This creates the parameter model element and sets its
     * 'type', 'typeModifier' and 'direction' properties.
     * @param context The import context.
     * @return The new model element.
     */
    @Override
    protected ModelElement3 findModelElement(ImportContext context) {
        Parameter2 parameter = getParameterSpec();
        ModelElement3 elem = context.createForParameter("Parameter", parameter);
        if (elem != null) {
            // The kind text is split into type and modifier, so "char[]" gives type "char" and
            // modifier "[]".
            DiagramHelper.setTypeAndModifier(elem, parameter.getKind(), "type", "typeModifier");
            // The stereotype text is stored unchanged as the direction.
            elem.setModelPropertyAsStringSelection("direction", parameter.getStereotype());
        }
        return elem;
    }

    /**
     * This resolves the type of the parameter and associates it
     * with the created element.
     * @param context The import context.
     */
    @Override
    protected void finishImport(ImportContext context) {
        ModelElement3 elem = getModelElement();
        Element2 parameter = getParameterSpec().getClassifier();

        if (parameter != null) {
            // The resolved element replaces the textual type set in createElement; if it does not
            // resolve the text stays.
            ModelElement3 type = context.resolveElement(parameter);
            if (type != null)
                elem.setModelPropertyAsTextMetaModelElement("type", type);
        }

    } // finishImport

} // ParameterMapper
