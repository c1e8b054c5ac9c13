/*
 * Writes a wait element for a NestedNode whose activity is an AlarmTrigger, copying its for and
 * until values into attributes of the same names. Any other node yields false with nothing
 * written. findOnAlarm in ActivityTranslator writes the same two values on onAlarm instead.
 */
package app.bpel;

import app.diagram.model.DiagramNode;
import app.diagram.model.ViewElementBase;
import app.metamodel.AlarmTrigger;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.xml.XmlElement;

public class WaitTranslator extends ActivityWriter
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
         if (activity instanceof AlarmTrigger)
         {
            AlarmTrigger alarm = (AlarmTrigger) activity;
            XmlElement xml = parent.addChild ("wait");
            context.writeRef (xml, node);
            context.writeAttribute (xml, "for", alarm.getFor ());
            context.writeAttribute (xml, "until", alarm.getUntil ());
            return true;
         }
      }
      return false;
   }
}
