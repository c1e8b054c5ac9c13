package app.model13;

/** A database schema that a reverse run may read; it is read while it is granted. */
public class Grant {

   private final String name;
   private boolean granted = true;

   public Grant(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public boolean isGranted() {
      return granted;
   }

   public void setGranted(boolean granted) {
      this.granted = granted;
   }
}
