package xmi.behavior;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.element.AbstractElementImporter;
import app.uml.xmi.props.XmiPropertyReader;

/**
 * Imports a subactivity state.
 */
public class SubActivityStateImporter
extends AbstractElementImporter {
  /**
   * Imports a subactivity state's entry, exit and do activities and children.
   * @param node the representing XML node
   * @param context the importing context
   */
  @Override
  protected void prepare(XmlElement node, DiagramContext context) {
    // Unlike a stub state, no internal transitions are imported here.
    super.importReferencedChild(node, context, "entry", "Behavioral_Elements.State_Machines.State.entry");
    super.importReferencedChild(node, context, "exit", "Behavioral_Elements.State_Machines.State.exit");
    super.importReferencedChild(node, context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
    super.importChildren(node, context);
  }
  
  /**
   * Creates the subactivity state and imports its properties.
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
    // The subactivity state is created under the type name "SubActivity"; readName is not called,
    // so only the peeked name is used.
    ModelElement3 activity = this.createForHandle(node, "SubActivity", XmiPropertyReader.peekName(node), context, parent, property, this);
    super.importReferencedProperty(node, activity, context, "entry", "Behavioral_Elements.State_Machines.State.entry");
    super.importReferencedProperty(node, activity, context, "exit", "Behavioral_Elements.State_Machines.State.exit");
    super.importReferencedProperty(node, activity, context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
    // Deferrable events are read in createCore only and have no linking step.
    super.importDeferrableEvents(node, activity, context);
    return activity;
  }
  
  /**
   * Links the subactivity state's entry, exit and do activities and children.
   * @param context the importing context
   */
  @Override
  protected void resolveReferences(DiagramContext context) {
    // Mirrors prepare, linking the entry, exit and do activities, then the children.
    super.linkReferencedChild(context, "entry", "Behavioral_Elements.State_Machines.State.entry");
    super.linkReferencedChild(context, "exit", "Behavioral_Elements.State_Machines.State.exit");
    super.linkReferencedChild(context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
    super.linkChildren(context);
  }
}
