package app.view;

/**
 * Listener interface that is used to receive callback when a toggle action occurs, i.e. show or hide
 * an item.
 */
public interface ToggleListener
{
    /**
     * Callback when a grid is toggled (on/off).
     *
     * @param grid true if grid is visible, false otherwise.
     */
    public void onGridToggled(boolean grid );

    /**
     * Callback when rulers are toggled (on/off).
     *
     * @param rulers true if rulers are visible, false otherwise.
     */
    public void onRulersToggled(boolean rulers );

    /**
     * Callback when a snap is toggled (on/off).
     *
     * @param snap true if snap enabled is on, false otherwise.
     */
    public void onSnapToggled(boolean snap );

    /**
     * Callback when a lock is toggled (on/off).
     *
     * @param lock true if lock is on, false otherwise.
     */
    public void onLockToggled(boolean lock );

    /**
     * Callback when a print guide is toggled (on/off).
     *
     * @param guide true if print guide visible or enabled is on, false otherwise.
     */
    public void onPrintToggled(boolean guide );

    /**
     * Callback when a help is toggled (on/off).
     *
     * @param help true if help visible or enabled is on, false otherwise.
     */
    public void onHelpToggled(boolean help );

    /**
     * Callback when a title is toggled (on/off).
     *
     * @param title true if title bar visible or enabled is on, false otherwise.
     */
    public void onTitleToggled(boolean title );

    /**
     * Callback when a status is toggled (on/off).
     *
     * @param status true if status bar visible or enabled is on, false otherwise.
     */
    public void onStatusToggled(boolean status);
}
