/*
 * Wraps a tag name so the list shows and sorts it by that name.
 */
package app.branch;

class NameItem {
   private final String name;
   final TagChooser owner;

   public NameItem(TagChooser owner, String name) {
      this.owner = owner;
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public String toString() {
      return name;
   }

}
