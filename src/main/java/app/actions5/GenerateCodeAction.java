/*
 * A DirectCommand routed under the key "generateCode" that carries an array of MemberItemContainer
 * elements: setElements stores it, untimedWait returns it, and onAcknowledged drops the reference.
 */
package app.actions5;

import app.model10.MemberItemContainer;
import command.DirectCommand;

public class GenerateCodeAction  extends DirectCommand 
	{
  private MemberItemContainer[] elements;
   
  public String getProcessorKey(){ return "generateCode"; }
     
  public void onSent()
    {
    } 
  
  public void onAcknowledged()
    { 
    elements = null;
    } 
  
  public void setElements(MemberItemContainer[] elements)
   { this.elements = elements; }
  
  public MemberItemContainer[] untimedWait()
    { return elements; }
  }
