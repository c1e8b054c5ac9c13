/*
 * Supplies two action tiles, each dropped if unavailable or hidden if registry-listed, followed by
 * one separator tile.
 */
package app.menu8;

import ui.buttons.Feature;

public class UexcelerPanel extends ActionPanel
{
    public UexcelerPanel(DragController dragHandler)
    {
        super(dragHandler);
    }

    @Override
    protected void buildItems()
    {
        // UeXceler actions
        this.addActions(Feature.UEXCELER_UEXCELER,
            Feature.UEXCELER_NEW_USER_STORY);

        // Separate
        this.addSeparator();
    }
}
