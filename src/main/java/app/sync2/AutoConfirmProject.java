/*
 * A Project2 whose isAutoConfirm always reports true; it also holds a TeamworkCommitter owner.
 */
package app.sync2;

import app.project.Project2;

class AutoConfirmProject extends Project2 {

   final TeamworkCommitter owner;

   AutoConfirmProject(TeamworkCommitter owner, boolean flag1, boolean flag2) {
      super(flag1, flag2);
      this.owner = owner;
   }

   public boolean isAutoConfirm() {
      return true;
   }
}
