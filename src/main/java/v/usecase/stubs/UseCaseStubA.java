/*
 * Relation whose apply does nothing.
 */
package v.usecase.stubs;

import v.diagramelement.DiagramRelation;

public class UseCaseStubA extends DiagramRelation
{
   @Override
   public void apply()
   {
   }
}
