/*
 * Creates a "Parameter" model element from a petal parameter. createShape copies the name, the
 * textual type and the initial value, and stores the parameter. initShape then replaces the
 * textual type with the model element registered under the parameter's quidu, when that lookup
 * resolves. updateShape and finishShape only set state flags and create no shape.
 */
package app.diagram.dependency;

import cb.petal.Parameter;
import cb.petal.PetalObject;

import app.model.Column2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.diagram.DiagramModel2;

/**
 * Imports a petal parameter into the model.
 */
public class ParameterImporter extends PetalShapeMapper {
    private Column2 parameterModel;
    /**
     * Stored in createShape because initShape needs its quidu.
     */
    private Parameter parameter;
    
    @Override
    public ModelElement3 getModelElement() {
        return parameterModel;
    }
    
    @Override
    public void createShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
                            ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) {
        parameter = (Parameter) ve;
        parameterModel = (Column2) modelrepository.createModelElement("Parameter", true);
        parameterModel.setName(parameter.getNameParameter());        
        
        // The textual type is set first, so the parameter still has a type when initShape cannot
        // resolve a model element.
        parameterModel.setModelPropertyAsTextMetaModelElement("type", parameter.getType());
        parameterModel.setModelPropertyAsString("defaultValue", parameter.getInitialValue());
        setCommonProperties(parameter, parameterModel, modelrepository, parentDiagramModel);
        setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
    						ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) {
        setLocked(true);
    }
    
    @Override
    public void initShape(ControllerRegistry registry, PageListDelegate pageList) {
        // Try loading a real type instead of text one
        String typeId = parameter.getPropertyAsString("quidu");
        // A missing quidu, an unregistered mapper or a mapper without a model element each leave
        // the textual type in place.
        if (typeId != null) {
            PetalShapeMapper typeMapper = registry.getByKey(typeId);
            if (typeMapper != null) {
                ModelElement3 model = typeMapper.getModelElement();
                if (model != null) {
                    parameterModel.setModelPropertyAsTextMetaModelElement("type", model);
                }
            }
        }
        setFilled(true);
    }
    
    @Override
    public void finishShape(ControllerRegistry registry, PageListDelegate pageList) {        
        setExpanded(true);
    }
}
