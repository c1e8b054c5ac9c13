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
import v.cje.Transition2Connector;
import app.shapes.ActionWidget;
import v.cju.ActivityActionWidget;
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
import v.cju.ObjectNodeWidget;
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
  public static String c(XmlElement e) {
    String localid = d(e);
    if (localid != null) {
      return e(e) + "." + localid;
    }
    else {
      return null;
    }
  } // c
  
  // the localid tag is the element id inside a namespace
  public static String d(XmlElement elem) {
    String localid = elem.a("localid", (String)null);
    if (localid == null) {
      return elem.a("xmi.id", (String)null);
    } 
    else {
      return localid;
    }
  } // d
    
  // xmi.id of the nearest enclosing diagram element
  public static String e(XmlElement elem) {
    while (elem != null) {
      if (elem.B().equals("diagram")) {
        return elem.a("xmi.id", (String)null);
      }
      else {
        elem = (XmlElement)elem.C();
      }
    }
    return null;
  } // e
  
  // return the element id
  public String b(XmlElement elem, DiagramContext ctx) {
    return d(elem);
  } // b
  
  protected final String c(XmlElement elem, DiagramContext ctx) {
    return elem.a("xmi.id", (String)null);
  } // c
  
  protected void d(XmlElement elem, DiagramContext ctx) {
    super.d(elem, ctx);
  } // d
  
  protected DiagramElement a(XmlElement elem, DiagramContext ctx, boolean[] bNewElem) {
    DiagramElement de = super.a(elem, ctx, bNewElem);
    if (de != null) {
      de.g(true);
      
      // diagram-wide style defaults
      DiagramStyle style = (DiagramStyle)a();
      
      if (de instanceof DiagramNode) {
        DiagramNode node = (DiagramNode)de;
        boolean bUseFillColor = (DiagramUtils.a(elem, "usesdiagramusefillcolour") 
                                    ? style.g() 
                                    : DiagramUtils.a(elem, "usefillcolor"));
        if (bUseFillColor) {
          node.au().b(0);
        }
        else {
          node.au().b(100);
        }
      }
      
      Color fill = (DiagramUtils.a(elem, "usesdiagramfillcolour") 
                       ? style.h() 
                       : DiagramUtils.b(elem, "fillcolour"));
      if (fill != null) {
        if (de instanceof DiagramNode) {
          DiagramNode node = (DiagramNode)de;
          node.au().c(1);
          node.au().a(fill);
        }
        else {
          de.a(fill);
        }
      }
        
      Color line = DiagramUtils.b(elem, "linecolor");
      if (line == null) {
        line = style.i();
      }
      if (line != null) {
        de.bd().a(line);
        if (de instanceof Connector) {
          de.b(line);
        }
      }
      
      String font = elem.a("font", (String)null);
      if (font != null) {
        String fontparts[] = DiagramUtils.a(font);
        if (fontparts.length > 0) {
          String name = fontparts[0];
          if (name != null && name.length() > 0) {
            de.bo().a(name);
          }
        }
      }
    }
    return de;
  } // a

    
  // get the diagram element type
  public String a(XmlElement elem, ModelElement3 model) {
    String type = elem.B();
    if (type.equals("assocwidget")) {
      int assoctype = elem.c("type", 0);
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
      String dtype = a().c();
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
        if (model instanceof PackageElement) {
          return "InstanceSpecification";
        }
      }
    }
    else if (type.equals("statewidget")) {
      int state = elem.c("statetype", -1);
      switch (state) {
      case 0: return "InitialPseudoState";
      case 1: return "State2";
      case 2: return "FinalState2";
      default: return null;
      }
    }
    else if (type.equals("activitywidget")) {
      int state = elem.c("activitytype", -1);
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
      String dtype = a().c();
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
  } // a
  
  protected ModelElement3 a(DiagramElement elem, ModelElement3 modelElem, DiagramContext ctx) {
    if (elem instanceof AssociationConnectionFigure) {
      if (modelElem instanceof AssociationEnd3) {
        AssociationLink al = (AssociationLink)ElementBuilder.a("Association", ctx);
        AssociationEnd2 end = (AssociationEnd2)al.getFrom();
        end.b((AssociationEnd3)modelElem);
        
        XmlElement xmlElem = g();
        int assoctype = xmlElem.c("type", 0);
        switch (assoctype) {
        case 501:
          end.a(ArrowStyleFactory.c);
          break;
        case 510:
          end.a(ArrowStyleFactory.d);
          break;
        default:
        }
        CommentHelper.a(end, DiagramUtils.c(xmlElem, CommentHelper.a(end)));
        
        XmlElement ft = xmlElem.a("floatingtext", 0);
        if (ft != null) {
          CommentHelper.a(end, ft.a("text", CommentHelper.a(end)));
        }
        
        elem.a(al);
        AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
        if (rc != null) {
          ctx.a(new CacheResetListener(rc));
        }
        return al;
      }
    }
    else if (elem instanceof ActionWidget || 
      elem instanceof ObjectNodeWidget || 
      elem instanceof ObjectWidget) {
      if (elem.ag() instanceof ComponentDescriptor && 
          (modelElem instanceof PackageElement || 
           modelElem instanceof ActorNode2) || 
          elem.ag() instanceof CommunicationDiagram && 
          modelElem instanceof PackageElement) {
        if (modelElem instanceof PackageElement) {
          Lifeline cl = (Lifeline)ElementBuilder.a("InteractionLifeLine", ctx,
            ((ContainerDiagramView)elem.ag()).ar(true));
          CommentHelper.a(cl, g().a("instancename", (String)null));
          cl.a(modelElem);
          elem.a(cl);
          AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
          if (rc != null) {
            ctx.a(new CacheResetListener(rc));
          }
          
          XmlElement xmlElem = g();
          boolean decon = DiagramUtils.a(xmlElem, "decon");
          cl.g(decon);
          boolean multipleinstance = DiagramUtils.a(xmlElem, "multipleinstance");
          cl.h(multipleinstance);
          return cl;
        }
        else {
          ActorElement ae = (ActorElement)ElementBuilder.a("InteractionActor", ctx,
            ((ContainerDiagramView)elem.ag()).ar(true));
          CommentHelper.a(ae, CommentHelper.a(modelElem));
          ae.a((ActorNode2)modelElem);
          elem.a(ae);
          AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
          if (rc != null) {
            ctx.a(new CacheResetListener(rc));
          }
          return ae;
        }
      }
    }
    if (elem instanceof ContainerNode ||
             elem instanceof StateNodeWidget || 
             elem instanceof InitialStateWidget) {
      String classname;
      if (elem instanceof ContainerNode) {
        classname = "State2";
      }
      else if (elem instanceof InitialStateWidget) {
        classname = "InitialPseudoState";
      }
      else {
        classname = "FinalState2";
      }
      
      XmlElement xmlElem = g();
      ModelElement3 state = ElementBuilder.a(classname, ctx);
      CommentHelper.a(state, xmlElem.a("statename", CommentHelper.a(state)));
      DiagramUtils.a(state, xmlElem);
      
      if (state instanceof Classifier3) {
        XmlElement activities = xmlElem.a("Activities", 0);
        if (activities != null) {
          Classifier3 c3 = (Classifier3)state;
          Iterator acts = activities.d("Activity");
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
              ActivityElement2 ae = 
                (ActivityElement2)ElementBuilder.a("Activity", ctx, mp);
              CommentHelper.a(ae, activity.a("name", CommentHelper.a(ae)));
              if (actIndex == 0) {
                c3.a(ae);
              }
              else if (actIndex == 1) {
                c3.b(ae);
              }
              else {
                c3.c(ae);
              }
            }
            actIndex++;
          } // while actIndex
        }
      }
      
      elem.a(state);
      AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
      if (rc != null) {
        ctx.a(new CacheResetListener(rc));
      }
      return state;
    }
    else if (elem instanceof ActivityElement ||
             elem instanceof ActivityActionWidget ||
             elem instanceof ActivityFinalWidget ||
             elem instanceof DecisionWidget) {
      String classname;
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
      
      XmlElement xmlElem = g();
      ModelElement3 state = ElementBuilder.a(classname, ctx);
      CommentHelper.a(state, xmlElem.a("activityname", CommentHelper.a(state)));
      DiagramUtils.a(state, xmlElem);
      
      elem.a(state);
      AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
      if (rc != null) {
        ctx.a(new CacheResetListener(rc));
      }
      return state;
    }
    else if (elem instanceof ForkWidget) {
      if (modelElem == null) {
        ForkElement fe = (ForkElement)ElementBuilder.a("Fork", ctx);
        XmlElement xmlElem = g();
        CommentHelper.a(fe, DiagramUtils.c(xmlElem, CommentHelper.a(fe)));
        DiagramUtils.a(fe, xmlElem);
        
        if (DiagramUtils.a(xmlElem, "drawvertical")) {
          ((ForkWidget)elem).t(0);
        }
        else {
          ((ForkWidget)elem).t(1);
        }
        
        elem.a(fe);
        AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
        if (rc != null) {
          ctx.a(new CacheResetListener(rc));
        }
        return fe;
      }
    }
    else if (elem instanceof Transition2Connector) {
      if (modelElem == null) {
        CompositeElement2 ce = (CompositeElement2)ElementBuilder.a("Transition2", ctx);
        XmlElement xmlElem = g();
        CommentHelper.a(ce, DiagramUtils.c(xmlElem, CommentHelper.a(ce)));
        DiagramUtils.a(ce, xmlElem);
        
        elem.a(ce);
        AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
        if (rc != null) {
          ctx.a(new CacheResetListener(rc));
        }
        return ce;
      }
    }
    else if (elem instanceof ControlFlowConnector) {
      if (modelElem == null) {
        ControlFlowElement ce = (ControlFlowElement)ElementBuilder.a("ControlFlow", ctx);
        XmlElement xmlElem = g();
        CommentHelper.a(ce, DiagramUtils.c(xmlElem, CommentHelper.a(ce)));
        DiagramUtils.a(ce, xmlElem);
        
        elem.a(ce);
        AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
        if (rc != null) {
          ctx.a(new CacheResetListener(rc));
        }
        return ce;
      }
    }
    else if (elem instanceof PolylineShape || 
        elem instanceof AssociationNode || 
        elem instanceof CallMessageView) {
      if (modelElem == null || !(modelElem instanceof ActionElement)) {
        String classname = "Message";
        XmlElement xmlElem = g();
        ActionElement ae = (ActionElement)ElementBuilder.a(classname, ctx);
        int msgtype = xmlElem.c("sequencemessagetype", 0); 
        switch (msgtype) {
        case 1000:
          ae.d(false);
          break;
        case 1001:
          ae.d(true);
          break;
        case 1002:
          ae.c(2);
          break;
        default:
        }
        ae.b(xmlElem.a("seqnum", ae.r()));
        elem.a(ae);
        AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
        if (rc != null) {
          ctx.a(new CacheResetListener(rc));
        }
        CommentHelper.a(ae, DiagramUtils.c(xmlElem, CommentHelper.a(ae)));
        if (modelElem instanceof OperationElement) {
          ModelElement3 action = ae.s();
          ActionCall ac;
          if (action != null && action instanceof ActionCall) {
            ac = (ActionCall)action;
          }
          else {
            ac = (ActionCall)ctx.l().eg().m("ActionTypeCall");
            ctx.e(ac);
            ae.a(ac);
          }
          ac.a(modelElem);
        }
        return ae;
      }
      else {
        return super.a(elem, modelElem, ctx);
      }
    }
    else if (elem instanceof AnchorShape) {
      if (modelElem == null) {
        NoteElement ne = (NoteElement)ElementBuilder.a("NOTE", ctx);
        XmlElement xmlElem = g();
        DiagramUtils.a(ne, xmlElem, "text");
        elem.a(ne);
        AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
        if (rc != null) {
          ctx.a(new CacheResetListener(rc));
        }
        return ne;
      }
    }
    else if (elem instanceof AnchorConnector) {
      if (modelElem == null) {
        AnchorElement ae = (AnchorElement)ElementBuilder.a("Anchor", ctx);
        elem.a(ae);
        AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
        if (rc != null) {
          ctx.a(new CacheResetListener(rc));
        }
        return ae;
      }
    }
    else if (elem instanceof InstanceWidget && 
             modelElem instanceof PackageElement) {
      InstanceSpecElement ise = 
        (InstanceSpecElement)ElementBuilder.a("InstanceSpecification", ctx);
      CommentHelper.a(ise, g().a("instancename", (String)null));
      ise.b().addMetaModelElement(modelElem);
      elem.a(ise);
      AnchorPlacement rc = AnchorPlacement.a(elem, ctx.b(elem));
      if (rc != null) {
        ctx.a(new CacheResetListener(rc));
      }
      return ise;
    }
    return super.a(elem, modelElem, ctx);
  } // a
  
  // set the other important properties of a connector or link
  protected  void a(XmlElement xmlElem, DiagramContext ctx, DiagramElementBuilder builder) {
    super.a(xmlElem, ctx, builder);
    if (e() == null) return;
    ModelElement3 modelelem = e().L();
    if (modelelem instanceof ActionElement) {
      ActionElement ae = (ActionElement)e().L();
      if (e() instanceof PolylineShape) {
        for (int side = 0; side < 2; side++) {
          boolean source = (side == 0 ? true : false);
          Classifier owner = null;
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
              at = ae.l();
            }
            else {
              at = ae.n();
            }
            if (at == null && owner != null) {
              ActivationOwner ao = ((Lifeline)owner).o();
              ActionType a = (ActionType)ctx.l().eg().m("Activation");
              ctx.e(a);
              ao.a(a);
              if (source) {
                ae.a(a);
              }
              else {
                ae.b(a);
              }
            }
          }
        }
        if (e() instanceof Connector) {
          Connector con = (Connector)e();
          Diagram2 dd2 = con.ag();
          DiagramNode[] dn = new DiagramNode[2];
          dn[0] = con.A(); dn[1] = con.B();
          Point[] activationpositions = new Point[2];
          activationpositions[0] = con.u(0);
          activationpositions[1] = con.u(con.az() - 1);
          ModelElement3[] m3e = new ModelElement3[2];
          m3e[0] = ae.l(); m3e[1] = ae.n();
          for (int side = 0; side < 2; side++) {
            DiagramNode node = dn[side];
            ModelElement3 me = m3e[side];
            Point p = activationpositions[side];
            if (node == null || me == null || p == null || dd2 == null) continue;
            if (dd2.d(me) == null) {
              DiagramNode dnactivation = (DiagramNode)dd2.am("Activation");
              ctx.a(dnactivation);
              dnactivation.a(me);
              AnchorPlacement rc = AnchorPlacement.a(dnactivation, ctx.b(dnactivation));
              if (rc != null) {
                ctx.a(new CacheResetListener(rc));
              }
              dnactivation.n(node.N() + node.P() / 2 - 4);
              dnactivation.o(p.y);
              dnactivation.r(node.ad() - 5);
              node.bd().a(dnactivation.bd());
              node.au().b(dnactivation.au());
            }
          }
        }
      }
      else if (e() instanceof AssociationNode || 
          e() instanceof CallMessageView) {
        DiagramElement fe = null;
        DiagramElement te = null;
        for (int side = 0; side < 2; side++) {
          boolean source = (side == 0 ? true : false);
          String targetid = null;
          if (source) {
            targetid = LinkWidgetImporter.c(xmlElem);
          }
          else {
            targetid = LinkWidgetImporter.d(xmlElem);
          }
          if (targetid != null) {
            DiagramElementBuilder deb = ctx.b(targetid);
            if (deb != null) {
              DiagramElement elem = deb.e();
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
        if (fe != null && fe.L() instanceof Classifier) {
          feclassifier = (Classifier)fe.L();
        }
        if (te != null && te.L() instanceof Classifier) {
          teclassifier = (Classifier)te.L();
        }
        if (feclassifier != null && teclassifier != null) {
          CommunicationConnection cc = null; 
          RelationshipEnd2[] ecs = feclassifier.toFromRelationshipEndArray();
          int ensize = (ecs == null ? 0 : ecs.length);
          for (int i = 0; i < ensize; i++) {
            if (ecs[i].aE() instanceof CommunicationConnection && 
                ecs[i].aE().getToModelElement() == teclassifier) {
              cc = (CommunicationConnection)ecs[i].aE();
            }
          }
          GeneralizationConnector gcon = null;
          if (cc == null) {
            cc = (CommunicationConnection)ElementBuilder.a("InteractionLifeLineLink", ctx);
            cc.addChild(ae);
            cc.getFrom().b(feclassifier);
            cc.getTo().b(teclassifier);
          }
          else {
            cc.addChild(ae);
            DiagramElement findgcon = null;
            if (e().ag() != null) {
              findgcon = a(e().ag().cJ(), cc);
              if (findgcon instanceof GeneralizationConnector) {
                gcon = (GeneralizationConnector)findgcon;
              }
            }
          }
          if (gcon == null && e().ag() != null) {
            gcon = (GeneralizationConnector)e().ag().am("InteractionLifeLineLink");
            ctx.a(gcon);
            gcon.a(cc);
            AnchorPlacement rc = AnchorPlacement.a(gcon, ctx.b(gcon));
            if (rc != null) {
              ctx.a(new CacheResetListener(rc));
            }
            if (fe == te) {
              int x = fe.N();
              int y = fe.O();
              int w = fe.P();
              int h = fe.Q();
              // self link: a polyline loop around the top right corner
              gcon.a(x + w / 2, y);
              gcon.a(x + w / 2, y - 40);
              gcon.a(x + w + 40, y - 40);
              gcon.a(x + w + 40, y + h / 2);
              gcon.a(x + w, y + h / 2);
            }
            else {
              Point[] points = LinkWidgetImporter.f(xmlElem);
              int size = (points == null ? 0 : points.length);
              if (size > 1) {
                gcon.aA();
                for (int i = 0; i < size; i++) {
                  gcon.a(points[i]);
                }
              }
            }
            if (fe instanceof DiagramNode) {
              DiagramNode feon = (DiagramNode)fe;
              gcon.a(feon);
            }
            else {
              gcon.a((Connector)fe);
            }
            if (te instanceof DiagramNode) {
              DiagramNode teon = (DiagramNode)te;
              gcon.b(teon);
            }
            else {
              gcon.b((Connector)te);
            }
          }
          gcon.c((DiagramNode)e());
  
          if (gcon.az() > 0) {
            Point p = gcon.u(0);        
            e().n(p.x + 20);
            e().o(p.y - 20);
          }
  
        }
      }
      
      // operation called by the message
      String operationid = g().a("operation", (String)null);
      if (operationid != null) {
        ModelElement3 oldme = ctx.n(operationid);
        if (oldme != null && oldme instanceof OperationElement) {
          ModelElement3 action = ae.s();
          ActionCall ac;
          if (action != null && action instanceof ActionCall) {
            ac = (ActionCall)action;
          }
          else {
            ac = (ActionCall)ctx.l().eg().m("ActionTypeCall");
            ctx.e(ac);
            ae.a(ac);
          }
          ac.a(oldme);
        }
      }
    }
  } // a

  
  protected LinkVisitor b(DiagramElement e) { 
    if (e instanceof DiagramNode) {
      return new NodeWidgetImporter();
    }
    else {
      return new LinkWidgetImporter();
    }
  } // b
  
  public final int a(XmlElement pElement, int pDefault) {
    return pElement.c(h(), pDefault);
  }

  public final boolean a(XmlElement pElement, boolean pDefault) {
    return pElement.a(h(), pDefault);
  }

  public String h() {
    return "xmi.value";
  }
  
  protected void a(XmlElement inElement, DiagramElement outDiagramElement, DiagramContext ctx) {
    super.a(inElement, outDiagramElement, ctx);
  } // a
  
} // XmiElementFactory
