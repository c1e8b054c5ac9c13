/*
 * Returns a DuplicateNameChecker for code 256 and a base ObjectChecker, which checks nothing, for
 * any other code.
 */
package ddl.check;

public class CheckerFactory {
   public static ObjectChecker create(int type) {
      switch (type) {
         // duplicate name check
         case 256:
            return new DuplicateNameChecker();
         default:
            return new ObjectChecker();
      }
   }
}
