package app.xmi.statemachine;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

/**
 * Handles the Entry Point Vertex in a Statemachine diagram.
 *
 */
public class EntryPointVertex extends ModelElementImporter {

  public EntryPointVertex() {
    super();
  }

  /**
   * There is nothing to do for Entry Point Vertex
   *
   * @param xmlElement
   * @param builder
   */
  @Override
  protected void prepare(XmlElement xmlElement, DiagramContext builder) {
    // Nothing to do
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
    return createEntryPointVertex(xmlElement, ownerModel, modelProperty, builder);
  }

  /**
   * Creates an Entry Point vertex model element
   *
   * @param element
   * @param ownerModel
   * @param modelProperty
   * @param builder
   * @return
   */
  private ModelElement3 createEntryPointVertex (XmlElement element, ModelElement3 ownerModel, ModelProperty modelProperty, DiagramContext builder) {

    // The name from peekName is used for the handle before readName assigns it properly.
    ModelElement3 me = createForHandle(element, "EntryPoint", XmiPropertyReader.peekName(element), builder, ownerModel, modelProperty, this);

    // Read the name
    XmiPropertyReader.readName(element, me, builder);

    // Read the visibility
    XmiPropertyReader.readVisibility(element, me);

     return me;
  }

  /**
   * There are no other references that need to be resolved
   */
  @Override
  protected void resolveReferences(DiagramContext builder) {
    // Nothing to do here
  }

} // end class
