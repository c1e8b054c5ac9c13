/*
 * Connector whose apply does nothing.
 */
package v.usecase.stubs;

import v.diagramelement.DiagramConnector;

public class UseCaseStubB extends DiagramConnector
{
   @Override
   public void apply()
   {
   }
}
