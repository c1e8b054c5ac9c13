package xmi.behavior;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.element.AbstractElementImporter;
import app.uml.xmi.props.XmiPropertyReader;

/**
 * Imports a stub state.
 */
public class StubStateImporter
extends AbstractElementImporter {
  /**
   * Imports a stub state's entry, exit and do activities, children and internal transitions.
   * @param node the representing XML node
   * @param context the importing context
   */
  @Override
  protected void prepare(XmlElement node, DiagramContext context) {
    // Prepare imports referenced children, createCore reads them into properties, and
    // resolveReferences links them; the three lists cover the same entry, exit and do activities.
    super.importReferencedChild(node, context, "entry", "Behavioral_Elements.State_Machines.State.entry");
    super.importReferencedChild(node, context, "exit", "Behavioral_Elements.State_Machines.State.exit");
    super.importReferencedChild(node, context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
    super.importChildren(node, context);
    super.importInternalTransitions(node, context);
  }
  
  /**
   * Creates a stub state and imports its properties.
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
    // The peeked name is passed at creation; readName then assigns the name from the node to the
    // new stub.
    ModelElement3 stub = this.createForHandle(node, "StubState", XmiPropertyReader.peekName(node), context, parent, property, this);
    XmiPropertyReader.readName(node, stub, context);
    super.importReferencedProperty(node, stub, context, "entry", "Behavioral_Elements.State_Machines.State.entry");
    super.importReferencedProperty(node, stub, context, "exit", "Behavioral_Elements.State_Machines.State.exit");
    super.importReferencedProperty(node, stub, context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
    // Deferrable events are read here only; no matching step exists in prepare or
    // resolveReferences.
    super.importDeferrableEvents(node, stub, context);
    // Internal transitions follow the same order as in prepare, being imported first and linked
    // last.
    super.importInternalTransitionsInto(node, stub, context);
    return stub;
  }
  
  /**
   * Links a stub state's entry, exit and do activities, children and internal transitions.
   * @param context the importing context
   */
  @Override
  protected void resolveReferences(DiagramContext context) {
    // Runs after every element has been created, so the referenced activities can now be found.
    super.linkReferencedChild(context, "entry", "Behavioral_Elements.State_Machines.State.entry");
    super.linkReferencedChild(context, "exit", "Behavioral_Elements.State_Machines.State.exit");
    super.linkReferencedChild(context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
    super.linkChildren(context);
    super.linkInternalTransitions(context);
  }
}
