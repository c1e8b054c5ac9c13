package app.diagram.dependency;

import cb.petal.ClassAttribute;
import cb.petal.PetalObject;

import app.diagram.DiagramModel2;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.model.Column2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.mapping.listener.PageListDelegate;

/**
 * Maps a class attribute to a Column2 model element; it builds no shape of its own.
 */
public class ClassAttributeAdapter extends PetalShapeMapper {
    private ClassAttribute  attribute;
    private Column2         modelAttribute;

    public ClassAttributeAdapter() {
    }

    @Override
    public ModelElement3 getModelElement() {
        return modelAttribute;
    }

    @Override
    public void createShape(ModelRepository2             model, 
						  DiagramModel2    diagram, 
						  ControllerRegistry registry,
						  PetalObject        source,
						  PageListDelegate         pages) {
        // La variable con la que rose asocia el modelo con la vista
        attribute = (ClassAttribute)source;

        // Crea el modelo del atributo
        modelAttribute = (Column2)model.createElement("Attribute", true);

        // Establece el nombre del modelo.
        modelAttribute.setName(attribute.getNameParameter());

		// Agrega la propiedad inicial
		modelAttribute.setModelPropertyAsString("initialValue", attribute.getInitialValue());

		// Establece el tipo del atributo
		modelAttribute.setModelPropertyAsTextMetaModelElement("type", attribute.getType());

		// Agrega los stereotipos
		addStereotypes(modelAttribute, model, attribute.getStereotype());

		// Agrega la propiedad de visibilidad
        modelAttribute.setModelPropertyAsStringSelection("visibility", 
			convertVisibility(attribute.getExportControl(), "private"));

		// Agrega la propiedad Scope
		if (attribute.getStatic())
			modelAttribute.setModelPropertyAsStringSelection("scope", "classifier");
		else
            modelAttribute.setModelPropertyAsStringSelection("scope", "instance");

		// Agrega la propiedad derivada
		modelAttribute.setModelPropertyAsBoolean("derived", attribute.getDerived());

        // Establece las propiedades correspondientes al modelo de datos
		setCommonProperties(attribute, modelAttribute, model, diagram);

		setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2 model, 
							DiagramModel2 diagram, 
							ControllerRegistry registry, 
							PetalObject        source, 
							PageListDelegate         pages) {
		// No shape is built here; only the locked state is set.
		setLocked(true);
	}

    @Override
    public void initShape(ControllerRegistry registry, PageListDelegate pages) {

        // Escribe el tipo por el que se representa el atributo
        String            quidu   = attribute.getPropertyAsString("quidu");
        PetalShapeMapper   mapper;
        ModelElement3     element;

        // The text type set in createShape is replaced by the model element named by "quidu" when
        // that element is registered; otherwise the text type stays.
        if (quidu != null) {

            mapper = registry.getByKey(quidu);

            if (mapper != null) {
                element = mapper.getModelElement();

                if (element != null) {
                    // Establece el tipo del atributo
                    modelAttribute.setModelPropertyAsTextMetaModelElement("type", element);
                }
            }
        }
        // La forma esta lista para ser mostrada en la vista
        setFilled(true);
    }

    @Override
    public void finishShape(ControllerRegistry registry, PageListDelegate pages) {
        // La forma esta lista para ser mostrada en la vista
        setExpanded(true);
    }

}
