package net.java.plaf.windows.xp;

import net.java.plaf.DefaultsPatch;

/**
 * Stand-in for the winlaf library's password field patch of the XP theme (its round echo character), which no registry serves.
 */
public class XPPasswordFieldPatch extends DefaultsPatch {

    public XPPasswordFieldPatch() {
        super(true, "PasswordField.echoChar", Character.valueOf('\u25cf'));
    }
}
