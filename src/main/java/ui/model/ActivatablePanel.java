package ui.model;

/**
 * A pane that can be switched on and off and refreshed.
 */
public abstract interface ActivatablePanel extends Pane
{
  public abstract void activate();

  public abstract void deactivate();

  public abstract void refreshContent();

  public abstract boolean isActive();

  /** Whether the pane's frame forgets its focused component when it is hidden. */
  public abstract boolean isClearFocusOnHide();
}
