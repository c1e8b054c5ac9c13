/*
 * Finds a table by name, ignoring case, in the context's database, records it as the builder's
 * table and appends text to its prefix.
 */
package app.action2;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Database2;
import app.model13.Schema;

public class AppendText extends TableScopedBuilder {

   private final String targetName;
   private String text;

   public AppendText(String name) {
      targetName = name;
   }
   
   public void setText(String s) {
      text = s;
   }

   @Override
   public boolean apply(Context context) {
      Database2 database = context.getDatabase();
      Schema table = ElementFinder.getInstance().findPageByName(database, targetName);
      if(table == null) {
         return false;
      }
      setTable(table);
      String prefix = table.getPrefix();
      // An existing prefix gets a space separator, so prefix "A" plus text "B" gives "A B".
      if(prefix != null && prefix.length() > 0) {
         table.setPrefix(prefix + " " + text);
      } else {
         table.setPrefix(text);
      }
      return true;
   }
}
