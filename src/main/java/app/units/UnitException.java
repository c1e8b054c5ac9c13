/*
 * An unchecked unit error; the no-argument constructor prints the stack trace as soon as the
 * exception is built.
 */
package app.units;

public class UnitException extends RuntimeException {
   public UnitException() {
      printStackTrace();
   }

   public UnitException(String message) {
      super(message);
   }
}
