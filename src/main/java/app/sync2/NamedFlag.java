/*
 * Fixed key and value pair with a dirty flag that starts false and can be changed.
 */
package app.sync2;

class NamedFlag {

   public final String key;
   public final String value;
   public boolean dirty = false;

   public NamedFlag(String key, String value) {
      this.key = key;
      this.value = value;
   }
}
