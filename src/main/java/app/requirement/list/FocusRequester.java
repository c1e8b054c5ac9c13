/*
 * Moves keyboard focus to the owning panel's table when run, typically later on the event thread.
 */
package app.requirement.list;

class FocusRequester implements Runnable {
  final RequirementListPanel owner ;

  FocusRequester(RequirementListPanel owner) { this.owner = owner; }

  public void run() {
    owner.table.requestFocus();
  }
}
