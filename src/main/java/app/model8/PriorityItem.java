package app.model8;

/**
 * BaseItem with an integer priority that defaults to 0.
 */
public class PriorityItem extends BaseItem
{
   private int priority;

   public int getPriority ()
   {
      return priority;
   }

   public void setPriority (int priority)
   {
      this.priority = priority;
   }
}
