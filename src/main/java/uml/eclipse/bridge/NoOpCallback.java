package uml.eclipse.bridge;

/**
 * Callback that ignores the result; shared as ResultCallback.NONE.
 */
final class NoOpCallback implements ResultCallback {

  public void onComplete(boolean result) {
  }
}
