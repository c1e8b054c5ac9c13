package app.xmi.statemachine;

import importer.core.TypeReference;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import uml.metamodel.names.ExtensionTags;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;
import app.xml.XmlElement;

/**
 * Handles Activity Parameters.
 *
 */
public class ActivityParameter extends ModelElementImporter implements CallBehaviorProvider, ExtensionTags {

  /** An intermediary type reference */
  private TypeReference typeModel;

  public ActivityParameter() {
    super();
  }

  @Override
  protected void prepare(XmlElement xmlElement, DiagramContext builder) {
    // Nothing to do here
  }

  /**
   * Takes the XmlElement and builds a ModelElement.
   * The owner of the new ModelElement is {@code ownerModel}. The property is {@code modelProperty}
   *
   * @param xmlElement
   * @param ownerModel
   * @param modelProperty
   * @param builder
   */
  @Override
  protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 ownerModel, ModelProperty modelProperty, DiagramContext builder) {
    // Delegates to createParameterNode, which also records typeModel for the later reference pass.
    return createParameterNode(xmlElement, ownerModel, modelProperty, builder);
  }

  /**
   * Creates a node for an Activity Parameter
   *
   * @param element
   * @param builder
   * @return
   */
  private ModelElement3 createParameterNode (XmlElement element, ModelElement3 ownerModel, ModelProperty property, DiagramContext builder) {
    // The handle name falls back to whatever peekName finds before readName stores the name on the
    // element.
    ModelElement3 me = createForHandle(element, "ActivityParameter", XmiPropertyReader.peekName(element), builder, ownerModel, property, this);

    // Read the name
    XmiPropertyReader.readName(element, me, builder);

    // Read the visibility
    XmiPropertyReader.readVisibility(element, me);

    // Read the exception flag
    XmiPropertyReader.readBooleanProperty(element, me, "exception", "exception");

    // Read the stream flag
    XmiPropertyReader.readBooleanProperty(element, me, "stream", "stream");

    // Set Type References
    // Save for resolving references later...
    typeModel = ImportUtils.readTypeInfo(element, me, "type", builder);

    // typeModel is kept on the importer so resolveReferences can apply it once all elements exist.
    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext builder) {
    // Skipped when readTypeInfo found no type, leaving the "type" property unset.
    if (typeModel != null) {
      ImportUtils.applyTypeInfo(getElement(), "type", typeModel, builder);
    }
  }
}
