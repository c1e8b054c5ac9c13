/*
 * A DirectCommand routed under the key "processStateCodeInfo" that holds a CommandLine and an
 * enabled flag. setStateCodeInfo stores the command line and untimedWait returns it. The send and
 * acknowledge hooks are empty, so both values remain after acknowledgement.
 */
package app.actions5;

import app.core.CommandLine;
import command.DirectCommand;

public class ProcessStateCodeInfoAction  extends DirectCommand 
	{
	private CommandLine stateCodeInfo;
  private boolean enabled;
         
  public String getProcessorKey(){ return "processStateCodeInfo"; } 
     
  public void onSent()
	    { 
	    }
  
  public void onAcknowledged()
	    { 
	    }
  
  public void setStateCodeInfo(CommandLine stateCodeInfo)
   { this.stateCodeInfo = stateCodeInfo; }
   
   public CommandLine untimedWait()
   { return stateCodeInfo; }

  public void setEnabled(boolean enabled)
    { this.enabled = enabled; }
    
    public boolean isEnabled()
    { return enabled; }
    
	}
