/*
 * Writes an empty terminate element, carrying only the view node's reference, when the node
 * resolves to a NestedNode whose activity is a TerminateActivity. Otherwise it writes nothing and
 * returns false.
 */
package app.bpel;

import app.diagram.model.DiagramNode;
import app.diagram.model.ViewElementBase;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.metamodel.TerminateActivity;
import app.xml.XmlElement;

public class TerminateTranslator extends ActivityWriter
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
         if (activity instanceof TerminateActivity)
         {
            XmlElement xml = parent.addChild ("terminate");
            context.writeRef (xml, node);
            return true;
         }
      }
      return false;
   }
}
