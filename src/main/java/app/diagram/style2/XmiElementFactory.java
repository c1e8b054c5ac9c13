/*
 * Turns diagram XML elements into diagram elements and their model elements during import. For
 * each element, getPreferredShapeType picks a shape name from the tag name, a numeric type
 * attribute and the current diagram type. createElement builds the element through the superclass,
 * then applies fill, line colour and font, using the context's DiagramStyle for diagram-wide
 * defaults. bindModel creates the model element that matches the widget class and attaches it.
 * applyElementSettings adds activations, communication links and the called operation to messages.
 * Several steps read the XML node through getNode() and the built element through getElement(), so
 * they depend on the superclass having set both before calling in.
 */
package app.diagram.style2;

import java.awt.Color;
import java.awt.Point;
import java.util.Iterator;

import app.model.ActionCall;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.ActivationOwner;
import app.model.ActivityElement2;
import app.model.ActorElement;
import app.model.ActorNode2;
import app.model.AnchorElement;
import app.model.ArrowStyleFactory;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.Classifier3;
import app.model.CommunicationConnection;
import app.model.CompositeElement2;
import app.model.ControlFlowElement;
import app.model.ForkElement;
import app.model.InstanceSpecElement;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.NoteElement;
import app.model.OperationElement;
import app.model.PackageElement;
import app.model.RelationshipEnd2;
import app.layout.AnchorPlacement;
import app.comment.CommentHelper;
import app.view.CommunicationDiagram;
import app.diagram.ComponentDescriptor;
import app.diagram.ContainerDiagramView;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.connectors.AnchorConnector;
import app.connector.AssociationConnectionFigure;
import v.cje.ControlFlowConnector;
import app.uml.GeneralizationConnector;
import app.shapes.PolylineShape;
import app.connector.Transition2Connector;
import app.shapes.ActionWidget;
import app.widgets.ActivityActionWidget;
import app2.widgets.ActivityElement;
import app2.widgets.ActivityFinalWidget;
import app.shapes.AnchorShape;
import v.cju.AssociationNode;
import v.cju.CallMessageView;
import app.shapes.ContainerNode;
import app2.widgets.DecisionWidget;
import app.shapes.ForkWidget;
import app.uml.InitialStateWidget;
import v.cju.InstanceWidget;
import app2.shapes.ObjectNodeWidget;
import v.cju.ObjectWidget;
import app2.widgets.StateNodeWidget;
import app.xmi.DiagramTags;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.diagram12.LinkVisitor;
import app.diagram12.CacheResetListener;
import xmi.widget.DiagramUtils;
import xmi.widget.LinkWidgetImporter;
import xmi.widget.NodeWidgetImporter;
import app.xml.XmlElement;

/**
* XMI element factory for diagram import.
*
**/

public class XmiElementFactory extends app.diagram.sequence.ModelElementReader
                               implements DiagramTags {

  // default constructor
  public XmiElementFactory() {
    super();
  } // constructor
  
  
  // id = namespace/diagram id + element id
  public static String getQualifiedId(XmlElement e) {
    // Returns null when the element has neither localid nor xmi.id. Otherwise it joins the
    // enclosing diagram's xmi.id and the local id with a dot: diagram "d1" and localid "7" give
    // "d1.7". With no diagram ancestor, string concatenation makes the prefix the text "null".
    String localid = getLocalId(e);
    if (localid != null) {
      return getDiagramId(e) + "." + localid;
    }
    else {
      return null;
    }
  } // getQualifiedId
  
  // the localid tag is the element id inside a namespace
  public static String getLocalId(XmlElement elem) {
    // localid takes precedence, and xmi.id is the fallback when the localid lookup yields null, so
    // elements without a namespace id still get one.
    String localid = elem.getAttribute("localid", (String)null);
    if (localid == null) {
      return elem.getAttribute("xmi.id", (String)null);
    } 
    else {
      return localid;
    }
  } // getLocalId
    
  // xmi.id of the nearest enclosing diagram element
  public static String getDiagramId(XmlElement elem) {
    // The walk starts at the element itself, so a diagram element returns its own xmi.id. Null is
    // returned once the walk passes the root without meeting a diagram.
    while (elem != null) {
      if (elem.getName().equals("diagram")) {
        return elem.getAttribute("xmi.id", (String)null);
      }
      else {
        elem = elem.getParent();
      }
    }
    return null;
  } // getDiagramId
  
  // return the element id
  protected String computeIdentifier(XmlElement elem, DiagramContext ctx) {
    // Identifiers here are local ids only, not qualified with the diagram id, so the same localid
    // in two diagrams yields the same identifier.
    return getLocalId(elem);
  } // computeIdentifier
  
  protected final String computeHandlerKey(XmlElement elem, DiagramContext ctx) {
    // Handler keys use the raw xmi.id and ignore localid. The method is final, so subclasses
    // cannot change this key scheme.
    return elem.getAttribute("xmi.id", (String)null);
  } // computeHandlerKey
  
  protected void afterCreate(XmlElement elem, DiagramContext ctx) {
    super.afterCreate(elem, ctx);
  } // afterCreate
  
  protected DiagramElement createElement(XmlElement elem, DiagramContext ctx, boolean[] bNewElem) {
    // The superclass builds the element and fills bNewElem. All the styling below runs only on a
    // non-null result.
    DiagramElement de = super.createElement(elem, ctx, bNewElem);
    if (de != null) {
      de.g(true);
      
      // diagram-wide style defaults
      DiagramStyle style = (DiagramStyle)getContext();
      
      if (de instanceof DiagramNode) {
        DiagramNode node = (DiagramNode)de;
        // When usesdiagramusefillcolour is set, the diagram-wide style decides; otherwise the
        // element's own usefillcolor flag does. Only nodes are affected: true sets transparency 0,
        // false sets 100.
        boolean bUseFillColor = (DiagramUtils.isFlagSet(elem, "usesdiagramusefillcolour") 
                                    ? style.isUseFillColor() 
                                    : DiagramUtils.isFlagSet(elem, "usefillcolor"));
        if (bUseFillColor) {
          node.getFillModel().setTransparency(0);
        }
        else {
          node.getFillModel().setTransparency(100);
        }
      }
      
      // Same pattern for the colour: the diagram fill colour when usesdiagramfillcolour is set,
      // else the element's fillcolour attribute. A null colour leaves the fill untouched. Nodes
      // get fill type 1 on their fill model, while other elements take the colour directly.
      Color fill = (DiagramUtils.isFlagSet(elem, "usesdiagramfillcolour") 
                       ? style.getFillColor() 
                       : DiagramUtils.parseColor(elem, "fillcolour"));
      if (fill != null) {
        if (de instanceof DiagramNode) {
          DiagramNode node = (DiagramNode)de;
          node.getFillModel().setFillType(1);
          node.getFillModel().setColor(fill);
        }
        else {
          de.setFillColor(fill);
        }
      }
        
      // The element's own linecolor wins, and the diagram style's line colour is only the
      // fallback. Connectors get setLineColor in addition to the colour on their line model.
      Color line = DiagramUtils.parseColor(elem, "linecolor");
      if (line == null) {
        line = style.getLineColor();
      }
      if (line != null) {
        de.getLine().setColor(line);
        if (de instanceof Connector) {
          de.setLineColor(line);
        }
      }
      
      // Only the first comma-separated part of the font attribute is used, as the font name. A
      // missing attribute or an empty first part leaves the font unchanged.
      String font = elem.getAttribute("font", (String)null);
      if (font != null) {
        String fontparts[] = DiagramUtils.splitCommaList(font);
        if (fontparts.length > 0) {
          String name = fontparts[0];
          if (name != null && name.length() > 0) {
            de.getFont().setName(name);
          }
        }
      }
    }
    return de;
  } // createElement

    
  // get the diagram element type
  public String getPreferredShapeType(XmlElement elem, ModelElement3 model) {
    // Returns null when no case matches. That covers an objectwidget on other diagram types, an
    // unknown statetype or activitytype, a messagewidget outside interaction and communication
    // diagrams, and any unknown tag.
    String type = elem.getName();
    if (type.equals("assocwidget")) {
      // A missing type attribute reads as 0, which lands in the default branch.
      int assoctype = elem.getAttribute("type", 0);
      switch (assoctype) {
      case 505:
        return "CommunicationMessage";
      case 509:
        return "Containment";
      case 513:
        return "Anchor";
      case 514:
        return "Transition2";
      case 515:
        return "ControlFlow";
      default:
        // any other widget type is an association only when bound to an association end
        if (model instanceof AssociationEnd3) {
          return "Association";
        }
      }
    }
    else if (type.equals("objectwidget")) {
      String dtype = getContext().getDiagramType();
      // In an InteractionDiagram, a PackageElement and any unmatched model both yield
      // InteractionLifeLine, so only the two actor model classes change the result.
      if (dtype.equals("InteractionDiagram")) {
        if (model instanceof PackageElement) {
          return "InteractionLifeLine";
        }
        else if (model instanceof ActorNode2 || 
                 model instanceof ActorElement) {
          return "InteractionActor";
        }
        else {
          return "InteractionLifeLine";
        }
      }
      else if (dtype.equals("CommunicationDiagram")) {
        if (model instanceof PackageElement) {
          return "CommunicationLifeLine";
        }
        else if (model instanceof ActorElement) {
          return "CommunicationActor";
        }
        else if (model instanceof ActorNode2) {
          return "Actor";
        }
        else {
          return "CommunicationLifeLine";
        }
      }
      else if (dtype.equals("DeploymentDiagram") || 
               dtype.equals("ComponentDiagram")) {
        // For deployment and component diagrams only a PackageElement gets a type; any other model
        // falls through to null.
        if (model instanceof PackageElement) {
          return "InstanceSpecification";
        }
      }
    }
    else if (type.equals("statewidget")) {
      // A missing statetype reads as -1 and gives null, as does any value outside 0 to 2.
      int state = elem.getAttribute("statetype", -1);
      switch (state) {
      case 0: return "InitialPseudoState";
      case 1: return "State2";
      case 2: return "FinalState2";
      default: return null;
      }
    }
    else if (type.equals("activitywidget")) {
      // A missing activitytype reads as -1 and gives null, as does any value outside 0 to 3.
      int state = elem.getAttribute("activitytype", -1);
      switch (state) {
      case 0: return "InitialNode";
      case 1: return "ActivityAction";
      case 2: return "ActivityFinalNode";
      case 3: return "DecisionNode";
      default: return null;
      }
    }
    else if (type.equals("forkjoin")) {
      return "Fork";
    }
    else if (type.equals("messagewidget")) {
      String dtype = getContext().getDiagramType();
      if (dtype.equals("InteractionDiagram")) {
        return "Message";
      }
      else if (dtype.equals("CommunicationDiagram")) {
        return "CommunicationMessage";
      }
    }
    else if (type.equals("notewidget")) {
      return "NOTE";
    }
    return null;
  } // getPreferredShapeType
  
  /**
   * Creates the model element that belongs to the widget class of elem, attaches it with
   * setModelElement and returns it, reading XML attributes from getNode(). Fork, transition,
   * control flow, note and anchor widgets that already have a model, and messages already bound to
   * an ActionElement, are handed to the superclass.
   */
  protected ModelElement3 bindModel(DiagramElement elem, ModelElement3 modelElem, DiagramContext ctx) {
    if (elem instanceof AssociationConnectionFigure) {
      if (modelElem instanceof AssociationEnd3) {
        // The association end from the XML is not bound directly. A new Association is created,
        // its from-end targets the given AssociationEnd3, and the figure is bound to the
        // association.
        AssociationLink al = (AssociationLink)ElementBuilder.createNamed("Association", ctx);
        AssociationEnd2 end = al.getFrom();
        end.setEndTarget((AssociationEnd3)modelElem);
        
        XmlElement xmlElem = getNode();
        int assoctype = xmlElem.getAttribute("type", 0);
        // Type 501 gives the from-end a SHARED arrow style and 510 a COMPOSITE one; every other
        // type keeps the default.
        switch (assoctype) {
        case 501:
          end.setArrowStyle(ArrowStyleFactory.SHARED);
          break;
        case 510:
          end.setArrowStyle(ArrowStyleFactory.COMPOSITE);
          break;
        default:
        }
        // The name comes from floating text first and is then overridden by the text attribute of
        // the first floatingtext child, if there is one. Each step keeps the current name as its
        // default.
        CommentHelper.setName(end, DiagramUtils.getFloatingText(xmlElem, CommentHelper.getName(end)));
        
        XmlElement ft = xmlElem.getChild("floatingtext", 0);
        if (ft != null) {
          CommentHelper.setName(end, ft.getAttribute("text", CommentHelper.getName(end)));
        }
        
        elem.setModelElement(al);
        // The placement is created after setModelElement, so it sees the new binding. A listener
        // is registered only when create returns a placement; later branches repeat this pattern.
        AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
        if (rc != null) {
          ctx.addListener(new CacheResetListener(rc));
        }
        return al;
      }
    }
    else if (elem instanceof ActionWidget || 
      elem instanceof ObjectNodeWidget || 
      elem instanceof ObjectWidget) {
      // Since && binds tighter than ||, this reads as (component-descriptor diagram with a package
      // or ActorNode2 model) or (communication diagram with a package model). An ActorNode2 on a
      // communication diagram is therefore not rebound here.
      if (elem.getDiagram() instanceof ComponentDescriptor && 
          (modelElem instanceof PackageElement || 
           modelElem instanceof ActorNode2) || 
          elem.getDiagram() instanceof CommunicationDiagram && 
          modelElem instanceof PackageElement) {
        if (modelElem instanceof PackageElement) {
          // A package model is wrapped: a new InteractionLifeLine is created under the diagram's
          // container model, takes the package as its base classifier, and is named from
          // instancename.
          Lifeline cl = (Lifeline)ElementBuilder.createNamedUnder("InteractionLifeLine", ctx,
            ((ContainerDiagramView)elem.getDiagram()).getContainerModel(true));
          CommentHelper.setName(cl, getNode().getAttribute("instancename", (String)null));
          cl.setBaseClassifier(modelElem);
          elem.setModelElement(cl);
          AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
          if (rc != null) {
            ctx.addListener(new CacheResetListener(rc));
          }
          
          XmlElement xmlElem = getNode();
          // The decon and multipleinstance flags map directly to the lifeline's destroyed and
          // multiple-instance settings.
          boolean decon = DiagramUtils.isFlagSet(xmlElem, "decon");
          cl.setDestroyed(decon);
          boolean multipleinstance = DiagramUtils.isFlagSet(xmlElem, "multipleinstance");
          cl.setMultipleInstances(multipleinstance);
          return cl;
        }
        else {
          // The condition above leaves only an ActorNode2 model here. An InteractionActor copies
          // its name and references it.
          ActorElement ae = (ActorElement)ElementBuilder.createNamedUnder("InteractionActor", ctx,
            ((ContainerDiagramView)elem.getDiagram()).getContainerModel(true));
          CommentHelper.setName(ae, CommentHelper.getName(modelElem));
          ae.setActor((ActorNode2)modelElem);
          elem.setModelElement(ae);
          AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
          if (rc != null) {
            ctx.addListener(new CacheResetListener(rc));
          }
          return ae;
        }
      }
    }
    // This is a plain if, not an else-if, so association figures without an AssociationEnd3 and
    // object-like widgets that were not rebound continue through this chain.
    if (elem instanceof ContainerNode ||
             elem instanceof StateNodeWidget || 
             elem instanceof InitialStateWidget) {
      String classname;
      // ContainerNode maps to State2, InitialStateWidget to InitialPseudoState, and any remaining
      // StateNodeWidget to FinalState2.
      if (elem instanceof ContainerNode) {
        classname = "State2";
      }
      else if (elem instanceof InitialStateWidget) {
        classname = "InitialPseudoState";
      }
      else {
        classname = "FinalState2";
      }
      
      XmlElement xmlElem = getNode();
      // Unlike the fork and connector branches, a new state is created even when modelElem is
      // already set, and modelElem is not used.
      ModelElement3 state = ElementBuilder.createNamed(classname, ctx);
      CommentHelper.setName(state, xmlElem.getAttribute("statename", CommentHelper.getName(state)));
      DiagramUtils.setDocumentation(state, xmlElem);
      
      if (state instanceof Classifier3) {
        XmlElement activities = xmlElem.getChild("Activities", 0);
        if (activities != null) {
          Classifier3 c3 = (Classifier3)state;
          // Any Activity children beyond the third are counted but skipped. With four children,
          // the one at index 3 is ignored.
          Iterator acts = activities.getChildren("Activity");
          // activities in order: entry, exit, doActivity
          int actIndex = 0;
          while (acts.hasNext()) {
            XmlElement activity = (XmlElement)acts.next();
            if (actIndex < 3) {
              ModelProperty mp = null;
              if (actIndex == 0) {
                mp = c3.getModelPropertyByName("entry");
              }
              else if (actIndex == 1) {
                mp = c3.getModelPropertyByName("exit");
              }
              else {
                mp = c3.getModelPropertyByName("doActivity");
              }
              // Each activity is created through the state's matching model property, then named
              // from its own name attribute before being set on the state.
              ActivityElement2 ae = 
                (ActivityElement2)ElementBuilder.createNamedBy("Activity", ctx, mp);
              CommentHelper.setName(ae, activity.getAttribute("name", CommentHelper.getName(ae)));
              if (actIndex == 0) {
                c3.setEntryActivity(ae);
              }
              else if (actIndex == 1) {
                c3.setExitActivity(ae);
              }
              else {
                c3.setDoActivity(ae);
              }
            }
            actIndex++;
          } // while actIndex
        }
      }
      
      elem.setModelElement(state);
      AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
      if (rc != null) {
        ctx.addListener(new CacheResetListener(rc));
      }
      return state;
    }
    else if (elem instanceof ActivityElement ||
             elem instanceof ActivityActionWidget ||
             elem instanceof ActivityFinalWidget ||
             elem instanceof DecisionWidget) {
      String classname;
      // ActivityElement gives InitialNode, ActivityActionWidget ActivityAction,
      // ActivityFinalWidget ActivityFinalNode, and any remaining DecisionWidget DecisionNode.
      if (elem instanceof ActivityElement) {
        classname = "InitialNode";
      }
      else if (elem instanceof ActivityActionWidget) {
        classname = "ActivityAction";
      }
      else if (elem instanceof ActivityFinalWidget) {
        classname = "ActivityFinalNode";
      }
      else {
        classname = "DecisionNode";
      }
      
      XmlElement xmlElem = getNode();
      ModelElement3 state = ElementBuilder.createNamed(classname, ctx);
      // Only the activityname attribute and the documentation are read for these nodes; no child
      // activities are processed.
      CommentHelper.setName(state, xmlElem.getAttribute("activityname", CommentHelper.getName(state)));
      DiagramUtils.setDocumentation(state, xmlElem);
      
      elem.setModelElement(state);
      AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
      if (rc != null) {
        ctx.addListener(new CacheResetListener(rc));
      }
      return state;
    }
    else if (elem instanceof ForkWidget) {
      if (modelElem == null) {
        ForkElement fe = (ForkElement)ElementBuilder.createNamed("Fork", ctx);
        XmlElement xmlElem = getNode();
        CommentHelper.setName(fe, DiagramUtils.getFloatingText(xmlElem, CommentHelper.getName(fe)));
        DiagramUtils.setDocumentation(fe, xmlElem);
        
        // With drawvertical set the widget gets orientation 0, otherwise 1.
        if (DiagramUtils.isFlagSet(xmlElem, "drawvertical")) {
          ((ForkWidget)elem).setOrientation(0);
        }
        else {
          ((ForkWidget)elem).setOrientation(1);
        }
        
        elem.setModelElement(fe);
        AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
        if (rc != null) {
          ctx.addListener(new CacheResetListener(rc));
        }
        return fe;
      }
    }
    else if (elem instanceof Transition2Connector) {
      if (modelElem == null) {
        // A transition model is created only when none is bound yet; an existing model is left to
        // the superclass.
        CompositeElement2 ce = (CompositeElement2)ElementBuilder.createNamed("Transition2", ctx);
        XmlElement xmlElem = getNode();
        CommentHelper.setName(ce, DiagramUtils.getFloatingText(xmlElem, CommentHelper.getName(ce)));
        DiagramUtils.setDocumentation(ce, xmlElem);
        
        elem.setModelElement(ce);
        AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
        if (rc != null) {
          ctx.addListener(new CacheResetListener(rc));
        }
        return ce;
      }
    }
    else if (elem instanceof ControlFlowConnector) {
      if (modelElem == null) {
        ControlFlowElement ce = (ControlFlowElement)ElementBuilder.createNamed("ControlFlow", ctx);
        XmlElement xmlElem = getNode();
        CommentHelper.setName(ce, DiagramUtils.getFloatingText(xmlElem, CommentHelper.getName(ce)));
        DiagramUtils.setDocumentation(ce, xmlElem);
        
        elem.setModelElement(ce);
        AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
        if (rc != null) {
          ctx.addListener(new CacheResetListener(rc));
        }
        return ce;
      }
    }
    else if (elem instanceof PolylineShape || 
        elem instanceof AssociationNode || 
        elem instanceof CallMessageView) {
      // An existing ActionElement stays and goes to the superclass. Any other model, such as an
      // OperationElement, is not bound directly: a new Message is created and refers to it.
      if (modelElem == null || !(modelElem instanceof ActionElement)) {
        String classname = "Message";
        XmlElement xmlElem = getNode();
        ActionElement ae = (ActionElement)ElementBuilder.createNamed(classname, ctx);
        // sequencemessagetype 1000 sets synchronous, 1001 asynchronous and 1002 kind 2. A missing
        // attribute reads as 0, and it and any other value change nothing.
        int msgtype = xmlElem.getAttribute("sequencemessagetype", 0); 
        switch (msgtype) {
        case 1000:
          ae.setAsynchronous(false);
          break;
        case 1001:
          ae.setAsynchronous(true);
          break;
        case 1002:
          ae.setKind(2);
          break;
        default:
        }
        // seqnum falls back to the message's current sequence number.
        ae.setSequenceNumber(xmlElem.getAttribute("seqnum", ae.getSequenceNumber()));
        elem.setModelElement(ae);
        AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
        if (rc != null) {
          ctx.addListener(new CacheResetListener(rc));
        }
        CommentHelper.setName(ae, DiagramUtils.getFloatingText(xmlElem, CommentHelper.getName(ae)));
        // When the XML bound an operation, the message gets an ActionTypeCall action type pointing
        // at it. An existing call is reused, and a newly created one is marked dirty on the
        // context.
        if (modelElem instanceof OperationElement) {
          ModelElement3 action = ae.getActionType();
          ActionCall ac;
          if (action != null && action instanceof ActionCall) {
            ac = (ActionCall)action;
          }
          else {
            ac = (ActionCall)ctx.getProject().getModelRepository().createModelElement("ActionTypeCall");
            ctx.markDirty(ac);
            ae.setActionType(ac);
          }
          ac.setOperation(modelElem);
        }
        return ae;
      }
      else {
        return super.bindModel(elem, modelElem, ctx);
      }
    }
    else if (elem instanceof AnchorShape) {
      if (modelElem == null) {
        // The XML text attribute is passed to applyDocumentation for the new note.
        NoteElement ne = (NoteElement)ElementBuilder.createNamed("NOTE", ctx);
        XmlElement xmlElem = getNode();
        DiagramUtils.applyDocumentation(ne, xmlElem, "text");
        elem.setModelElement(ne);
        AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
        if (rc != null) {
          ctx.addListener(new CacheResetListener(rc));
        }
        return ne;
      }
    }
    else if (elem instanceof AnchorConnector) {
      if (modelElem == null) {
        AnchorElement ae = (AnchorElement)ElementBuilder.createNamed("Anchor", ctx);
        elem.setModelElement(ae);
        AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
        if (rc != null) {
          ctx.addListener(new CacheResetListener(rc));
        }
        return ae;
      }
    }
    else if (elem instanceof InstanceWidget && 
             modelElem instanceof PackageElement) {
      // Reached only when no earlier else-if matched the widget class. The instance specification
      // lists the package among its classifiers and is named from instancename.
      InstanceSpecElement ise = 
        (InstanceSpecElement)ElementBuilder.createNamed("InstanceSpecification", ctx);
      CommentHelper.setName(ise, getNode().getAttribute("instancename", (String)null));
      ise.getClassifiers(true).addMetaModelElement(modelElem);
      elem.setModelElement(ise);
      AnchorPlacement rc = AnchorPlacement.create(elem, ctx.isRegisteredView(elem));
      if (rc != null) {
        ctx.addListener(new CacheResetListener(rc));
      }
      return ise;
    }
    // Everything not returned above goes to the superclass, including the branches whose modelElem
    // was already set.
    return super.bindModel(elem, modelElem, ctx);
  } // bindModel
  
  // set the other important properties of a connector or link
  protected  void applyElementSettings(XmlElement xmlElem, DiagramContext ctx, DiagramElementBuilder builder) {
    // The superclass settings run first. Nothing more happens when getElement() is null.
    super.applyElementSettings(xmlElem, ctx, builder);
    if (getElement() == null) return;
    ModelElement3 modelelem = getElement().getModelElement();
    // Only elements bound to an ActionElement get extra work: activations for polylines, a
    // communication link for association nodes and call message views, and the called operation
    // for all of them.
    if (modelelem instanceof ActionElement) {
      ActionElement ae = (ActionElement)getElement().getModelElement();
      if (getElement() instanceof PolylineShape) {
        // Side 0 is the sender and side 1 the receiver. For a self message, where from and to
        // models are the same, the receiver pass is skipped, so only one activation is made.
        for (int side = 0; side < 2; side++) {
          boolean source = (side == 0 ? true : false);
          ModelElement3 owner = null;
          if (source) {
            owner = ae.getFromModelElement();
          }
          else {
            owner = ae.getToModelElement();
          }
          if (!source && ae.getFromModelElement() == ae.getToModelElement()) {
            break;
          }
          if (owner instanceof Lifeline) {
            ActionType at = null;
            if (source) {
              at = ae.getStartType();
            }
            else {
              at = ae.getEndType();
            }
            // An activation is created only when that end has no start or end type yet and the
            // owner is a lifeline. It is added to the lifeline's activation owner and set as the
            // from or to activation.
            if (at == null && owner != null) {
              ActivationOwner ao = ((Lifeline)owner).getActivationOwner();
              ActionType a = (ActionType)ctx.getProject().getModelRepository().createModelElement("Activation");
              ctx.markDirty(a);
              ao.addActivation(a);
              if (source) {
                ae.setFromActivation(a);
              }
              else {
                ae.setToActivation(a);
              }
            }
          }
        }
        // A second pass draws activation shapes. The first and last connector points pair with the
        // from and to nodes and the start and end types set above. Any missing node, type, point
        // or diagram skips that side.
        if (getElement() instanceof Connector) {
          Connector con = (Connector)getElement();
          Diagram2 dd2 = con.getDiagram();
          DiagramNode[] dn = new DiagramNode[2];
          dn[0] = con.getFromNode(); dn[1] = con.getToNode();
          Point[] activationpositions = new Point[2];
          activationpositions[0] = con.getPoint(0);
          activationpositions[1] = con.getPoint(con.getPointCount() - 1);
          ModelElement3[] m3e = new ModelElement3[2];
          m3e[0] = ae.getStartType(); m3e[1] = ae.getEndType();
          for (int side = 0; side < 2; side++) {
            DiagramNode node = dn[side];
            ModelElement3 me = m3e[side];
            Point p = activationpositions[side];
            if (node == null || me == null || p == null || dd2 == null) continue;
            // A shape is made only when the diagram has none for that activation, so repeated
            // calls do not duplicate it.
            if (dd2.getDiagramElement(me) == null) {
              DiagramNode dnactivation = dd2.createShape("Activation");
              ctx.addRegisteredView(dnactivation);
              dnactivation.setModelElement(me);
              AnchorPlacement rc = AnchorPlacement.create(dnactivation, ctx.isRegisteredView(dnactivation));
              if (rc != null) {
                ctx.addListener(new CacheResetListener(rc));
              }
              // The shape sits at the node's horizontal centre minus 4 and at the connector end's
              // y, with a height 5 less than the node. For example, a node at x 100, width 80,
              // height 200 with an end at y 150 gives x 136, y 150, height 195.
              dnactivation.setX(node.getX() + node.getWidth() / 2 - 4);
              dnactivation.setY(p.y);
              dnactivation.setHeight(node.getHeight() - 5);
              dnactivation.copyStyleFrom(node);
            }
          }
        }
      }
      else if (getElement() instanceof AssociationNode || 
          getElement() instanceof CallMessageView) {
        DiagramElement fe = null;
        DiagramElement te = null;
        // Both ends are found from the source and target ids in the XML and the handlers
        // registered under them. An unresolved id or handler leaves that end null.
        for (int side = 0; side < 2; side++) {
          boolean source = (side == 0 ? true : false);
          String targetid = null;
          if (source) {
            targetid = LinkWidgetImporter.resolveSourceId(xmlElem);
          }
          else {
            targetid = LinkWidgetImporter.resolveTargetId(xmlElem);
          }
          if (targetid != null) {
            DiagramElementBuilder deb = ctx.getHandlerByKey(targetid);
            if (deb != null) {
              DiagramElement elem = deb.getElement();
              if (elem != null) {
                if (source) {
                  fe = elem;
                }
                else {
                  te = elem;
                }
              }
            }    
          }
        }
        
        Classifier feclassifier = null;
        Classifier teclassifier = null;
        if (fe != null && fe.getModelElement() instanceof Classifier) {
          feclassifier = (Classifier)fe.getModelElement();
        }
        if (te != null && te.getModelElement() instanceof Classifier) {
          teclassifier = (Classifier)te.getModelElement();
        }
        // A link is built only when both ends are bound to classifiers; otherwise the message gets
        // no communication link.
        if (feclassifier != null && teclassifier != null) {
          CommunicationConnection cc = null; 
          RelationshipEnd2[] ecs = feclassifier.toFromRelationshipEndArray();
          int ensize = (ecs == null ? 0 : ecs.length);
          // Searches the sender's relationship ends for a CommunicationConnection whose to-side is
          // the receiver. If several match, the last one wins.
          for (int i = 0; i < ensize; i++) {
            if (ecs[i].getAssociation() instanceof CommunicationConnection && 
                ecs[i].getAssociation().getToModelElement() == teclassifier) {
              cc = (CommunicationConnection)ecs[i].getAssociation();
            }
          }
          GeneralizationConnector gcon = null;
          // With no existing connection, a new InteractionLifeLineLink model is created that holds
          // the message, with the two classifiers as its end classifiers. An existing connection
          // just gains the message, and its connector is looked up in the diagram.
          if (cc == null) {
            cc = (CommunicationConnection)ElementBuilder.createNamed("InteractionLifeLineLink", ctx);
            cc.addChild(ae);
            cc.getFrom().setModelPropertyAsMetaModelElement("classifier", feclassifier);
            cc.getTo().setModelPropertyAsMetaModelElement("classifier", teclassifier);
          }
          else {
            cc.addChild(ae);
            DiagramElement findgcon = null;
            if (getElement().getDiagram() != null) {
              findgcon = findElementByModel(getElement().getDiagram().elements(), cc);
              if (findgcon instanceof GeneralizationConnector) {
                gcon = (GeneralizationConnector)findgcon;
              }
            }
          }
          // A connector is created when none was found, which is always the case for a brand-new
          // connection on a diagram.
          if (gcon == null && getElement().getDiagram() != null) {
            gcon = (GeneralizationConnector)getElement().getDiagram().createElement("InteractionLifeLineLink");
            ctx.addRegisteredView(gcon);
            gcon.setModelElement(cc);
            AnchorPlacement rc = AnchorPlacement.create(gcon, ctx.isRegisteredView(gcon));
            if (rc != null) {
              ctx.addListener(new CacheResetListener(rc));
            }
            // A self link gets a fixed loop. For an element at x 10, y 100, width 60, height 40,
            // the points are (40,100), (40,60), (110,60), (110,120) and (70,120).
            if (fe == te) {
              int x = fe.getX();
              int y = fe.getY();
              int w = fe.getWidth();
              int h = fe.getHeight();
              // self link: a polyline loop around the top right corner
              gcon.addPoint(x + w / 2, y);
              gcon.addPoint(x + w / 2, y - 40);
              gcon.addPoint(x + w + 40, y - 40);
              gcon.addPoint(x + w + 40, y + h / 2);
              gcon.addPoint(x + w, y + h / 2);
            }
            else {
              // Otherwise the XML line points replace the default route, but only when there are
              // at least two of them.
              Point[] points = LinkWidgetImporter.parseLinePoints(xmlElem);
              int size = (points == null ? 0 : points.length);
              if (size > 1) {
                gcon.clearPoints();
                for (int i = 0; i < size; i++) {
                  gcon.addPoint(points[i]);
                }
              }
            }
            // Ends that are not nodes are cast to connectors, so a link can attach to another
            // link.
            if (fe instanceof DiagramNode) {
              DiagramNode feon = (DiagramNode)fe;
              gcon.setFrom(feon);
            }
            else {
              gcon.setFrom((Connector)fe);
            }
            if (te instanceof DiagramNode) {
              DiagramNode teon = (DiagramNode)te;
              gcon.setTo(teon);
            }
            else {
              gcon.setTo((Connector)te);
            }
          }
          // The message view is attached to the connector whether that connector was found or
          // newly created.
          gcon.addMessageNode((DiagramNode)getElement());
  
          // The message is moved 20 right of and 20 above the connector's first point; a first
          // point at (40,100) puts it at (60,80).
          if (gcon.getPointCount() > 0) {
            Point p = gcon.getPoint(0);        
            getElement().setX(p.x + 20);
            getElement().setY(p.y - 20);
          }
  
        }
      }
      
      // operation called by the message
      String operationid = getNode().getAttribute("operation", (String)null);
      // The operation id is resolved through ctx.findModel. Unknown ids and non-operation models
      // are ignored, and the ActionTypeCall is reused or created the same way as in bindModel.
      if (operationid != null) {
        ModelElement3 oldme = ctx.findModel(operationid);
        if (oldme != null && oldme instanceof OperationElement) {
          ModelElement3 action = ae.getActionType();
          ActionCall ac;
          if (action != null && action instanceof ActionCall) {
            ac = (ActionCall)action;
          }
          else {
            ac = (ActionCall)ctx.getProject().getModelRepository().createModelElement("ActionTypeCall");
            ctx.markDirty(ac);
            ae.setActionType(ac);
          }
          ac.setOperation(oldme);
        }
      }
    }
  } // applyElementSettings

  
  protected LinkVisitor createHandler(DiagramElement e) { 
    // Nodes get a NodeWidgetImporter, and every other element gets a LinkWidgetImporter.
    if (e instanceof DiagramNode) {
      return new NodeWidgetImporter();
    }
    else {
      return new LinkWidgetImporter();
    }
  } // createHandler
  
  public final int getIntAttribute(XmlElement pElement, int pDefault) {
    // Both typed readers read the attribute named by getValueAttributeKey, with pDefault as the
    // fallback value.
    return pElement.getAttribute(getValueAttributeKey(), pDefault);
  }

  public final boolean getBooleanAttribute(XmlElement pElement, boolean pDefault) {
    return pElement.getAttribute(getValueAttributeKey(), pDefault);
  }

  /**
   * This key is overridable, and the final typed readers above pick up an override.
   */
  public String getValueAttributeKey() {
    return "xmi.value";
  }
  
  protected void applyCaption(XmlElement inElement, DiagramElement outDiagramElement, DiagramContext ctx) {
    super.applyCaption(inElement, outDiagramElement, ctx);
  } // applyCaption
  
} // XmiElementFactory
