package app.action2;

import app.context.Context;

/** An action applied to a loading context.
 *
 */
public abstract class Action2 {

   /**
    * Returns whether the action changed anything; a false result is not an error.
    */
   public abstract boolean apply(Context context);
}
