/*
 * Relation whose apply does nothing.
 */
package v.usecase.noop;

import v.diagramelement.DiagramRelation;

public class UseCaseNoOpA extends DiagramRelation
{
   @Override
   public void apply()
   {
   }
}
