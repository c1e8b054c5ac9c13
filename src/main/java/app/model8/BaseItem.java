package app.model8;

/**
 * Common label and enabled flag; enabled defaults to false, unlike ConnectionConfig.
 */
public class BaseItem
{
   private String label;
   private boolean enabled;

   public String getLabel ()
   {
      return label;
   }

   public boolean isEnabled ()
   {
      return enabled;
   }

   public void setLabel (String label)
   {
      this.label = label;
   }

   public void setEnabled (boolean enabled)
   {
      this.enabled = enabled;
   }
}
