/*
 * Imports an association class. The handled model element is the class, and resolveReferences
 * builds an Association between the two participant ends plus an AssociationClass that links the
 * class to it. nameFor sees diagram edges one at a time and pairs them through shared fields: the
 * connector edge, the edges touching ownerId, and the edges attached to the connector. Because
 * these edges can arrive in any order, each branch fills in data on any partner already stored and
 * then stores itself for partners still to come. resolveInContext suppresses model creation for
 * both special edge kinds. The handler keeps this per-import state and reports itself as not
 * reusable.
 */
package app.xmi.association;

import app.layout.AnchorPlacement;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.connectors.AssociationClassView;
import app.connector.AssociationConnectionFigure;
import app.layout3.ActivityShapeLayout;
import app.xmi.DiagramSpecMarker;
import app.xmi.uml.AssociationImporter;
import app.diagram.Diagram2;
import java.util.Iterator;
import netbeans.importer.DiagramObject;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.Association4;
import app.model.Classifier;
import app.model.Relationship2;
import app.report.ImportError;
import app.xml.XmlElement;

public class AssociationHandler
extends EdgeHandler
implements DiagramSpecMarker {

  /**
   * Id of the last edge that matched none of the connector patterns; a later association edge
   * whose source or target equals it is taken as the association-class edge.
   */
  private String ownerId;

  /**
   * Id of the connector edge; association edges targeting it are the association's own edge, and
   * edges leaving it are its end.
   */
  private String classConnectorId;
  private ActivityShapeLayout classConnectorEdge;
  /**
   * Edge leaving the connector that was seen before the connector's association edge; it is handed
   * over once that edge arrives.
   */
  private XmlElement pendingEnd;
  private XmlElement classEdge;

  private ActivityShapeLayout associationEdge;

  @Override
  public String nameFor(DiagramElementBuilder builder,
      Diagram2 spec, DiagramContext ctx) {

    ActivityShapeLayout layout = (ActivityShapeLayout) builder;
    DiagramObject profile = layout.findProfile();
    // A builder without a profile changes no state and is named by the superclass.
    if (profile == null) {
    }
    else
    if ("AssociationClassConnectorDrawEngine".equals(
      profile.engineName)) {
      // The connector edge is remembered and passes its node as label data to the connector's
      // association edge if that edge came first; it gets no name itself.
      this.classConnectorId = builder.getNode()
          .getAttribute("id", (String) null);
      this.classEdge = builder.getNode();
      if (classConnectorEdge != null) {
        classConnectorEdge.setLabelData(classEdge);
      }
      return null;
    }
    else
    if ("AssociationEdgeDrawEngine".equals(
        profile.engineName)) {
      String source = builder.getNode().getAttribute("source", (String) null);
      String target = builder.getNode().getAttribute("target", (String) null);
      // ownerId is set by an earlier non-connector edge; while it is still null no edge matches
      // it.
      if (ownerId != null && (ownerId.equals(source) || ownerId.equals(target))) {
        this.associationEdge = layout;
        if (classConnectorEdge != null) {
          layout.setStyleData(classConnectorEdge.getNode());
        }
        return "AssociationClass";
      }
      else
      if (classConnectorId != null && classConnectorId.equals(target)) {
        layout.setNodeData(builder.getNode());
        this.classConnectorEdge = layout;
        if (pendingEnd != null) {
          layout.setConnectorData(pendingEnd);
        }
        if (classEdge != null) {
          layout.setLabelData(classEdge);
        }
        if (associationEdge != null) {
          associationEdge.setStyleData(layout.getNode());
        }
        return "Association";
      }
      else
      if (classConnectorId != null && classConnectorId.equals(source)) {
        // An edge leaving the connector is attached at once if the connector's association edge is
        // known, and otherwise kept in pendingEnd.
        if (classConnectorEdge != null) {
          classConnectorEdge.setConnectorData(builder.getNode());
        }
        else {
          pendingEnd = builder.getNode();
        }
        return null;
      }

      // Any other association-engine edge, and every edge with another engine (below), replaces
      // ownerId, so only the latest one is remembered.
      ownerId = builder.getNode().getAttribute("id", (String) null);
    }
    else {
      ownerId = builder.getNode().getAttribute("id", (String) null);
    }

    return super.nameFor(builder, spec, ctx);
  }

  @Override
  public boolean isReusable() {
    return false;
  }

  @Override
  public ModelElement3 resolveInContext(
      DiagramImporter importer,
      DiagramElementBuilder builder, DiagramContext ctx) {

    // suppress
    ActivityShapeLayout layout = (ActivityShapeLayout) builder;
    DiagramObject profile = layout.findProfile();
    if (profile != null) {
      if ("AssociationClassConnectorDrawEngine".equals(
          profile.engineName)) {
        return null;
      }
      if ("AssociationEdgeDrawEngine".equals(
          profile.engineName)) {
        return null;
      }
    }

    return super.resolveInContext(importer, builder, ctx);
  }

  @Override
  protected void resolveReferences(DiagramContext ctx) {
    ModelElement3 me = getElement();
    // Nothing is built when the class element is missing or deleted.
    if (me == null || me.isDeleted()) return ;

    XmlElement handle = this.getHandle();
    XmlElement endsHandle = handle.getChild("UML:Association.end", 0);
    // Only exactly two AssociationEnd children are handled; any other count creates no
    // association.
    if (endsHandle != null
        && endsHandle.countChildren("UML:AssociationEnd") == 2) {
      Iterator i = endsHandle.getChildren("UML:AssociationEnd");
      Association2 assoc = (Association2) createNamed("Association", ctx);
      ModelElement3 end1 = resolveEnd((XmlElement) i.next(), ctx);
      ModelElement3 end2 = resolveEnd((XmlElement) i.next(), ctx);
      // An end that is not a Classifier is not set as a participant; the checks below then find
      // which side stayed empty.
      if (end1 instanceof Classifier)
        assoc.getFrom().setParticipant((Classifier) end1);
      if (end2 instanceof Classifier)
        assoc.getTo().setParticipant((Classifier) end2);
      if (end1 != null && end2 != null) {
        // If neither side was accepted, the error is both added to the repository and reported;
        // the one-side failures below are only added. Every failure deletes the new association
        // and clears this handler's element.
        if (assoc.getFromModelElement() == null && assoc.getToModelElement() == null) {
          ImportError ie = new ImportError(assoc,
              ctx.getProject().getModelRepository(), 2,
              " does not allow set From/To model to "
              + ImportError.describe(end1)
              + " and " + ImportError.describe(end2)
              + ".", getHandle());
          ie.setFromElement(end1);
          ie.setToElement(end2);
          ctx.getRepository().addError(ie);
          ctx.reportError(ie);
          assoc.delete(null);
          this.setElement((ModelElement3) null);
        }
        else
        if (assoc.getFromModelElement() == null) {
          ImportError ie = new ImportError(assoc,
              ctx.getProject().getModelRepository(), 2,
              " does not allow set From model to " + ImportError.describe(end1)
              + ".", getHandle());
          ie.setFromElement(end1);
          ctx.getRepository().addError(ie);
          assoc.delete(null);
          this.setElement((ModelElement3) null);
        }
        else
        if (assoc.getToModelElement() == null) {
          ImportError ie = new ImportError(assoc,
              ctx.getProject().getModelRepository(), 2,
              " does not allow set To model to " + ImportError.describe(end2)
              + ".", getHandle());
          ie.setToElement(end2);
          ctx.getRepository().addError(ie);
          assoc.delete(null);
          this.setElement((ModelElement3) null);
        }
        else
        {
          // On success the AssociationClass links the association and takes the imported class as
          // its from side; both are kept for the getters.
          Association4 assocClass = (Association4)
              createNamed("AssociationClass", ctx);
          assocClass.setLinkedElement((Classifier) assoc);
          assocClass.setFrom((Classifier) me);
          this.association = assoc;
          this.associationClass = assocClass;

          // Both edges are expected to have been seen by nameFor; an edge still null is skipped.
          if (associationEdge != null
              && associationEdge.getFigure() instanceof AssociationClassView) {
            associationEdge.getFigure().setModelElement(associationClass);

            // For each figure that was updated, an anchor placement is created, and a
            // CacheResetListener for it is added to the context only when one results.
            AnchorPlacement anchor =
                AnchorPlacement.create(associationEdge.getFigure(),
                ctx.isRegisteredView(associationEdge.getFigure()));
            if (anchor != null) {
              ctx.addListener(new CacheResetListener(anchor));
            }
          }
          if (classConnectorEdge != null
              && classConnectorEdge.getFigure() instanceof AssociationConnectionFigure) {
            classConnectorEdge.getFigure().setModelElement(association);

            AnchorPlacement anchor =
                AnchorPlacement.create(classConnectorEdge.getFigure(),
                ctx.isRegisteredView(classConnectorEdge.getFigure()));
            if (anchor != null) {
              ctx.addListener(new CacheResetListener(anchor));
            }
          }
        }
      }
      else {
        // At least one end did not resolve to a model element, so a general import error is
        // reported and the association is removed.
        ctx.reportError(new ImportError(assoc,
            ctx.getProject().getModelRepository(), handle));
        assoc.delete(null);
        this.setElement((ModelElement3) null);
      }
    }
  }

  private ModelElement3 resolveEnd(XmlElement endHandle,
      DiagramContext ctx) {
    // An end without a participant id resolves to null.
    String idRef = AssociationImporter.findParticipantId(endHandle);
    if (idRef != null) {
      return ctx.findModel(idRef);
    }
    return null;
  }

  private Association2 association;
  private Relationship2 associationClass;

  /**
   * Stays null unless resolveReferences completes the success branch.
   */
  public Association2 getAssociation() {
    return association;
  }

  public Relationship2 getAssociationClass() {
    return associationClass;
  }

}
