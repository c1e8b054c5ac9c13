package app.xmi.statemachine;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

/**
 * Class that handles Entry Points.
 *
 */
public class EntryPointElement extends  app.lifeline.ModelElementImporter {

  public EntryPointElement() {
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
    // No reference pass is needed, so resolveReferences does nothing.
    return createEntryPointNode(xmlElement, ownerModel, modelProperty, builder);
  }

  /**
   * Creates an Entry Point node
   *
   * @param element
   * @param builder
   * @return
   */
  private ModelElement3 createEntryPointNode (XmlElement element, ModelElement3 ownerModel, ModelProperty prop, DiagramContext builder) {
    // Uses the use-case reader for name and visibility, unlike EntryPointVertex, but creates the
    // same "EntryPoint" type.
    ModelElement3 me = createForHandle(element, "EntryPoint", UseCaseXmiReader.readName(element), builder, ownerModel, prop, this);

    // Read the name
    UseCaseXmiReader.importName(element, me, builder);

    // Read the visibility
    UseCaseXmiReader.importVisibility(element, me);

    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext builder) {
    // Nothing else to do here
  }
}
