package app.diagram11;

import ui.model.ChangeListener2;
import ui.model.PreferenceItem;

/**
 * Releases a {@link PreferenceItem} by resetting its value to null.
 */
class CloseActionListener implements Releasable
{
    final PreferenceItem item;
    final RibbonBuilder builder;

    CloseActionListener(RibbonBuilder builder, PreferenceItem item)
    {
        this.builder = builder;
        this.item = item;
    }

    @Override
    public void release()
    {
        // The cast selects the ChangeListener2 overload of setValue for the null argument.
        item.setValue((ChangeListener2) null);
    }
}
