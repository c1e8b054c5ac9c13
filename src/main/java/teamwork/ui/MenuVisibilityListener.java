/*
 * When the menu is selected, shows or hides each given component to match the teamwork enabled
 * option, which is read again each time; deselection and cancellation change nothing.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.settings2.OptionsRegistry;

class MenuVisibilityListener implements MenuListener {


    final TeamworkPanel2 owner;

    MenuVisibilityListener( TeamworkPanel2 owner, Component lacComponents[] )
    {
        this.owner = owner;
        // The array reference is kept, not copied, so later changes to the caller's array take
        // effect.
        cacComponents = lacComponents;
    }

    final Component cacComponents[];


    public void menuSelected( MenuEvent e )
    {
        boolean teamwork = OptionsRegistry.getInstance().getTeamworkOptions().isEnabled();
        for ( Component component : cacComponents )
        {
            component.setVisible(teamwork);
        }
    }

    public void menuDeselected( MenuEvent mevt ) {}

    public void menuCanceled( MenuEvent mevt ) {}
}
