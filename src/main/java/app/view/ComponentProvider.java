package app.view;

import java.awt.Component;

/**
 * Supplies components to the application: a default root component and one per view.
 */
public interface ComponentProvider {

    /**
     * Get default component that acts as the providers root/main component.
     *
     * @return default component.
     */
    public Component getDefaultComponent();

    /**
     * Returns the component that shows the given view.
     */
    public Component getComponentFor( DiagramView view );
}
