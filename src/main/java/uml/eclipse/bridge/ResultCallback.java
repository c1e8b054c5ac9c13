/*
 * Completion callback taking a success flag; callers skip reporting when given NONE.
 */
package uml.eclipse.bridge;

public interface ResultCallback {
  ResultCallback NONE = new NoOpCallback();

  void onComplete(boolean result);
}
