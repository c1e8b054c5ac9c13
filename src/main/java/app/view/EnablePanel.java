package app.view;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Panel that shows the given component while active and a placeholder label otherwise.
 */
public class EnablePanel extends JPanel
{

    /**
     * Card names; each component is added once under its name and only the visible card switches.
     */
    private static final String ENABLED_CARD = "ENABLED";
    private static final String DISABLED_CARD = "DISABLED";

    private Component enabledComponent;
    private Component disabledPlaceholder;

    private CardLayout cardLayout;

    private boolean active;

    /**
     * Create the object with related active view.
     *
     * @param mainView view that is shown while active.
     */
    public EnablePanel(Component mainView)
    {
        // The layout must be set before the cards are added.
        cardLayout = new CardLayout();
        // Starts active, so the main view is visible.
        this.active = true;
        this.enabledComponent = mainView;
        this.disabledPlaceholder = new DisabledPlaceholderLabel(this);

        setLayout(cardLayout);

        add(enabledComponent, ENABLED_CARD);
        add(disabledPlaceholder, DISABLED_CARD);
        cardLayout.show(this, ENABLED_CARD);
    }

    /**
     * Set the active state of the panel, switching between the view
     * and the placeholder.
     *
     * @param active whether panel is active or not.
     */
    public void setActive(boolean active)
    {
        // Only a real state change switches cards; repeated calls do nothing.
        if (active != this.active)
        {
            this.active = active;
            if (this.active)
            {
                cardLayout.show(this, ENABLED_CARD);
            }
            else
            {
                cardLayout.show(this, DISABLED_CARD);
            }
        }
    }

    /**
     * Get the active status.
     *
     * @return true if in active mode, false if the placeholder is visible.
     */
    public boolean isActive()
    {
        return active;
    }

}
