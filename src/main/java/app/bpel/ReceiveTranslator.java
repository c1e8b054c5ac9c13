/*
 * Writes receive elements for two kinds of node and returns true only when it has written one. The
 * first kind is a StartEvent whose message is a MessageEvent, and only when the node is the
 * process's own model view. The second is a Task whose activity is a ReceiveTask. Both paths write
 * the same attributes and correlations, then report the partner link and port type to the
 * context's partner-link registry through onStart, along with the LaneShape resolved from the
 * process's boundary view.
 */
package app.bpel;

import app.diagram.model.DiagramNode;
import app.diagram.model.ViewElementBase;
import app.diagram.model.ViewRegistry;
import app.model.ContainerElement;
import app.metamodel.MessageEvent;
import app.model.ModelElement3;
import app.metamodel.OperationRef;
import v.model.PortTypeReference;
import app.model.ReceiveTask;
import app.model.StartEvent;
import app.model.Task;
import app.metamodel.VariableRef;
import app.shapes.LaneShape;
import app.xml.XmlElement;
import listener2.CompositeListener;

public class ReceiveTranslator extends ActivityWriter
{
   @Override
   public boolean write (DiagramNode node,
                         XmlElement parent,
                         ActivityWriters translator,
                         ExportContext context)
   {
      ModelElement3 element = resolveModelElement ((ViewElementBase) node);
      if (element instanceof StartEvent)
      {
         StartEvent start = (StartEvent) element;
         ModelElement3 message = start.getMessage ();
         if (message instanceof MessageEvent)
         {
            MessageEvent messageEvent = (MessageEvent)
               message;
            // A StartEvent on any other node returns false with nothing written.
            if (node == context.getProcess ().
                getModelView ())
            {
               translateReceive (start, messageEvent, parent,
                  context);
               return true;
            }
         }
      }
      else if (element instanceof Task)
      {
         Task task = (Task) element;
         ModelElement3 activity = task.getActivity ();
         if (activity instanceof ReceiveTask)
         {
            translatePickReceive (task, (ReceiveTask) activity,
               parent, context);
            return true;
         }
      }
      return false;
   }

   private void translateReceive (StartEvent start,
      MessageEvent messageEvent, XmlElement parent,
      ExportContext context)
   {
      // partnerLink must be present, because its link type supplies portType.
      ContainerElement partnerLink = (ContainerElement) messageEvent.getPartnerLink ();
      PortTypeReference portType = partnerLink.getLinkType ().getPortType ();
      OperationRef operation = (OperationRef) messageEvent.getOperation ();
      VariableRef variable = messageEvent.getVariable ();

      XmlElement xml = parent.addChild ("receive");
      context.writeRef (xml, start);
      // A start event always creates an instance, unlike the task path, which takes the flag from
      // the ReceiveTask.
      context.writeAttribute (xml, "createInstance", "yes");
      context.writeName (xml, "partnerLink", partnerLink);
      context.writeQualifiedName (xml, "portType", portType);
      context.writeName (xml, "operation", operation);
      context.writeName (xml, "variable", variable);

      DeclarationWriter.writeCorrelations (
         messageEvent, xml, context);
      ViewRegistry process = context.getProcess ();
      CompositeListener registry = context.getPartnerLinkRegistry ();
      // The boundary view must resolve to a LaneShape, because the cast is unconditional. The
      // registry is updated only after the receive element and its correlations have been written.
      LaneShape donor = (LaneShape) resolveEntity (
         (ViewElementBase) process.findBoundaryView ());
      registry.onStart (donor, partnerLink, portType);
   }

   /**
    * Produces the same output as translateReceive, except that createInstance follows the
    * ReceiveTask's flag and the reference points at the Task.
    */
   private void translatePickReceive (Task task,
      ReceiveTask receiveTask, XmlElement parent,
      ExportContext context)
   {
      ContainerElement partnerLink = (ContainerElement) receiveTask.getPartnerLink ();
      String createInstance = receiveTask.isCreateInstance () ? "yes" : "no";
      PortTypeReference portType = partnerLink.getLinkType ().getPortType ();
      OperationRef operation = (OperationRef) receiveTask.getOperation ();
      VariableRef variable = receiveTask.getVariable ();

      XmlElement xml = parent.addChild ("receive");
      context.writeRef (xml, task);
      context.writeAttribute (xml, "createInstance", createInstance);
      context.writeName (xml, "partnerLink", partnerLink);
      context.writeQualifiedName (xml, "portType", portType);
      context.writeName (xml, "operation", operation);
      context.writeName (xml, "variable", variable);

      DeclarationWriter.writeCorrelations (
         receiveTask, xml, context);
      ViewRegistry process = context.getProcess ();
      CompositeListener registry = context.getPartnerLinkRegistry ();
      LaneShape donor = (LaneShape) resolveEntity (
         (ViewElementBase) process.findBoundaryView ());
      registry.onStart (donor, partnerLink, portType);
   }
}
