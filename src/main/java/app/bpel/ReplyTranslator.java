/*
 * Writes a reply element for nodes whose activity calls for a response, and returns false for
 * everything else. A NestedNode qualifies with a request-response InvokeActivity, a MessageEvent
 * that has a reply, or a RuleTrigger that expects one. A PlainActivity qualifies only when its
 * reply action is a ReplyAction marked as a fault reply. A Task qualifies when its activity is a
 * synchronous SendTask.
 */
package app.bpel;

import app.diagram.model.DiagramNode;
import app.diagram.model.ViewElementBase;
import app.model.ContainerElement;
import app.metamodel.FaultNameRef;
import app.metamodel.InvokeActivity;
import app.metamodel.MessageEvent;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.metamodel.OperationRef;
import app.model.PlainActivity;
import v.model.PortTypeReference;
import app.metamodel.ReplyAction;
import app.model.RuleTrigger;
import app.model.SendTask;
import app.model.Task;
import app.metamodel.VariableRef;
import app.xml.XmlElement;

public class ReplyTranslator extends ActivityWriter
{
   @Override
   public boolean write (DiagramNode node,
                         XmlElement parent,
                         ActivityWriters translator,
                         ExportContext context)
   {
      ModelElement3 element = resolveModelElement ((ViewElementBase) node);
      if (element instanceof NestedNode)
      {
         NestedNode nest = (NestedNode) element;
         ModelElement3 activity = nest.getActivity ();
         // The activity checks form an else-if chain, so an InvokeActivity that is not
         // request-response returns false without any further test.
         if (activity instanceof InvokeActivity)
         {
            InvokeActivity invoke = (InvokeActivity) activity;
            if (invoke.isRequestResponse ())
            {
               writeReply (nest, invoke, parent, context);
               return true;
            }
         }
         else if (activity instanceof MessageEvent)
         {
            MessageEvent msgEvent = (MessageEvent) activity;
            if (msgEvent.hasReply ())
            {
               writeReply (nest, msgEvent, parent, context);
               return true;
            }
         }
         else if (activity instanceof RuleTrigger)
         {
            RuleTrigger ruleTrigger = (RuleTrigger) activity;
            if (ruleTrigger.isReplyExpected ())
            {
               writeReply (nest, ruleTrigger, parent, context);
               return true;
            }
         }
      }
      else if (element instanceof PlainActivity)
      {
         PlainActivity pa = (PlainActivity) element;
         ModelElement3 replyAction = pa.getReplyAction ();
         // A ReplyAction that is not a fault reply returns false, so only fault replies are
         // written from a PlainActivity.
         if (replyAction instanceof ReplyAction)
         {
            ReplyAction replyAction2 = (ReplyAction) replyAction;
            if (replyAction2.isFaultReply ())
            {
               writeReply (pa, replyAction2, parent, context);
               return true;
            }
         }
      }
      else if (element instanceof Task)
      {
         Task task = (Task) element;
         ModelElement3 activity = task.getActivity ();
         if (activity instanceof SendTask)
         {
            SendTask send = (SendTask) activity;
            if (send.isSynchronous ())
            {
               writePickReply (task, send, parent, context);
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Reads partnerLink, operation, variable and fault from the activity by property name and
    * writes them onto a new reply element. partnerLink must be present, because its link type
    * supplies portType.
    */
   private void writeReply (ModelElement3 element,
                            ModelElement3 activity,
                            XmlElement parent,
                            ExportContext context)
   {
      String propertyName = "partnerLink";
      ContainerElement partnerLink = (ContainerElement) activity.getModelPropertyAsMetaModelElement (propertyName);
      PortTypeReference portType = partnerLink.getLinkType ().getPortType ();
      propertyName = "operation";
      OperationRef operation = (OperationRef) activity.getModelPropertyAsMetaModelElement (propertyName);
      propertyName = "variable";
      VariableRef variable = (VariableRef) activity.getModelPropertyAsMetaModelElement (propertyName);
      propertyName = "fault";
      FaultNameRef faultName = (FaultNameRef) activity.getModelPropertyAsMetaModelElement (propertyName);

      XmlElement xml = parent.addChild ("reply");
      // The reference is taken from the resolved model element passed in, not from the view node.
      context.writeRef (xml, element);

      context.writeName (xml, "partnerLink", partnerLink);
      context.writeQualifiedName (xml, "portType", portType);
      context.writeName (xml, "operation", operation);
      context.writeName (xml, "variable", variable);
      context.writeQualifiedName (xml, "faultName", faultName);
   }

   /**
    * Writes the same reply as writeReply, with the same properties and attribute order; the only
    * difference is that the reference comes from the Task.
    */
   private void writePickReply (Task task,
      ModelElement3 activity, XmlElement parent,
      ExportContext context)
   {
      String propertyName = "partnerLink";
      ContainerElement partnerLink = (ContainerElement) activity.getModelPropertyAsMetaModelElement (propertyName);
      PortTypeReference portType = partnerLink.getLinkType ().getPortType ();
      propertyName = "operation";
      OperationRef operation = (OperationRef) activity.getModelPropertyAsMetaModelElement (propertyName);
      propertyName = "variable";
      VariableRef variable = (VariableRef) activity.getModelPropertyAsMetaModelElement (propertyName);
      propertyName = "fault";
      FaultNameRef faultName = (FaultNameRef) activity.getModelPropertyAsMetaModelElement (propertyName);

      XmlElement xml = parent.addChild ("reply");
      context.writeRef (xml, task);

      context.writeName (xml, "partnerLink", partnerLink);
      context.writeQualifiedName (xml, "portType", portType);
      context.writeName (xml, "operation", operation);
      context.writeName (xml, "variable", variable);
      context.writeQualifiedName (xml, "faultName", faultName);
   }
}
