/*
 * Base for resource role converters: each subclass passes a model type name, such as
 * BPHumanPerformer, and this class does all the building. buildElement creates and names the
 * element, builds its resourceParameterBinding children into the parameterBindings property and
 * imports the first resourceAssignmentExpression child. onAttach then resolves the resourceRef
 * child to a Resource. The overrides are final, so subclasses only choose the type name.
 */
package bpmn.convert;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.AssignmentExpression;
import app.model.Resource;
import app.model.ModelElement3;
import app.model.ChildFilter;
import app.model.ModelPropertyReference;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Base class for converters of BPMN resource roles.
 * <br>Creates a model element of the given type and
 * resolves its parameter bindings, its resource
 * assignment expression and its resource.
 */
public abstract class ResourceConverter extends AbstractModelBuilder
{

  /**
   * Model type name passed to getOrCreateElement for every element this converter builds.
   */
  private final String typeName;

  /**
   * Creates a new ResourceConverter instance.
   * @param typeName the type name of the model element
   *           to create.
   */
  public ResourceConverter(String typeName)
  {
    this.typeName = typeName;
  }

  @Override
  protected final ElementFilter[] getDescriptors()
  {
    return new ElementFilter[] {
                new ElementFilter(elementNames.resourceParameterBinding),
                new ElementFilter(elementNames.resourceAssignmentExpression),
    };
  }

  @Override
  protected final void buildElement(
          BpmnImporter importer,
          AbstractModelBuilder parent,
          ModelElement3 context,
          ModelProperty parentProperty)
  {
    XmlElement node = getNode();
    String id = getElementName();
    String key = getElementType();

    String reference = node.getAttribute(
            "name", (String) null);

    // The element is created with a null context and only the parent property, then named from the
    // name attribute.
    ModelElement3 element = importer.getOrCreateElement(
            id, typeName,
            reference, null,
            parentProperty, key);

    importer.setElementName(id, element, reference);
    setModel(element);

    ModelProperty parameterProp =
            element.getModelPropertyByName(
                    "parameterBindings");
    // Parameter bindings are built only when the created type exposes parameterBindings as a
    // ChildFilter; other types skip them.
    if (parameterProp instanceof ChildFilter)
    {
      importer.createChildElements(
              new ElementFilter(elementNames.resourceParameterBinding),
              node,
              this,
              null,
              (ChildFilter) parameterProp);
    }


    // Only the first resourceAssignmentExpression child is read; any further ones are ignored.
    XmlElement assignmentTag = node.getChild(
                    elementNames.resourceAssignmentExpression, 0);
    if (assignmentTag != null)
    {
      ModelProperty prop = element.getModelPropertyByName(
                      "resourceAssignmentExpression");
      // The expression is imported only when the property is a ModelPropertyReference, and stored
      // only if the import yields an AssignmentExpression.
      if (prop instanceof ModelPropertyReference)
      {
        ModelElement3 assignment = importer.importElement(
                                assignmentTag, this, null, prop);

        if (assignment instanceof AssignmentExpression)
        {
          element.setModelPropertyAsMetaModelElement(
                  "resourceAssignmentExpression", assignment);
        }
      }
    }
  }

  @Override
  protected final void onAttach(
          AbstractModelBuilder parent,
          BpmnImporter importer)
  {
    super.onAttach(parent, importer);

    XmlElement node = getNode();
    ModelElement3 element = getModel();

    // The resource is linked here, after buildElement, using findModelElement; an unknown id or an
    // element that is not a Resource leaves the resource property unset.
    String resourceRef = readStringOrDefault(
                node, elementNames.resourceRef, null);

    if (resourceRef != null)
    {
      ModelElement3 resource =
          importer.findModelElement(resourceRef);

      if (resource instanceof Resource)
      {
        element.setModelPropertyAsMetaModelElement(
                "resource", resource);
      }
    }
  }
}
