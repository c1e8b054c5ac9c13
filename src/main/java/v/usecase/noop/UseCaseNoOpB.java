/*
 * Connector whose apply does nothing.
 */
package v.usecase.noop;

import v.diagramelement.DiagramConnector;

public class UseCaseNoOpB extends DiagramConnector
{
   @Override
   public void apply()
   {
   }
}
