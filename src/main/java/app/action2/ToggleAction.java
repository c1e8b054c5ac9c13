/*
 * Removes the named table from the database's object list when a name match, ignoring case,
 * exists.
 */
package app.action2;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Database2;
import app.model13.Schema;

/** Action that removes a named table from the database.
 *
 */
public abstract class ToggleAction extends TableScopedBuilder {

   protected abstract String getName();

   protected abstract boolean isCreatable();

   @Override
   public final boolean apply(Context context) {
      Database2 pdm = context.getDatabase();
      String name = getName();
      Schema table = ElementFinder.getInstance().findPageByName(pdm, name);
      if(table != null) {
         pdm.getObjects().remove(table);
      } else {
         // A missing name is recorded on the context, and the result is then true only if the
         // subclass reports the table creatable.
         context.addMissingName(name);
         if(!isCreatable()) {
            return false;
         }
      }
      return true;
   }
}
