/*
 * Imports an object flow state as an "ActivityObject" element. collectElements registers the
 * entry, exit and doActivity actions and the state contents through the inherited state helpers.
 * buildModelElement creates the element, reads its name, synch flag and type reference, and
 * creates those actions and contents under it. resolveReferences applies the saved type as
 * "baseClassifier" and resolves the actions and contents. The type is held in a field between
 * building and resolving, so both calls must be made on the same instance and in that order.
 */
package xmi.behavior;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram12.DiagramContext;
import importer.core.TypeReference;
import importer.util.ImportUtils;
import xmi.element.AbstractElementImporter;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

public class ObjectFlowStateHandler extends AbstractElementImporter
{

  /**
   * Type read from ObjectFlowState.type during buildModelElement and applied in resolveReferences;
   * it stays null if resolveReferences runs first.
   */
  private TypeReference baseClassifier = null;

  public ObjectFlowStateHandler()
  {
    super();
  }

  @Override
  protected void collectElements(XmlElement creatorElement, DiagramContext context)
  {
    super.collectStateAction(creatorElement,context,"entry", 
        "Behavioral_Elements.State_Machines.State.entry");
    super.collectStateAction(creatorElement,context,"exit", 
        "Behavioral_Elements.State_Machines.State.exit");
    super.collectStateAction(creatorElement,context,"doActivity", 
        "Behavioral_Elements.State_Machines.State.doActivity");
    super.collectStateContents(creatorElement,context);
  }

  @Override
  protected ModelElement3 buildModelElement(XmlElement creatorElement, ModelElement3 owner,
      ModelProperty ownerProperty, DiagramContext context)
  {
    ModelElement3 mme = createElement(creatorElement,
        "ActivityObject", XmiPropertyReader.peekName(creatorElement), context,
        owner, ownerProperty, this);
    XmiPropertyReader.readName(creatorElement, mme, context);
    // The XMI isSynch flag is stored under the property name "synchState", not under its XMI name.
    XmiPropertyReader.readBooleanProperty(
        creatorElement, mme,
        "Behavioral_Elements.Activity_Graphs.ObjectFlowState.isSynch",
        "synchState");
    baseClassifier = ImportUtils.readTypeInfo(creatorElement,
        mme,
        "Behavioral_Elements.Activity_Graphs.ObjectFlowState.type",
        context);
    // Each action kind is named twice: once as the model property ("entry", "exit", "doActivity")
    // and once as the XMI child tag it is read from.
    super.createStateAction(creatorElement, mme, context, "entry", 
        "Behavioral_Elements.State_Machines.State.entry");
    super.createStateAction(creatorElement,mme,context,"exit", 
        "Behavioral_Elements.State_Machines.State.exit");
    super.createStateAction(creatorElement,mme,context,"doActivity", 
        "Behavioral_Elements.State_Machines.State.doActivity");
    super.createStateContents(creatorElement,mme,context);
    return mme;
  }

  @Override
  protected void resolveReferences(DiagramContext context)
  {
    // The type is applied to the element created in buildModelElement, using the reference
    // captured there.
    ImportUtils.applyTypeInfo(super.getModelElement(), "baseClassifier", baseClassifier, context);
    super.resolveStateAction(context, "entry", 
        "Behavioral_Elements.State_Machines.State.entry");
    super.resolveStateAction(context,"exit", 
        "Behavioral_Elements.State_Machines.State.exit");
    super.resolveStateAction(context,"doActivity", 
        "Behavioral_Elements.State_Machines.State.doActivity");
    super.resolveStateContents(context);
  }

}
