/*
 * Turns a chain of diagram nodes into nested BPEL XML, walking from a start node until it reaches
 * a stop node. translate is the single entry point and the hub of the recursion. It first offers
 * the node to the construct helpers: flow, switch or if, while, pick and scope. Each of these
 * writes its own element, translates its branches back through translate with a join, merge or
 * loop node as the stop, and then continues the chain itself. Any other node may open a catch,
 * catchAll, onMessage or onAlarm wrapper whose sequence receives the rest of the branch, or it is
 * handed to the ActivityWriters as a plain activity. Every helper reads its structural tests from
 * the LinkIndex that context.getDocument returns.
 */
package app.bpel;

import java.util.ArrayList;
import java.util.Collections;

import app.diagram.checks.LinkIndex;
import app.diagram.model.DiagramNode;
import app.diagram.model.ElementEdge;
import app.diagram.model.ViewElementBase;
import app.ide.ModelUtil;
import app.model.Activity;
import app.metamodel.AlarmTrigger;
import app.metamodel.CompensateActivity;
import app.model.ContainerElement;
import app.model.EventGatewayType;
import app.metamodel.FaultHandler;
import app.metamodel.FaultNameRef;
import app.model.GatewayFigure;
import app.metamodel.InvokeActivity;
import app.metamodel.MessageEvent;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.metamodel.OperationRef;
import v.model.PortTypeReference;
import app.model.RuleTrigger;
import app.model.SequenceConnection;
import app.metamodel.VariableRef;
import app.xml.XmlElement;

/**
 * Holds no fields and every method is static, so the methods share only the XML tree and the
 * context passed in. Extending ModelUtil gives unqualified access to resolveModelElement,
 * getOnlyParent and getOnlyChild.
 */
public class ActivityTranslator extends ModelUtil
{
   /**
    * Translates current and the nodes after it into parent, stopping before last; last itself is
    * never written by this call. That lets callers pass a join, merge or loop node as the boundary
    * and then handle what follows it themselves. A null current ends the branch without writing
    * anything. The method recurses once per node, so the call depth grows with the length of the
    * chain.
    */
   public static void translate (DiagramNode current,
                                 DiagramNode last,
                                 XmlElement parent,
                                 ActivityWriters translators,
                                 ExportContext context)
   {
      if (current == null || current == last)
         return;

      // Order matters here: a node that qualifies as a construct is never treated as a handler or
      // a plain activity. A helper that returns true has already translated everything up to last,
      // so nothing more is done for this node.
      if (translateFlow (current, last, parent, translators, context) ||
          translateSwitchOrIf (current, last, parent, translators, context) ||
          translateWhile (current, last, parent, translators, context) ||
          translatePick (current, last, parent, translators, context) ||
          translateScope (current, last, parent, translators, context))
         return;

      // A handler opens a nested sequence; the rest of the branch goes into it.
      XmlElement target = null;

      if (target == null)
      {
         // Each find helper returns the sequence it created, or null. The chain stops at the first
         // non-null result, so a node opens at most one wrapper, and the recursive call at the end
         // then writes the following nodes inside it.
         target = findCatch (current, parent, context);
         if (target != null)
            parent = target;
      }

      if (target == null)
      {
         target = findCatchAll (current, parent, context);
         if (target != null)
            parent = target;
      }

      // A compensate is written in place and opens no wrapper. target is set only so that the
      // plain-activity fallback is skipped, while parent stays unchanged, so later nodes become
      // siblings of the compensate element.
      if (target == null)
         if (translateCompensate (current, parent, context))
            target = parent;

      if (target == null)
      {
         target = findOnMessage (current, parent, context);
         if (target != null)
            parent = target;
      }

      if (target == null)
      {
         target = findOnAlarm (current, parent, context);
         if (target != null)
            parent = target;
      }

      // Only nodes matched by none of the checks above reach the activity writers; an AlarmTrigger
      // or FaultHandler that fails the handler tests also ends up here.
      if (target == null)
         translators.writeActivity (current, parent, context);

      // The node returned by getOnlyParent is taken as the next step of the chain. It goes into
      // parent, which after a handler match is that handler's sequence.
      DiagramNode nextOne = getOnlyParent (current);
      translate (nextOne, last, parent, translators, context);
   }

   /**
    * Handles a node for which the index reports hasForward. Every outgoing edge becomes a parallel
    * sequence inside one flow element, and each is translated up to the node that index.getForward
    * returns. Translation then resumes after that join node, so the join itself is never written.
    * Example: a split with three edges yields a flow holding three sequences, in edge order.
    */
   private static boolean translateFlow (DiagramNode current,
                                         DiagramNode last,
                                         XmlElement parent,
                                         ActivityWriters translators,
                                         ExportContext context)
   {
      LinkIndex index = context.getDocument ();
      if (index.hasForward (current))
      {
         XmlElement xml = parent.addChild ("flow");
         context.writeRef (xml, current);

         DiagramNode join = index.getForward (current);
         int count = current.sourceCount ();
         for (int i = 0; i < count; ++i)
         {
            XmlElement sequence = xml.addChild ("sequence", true);
            ElementEdge edge = current.getSource (i);
            // Each sequence is referenced to the edge that starts its branch, while the flow is
            // referenced to the split node.
            context.writeRef (sequence, edge);
            translate (edge.getTarget (), join, sequence,
               translators, context);
         }
         // The chain continues from the join rather than from current, because the branches have
         // already covered everything up to the join.
         DiagramNode nextOne = getOnlyParent (join);
         translate (nextOne, last, parent, translators, context);
         return true;
      }
      return false;
   }

   /**
    * Handles a node for which the index reports hasReverse. It writes the node as switch when
    * context.getMode() is 0 and as if when it is 1. For any other mode it returns false even
    * though the node branches, which leaves it to the later checks in translate. Both layouts
    * translate each branch up to the merge node from index.getReverse and then resume after that
    * node.
    */
   private static boolean translateSwitchOrIf (DiagramNode current,
                                               DiagramNode last,
                                               XmlElement parent,
                                               ActivityWriters translators,
                                               ExportContext context)
   {
      LinkIndex index = context.getDocument ();
      if (index.hasReverse (current))
      {
         byte mode = context.getMode ();
         if (0 == mode)
         {
            // Write out as 'switch' element.
            XmlElement sw = parent.addChild ("switch", true);
            context.writeRef (sw, current);

            DiagramNode merge = index.getReverse (current);
            ElementEdge noexit = null;
            int count = current.sourceCount ();
            for (int i = 0; i < count; ++i)
            {
               ElementEdge outlet = current.getSource (i);
               SequenceConnection sqcnn = (SequenceConnection)
                  resolveModelElement (outlet);
               // An edge whose case type is neither 1 nor 2 produces no branch at all.
               int caseType = sqcnn.getCaseType ();
               // 1: conditional branch, 2: default branch.
               if (1 == caseType)
               {
                  XmlElement xmlCase = sw.addChild ("case", true);
                  context.writeRef (xmlCase, outlet);
                  // The condition is written as an attribute here, whereas the if layout below
                  // writes it as a child element through setExpression.
                  context.writeAttribute (xmlCase, "condition",
                     sqcnn.getCondition ());
                  XmlElement xmlSequence = xmlCase.addChild ("sequence", true);
                  context.writeRef (xmlSequence, outlet);
                  DiagramNode onlyIn = outlet.getTarget ();
                  translate (onlyIn, merge, xmlSequence, translators, context);
               }
               else if (2 == caseType)
               {
                  // Only the first default edge is kept; otherwise is written after all cases.
                  if (noexit == null)
                     noexit = outlet;
               }
            }
            // Without a default edge no otherwise element is written, so the switch holds only its
            // cases.
            if (noexit != null)
            {
               XmlElement xmlOtherwise = sw.addChild ("otherwise", true);
               context.writeRef (xmlOtherwise, noexit);
               XmlElement xmlSequence = xmlOtherwise.addChild ("sequence", true);
               context.writeRef (xmlSequence, noexit);
               DiagramNode onlyIn = noexit.getTarget ();
               translate (onlyIn, merge, xmlSequence, translators, context);
            }
            DiagramNode nextOne = getOnlyParent (merge);
            translate (nextOne, last, parent, translators, context);
            return true;
         }
         else if (1 == mode)
         {
            // Write out as 'if' element.
            XmlElement if_ = parent.addChild ("if", true);
            context.writeRef (if_, current);

            // first separates the leading conditional edge, whose condition and sequence go
            // directly under if, from later conditional edges, which each get an elseif. Example:
            // edges [A conditional, D default, B conditional] yield if{condition A, sequence A},
            // then elseif{condition B, sequence B}, then else{sequence D}.
            boolean first = true;
            DiagramNode merge = index.getReverse (current);
            ElementEdge noexit = null;

            int count = current.sourceCount ();
            for (int i = 0; i < count; ++i)
            {
               ElementEdge outlet = current.getSource (i);
               SequenceConnection sqcnn = (SequenceConnection)
                  resolveModelElement (outlet);
               int caseType = sqcnn.getCaseType ();
               // 1: conditional branch, 2: default branch.
               if (1 == caseType)
               {
                  if (first)
                  {
                     first = false;
                     XmlElement xmlCondition = if_.addChild ("condition", true);
                     xmlCondition.setExpression (sqcnn.getCondition (), true);
                     XmlElement xmlSequence = if_.addChild ("sequence", true);
                     context.writeRef (xmlSequence, outlet);
                     DiagramNode onlyIn = outlet.getTarget ();
                     translate (onlyIn, merge, xmlSequence, translators, context);
                  }
                  else
                  {
                     XmlElement elseif = if_.addChild ("elseif", true);
                     context.writeRef (elseif, outlet);
                     XmlElement xmlCondition = elseif.addChild ("condition", true);
                     xmlCondition.setExpression (sqcnn.getCondition (), true);
                     XmlElement xmlSequence = elseif.addChild ("sequence", true);
                     context.writeRef (xmlSequence, outlet);
                     DiagramNode onlyIn = outlet.getTarget ();
                     translate (onlyIn, merge, xmlSequence, translators, context);
                  }
               }
               else if (2 == caseType)
               {
                  // As in the switch layout, only the first default edge is kept, and it is
                  // written last, as else.
                  if (noexit == null)
                     noexit = outlet;
               }
            }

            if (noexit != null)
            {
               XmlElement else_ = if_.addChild ("else", true);
               context.writeRef (else_, noexit);
               XmlElement xmlSequence = else_.addChild ("sequence", true);
               context.writeRef (xmlSequence, noexit);
               DiagramNode onlyIn = noexit.getTarget ();
               translate (onlyIn, merge, xmlSequence, translators, context);
            }

            DiagramNode nextOne = getOnlyParent (merge);
            translate (nextOne, last, parent, translators, context);
            return true;
         }
      }
      return false;
   }

   /**
    * Handles a node for which the index reports hasSuccessor. Only outgoing edges 0 and 1 are
    * read: one leads into the loop body and the other out of the loop. The loop condition comes
    * from the body edge. After the body is written, translation continues from the exit edge's
    * target.
    */
   private static boolean translateWhile (DiagramNode current,
                                          DiagramNode last,
                                          XmlElement parent,
                                          ActivityWriters translators,
                                          ExportContext context)
   {
      LinkIndex index = context.getDocument ();
      if (index.hasSuccessor (current))
      {
         XmlElement xml = parent.addChild ("while", true);

         ElementEdge start = current.getSource (0);
         ElementEdge stop = current.getSource (1);
         // Edge 0 is the body unless the index reports hasTransitionTarget for it, in which case
         // the two edges swap roles. Example: if edge 0 passes that test, edge 1 becomes the body
         // and edge 0 the exit.
         if (index.hasTransitionTarget (start))
         {
            start = current.getSource (1);
            stop = current.getSource (0);
         }

         // The body edge must resolve to a SequenceConnection, because the cast is unconditional
         // and the condition is read from it.
         SequenceConnection sqcnn = (SequenceConnection)
            resolveModelElement (start);
         context.writeRef (xml, current);
         context.writeAttribute (xml, "condition",
            sqcnn.getCondition ());

         // Translate the body of the loop.
         XmlElement sequence = xml.addChild ("sequence", true);
         context.writeRef (sequence, current);
         // Passing current as last ends the body when the walk comes back round to the loop node.
         // Without it, the back edge would reach translateWhile again and recurse without end.
         translate (start.getTarget (), current, sequence,
            translators, context);

         // Continue after the loop.
         translate (stop.getTarget (), last, parent,
            translators, context);
         return true;
      }
      return false;
   }

   /**
    * Handles a node for which the index reports hasAncestor. The node must resolve to a
    * GatewayFigure with an EventGatewayType, whose create-instance flag becomes the yes/no
    * createInstance attribute of the pick element. The branches are written straight into pick,
    * without a sequence of their own. Each branch's first node goes through translate, where
    * findOnMessage or findOnAlarm can wrap it. Translation then resumes after the join node from
    * index.getAncestor.
    */
   private static boolean translatePick (DiagramNode current,
                                         DiagramNode last,
                                         XmlElement parent,
                                         ActivityWriters translators,
                                         ExportContext context)
   {
      LinkIndex index = context.getDocument ();
      if (index.hasAncestor (current))
      {
         GatewayFigure gateway = (GatewayFigure)
            resolveModelElement ((ViewElementBase) current);
         EventGatewayType gt = (EventGatewayType) gateway.getGatewayType ();
         String createInstance = gt.isCreateInstance ()? "yes": "no";

         XmlElement xml = parent.addChild ("pick", true);
         context.writeRef (xml, current);
         context.writeAttribute (xml, "createInstance", createInstance);

         DiagramNode join = index.getAncestor (current);
         int count = current.sourceCount ();
         ArrayList list = new ArrayList();
         for (int i = 0; i < count; ++i)
            list.add (current.getSource (i));
         // Sorting puts message-event branches first, alarm branches second and all others last.
         // Collections.sort is stable, so branches of equal priority keep their edge order.
         // Example: edges leading to [alarm, other, message] are written as message, alarm, other.
         Collections.sort (list, new PriorityComparator ());

         for (int i = 0; i < count; ++i)
         {
            ElementEdge outlet = (ElementEdge) list.get (i);
            DiagramNode onlyIn = outlet.getTarget ();
            translate (onlyIn, join, xml, translators, context);
         }
         DiagramNode nextOne = getOnlyParent (join);
         translate (nextOne, last, parent, translators, context);
         return true;
      }
      return false;
   }

   /**
    * Reached only when no earlier construct matched, and applies to any node with at least one
    * link. Each link is resolved as a NestedNode and sorted by its activity type into named fault
    * handlers, unnamed fault handlers, compensations, message-like events and alarms; links of any
    * other type are ignored. Every handler and the body stop at the same end node.
    */
   private static boolean translateScope (DiagramNode current,
                                          DiagramNode last,
                                          XmlElement parent,
                                          ActivityWriters translators,
                                          ExportContext context)
   {
      LinkIndex index = context.getDocument ();
      int count = current.linkCount ();
      if (count > 0)
      {
         XmlElement xml = parent.addChild ("scope", true);
         context.writeRef (xml, current);
         // Variables and correlation sets are written first. After them, the order of the addChild
         // calls below fixes the child order: faultHandlers, then compensationHandler, then
         // eventHandlers, then the body sequence.
         DeclarationWriter.writeVariables (current, xml, context);
         DeclarationWriter.writeCorrelationSets (current, xml, context);

         // The end node is derived from link 0 alone and is used as the stop for every other link
         // as well.
         DiagramNode nextOne = index.getPredecessor (current.getLink (0));

         ArrayList faults = new ArrayList();
         ArrayList nonamefaults = new ArrayList();
         ArrayList compensates = new ArrayList();
         ArrayList events = new ArrayList();
         ArrayList alarms = new ArrayList();
         for (int i = 0; i < count; ++i)
         {
            DiagramNode shape = current.getLink (i);
            NestedNode nest =
               (NestedNode) resolveModelElement ((ViewElementBase) shape);
            ModelElement3 activity = nest.getActivity ();
            if (activity instanceof FaultHandler)
            {
               FaultHandler faultHandler = (FaultHandler) activity;
               if (faultHandler.getFaultName () != null)
                  faults.add (shape);
               else
                  nonamefaults.add (shape);
            }
            else if (activity instanceof CompensateActivity)
               compensates.add (shape);
            else if (activity instanceof InvokeActivity ||
                     activity instanceof MessageEvent ||
                     activity instanceof RuleTrigger)
               events.add (shape);
            else if (activity instanceof AlarmTrigger)
               alarms.add (shape);
         }

         if (!faults.isEmpty () || !nonamefaults.isEmpty ())
         {
            // Translate the handlers before the body of the scope.
            XmlElement faultHandlers = xml.addChild ("faultHandlers", true);
            // Named handlers are drained before unnamed ones, so every catch is written ahead of
            // any catchAll. Each shape goes through translate, where findCatch or findCatchAll can
            // open its wrapper.
            while (!faults.isEmpty ())
            {
               DiagramNode shape = (DiagramNode) faults.remove (0);
               translate (shape, nextOne, faultHandlers, translators, context);
            }
            while (!nonamefaults.isEmpty ())
            {
               DiagramNode shape = (DiagramNode) nonamefaults.remove (0);
               translate (shape, nextOne, faultHandlers, translators, context);
            }
         }

         if (!compensates.isEmpty ())
         {
            XmlElement compensate =
               xml.addChild ("compensationHandler", true);
            XmlElement sequence = compensate.addChild ("sequence", true);
            while (!compensates.isEmpty ())
            {
               DiagramNode shape = (DiagramNode) compensates.remove (0);
               // Translation starts at the target of the shape's first outgoing edge, which skips
               // the compensate shape itself. All compensate links append to the one shared
               // sequence.
               DiagramNode onlyIn = shape.getSource (0).getTarget ();
               translate (onlyIn, nextOne, sequence, translators, context);
            }
         }

         if (!events.isEmpty () || !alarms.isEmpty ())
         {
            XmlElement eventHandlers = xml.addChild ("eventHandlers", true);
            // All message-like events are written before any alarm, each starting at its own shape
            // so that findOnMessage or findOnAlarm can open its wrapper.
            while (!events.isEmpty ())
            {
               DiagramNode shape = (DiagramNode) events.remove (0);
               translate (shape, nextOne, eventHandlers, translators, context);
            }
            while (!alarms.isEmpty ())
            {
               DiagramNode shape = (DiagramNode) alarms.remove (0);
               translate (shape, nextOne, eventHandlers, translators, context);
            }
         }

         // The body starts at the node that getOnlyParent returns for the scope node and runs up
         // to the end node.
         XmlElement sequence = xml.addChild ("sequence", true);
         DiagramNode onlyIn = getOnlyParent (current);
         translate (onlyIn, nextOne, sequence, translators, context);

         // The end node itself is not written; the chain continues after it, in the scope's
         // parent.
         nextOne = getOnlyParent (nextOne);
         translate (nextOne, last, parent, translators, context); // End of Scope Activity.
         return true;
      }
      return false;
   }

   /**
    * Returns the sequence of a new catch element when current has a predecessor and resolves to a
    * FaultHandler with a fault name; otherwise it returns null and writes nothing. The handler
    * node becomes only the catch wrapper, and the caller puts the following nodes into the
    * returned sequence. ThrowTranslator writes a FaultHandler as throw only under the opposite
    * test, when there is no predecessor.
    */
   private static XmlElement findCatch (DiagramNode current,
                                        XmlElement parent,
                                        ExportContext context)
   {
      LinkIndex index = context.getDocument ();
      if (index.hasPredecessor (current))
      {
         // Once a predecessor exists, current must resolve to a NestedNode, because the cast is
         // unconditional.
         NestedNode nest = (NestedNode) resolveModelElement ((ViewElementBase) current);
         ModelElement3 activity = nest.getActivity ();
         if (activity instanceof FaultHandler)
         {
            FaultHandler faultHandler = (FaultHandler) activity;
            FaultNameRef faultName = (FaultNameRef) faultHandler.getFaultName ();
            if (faultName != null)
            {
               VariableRef faultVariable = faultHandler.getFaultVariable ();

               XmlElement catch_ = parent.addChild ("catch", true);
               context.writeRef (catch_, current);
               context.writeQualifiedName (catch_, "faultName", faultName);
               context.writeName (catch_, "faultVariable", faultVariable);
               XmlElement xml = catch_.addChild ("sequence", true);
               context.writeRef (xml, current);
               return xml;
            }
         }
      }
      return null;
   }

   /**
    * Counterpart of findCatch for a FaultHandler with no fault name. It writes a catchAll without
    * faultName or faultVariable attributes and returns its sequence, or returns null.
    */
   private static XmlElement findCatchAll (DiagramNode current,
                                           XmlElement parent,
                                           ExportContext context)
   {
      LinkIndex index = context.getDocument ();
      if (index.hasPredecessor (current))
      {
         NestedNode nest = (NestedNode) resolveModelElement ((ViewElementBase) current);
         ModelElement3 activity = nest.getActivity ();
         if (activity instanceof FaultHandler)
         {
            FaultHandler faultHandler = (FaultHandler) activity;
            FaultNameRef faultName = (FaultNameRef) faultHandler.getFaultName ();
            if (faultName == null)
            {
               XmlElement catch_ = parent.addChild ("catchAll", true);
               context.writeRef (catch_, current);
               XmlElement xml = catch_.addChild ("sequence", true);
               context.writeRef (xml, current);
               return xml;
            }
         }
      }
      return null;
   }

   /**
    * Writes a compensate element that names the activity's scope when current has a predecessor
    * and carries a CompensateActivity. It adds no sequence and reports only whether it wrote the
    * element.
    */
   private static boolean translateCompensate (DiagramNode current,
                                               XmlElement parent,
                                               ExportContext context)
   {
      LinkIndex index = context.getDocument ();
      if (index.hasPredecessor (current))
      {
         NestedNode nest = (NestedNode) resolveModelElement ((ViewElementBase) current);
         ModelElement3 activity = nest.getActivity ();
         if (activity instanceof CompensateActivity)
         {
            CompensateActivity compensateActivity = (CompensateActivity) activity;
            Activity scope = compensateActivity.getScope ();
            XmlElement xml = parent.addChild ("compensate", true);
            context.writeRef (xml, current);
            context.writeName (xml, "scope", scope);
            return true;
         }
      }
      return false;
   }

   /**
    * Matches when current has a predecessor, or when the index reports hasAncestor for the node
    * that getOnlyChild returns, which is the same test translatePick uses for its gateway. The
    * activity must be an InvokeActivity, MessageEvent or RuleTrigger, the same three types that
    * translateScope files as events.
    */
   private static XmlElement findOnMessage (DiagramNode current,
                                            XmlElement parent,
                                            ExportContext context)
   {
      LinkIndex index = context.getDocument ();
      if (index.hasPredecessor (current) ||
          index.hasAncestor (getOnlyChild (current)))
      {
         NestedNode nest = (NestedNode) resolveModelElement ((ViewElementBase) current);
         ModelElement3 activity = nest.getActivity ();
         if (activity instanceof InvokeActivity ||
             activity instanceof MessageEvent ||
             activity instanceof RuleTrigger)
         {
            String propertyName = "partnerLink";
            // The properties are looked up by name on the activity. partnerLink must be present,
            // because its link type supplies the portType.
            ContainerElement partnerLink = (ContainerElement) activity.getModelPropertyAsMetaModelElement (propertyName);
            PortTypeReference portType = partnerLink.getLinkType ().getPortType ();
            propertyName = "operation";
            OperationRef operation = (OperationRef) activity.getModelPropertyAsMetaModelElement (propertyName);
            propertyName = "variable";
            VariableRef variable = (VariableRef) activity.getModelPropertyAsMetaModelElement (propertyName);

            // The onMessage element itself gets no reference; only its inner sequence does.
            // Correlations are written before that sequence is added, so they precede it in the
            // output.
            XmlElement xml = parent.addChild ("onMessage", true);
            context.writeName (xml, "partnerLink", partnerLink);
            context.writeQualifiedName (xml, "portType", portType);
            context.writeName (xml, "operation", operation);
            context.writeName (xml, "variable", variable);
            DeclarationWriter.writeCorrelations (activity, xml, context);
            XmlElement sequence = xml.addChild ("sequence", true);
            context.writeRef (sequence, current);
            return sequence;
         }
      }
      return null;
   }

   /**
    * Uses the same match test as findOnMessage, but for an AlarmTrigger. Its for and until values
    * become attributes of onAlarm, and the returned sequence receives the rest of the branch. An
    * AlarmTrigger that fails the test falls through to translators.writeActivity.
    */
   private static XmlElement findOnAlarm (DiagramNode current,
                                          XmlElement parent,
                                          ExportContext context)
   {
      LinkIndex index = context.getDocument ();
      if (index.hasPredecessor (current) ||
          index.hasAncestor (getOnlyChild (current)))
      {
         NestedNode nest = (NestedNode) resolveModelElement ((ViewElementBase) current);
         ModelElement3 activity = nest.getActivity ();
         if (activity instanceof AlarmTrigger)
         {
            AlarmTrigger alarm = (AlarmTrigger) activity;
            XmlElement xml = parent.addChild ("onAlarm", true);
            context.writeAttribute (xml, "for", alarm.getFor ());
            context.writeAttribute (xml, "until", alarm.getUntil ());
            XmlElement sequence = xml.addChild ("sequence", true);
            context.writeRef (sequence, current);
            return sequence;
         }
      }
      return null;
   }
}
