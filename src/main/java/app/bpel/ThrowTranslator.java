/*
 * Writes a throw element with faultName and faultVariable for a NestedNode whose activity is a
 * FaultHandler, but only when the index has no predecessor for the node. This is the complement of
 * findCatch and findCatchAll in ActivityTranslator, which turn FaultHandler nodes that do have a
 * predecessor into catch or catchAll wrappers.
 */
package app.bpel;

import app.diagram.checks.LinkIndex;
import app.diagram.model.DiagramNode;
import app.diagram.model.ViewElementBase;
import app.metamodel.FaultHandler;
import app.metamodel.FaultNameRef;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.metamodel.VariableRef;
import app.xml.XmlElement;

public class ThrowTranslator extends ActivityWriter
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
         if (activity instanceof FaultHandler)
         {
            FaultHandler faultHandler = (FaultHandler) activity;
            LinkIndex index = context.getDocument ();
            // The predecessor test reads the same LinkIndex as ActivityTranslator, so the throw
            // decision and the catch decision agree for any given node.
            if (!index.hasPredecessor (node))
            {
               FaultNameRef faultName = (FaultNameRef) faultHandler.getFaultName ();
               VariableRef faultVariable = faultHandler.getFaultVariable ();
               XmlElement xml = parent.addChild ("throw");
               context.writeRef (xml, node);
               context.writeQualifiedName (xml, "faultName", faultName);
               context.writeName (xml, "faultVariable", faultVariable);
               return true;
            }
         }
      }
      return false;
   }
}
