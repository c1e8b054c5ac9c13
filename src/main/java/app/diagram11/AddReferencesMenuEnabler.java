package app.diagram11;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.actions.ActionRouter;

/**
 * Keeps a component's enabled state in step with the router's "ShowAddReferencesMenu" flag.
 */
public class AddReferencesMenuEnabler
implements PropertyChangeListener {
    /** Component being enabled or disabled. */
    private final Component component;

    /** Event property name. */
    private static final String propertyName = "ShowAddReferencesMenu";

    /**
     * Creates a new "add references" menu item enabler.
     */
    private AddReferencesMenuEnabler(Component component) {
        this.component = component;
        // The router keeps the only reference, so this enabler stays alive as long as the router
        // holds its listeners.
        ActionRouter.getInstance().addListener(propertyName, this);
        // Initial sync so the component is correct before any change event arrives.
        refresh();
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (propertyName.equals(event.getPropertyName())) {
            refresh();
        }
    }

    /**
     * Enables or disables the component according to the
     * "ShowAddReferencesMenu" flag.
     */
    private void refresh() {
        boolean flag = ActionRouter.getInstance().getFlag(propertyName);
        component.setEnabled(flag);
    }

    /**
     * Installs a new "add references" menu item enabler for the specified
     * component.
     * 
     * @param component The component being instrumented
     */
    public static void install(Component component) {
        // The created instance is not returned; it lives on only through the router's listener
        // list.
        new AddReferencesMenuEnabler(component);
    }
}
