package app.model8;

/**
 * BaseItem with an integer priority that defaults to 0.
 */
public class PriorityItem extends BaseItem
{
   private int priority;
   private String projectName;

   public int getPriority ()
   {
      return priority;
   }

   public void setPriority (int priority)
   {
      this.priority = priority;
   }

   /** The name of the project the result is about, where the reply gives one. */
   public String getProjectName ()
   {
      return projectName;
   }

   public void setProjectName (String projectName)
   {
      this.projectName = projectName;
   }
}
