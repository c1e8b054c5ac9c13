package xmi.behavior;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.element.AbstractElementImporter;
import app.uml.xmi.props.XmiPropertyReader;

/**
 * Imports a submachine state.
 */
public class SubmachineStateImporter
extends AbstractElementImporter {
  /**
   * Imports a submachine state's entry, exit and do activities, children,
   * subvertices, internal transitions and submachine.
   * @param node the representing XML node
   * @param context the importing context
   */
  @Override
  protected void prepare(XmlElement node, DiagramContext context) {
    super.importReferencedChild(node, context, "entry", "Behavioral_Elements.State_Machines.State.entry");
    super.importReferencedChild(node, context, "exit", "Behavioral_Elements.State_Machines.State.exit");
    super.importReferencedChild(node, context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
    super.importChildren(node, context);
    super.importStateSubvertices(node, context);
    super.importInternalTransitions(node, context);
    // Only an inline submachine is imported; a reference by idref is resolved later in
    // exportSubmachine.
    this.importSubmachine(node, context);
  }
  
  /**
   * Creates the submachine state and imports its properties.
   * @param node the representing XML node
   * @param parent the parent presentation element, if known
   * @param property the property that will hold the element
   * @param context the importing context
   */
  @Override
  protected ModelElement3 createCore(XmlElement node,
                                     ModelElement3 parent,
                                     ModelProperty property,
                                     DiagramContext context) {
    ModelElement3 machineState = this.createForHandle(node, "SubmachineState", XmiPropertyReader.peekName(node), context, parent, property, this);
    super.importReferencedProperty(node, machineState, context, "entry", "Behavioral_Elements.State_Machines.State.entry");
    super.importReferencedProperty(node, machineState, context, "exit", "Behavioral_Elements.State_Machines.State.exit");
    super.importReferencedProperty(node, machineState, context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
    super.importDeferrableEvents(node, machineState, context);
    super.importStateSubverticesInto(node, machineState, context);
    super.importInternalTransitionsInto(node, machineState, context);
    // An inline submachine becomes owned by this state through its "submachine" property.
    this.linkSubmachine(node, machineState, context);
    return machineState;
  }
  
  /**
   * Resolves the submachine state's entry, exit and do activities, children,
   * internal transitions and submachine.
   * @param context the importing context
   */
  @Override
  protected void resolveReferences(DiagramContext context) {
    super.linkReferencedChild(context, "entry", "Behavioral_Elements.State_Machines.State.entry");
    super.linkReferencedChild(context, "exit", "Behavioral_Elements.State_Machines.State.exit");
    super.linkReferencedChild(context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
    super.linkChildren(context);
    super.linkInternalTransitions(context);
    // Runs last so the state machine, inline or referenced, already exists when it is looked up.
    this.exportSubmachine(context);
  }
  
  /**
   * Imports the state machine contained by the submachine state.
   * @param node the representing XML node
   * @param context the importing context
   */
  private void importSubmachine(XmlElement node,
                                DiagramContext context) {
    XmlElement submachinePropertyNode = node.child("Behavioral_Elements.State_Machines.SubmachineState.submachine", 0);
    if (submachinePropertyNode != null) {
      XmlElement submachineNode = submachinePropertyNode.child("Behavioral_Elements.State_Machines.StateMachine", 0);
      // A submachine given by xmi.idref points to a machine defined elsewhere, so it is not
      // imported here.
      if (submachineNode != null && !submachineNode.hasAttribute("xmi.idref")) {
        // The machine node itself is resolved, not the property node.
        context.getRepository().resolveElement(submachineNode, context);
      }
    }
  }
  
  /**
   * Links the model element to its state machine if it is contained.
   * @param parent the model element
   * @param context the importing context
   */
  private void linkSubmachine(XmlElement node,
                              ModelElement3 parent,
                              DiagramContext context) {
    XmlElement submachinePropertyNode = node.child("Behavioral_Elements.State_Machines.SubmachineState.submachine", 0);
    if (submachinePropertyNode != null) {
      XmlElement submachineNode = submachinePropertyNode.child("Behavioral_Elements.State_Machines.StateMachine", 0);
      if (submachineNode != null && !submachineNode.hasAttribute("xmi.idref")) {
        context.getRepository().resolveOwnedElement(submachineNode, parent, parent.getModelPropertyByName("submachine"), context);
      }
    }
  }
  
  /**
   * Supplies the model element's state machine.
   * @param context the importing context
   */
  private void exportSubmachine(DiagramContext context) {
    // The idref takes precedence; an inline machine is found through its own xmi.id.
    String idref = null;
    XmlElement submachinePropertyNode = this.getHandle().child("Behavioral_Elements.State_Machines.SubmachineState.submachine", 0);
    if (submachinePropertyNode != null) {
      XmlElement submachineNode = submachinePropertyNode.child("Behavioral_Elements.State_Machines.StateMachine", 0);
      if (submachineNode != null) {
        if (submachineNode.hasAttribute("xmi.idref")) {
          idref = submachineNode.attributeValue("xmi.idref");
        }
        else if (submachineNode.hasAttribute("xmi.id")) {
          idref = submachineNode.attributeValue("xmi.id");
        }
      }
    }
    if (idref != null) {
      ModelElement3 machine = context.findModel(idref);
      // When no model has this id, the submachine property is left unset.
      if (machine != null) {
        this.getElement().setModelPropertyAsMetaModelElement("submachine", machine);
      }
    }
  }
}
