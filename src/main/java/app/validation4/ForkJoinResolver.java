package app.validation4;

import app.connector.BpSequenceFlowConnector;
import app.diagram.Connector;
import app.view.DiagramNode;
import app.shapes.ActivityFigure;
import app.shape.TextLabel;
import app.model.AndType;
import app.model.GatewayFigure;

// A fork is a node with more than one outgoing sequence flow
// (for gateway nodes only those of AND type).
//
// A join is a node with more than one incoming sequence flow.
//
// Following every branch of a fork must lead to the same join;
// otherwise the fork is reported.

public class ForkJoinResolver
{
   /**
    * A TextLabel counts as a fork by its sequence-flow count alone. An ActivityFigure counts only
    * if its gateway is AND type, and any other node never does.
    */
   public static boolean hasMultipleBranches(DiagramNode node)
   {
      if(node instanceof TextLabel) {
         return ForkJoinResolver.countTypedFlows(node.getOutgoing()) > 1;
      }
      else if(node instanceof ActivityFigure) {
         // Assumes every ActivityFigure's model element is a GatewayFigure.
         GatewayFigure g = (GatewayFigure) node.getModelElement();
         if(g.getGatewayType() instanceof AndType) {
            return ForkJoinResolver.countTypedFlows(node.getOutgoing()) > 1;
         }
      }

      return false;
   }

   private DiagramNode join = null;

   public DiagramNode getJoin()
   {
      return this.join;
   }

   /**
    * Reports and returns null when a branch reaches no join, two branches reach different joins,
    * or the common node is neither a TextLabel nor an AND gateway. Only the first failing branch
    * is reported.
    */
   public DiagramNode findJoin(DiagramNode fork, ProcessValidator reporter)
   {
      Connector[] outgoing = fork.getOutgoing();
      if(outgoing != null) {

         DiagramNode potentialJoin = null;
         boolean first = true;

         for(Connector c : outgoing) {
            // Connectors that are not sequence flows are not followed.
            if(c instanceof BpSequenceFlowConnector) {
               DiagramNode candidate = this.skipToJoin(c.getTarget(), reporter);

               if (candidate == null) {
                  reporter.reportNodeError(fork.getModelElement(), " is a Fork. But its outgoing does not connect to a valid Join.", fork, c);
                  return null;
               }

               // for the first branch, the candidate becomes the first potential join
               // in each successive pass through the loop, if candidate is different
               // than the potential join, this is a multiple join problem

               if (first) {
                  potentialJoin = candidate;
                  first = false;
               }
               else {
                  // Compares node identity, not equality.
                  if (potentialJoin != candidate) {
                     reporter.reportNodeError(fork.getModelElement(), " is a Fork. But its outgoing does not connect to a valid Join.", fork,c,candidate);
                     return null;
                  }
               }
            }
         }

         if(potentialJoin instanceof TextLabel) {
            this.join = potentialJoin;
         }
         else if (potentialJoin instanceof ActivityFigure){
            GatewayFigure g = (GatewayFigure) potentialJoin.getModelElement();
            if (g.getGatewayType() instanceof AndType) {
               this.join = potentialJoin;
            }
         }

         if(this.join == null) {
            // potentialJoin is null only if no outgoing connector is a sequence flow.
            if(potentialJoin == null) {
               reporter.reportNodeError(fork.getModelElement(), " is a Fork. But its outgoing does not connect to a valid Join.", fork);
            }
            else {
               reporter.reportNodeError(fork.getModelElement(), " is a Fork. But its outgoing does not connect to a valid Join.", fork, potentialJoin);
            }
         }
      }

      return this.join;
   }

   /**
    * Follows single sequence flows until a node has more than one incoming flow. A dead end
    * returns the last node itself, e.g. fork→A→end returns end.
    */
   private DiagramNode skipToJoin(DiagramNode from, ProcessValidator reporter)
   {
      if(from == null) {
         return null;
      }

      // more than one incoming sequence flow: this node is the join
      if(ForkJoinResolver.countTypedFlows(from.getIncoming()) > 1) {
         return from;
      }

      int typedOutgoing = ForkJoinResolver.countTypedFlows(from.getOutgoing());
      if(typedOutgoing == 1) {
         // At least one sequence flow exists here, so the array is non-null.
         return this.skipPast(from, reporter);
      }
      else if(typedOutgoing > 1) {
         // a nested fork continues after its own join, unless other branches merge there too
         DiagramNode nestedJoin = reporter.resolveFork(from);
         if(nestedJoin != null && ForkJoinResolver.countTypedFlows(nestedJoin.getIncoming()) <= typedOutgoing
               && ForkJoinResolver.countTypedFlows(nestedJoin.getOutgoing()) == 1) {
            return this.skipPast(nestedJoin, reporter);
         }
         return nestedJoin;
      }

      return from;
   }

   /**
    * Follows the node's first sequence flow on to the join past it; the node itself when it has
    * none.
    */
   private DiagramNode skipPast(DiagramNode node, ProcessValidator reporter)
   {
      for(Connector c : node.getOutgoing()) {
         if(c instanceof BpSequenceFlowConnector) {
            return this.skipToJoin(c.getTarget(), reporter);
         }
      }
      return node;
   }

   /**
    * A null array counts as 0.
    */
   private static int countTypedFlows(Connector[] conns)
   {
      int ct = 0;

      if(conns != null) {
         for(Connector c : conns) {
            if(c instanceof BpSequenceFlowConnector) {
               ct++;
            }
         }
      }

      return ct;
   }


}
