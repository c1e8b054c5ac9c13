/*
 * Builds a flow relationship from a BPMN flow node and connects it to its endpoints. buildElement
 * takes the model type from the node's extension data rather than a fixed name, then creates and
 * names the element. onAttach looks up sourceRef and targetRef and sets them as source and target
 * of a Relationship2, or as the from and to classifiers of an Association2. The builder reports
 * itself as deferred, and endpoints are resolved only in onAttach.
 */
package bpmn.convert;

import app.bpmn.shapes.AbstractModelBuilder;
import app.diagram.props.DiagramExtensionCodec;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.xml.XmlElement;

/**
 * Converts BPMN flows into model relationships and
 * resolves their source and target.
 */
public class SequenceFlowConverter extends AbstractModelBuilder
{

  /**
   * Creates a new SequenceFlowConverter instance.
   */
  public SequenceFlowConverter() {}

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

    String reference = node.getAttribute(
            "name", (String) null);

    // The model type is read through DiagramExtensionCodec from the node and this builder, so one
    // converter can produce different relationship types.
    String type = DiagramExtensionCodec.getModelType(
            node, this);

    ModelElement3 element = importer.getOrCreateElement(
            id,
            type,
            reference, context, parentProperty, key);

    importer.setElementName(id, element, reference);
    setModel(element);
  }

  @Override
  protected void onAttach(
          AbstractModelBuilder parent,
          BpmnImporter importer)
  {
    super.onAttach(parent, importer);

    ModelElement3 element = getModel();
    XmlElement node = getNode();

    // An element that is not a ModelRelationship gets no endpoints.
    if (element instanceof ModelRelationship)
    {
      ModelRelationship relation = (ModelRelationship) element;
      ModelElement3 start = null;
      ModelElement3 end = null;

      String sourceRef = node.getAttribute(
              "sourceRef", (String) null);
      if (sourceRef != null)
      {
        start = importer.findModelElement(sourceRef);
      }

      String targetRef = node.getAttribute(
              "targetRef", (String) null);
      if (targetRef != null)
      {
        end = importer.findModelElement(targetRef);
      }

      // Each end is set on its own: an unresolved or non-Classifier reference leaves that end
      // unchanged while the other may still be set. Example: a sourceRef naming a classifier and a
      // missing targetRef set only the source.
      if (start instanceof Classifier)
      {
        if (relation instanceof Relationship2)
        {
          ((Relationship2) relation).setSource(
                  (Classifier) start);
        }
        else if (relation instanceof Association2)
        {
          Association2 a = (Association2) relation;
          a.getFrom().setClassifier(
                  (Classifier) start);
        }
      }

      if (end instanceof Classifier)
      {
        if (relation instanceof Relationship2)
        {
          ((Relationship2) relation).setTarget(
                  (Classifier) end);
        }
        else if (relation instanceof Association2)
        {
          Association2 a = (Association2) relation;
          a.getTo().setClassifier(
                  (Classifier) end);
        }
      }
    }
  }

  @Override
  public boolean isDeferred()
  {
    // Returning true marks this builder as deferred to the importer.
    return true;
  }

  @Override
  protected ElementFilter[] getDescriptors()
  {
    // No child filters are declared, so nested XML under a flow is not built by this converter.
    return null;
  }
}
