/*
 * Runnable that calls clear and then update, in that order, on the panel's dp field.
 */
package app.conflict;

class UpdateRunnable implements Runnable {

  final private UpdateListener owner;

  UpdateRunnable(UpdateListener owner) {
    this.owner = owner;
  }

  public void run() {
    owner.owner.dp.clear();
    owner.owner.dp.update();
  }
}
