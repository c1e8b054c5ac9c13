/*
 * Answers isReadOnly with the TeamworkManager's logged-in state, so it reports true exactly when
 * logged in.
 */
package app.sync2;

public class ReadOnlyCheck {
   private final TeamworkManager context;

   public ReadOnlyCheck(TeamworkManager context) {
      this.context = context;
   }

   public boolean isReadOnly() {
      return this.context.isLoggedIn();
   }
}
