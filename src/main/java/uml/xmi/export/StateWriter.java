/*
 * Exports a state as a uml:State node. exportProperties writes the id and name and adds a
 * model-type marker to the extension. For every type except SignalReceipt and SignalSending, it
 * also writes the state content: invariant, redefinition, behaviors, deferrable triggers, regions,
 * internal transitions, and entry and exit points. A set of names written explicitly travels
 * through these helpers and is passed to PropertyExporter as the excluded names. Afterwards,
 * onFinish inserts id-derived copies of behaviors the state does not own and revisits the
 * unidentified children of a parent region.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.xmi.export.ExportEntry;
import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app.model.Classifier3;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.Relationship2;
import app.model.ActivityElement2;
import app.model.CallBehaviorProvider;
import app.uml.State;
import app.model.StateMachine;
import app.model.SubmachineState;
import app.xml.XmlElement;
import app.xml.XmlNode;

/**
 * Handler which knows how to exprot the state element in XMI.
 */
public class StateWriter 
                  extends ModelElementExporter
                  implements ElementHandler, CallBehaviorProvider {

  // region holding the entry and exit points, and the parent last handled in onFinish
  private XmlElement cachedRegion = null;
  /**
   * This field is static, so one value is shared by every StateWriter instance. onFinish compares
   * it by identity with the current parent and replaces it whenever they differ.
   */
  private static XmlNode lastRegion = null;

  /**
   * Export the state. 
   */
  @Override
  protected void exportProperties(ModelElement3 element,
      XmlElement xml, ExportContext context) {

    String elementType;
    Relationship2[] rels2;
    int inc;
    XmlElement transition;
    Collection excluded = new HashSet();
    
    // The XMI type is always uml:State. The finer model type shows only through the marker child
    // added to the extension below.
    xml.setAttribute("xmi:type","uml:State");
    xml.setAttribute("xmi:id",context.getElementId(element));
    xmi.model2.XmiPropertyIo.exportName(element,xml);
    excluded.add("name");
    elementType = element.getModelType();
    
    // SignalReceipt and SignalSending states get only their marker and skip writeStateContent. For
    // them, the excluded set holds just name when PropertyExporter runs.
    if ("SignalReceipt".equals(elementType)) {
      XmlElement extension = xmi.model.XmiPropertyWriter
        .getOrCreateExtension(xml);
      extension.addChild("signalReceipt");
    } else if ("SignalSending".equals(elementType)) {
      XmlElement extension = xmi.model.XmiPropertyWriter
        .getOrCreateExtension(xml);
      extension.addChild("signalSending");
    } else {
      // A model type matching none of these names gets no marker child but still has its full
      // content written.
      if ("State2".equals(elementType)) {
        XmlElement extension = xmi.model.XmiPropertyWriter
          .getOrCreateExtension(xml);
        extension.addChild("state2");
      } else if ("State".equals(elementType)) {
        XmlElement extension = xmi.model.XmiPropertyWriter
          .getOrCreateExtension(xml);
        extension.addChild("state");
      } else if ("ConcurrentState".equals(elementType)) {
        XmlElement extension = xmi.model.XmiPropertyWriter
          .getOrCreateExtension(xml);
        extension.addChild("concurrentState");
      } else if ("SubmachineState2".equals(elementType)) {
        XmlElement extension = xmi.model.XmiPropertyWriter
          .getOrCreateExtension(xml);
        extension.addChild("submachineState2");
      } else if ("SubmachineState".equals(elementType)) {
        XmlElement extension = xmi.model.XmiPropertyWriter
          .getOrCreateExtension(xml);
        extension.addChild("submachineState");
      }
      writeStateContent(element,xml,context,excluded);
    }

    // This applies when the state node sits directly under a region node and the state is a
    // Classifier. Each from-relationship with model type Transition2 is then exported as a
    // transition child of that parent region, not of the state. The local named transition holds
    // the region.
    if (xml.getParent() != null &&
        "region".equals(xml.getParent().getName()) &&
        (element instanceof Classifier)) {
        
      transition = xml.getParent();
      rels2 = ((Classifier)element).toFromRelationshipArray();
      inc = 0;
      for(; inc < rels2.length; inc++) {
        if ("Transition2".equals(rels2[inc].getModelType())) {
          super.exportOwnedElement(rels2[inc],
            transition.addChild("transition"),context);
        }
      }
    }
    
    // Runs after every explicit write has added its name to excluded, so the generic pass gets the
    // complete set.
    XmlElement extension = xmi.model.XmiPropertyWriter.getOrCreateExtension(xml);
    app.xmi.property.PropertyExporter.exportProperties(extension,element,context,excluded);
  }

  /**
   * Write the behaviors, deferrable triggers, regions, internal transitions
   * and entry and exit points of the state.
   */
  private void writeStateContent(ModelElement3 element,
                                 XmlElement xml, ExportContext context, Collection<String> excluded) {

    // Invariant and redefinition are written first, so a stateInvariant child comes before the
    // behavior children.
    writeInvariantAndRedefinition(element,xml,context,excluded);

    // write out the behavior elements
    if (element instanceof Classifier3) {
      // Despite the local name region, this is the state itself viewed as a Classifier3.
      Classifier3 region = (Classifier3)element;
      writeRegionActivities(region,xml,this,context,excluded);
      // does this state have composite regions ??
      if (region.childrenCount("Region") != 0) {
        // isComposite is set only when at least one Region child exists. Otherwise the attribute
        // is left off rather than written as false.
        xml.setAttribute("isComposite",true);
      }
    } else if (element instanceof SubmachineState) {
      SubmachineState submachineState = (SubmachineState)element;
      writeSubmachineActivities(submachineState,xml,
                                this,context,excluded);
      xml.setAttribute("isSubmachineState",true);
      StateMachine submachine = submachineState.getSubmachine();
      if (submachine != null) {
        // A submachine whose parent is this very state is exported inline as a submachine child. A
        // submachine owned elsewhere is referenced only by its id in a submachine attribute. A
        // null submachine writes neither.
        if (submachine.getParent() == submachineState) {
          super.exportOwnedElement(submachine,
            xml.addChild("submachine"),context);
        } else {
          xml.setAttribute("submachine", context.getElementId(submachineState.getSubmachine()));
        }
      }
    } else {
      // Other states read entry, exit and doActivity as reference properties. Their names are
      // excluded here because writeBehaviorReference, unlike writeRegionActivities, does not add
      // to the set.
      writeBehaviorReference(element,xml,context,"entry","entry");
      writeBehaviorReference(element,xml,context,"exit","exit");
      writeBehaviorReference(element,xml,context,"doActivity","doActivity");
      
      // mark the full lifecycle elements as excluded
      excluded.add("entry");
      excluded.add("exit");
      excluded.add("doActivity");
    }

    // write the deferrable triggers
    writeDeferrableTriggers(element,xml,context,excluded);

    // Regions are written before internal transitions and before entry or exit points. The points
    // go into the separate node from getRegion, not into these regions.
    writeRegions(element,xml,context);

    writeInternalTransitions(element,xml,context,excluded);
    writeEntryPoints(element, xml, context);
    writeExitPoints(element, xml, context);
  }

  /**
   * Write the stateInvariant and redefinedState properties.
   */
  private void writeInvariantAndRedefinition(ModelElement3 element, 
                                             XmlElement xml, ExportContext context, Collection<String> excluded) {

    String invariant;
    XmlElement child;
    ModelElement3 redefinedState;
        
    invariant = element.getModelPropertyAsString("stateInvariant");
    // The name is excluded before the value is checked, so it is excluded even when no
    // stateInvariant child is written.
    excluded.add("stateInvariant");
    // Null and empty strings write no child. Any other string is written as a constraint under
    // stateInvariant.
    if (invariant != null && 
        !invariant.equals("")) {
      child = xml.addChild("stateInvariant");
      xmi.model.XmiPropertyWriter.writeConstraint(child,invariant,
                                                  element,"stateInvariant",context);
    }
        
    redefinedState = element.getModelPropertyAsMetaModelElement("redefinedState");
    excluded.add("redefinedState");
    // A redefined state becomes an id attribute, not a nested element. When it is null the
    // attribute is left off.
    if (redefinedState != null) {
      xml.setAttribute("redefinedState",context.getElementId(redefinedState));
    }
  }

  /**
   * Write the deferrable triggers of this state. 
   */
  protected void writeDeferrableTriggers(ModelElement3 element, XmlElement xml,
                                         ExportContext context, Collection<String> excluded) {
        
    ModelElement3[] events = null;
    ModelElement3 item;
    int inc, size;

    // Classifier3, State and SubmachineState elements reference each deferrable event by id in an
    // event attribute. Any other element exports each event in full inside its deferrableTrigger
    // child.
    if (element instanceof Classifier3 ||
        element instanceof State ||
        element instanceof SubmachineState) {
            
      ModelElementCollection triggers =
        element.getModelPropertyAsMetaModelElementCollection("deferrableTriggers",false);
      excluded.add("deferrableTriggers");
      if (triggers != null) {
        events = triggers.toMetaModelElementArray();
        if (events != null) {
          inc = 0;
          size = events.length;
          for(; inc < size; inc++) {
            XmlElement deferredTrigger = xml.addChild("deferrableTrigger");
            deferredTrigger.setAttribute("event",context.getElementId(events[inc]));
          }
        }
      }
    } else {
      // The composite deferrableEvents property takes priority. When it is set, all its children
      // become triggers, and deferrableTriggers is neither read nor excluded.
      item = element.getModelPropertyAsCompositeMetaModelElement("deferrableEvents");
      excluded.add("deferrableEvents"); 

      if (item != null) {
        events = context.getAllChildren(item);
      } else {
        ModelElementCollection triggers =
          element.getModelPropertyAsMetaModelElementCollection("deferrableTriggers");
        excluded.add("deferrableTriggers");
        if (triggers != null) {
          events = triggers.toMetaModelElementArray();
        }
      }

      // events stays null when neither property is set, and then no trigger is written.
      if (events != null) {
        size = events.length;
        for(inc = 0; inc < size; inc++) {
          XmlElement deferredTrigger = xml.addChild("deferrableTrigger");
          exportOwnedElement(events[inc],deferredTrigger,context);
        }
      }
    }
  }

  /**
   * Write the properties containing references to activities.
   */
  private void writeBehaviorReference(ModelElement3 element,XmlElement xml,
    ExportContext context, String name, String uml) {

    // name picks the model property and uml picks the XML tag, and every call here passes the same
    // string for both. Only a ModelPropertyReference with a non-null value produces a child.
    ModelProperty modelProperty = element.getModelPropertyByName(name);
    if (modelProperty != null && modelProperty instanceof ModelPropertyReference) {
      ModelElement3 behavior = ((ModelPropertyReference)modelProperty).getValue();
      if (behavior != null) {
        // If the exporter found under the behavior's id has already created its node, the child
        // points at that node by xmi:idref. Otherwise the behavior is exported in full inside the
        // child.
        ExportEntry exporter = context.getExporter()
          .findById(behavior.getId());
        XmlElement behaviorNode = xml.addChild(uml);
        if (exporter != null && exporter.isNodeCreated()) {
          behaviorNode.setAttribute("xmi:idref",context.getElementId(behavior));
        } else {
          exportOwnedElement(behavior,behaviorNode,context);
        }
      }
    }
  }

  /**
   * Write the entry behaior, the do behavior, and the exit behavior.
   */
  static void writeRegionActivities(Classifier3 element, XmlElement xml,
    ModelElementExporter exporter, ExportContext context, Collection<String> excluded) {

    // The three names are excluded after writeActivities returns, whether or not each behavior
    // exists.
    writeActivities(element.getEntry(),element.getExit(),
                    element.getDoActivity(),element,xml,exporter,context); 
    excluded.add("entry");
    excluded.add("exit");
    excluded.add("doActivity");
  }

  /**
   * Export the activities off an activity state.
   */
  static void writeActivityStateActivities(State element, XmlElement xml,
    ModelElementExporter exporter, ExportContext context, Collection<String> excluded) {

    writeActivities(element.getEntry(),element.getExit(),
                    element.getDoActivity(),element,
                    xml,exporter,context);    
    excluded.add("entry");
    excluded.add("exit");
    excluded.add("doActivity");
  }

  /**
   * Export the activities off a submachine state.
   */
  static void writeSubmachineActivities(SubmachineState element, XmlElement xml,
    ModelElementExporter exporter, ExportContext context, Collection<String> excluded) {

    // Same steps as writeRegionActivities, taking the behaviors from a SubmachineState.
    // writeStateContent uses this for its submachine branch.
    writeActivities(element.getEntry(),element.getExit(),
                    element.getDoActivity(),element,
                    xml,exporter,context);    
    excluded.add("entry");
    excluded.add("exit");
    excluded.add("doActivity");
  }

  /**
   * Write out the activity elements, if they are present. This method
   * will handle any of the actual embedded behaviors.
   */
  private static void writeActivities(ActivityElement2 entry, 
    ActivityElement2 exit, ActivityElement2 doActivity, 
    ModelElement3 element, XmlElement xml,
    ModelElementExporter exporter, ExportContext context) {

    // The call order fixes the child order as entry, doActivity, exit, which differs from the
    // parameter order entry, exit, doActivity.
    writeOwnedBehavior(entry,"entry",element,xml,exporter,context);
    writeOwnedBehavior(doActivity,"doActivity",element,xml,exporter,context);
    writeOwnedBehavior(exit,"exit",element,xml,exporter,context);
  }

  /**
   * Write copies of the behaviors that are not owned by the state.
   */
  static void writeRegionOwnedBehaviors(Classifier3 element,
    XmlElement xml, ModelElementExporter exporter, ExportContext context) {


    // Called from onFinish once the state node is complete, so the copies are added after the
    // state's own children.
    writeCopiedActivities(element.getEntry(),element.getExit(),
      element.getDoActivity(),element,xml,exporter,context);
  }

  /**
   * Write copies of the behaviors that are not owned by the state.
   */
  static void writeActivityOwnedBehaviors(State element,
    XmlElement xml, ModelElementExporter exporter, ExportContext context) {


    writeCopiedActivities(element.getEntry(),element.getExit(),
      element.getDoActivity(),element,xml,exporter,context);
  }

  /**
   * Write copies of the behaviors that are not owned by the state.
   */
  static void writeSubmachineOwnedBehaviors(SubmachineState element,
    XmlElement xml, ModelElementExporter exporter, ExportContext context) {


    writeCopiedActivities(element.getEntry(),element.getExit(),
      element.getDoActivity(),element,xml,exporter,context);
  }

  /**
   * Write out copies of the activity elements.
   */
  private static void writeCopiedActivities(ActivityElement2 entry, 
    ActivityElement2 exit, ActivityElement2 doActivity, 
    ModelElement3 element, XmlElement xml, 
    ModelElementExporter exporter, ExportContext context) {

    // Each copy is inserted at index 0, so the children end up in reverse call order: exit,
    // doActivity, entry, ahead of all earlier children.
    writeCopiedBehavior(entry,"entry",element,xml,exporter,context);
    writeCopiedBehavior(doActivity,"doActivity",element,xml,exporter,context);
    writeCopiedBehavior(exit,"exit",element,xml,exporter,context);
  }

  /**
   * Write out the behavior.
   */
  private static void writeOwnedBehavior(ActivityElement2 behavior, String tag, 
    ModelElement3 element, XmlElement xml, ModelElementExporter exporter, 
    ExportContext context) {

    // A behavior owned by this state is exported inside its tag. A behavior owned elsewhere leaves
    // only an empty tag here. For Classifier3 and SubmachineState states, onFinish later inserts a
    // full copy of it.
    if (behavior != null) {
      if (behavior.getParent() == element) {
        exporter.exportOwnedElement(behavior,xml.addChild(tag),context);
      } else {
        xml.addChild(tag);
      }
    }
  }

  /**
   * Write out the behavior as a copy. The copy gets an id made from the
   * behavior's and the state's ids and is marked in its extension as a
   * dummy activity copied from the behavior.
   */
  private static void writeCopiedBehavior(ActivityElement2 behavior, 
    String tag, ModelElement3 element, XmlElement xml, 
    ModelElementExporter exporter, ExportContext context) {

    XmlElement copy;
    String id;

    // Copies are made only for non-null behaviors whose parent is not this state, the exact
    // complement of what writeOwnedBehavior exports inline.
    if (behavior != null && behavior.getParent() != element) {
      copy = xml.insertChild(xml.createChild(tag, false), 0);
      exporter.dispatchElement(behavior,copy,context,true);

      id = context.getElementId(behavior);
      // The copy's id joins the behavior id and the state id with an underscore. For example,
      // behavior b1 in state s7 gives b1_s7, so each state's copy of a shared behavior gets its
      // own id.
      copy.setAttribute("xmi:id",
        id + "_" + context.getElementId(element));

      XmlElement copiedFrom = xmi.model.XmiPropertyWriter
        .getOrCreateExtension(copy).addChild("dummyActivity");
      // copiedFrom keeps the plain behavior id, linking the copy to the behavior it was taken
      // from.
      copiedFrom.setAttribute("copiedFrom",id);
    }
  }

  /**
   * Write the regions.
   */
  private void writeRegions(ModelElement3 element, XmlElement xml,
                            ExportContext context) {
        
    ModelElement3[] regions;
    int inc;
        
    // The count check guards the lookup, and each Region child becomes its own region node under
    // the state.
    if (element.childrenCount("Region") > 0) {
      regions = context.getChildrenByType(element,"Region");
      for(inc = 0; inc < regions.length; inc++) {
        XmlElement region = xml.addChild("region");
        exportOwnedElement(regions[inc],region,context);
      }
    }
  }

  /**
   * Write the internal transitions. Each one is referenced as outgoing and
   * incoming on the state and written as a transition of the parent.
   */
  private void writeInternalTransitions(ModelElement3 element, 
      XmlElement xml, ExportContext context, Collection<String> excluded) {
      
    ModelElement3[] transitions;
    ModelElementCollection transitionCollection;
    XmlElement outgoing;
    XmlElement incoming;
    XmlElement transition;
    XmlElement parent;
    int inc;
    
    transitionCollection = element
       .getModelPropertyAsCompositeMetaModelElementCollection("internalTransitions");
    excluded.add("internalTransitions");
    // A null or empty collection returns before the parent node is read. The parent must not be
    // null once at least one internal transition exists.
    if (transitionCollection == null || 
        transitionCollection.metaModelElementCount() <= 0) {
      return;
    }
    transitions = transitionCollection.toMetaModelElementArray();

    parent = xml.getParent();
    for(inc = 0; inc < transitions.length; inc++) {  
      // Each internal transition appears on the state as both an outgoing and an incoming idref
      // with the same id. For example, t3 gives outgoing t3 and incoming t3, while its full
      // definition goes under the parent as a transition child.
      outgoing = xml.addChild("outgoing");   
      outgoing.setAttribute("xmi:idref",context.getElementId(transitions[inc])); 
      incoming = xml.addChild("incoming");
      incoming.setAttribute("xmi:idref",context.getElementId(transitions[inc])); 
      transition = parent.addChild("transition");
      super.exportOwnedElement(transitions[inc],transition,context);
    }
  }

  /**
   * Write the entry points.
   */
  private void writeEntryPoints(ModelElement3 element, 
      XmlElement xml, ExportContext context) {
    
    ModelElement3[] entryPoints;
    XmlElement region;

    // Entry points become subvertex children of the node from getRegion, not of the state. When
    // there are none, no region node is created.
    entryPoints = context.getChildrenByType(element,"EntryPoint");
    if (entryPoints != null && entryPoints.length > 0) {
      region = getRegion(xml);
      for (ModelElement3 entryPoint : entryPoints) {
        super.exportOwnedElement(entryPoint,region.addChild("subvertex"),context);
      }
    }
  }

  /**
   * Adds a region child under xml on the first call. Every later call by this writer instance
   * returns that same node, whatever xml is passed.
   */
  private XmlElement getRegion(XmlElement xml) {
    if (cachedRegion == null) {
      cachedRegion = xml.addChild("region");
    }
    return cachedRegion;
  }

  /**
   * Write the exit points.
   */
  private void writeExitPoints(ModelElement3 element, 
      XmlElement xml, ExportContext context) {
    
    ModelElement3[] exitPoints;
    XmlElement region;

    // Exit points join the same region node as the entry points, so their subvertex children
    // follow the entry points' children.
    exitPoints = context.getChildrenByType(element,"ExitPoint");
    if (exitPoints != null && exitPoints.length > 0) {
      region = getRegion(xml);
      for (ModelElement3 exitPoint : exitPoints) {
        super.exportOwnedElement(exitPoint,region.addChild("subvertex"),context);
      }
    }
  }

  /**
   * Write copies of the behaviors not owned by the state and, once per
   * parent region, append again the subvertex and transition children
   * that have neither an id nor an idref.
   */
  @Override
  protected void onFinish(ExportContext context) {

    super.onFinish(context);

    XmlElement xml = getNode();
    ModelElement3 element = getElement();
    // Only Classifier3 and SubmachineState elements get behavior copies. Any other state gets none
    // here.
    if (element instanceof Classifier3) {
      writeRegionOwnedBehaviors((Classifier3) element,xml,this,context);
    } else if (element instanceof SubmachineState) {
      writeSubmachineOwnedBehaviors((SubmachineState) element,xml,this,context);
    }
    
    // If this parent is the same node as the one handled last, the region pass is skipped. Because
    // lastRegion is static, consecutive states under one parent trigger it once, whichever
    // instance handles them.
    XmlNode parent = xml.getParent();
    if (parent == lastRegion) {
      return;
    } else {
      lastRegion = parent;
    }

    // Only a parent element whose xmi:type is uml:Region is processed, though any parent has
    // already been recorded in lastRegion.
    if (parent != null && (parent instanceof XmlElement)) {
      XmlElement element2 = (XmlElement)parent;
      if ("uml:Region".equals(element2.getAttribute("xmi:type"))) {
        Iterator<XmlElement> vertexes = element2.getChildrenNamed("subvertex");
        if (vertexes != null && vertexes.hasNext()) {
          while(vertexes.hasNext()) {
            XmlElement vertext = vertexes.next();
            // Only subvertex children with neither xmi:id nor xmi:idref are passed to appendChild.
            // Children carrying either attribute are left as they are.
            if (!(vertext.hasAttribute("xmi:id") || vertext.hasAttribute("xmi:idref"))) {
                element2.appendChild(vertext);
            }
          }
        }
        // Transition children go through the same test, after the subvertex pass.
        Iterator<XmlElement> transitions = element2.getChildrenNamed("transition");
        if (transitions != null && transitions.hasNext()) {
          while(transitions.hasNext()) {
            XmlElement vertext = transitions.next();
            if (!(vertext.hasAttribute("xmi:id") || vertext.hasAttribute("xmi:idref"))) {
                element2.appendChild(vertext);
            }
          }
        }
      }
    }
  }
}
