/*
 * Plain mutable boolean holder, disabled until setEnabled(true) is called.
 */
package app.diagram.file;

public final class Toggle
{
    private boolean enabled = false;

    public void setEnabled( boolean b )
    {
        enabled = b;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
