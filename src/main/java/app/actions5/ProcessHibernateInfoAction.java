/*
 * A DirectCommand routed under the key "processHibernateInfo" that holds a ProjectConfig and an
 * enabled flag. setHibernateInfo stores the config and untimedWait returns it. The send and
 * acknowledge hooks are empty, so both values stay set after acknowledgement.
 */
package app.actions5;

import app.core.ProjectConfig;
import command.DirectCommand;

public class ProcessHibernateInfoAction  extends DirectCommand 
	{
	private ProjectConfig hibernateInfo;
  private boolean enabled;
         
  public String getProcessorKey(){ return "processHibernateInfo"; } 
     
  public void onSent()
      { 
      }
  
  public void onAcknowledged()
      { 
       }
  
     public void setHibernateInfo(ProjectConfig hibernateInfo)
     { this.hibernateInfo = hibernateInfo; }
     
     public ProjectConfig untimedWait()
     { return hibernateInfo; }
  
    public void setEnabled(boolean enabled)
      { this.enabled = enabled; }
      
      public boolean isEnabled()
      { return enabled; }
  }
