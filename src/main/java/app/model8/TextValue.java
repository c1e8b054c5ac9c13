/*
 * Holds one string; getText and getValue both return it, and it is null until setValue is called.
 */
package app.model8;

public class TextValue
{
   private String value;

   public String getText ()
   {
      return getValue();
   }

   public String getValue ()
   {
      return value;
   }

   public void setValue (String value)
   {
      this.value = value;
   }
}
