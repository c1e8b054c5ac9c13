/*
 * A ServerResult that also carries an array of UserInfo items.
 */
package app.checkin.serial;

public class FileContentsResult extends ServerResult
{
   private UserInfo[] items;

   public UserInfo[] getItems() {
      return items;
   }

   public void setItems(UserInfo[] items) {
      this.items = items;
   }

}
