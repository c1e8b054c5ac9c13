/*
 * Change tree panel whose two display switches are read from the strategy the outer panel holds at
 * the time of each call, so replacing that strategy changes them.
 */
package teamwork.ui;

class DelegatingTask extends ChangeTreePanel {
   final ProjectViewPanel outer;

   DelegatingTask(ProjectViewPanel outer, SettingsHolder settings, String title) {
      super(settings, title);
      this.outer = outer;
   }

   @Override
   protected boolean showsChanges() {
      return this.outer.strategy.canShowChanges();
   }

   @Override
   protected boolean showsRootItems() {
      return this.outer.strategy.canShowRootItems();
   }
}
