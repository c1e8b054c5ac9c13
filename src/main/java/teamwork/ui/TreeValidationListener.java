/*
 * Status control handed to the background check in dialogOpened: setEnabled(false) locks the
 * panel's OK button and rechecks it, and tooltip text goes onto that button.
 */
package teamwork.ui;

class TreeValidationListener implements app.ui3.StatusControl
{
    final ProjectTreePanel panel;

    private boolean locked;

    TreeValidationListener(ProjectTreePanel panel)
    {
        this.panel = panel;

        this.locked = false;
    }

    public void setEnabled(boolean enabled)
    {
        locked = !enabled;
        panel.updateOkButton();
    }

    public void setToolTipText2(String message)
    {
        panel.getOkButton().setToolTipText(message);
    }

    public boolean isLocked() { return locked; }
}
