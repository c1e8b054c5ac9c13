/*
 * Turns a BPMN formal expression node into a BPFormalExpression model element in two steps.
 * buildElement fetches or creates the element under the parent property, stores it with setModel
 * and copies the language attribute. onAttach reads that stored model back, so it depends on
 * buildElement having run first, and then resolves evaluatesToTypeRef against elements the
 * importer already knows.
 */
package bpmn.convert;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.EvaluatedExpression;
import app.model.ItemDefinition;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Converts BPMN formal expressions into
 * &lt;BPFormalExpression&gt; elements.
 */
public class FormalExpressionConverter extends AbstractModelBuilder
{

  /**
   * Creates a new FormalExpressionConverter instance.
   */
  public FormalExpressionConverter() {}

  @Override
  protected ElementFilter[] getDescriptors()
  {
    // Declares no child filters, so XML nested under an expression is not built through this
    // converter.
    return null;
  }

  @Override
  protected void buildElement(
          BpmnImporter importer,
          AbstractModelBuilder parent,
          ModelElement3 context,
          ModelProperty parentProperty)
  {
    XmlElement node = getNode();
    String id = getElementName();
    String key = getElementType();

    EvaluatedExpression entity = (EvaluatedExpression)
            importer.getOrCreateElement(
            id,
            "BPFormalExpression",
            null, null,
            parentProperty, key);

    setModel(entity);

    // Falls back to the element's current language when the attribute is absent, so a value
    // already on a reused element is not replaced.
    entity.setLanguage(
      node.getAttribute("language", entity.getLanguage()));
  }

  @Override
  protected void onAttach(
          AbstractModelBuilder parent,
          BpmnImporter importer)
  {
    super.onAttach(parent, importer);

    XmlElement node = getNode();
    EvaluatedExpression element =
            (EvaluatedExpression) getModel();

    String typeRef = node.getAttribute(
            "evaluatesToTypeRef", (String) null);

    if (typeRef != null)
    {
      ModelElement3 type = importer.findModelElement(typeRef);

      // A reference that resolves to nothing, or to something other than an ItemDefinition, is
      // ignored and leaves the evaluated type unchanged.
      if (type instanceof ItemDefinition)
      {
        element.setEvaluatesToType((ItemDefinition) type);
      }
    }
  }
}
