/*
 * A JCheckBoxMenuItem subclass whose seven constructors each pass their arguments straight to the
 * matching superclass constructor, adding no state or behaviour of its own.
 */
package app.ui.menu;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

public class CheckBoxMenuItem
extends JCheckBoxMenuItem 
{
    public CheckBoxMenuItem()
    {
        super();
    }

    public CheckBoxMenuItem(Icon icon)
    {
        super(icon);
    }

    public CheckBoxMenuItem(String text)
    {
        super(text);
    }

    public CheckBoxMenuItem(Action a)
    {
        super(a);
    }

    public CheckBoxMenuItem(String text, Icon icon)
    {
        super(text, icon);
    }

    /**
     * The boolean gives the item's initial selected state, as in the superclass constructor it
     * forwards to.
     */
    public CheckBoxMenuItem(String text, boolean b)
    {
        super(text, b);
    }

    public CheckBoxMenuItem(String text, Icon icon, boolean b)
    {
        super(text, icon, b);
    }
}
