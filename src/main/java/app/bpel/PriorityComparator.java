/*
 * Orders ElementEdges, as translatePick does for a pick gateway's branches, by what their target
 * node carries. A MessageEvent ranks 0, an AlarmTrigger ranks 1, and anything else ranks 2,
 * including a null target or one that is not a NestedNode. compare subtracts the two ranks, so it
 * stays within -2..2; for example, a message against an alarm gives 0 - 1 = -1, and the message
 * edge sorts first.
 */
package app.bpel;

import java.util.Comparator;

import app.diagram.model.DiagramNode;
import app.diagram.model.ElementEdge;
import app.diagram.model.ViewElementBase;
import app.ide.ModelUtil;
import app.metamodel.AlarmTrigger;
import app.metamodel.MessageEvent;
import app.model.ModelElement3;
import app.model.NestedNode;

final class PriorityComparator implements Comparator
{
   public int compare (Object obj1, Object obj2)
   {
      ElementEdge edge1 = (ElementEdge) obj1;
      ElementEdge edge2 = (ElementEdge) obj2;
      DiagramNode next1 = edge1.getTarget ();
      DiagramNode next2 = edge2.getTarget ();
      return priority (next1) - priority (next2);
   }

   public int priority (DiagramNode node)
   {
      if (node != null)
      {
         ModelElement3 element = ModelUtil.resolveModelElement ((ViewElementBase) node);
         if (element instanceof NestedNode)
         {
            NestedNode nested = (NestedNode) element;
            ModelElement3 activity = nested.getActivity ();
            if (activity instanceof MessageEvent)
               return 0;
            if (activity instanceof AlarmTrigger)
               return 1;
         }
      }
      return 2;
   }
}
