package app.model8;

/**
 * BaseItem carrying one typed value, null until set.
 */
public class ValueItem<T> extends BaseItem
{
   private T value;

   public void setValue (T value)
   {
      this.value = value;
   }

   public T getValue ()
   {
      return value;
   }

   /** The value was read: a revision committed by an older version has no details to read. */
   public boolean isLoaded ()
   {
      return value != null;
   }
}
