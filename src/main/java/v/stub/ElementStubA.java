/*
 * Operation placeholder whose execute does nothing.
 */
package v.stub;

import app.model4.Operation2;

public class ElementStubA extends Operation2
{
   @Override
   public void execute()
   {
   }
}
