/*
 * A JRadioButtonMenuItem subclass whose constructors only forward their arguments to the matching
 * superclass constructors.
 */
package app.ui.menu;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;

public class RadioMenuItem
extends JRadioButtonMenuItem 
{
    public RadioMenuItem()
    {
        super();
    }

    public RadioMenuItem(Icon icon)
    {
        super(icon);
    }

    public RadioMenuItem(String text)
    {
        super(text);
    }

    public RadioMenuItem(Action a)
    {
        super(a);
    }

    public RadioMenuItem(String text, Icon icon)
    {
        super(text, icon);
    }

    /**
     * The boolean is the initial selected state passed to the superclass.
     */
    public RadioMenuItem(String text, boolean b)
    {
        super(text, b);
    }

    public RadioMenuItem(String text, Icon icon, boolean b)
    {
        super(text, icon, b);
    }
}
