/*
 * A ConflictUpdateDialog built from a CompareModel that also keeps the TeamworkActionService it
 * was made for.
 */
package teamwork.ui;

class ProgressContext extends ConflictUpdateDialog {
   final TeamworkActionService service;

   ProgressContext(TeamworkActionService controller, CompareModel contextModel) {
      super(contextModel);
      this.service = controller;
   }
}
