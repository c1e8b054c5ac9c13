/*
 * Creates a BPGroup model element from a BPMN group, naming it from the value attribute of the
 * category value that categoryValueRef points at. onAttach then walks the shape factories bound to
 * this builder and, for each one that produced a GroupNode, queues a GroupZOrderSorter step in the
 * import log. Group membership and z-order are therefore settled when that step runs, not during
 * this conversion.
 */
package bpmn.convert;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.shapes.BpmnShapeFactory;
import app.diagram.DiagramElement;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.IdentifiedResource;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.shapes.GroupNode;
import app.xml.XmlElement;

/**
 * Converts BPMN groups into &lt;BPGroup&gt; elements
 * and schedules the z-order update of their shapes.
 */
public class GroupConverter extends AbstractModelBuilder
{

  /**
   * Creates a new GroupConverter instance.
   */
  public GroupConverter() {}

  @Override
  protected ElementFilter[] getDescriptors()
  {
    // No child filters are declared, so nested XML under a group is not built by this converter.
    return null;
  }

  @Override
  protected void buildElement(
          BpmnImporter importer,
          AbstractModelBuilder parent,
          ModelElement3 context,
          ModelProperty parentProperty)
  {
    String id = getElementName();
    String key = getElementType();

    String reference = null;

    XmlElement node = getNode();
    String ref = node.getAttribute(
            "categoryValueRef", (String) null);

    // The group name is taken from the referenced category value.
    AbstractModelBuilder catNode = importer.prefixFromAttribute(ref);
    // A category value that cannot be found, or one without a value attribute, leaves reference
    // null and the group unnamed.
    if (catNode != null)
    {
      XmlElement catValueNode = catNode.getNode();
      String catValue = catValueNode.getAttribute(
              "value", (String) null);

      if (catValue != null)
      {
        reference = catValue;
      }
    }

    IdentifiedResource element =
            (IdentifiedResource)
      importer.getOrCreateElement(
              id,
              "BPGroup",
              reference, context, parentProperty, key);

    // The name is set only when a category value supplied one; otherwise the element keeps
    // whatever name getOrCreateElement gave it.
    if (reference != null)
    {
      importer.setElementName(id, element, reference);
    }

    setModel(element);
  }

  @Override
  protected void onAttach(
          AbstractModelBuilder parent,
          BpmnImporter importer)
  {
    super.onAttach(parent, importer);

    BpmnShapeFactory[] factories = getHandlers();

    // A null handler array queues no steps; factories whose created element is not a GroupNode are
    // skipped.
    if (factories != null)
    {
      for (BpmnShapeFactory factory : factories)
      {
        DiagramElement element =
                factory.getCreatedElement();

        if (element instanceof GroupNode)
        {
          GroupNode group = (GroupNode) element;
          // The sort is queued as a step rather than run here, so it executes when the import log
          // runs its steps.
          GroupZOrderSorter step =
                  new GroupZOrderSorter(group, factory);
          importer.getImportLog().addStep(step);
        }
      }
    }
  }
}
