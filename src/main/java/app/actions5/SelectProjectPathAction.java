/*
 * A DirectCommand routed under the key "getSelectedProjectPath" that holds one path string.
 * setCommandId stores the path and untimedWait returns it, and neither hook clears it.
 */
package app.actions5;

import command.DirectCommand;

public class SelectProjectPathAction  extends DirectCommand
	{
	private String selectedProjectPath;
       
  public String getProcessorKey(){ return "getSelectedProjectPath"; } 
  
  public void onSent()
      { 
      }
  
  public void onAcknowledged()
      { 
      }
  
    public void setCommandId(String path)
    { 
       this.selectedProjectPath = path; 
    }
     
    public String untimedWait()
    { 
        return selectedProjectPath; 
    }
  }
