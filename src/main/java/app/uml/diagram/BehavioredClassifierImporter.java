/*
 * Adds UML2 behavior content to XMI 1.1 handling. collectModelChildren adds the first
 * UML:StateMachine, the first UML:ActivityGraph and every UML2:-tagged element to the parent's
 * list. Both import hooks run the superclass import first. They then walk the element's
 * UML2:BehavioredClassifier.ownedBehavior container through visitBehaviors. Each element found
 * goes to a BehaviorVisitor: a BehaviorAdder when no owner is known, or an OwnedBehaviorVisitor
 * bound to the given owner.
 */
package app.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.ModelElement3;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;

/**
 * Imports the first level behaviors of a behaviored classifier (UML2).
 */
public class BehavioredClassifierImporter extends Xmi11Handler implements UmlSemanticNames
{

  /**
   * The superclass may return null, which counts as length 0. Only index 0 of each tag is taken.
   * For example, 3 inherited elements plus both machines give 5 entries, with the state machine at
   * index 3 and the activity graph at 4.
   */
  @Override
  public XmlElement[] collectModelChildren(XmlElement uml) {
    XmlElement[] result = super.collectModelChildren(uml);
    int length = result == null ? 0 : result.length;
    XmlElement stateMachine = uml.getChild("UML:StateMachine", 0);
    XmlElement activityGraph = uml.getChild("UML:ActivityGraph", 0);
    if (stateMachine != null && activityGraph != null) {
      XmlElement[] newArray = new XmlElement[length + 2];
      if (result != null)
        System.arraycopy(result, 0, newArray, 0, length);
      newArray[length] = stateMachine;
      newArray[length + 1] = activityGraph;
      result = newArray;
    }
    else if (stateMachine != null) {
      XmlElement[] newArray = new XmlElement[length + 1];
      if (result != null)
        System.arraycopy(result, 0, newArray, 0, length);
      newArray[length] = stateMachine;
      result = newArray;
    }
    else if (activityGraph != null) {
      XmlElement[] newArray = new XmlElement[length + 1];
      if (result != null)
        System.arraycopy(result, 0, newArray, 0, length);
      newArray[length] = activityGraph;
      result = newArray;
    }
    // The array is rebuilt only when uml's iterator yields something. Then each UML2:-prefixed
    // element is appended after the existing entries, in iterator order. Otherwise the result,
    // possibly null, is returned as it stands.
    Iterator iter = uml.iterator();
    if (iter != null && iter.hasNext()) {
      ArrayList temp = new ArrayList();
      length = result == null ? 0 : result.length;
      for (int i = 0; i < length; i++) {
        temp.add(result[i]);
      }
      while (iter.hasNext()) {
        XmlElement elem = (XmlElement)iter.next();
        if (elem.getTagName().startsWith("UML2:"))
          temp.add(elem);
      }
      result = new XmlElement[temp.size()];
      temp.toArray(result);
    }
    return result;
  }


  @Override
  public void importRelated(XmlElement input, ElementBuilder builder, DiagramContext ctx) {
    super.importRelated(input, builder, ctx);
    // Behaviors are resolved only after the superclass import of the same input has run.
    BehaviorAdder behaviorAdder = new BehaviorAdder();
    visitBehaviors(input, ctx, behaviorAdder);
  }

  @Override
  public void importRelatedWith(XmlElement input, ModelElement3 owner, ElementBuilder builder, DiagramContext ctx) {
    super.importRelatedWith(input, owner, builder, ctx);
    // The owner passed in becomes the owner of every behavior element resolved below.
    OwnedBehaviorVisitor visitor = new OwnedBehaviorVisitor(owner);
    visitBehaviors(input, ctx, visitor);
  }

  /**
   * The visit order is state machines, then activities, then the interaction. Returns true
   * whenever the ownedBehavior container exists, even if nothing under it was visited. Returns
   * false only when that container is absent.
   */
  private boolean visitBehaviors(XmlElement uml_per, DiagramContext ctx, BehaviorVisitor visitor) {
    XmlElement n = uml_per.getChild("UML2:BehavioredClassifier.ownedBehavior", 0);
    if (n != null) {
      // imports state machines
      {
        // Every UML2:StateMachine is walked, but only its first region. In that region,
        // subvertices are visited before transitions.
        Iterator iter5 = n.getChildren("UML2:StateMachine");
        if (iter5 != null) {
          while (iter5.hasNext()) {
            XmlElement n2 = (XmlElement)iter5.next();
            n2 = n2.getChild("UML2:StateMachine.region", 0);
            if (n2 != null) {
              n2 = n2.getChild("UML2:Region", 0);
              if (n2 != null) {
                XmlElement n5 = n2.getChild("UML2:Region.subvertex", 0);
                if (n5 != null) {
                  for (Iterator iter6 = n5.iterator(); iter6.hasNext(); ) {
                    XmlElement n6 = (XmlElement)iter6.next();
                    visitor.visit(n6, ctx);
                  }
                }
                n5 = n2.getChild("UML2:Region.transition", 0);
                if (n5 != null) {
                  for (Iterator iter6 = n5.iterator(); iter6.hasNext(); ) {
                    XmlElement n6 = (XmlElement)iter6.next();
                    visitor.visit(n6, ctx);
                  }
                }
              }
            }
          }
        }
      }
      // imports activity model
      {
        // For each activity, the groups, partitions, nodes and edges are visited in that fixed
        // order. Any missing section is skipped.
        Iterator iter = n.getChildren("UML2:Activity");
        if (iter != null) {
          while (iter.hasNext()) {
            XmlElement n2 = (XmlElement)iter.next();
            {
              XmlElement n5 = n2.getChild("UML2:Activity.group", 0);
              if (n5 != null) {
                Iterator iter2 = n5.iterator();
                while (iter2.hasNext()) {
                  XmlElement n6 = (XmlElement)iter2.next();
                  visitor.visit(n6, ctx);
                }
              }
            }
            {
              XmlElement n5 = n2.getChild("UML2:Activity.partition", 0);
              if (n5 != null) {
                Iterator iter2 = n5.iterator();
                while (iter2.hasNext()) {
                  XmlElement n6 = (XmlElement)iter2.next();
                  visitor.visit(n6, ctx);
                }
              }
            }
            {
              XmlElement n5 = n2.getChild("UML2:Activity.node", 0);
              if (n5 != null) {
                Iterator iter2 = n5.iterator();
                while (iter2.hasNext()) {
                  XmlElement n6 = (XmlElement)iter2.next();
                  visitor.visit(n6, ctx);
                }
              }
            }
            {
              XmlElement n5 = n2.getChild("UML2:Activity.edge", 0);
              if (n5 != null) {
                Iterator iter2 = n5.iterator();
                while (iter2.hasNext()) {
                  XmlElement n6 = (XmlElement)iter2.next();
                  visitor.visit(n6, ctx);
                }
              }
            }
          }
        }
      }
      // imports interaction
      {
        // n now points at the first UML2:Interaction under ownedBehavior, so only one interaction
        // is visited. The container is not used after this line.
        n = n.getChild("UML2:Interaction", 0);
        if (n != null) {
          {
            // Lifelines are visited first, then fragments, then messages.
            XmlElement n2 = n.getChild("UML2:Interaction.lifeline", 0);
            if (n2 != null) {
              Iterator iter2 = n2.iterator();
              while (iter2.hasNext()) {
                XmlElement n5 = (XmlElement)iter2.next();
                visitor.visit(n5, ctx);
              }
            }
          }
          {
            XmlElement n2 = n.getChild("UML2:Interaction.fragment", 0);
            if (n2 != null) {
              Iterator iter2 = n2.iterator();
              while (iter2.hasNext()) {
                XmlElement n5 = (XmlElement)iter2.next();
                visitor.visit(n5, ctx);
              }
            }
          }
          {
            XmlElement n2 = n.getChild("UML2:Interaction.message", 0);
            if (n2 != null) {
              Iterator iter2 = n2.iterator();
              while (iter2.hasNext()) {
                XmlElement n5 = (XmlElement)iter2.next();
                visitor.visit(n5, ctx);
              }
            }
          }
        }
      }
      return true;      
    }
    return false;
  }

}
