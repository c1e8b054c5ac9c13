/*
 * Callback that answers whether to activate now and handles the remind-later choice.
 */
package app.license3;

public interface ActivationChoice {
  boolean isActivateNow();

  void onRemindLater();
}
