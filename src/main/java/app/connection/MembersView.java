package app.connection;

import java.awt.Component;

/**
 * Exposes a Swing component together with a dispose method for it.
 */
public interface MembersView {

    Component getComponent();

    void dispose();
}
