/*
 * Keeps NicknameElement entries in insertion order and finds one by alias or by name, returning
 * the first match.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class ItemRegistry {

   /**
    * Duplicates are allowed, and removeItem drops only the first equal entry.
    */
   private final Collection<app.change.NicknameElement> items = new ArrayList();

   public ItemRegistry() {
      // empty
   }

   public void addItem(app.change.NicknameElement element) {
      this.items.add(element);
   }

   public void removeItem(app.change.NicknameElement element) {
      this.items.remove(element);
   }

   /**
    * Scans entries in insertion order and each entry's alias names in array order, returning the
    * first entry that lists alias, or null; alias must not be null.
    */
   public app.change.NicknameElement findByAlias(String alias) {
      Iterator<app.change.NicknameElement> iterator = this.items.iterator();

      while (iterator.hasNext()) {
         app.change.NicknameElement item = iterator.next();
         String[] names = item.getAliasNames();
         String[] candidates = names;
         int count = names.length;

         for (int index = 0; index < count; ++index) {
            String name = candidates[index];
            if (alias.equals(name)) {
               return item;
            }
         }
      }

      return null;
   }

   /**
    * Matches on getName only, not on aliases; the first entry with an equal name wins, and name
    * must not be null.
    */
   public app.change.NicknameElement findByName(String name) {
      Iterator<app.change.NicknameElement> iterator = this.items.iterator();

      while (iterator.hasNext()) {
         app.change.NicknameElement item = iterator.next();
         if (name.equals(item.getName())) {
            return item;
         }
      }

      return null;
   }

   /**
    * Returns a new array in insertion order, so later adds or removes do not change it.
    */
   public app.change.NicknameElement[] toArray() {
      return this.items.toArray(new app.change.NicknameElement[this.items.size()]);
   }
}
