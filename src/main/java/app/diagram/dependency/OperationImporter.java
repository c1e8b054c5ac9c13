/*
 * Maps a Rose operation to an Operation model element, all in createShape. The element gets its
 * name, return type, stereotypes, thrown exceptions, visibility, parameters, abstract flag and an
 * optional qualification tagged value. initShape may replace the text return type with the model
 * element of the mapper registered under the operation's quidu property, so a resolved type links
 * to its model element. updateShape and finishShape only set the locked and expanded flags;
 * neither of them creates a shape.
 */
package app.diagram.dependency;

import cb.petal.List;
import cb.petal.Operation;
import cb.petal.PetalObject;

import app.diagram.DiagramModel2;
import app.mapping.listener.PageListDelegate;
import app.model.Column2;
import app.model.ElementList;
import app.model.ListOwner;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ValueSpecification;
import app.petal.ControllerFactory;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;

/**
 *  Maps a Rational Rose operation to an operation model element
 */
public class OperationImporter extends PetalShapeMapper {

    private Operation operation;
    /**
     * Built by createShape and read by initShape, so createShape must run first.
     */
    private Column2 element;

    /**
     * @see app.petal.PetalShapeMapper#getModelElement()
     */
    @Override
    public ModelElement3 getModelElement() {
        return element;
    }

    /**
     * @see app.petal.PetalShapeMapper#createShape(app.model.ModelRepository2,
     *      app.diagram.DiagramModel2, app.petal.ControllerRegistry,
     *      cb.petal.PetalObject, app.mapping.listener.PageListDelegate)
     */
    @Override
    public void createShape(ModelRepository2 repository, DiagramModel2 model, ControllerRegistry controllers,
            PetalObject object, PageListDelegate pages) {

        operation = (Operation) object;
        element = (Column2) repository.getModel("Operation", true);
        element.setName(operation.getNameParameter());

        // Holds the result text until initShape can swap in a resolved model element.
        element.setModelPropertyAsTextMetaModelElement("returnType", operation.getResult());

        addStereotypes(element, repository, operation.getStereotype());

        String exceptions = operation.getPropertyAsString("exceptions");
        if (exceptions != null && exceptions.length() > 0) {

            // Entries are split on commas and trimmed, so "A, B" yields "A" and "B".
            String[] result = exceptions.split(",");

            // Each exception becomes a CompositeValueSpecification in the element's list.
            // String.split drops trailing empty entries, so "A," yields only "A".
            ElementList list = ((ListOwner) element).getElements();
            ValueSpecification vs;

            for (int i = 0; i < result.length; i++) {

                vs = (ValueSpecification) repository.getModel(
                        "CompositeValueSpecification", false);
                vs.setValue(result[i].trim());

                list.add(vs);
            }
        }

        //public, package, protected, private
        String exportControl = operation.getExportControl();

        String visibility = convertVisibility(exportControl, "public");
        element.setModelPropertyAsStringSelection("visibility", visibility);
        
        List parameters = operation.getParameters();

        if (parameters != null) {
            // Parameters become children of the operation through addChildModels, in the same way
            // ClassImporter adds attributes and operations to a class.
            addChildModels(element, parameters,
                           repository, model, controllers, pages);

        }

        boolean isAbstract = operation.getPropertyAsBoolean("abstract");
        element.setModelPropertyAsBoolean("abstract", isAbstract);

        //persist qualification as a tagged value
        if (ControllerFactory.getInstance().isEnabled() &&
        	operation.getPropertyAsString("qualification") != null) {
            // Reached only when the factory is enabled and the qualification is present. The
            // container is created on first use and reused afterwards.
            ModelElement3 container =
                element.getModelPropertyAsMetaModelElement("taggedValues");

            if (container == null) {
                container = repository.createModel("TaggedValueContainer");
                element.setModelPropertyAsMetaModelElement("taggedValues", container);
            }

            ModelElement3 iz = repository.createModel("TaggedValue");
            iz.setName("Qualification");
            iz.setModelPropertyAsString("value", operation.getPropertyAsString("qualification"));
            container.addChild(iz);
        }

        //finally, set all the common properties
        setCommonProperties(operation, element, repository, model);
        setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2 repository, DiagramModel2 model, ControllerRegistry controllers,
            PetalObject object, PageListDelegate pages) {
        // Only marks the mapper locked; this method creates no shape for an operation.
        setLocked(true);
    }

    @Override
    public void initShape(ControllerRegistry controllers, PageListDelegate pages) {
        String quidu = operation.getPropertyAsString("quidu");
        if (quidu != null) {
            PetalShapeMapper mapper = controllers.getByKey(quidu);
            // The return type is replaced only when the quidu resolves to a mapper that has
            // already built a model element; otherwise the text set in createShape stays.
            if (mapper != null && mapper.getModelElement() != null) {
                element.setModelPropertyAsTextMetaModelElement("returnType", mapper.getModelElement());
            }
        }
        setFilled(true);
    }

    @Override
    public void finishShape(ControllerRegistry controllers, PageListDelegate pages) {
        setExpanded(true);
    }
}
