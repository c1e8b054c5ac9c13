package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectableAction implements ActionListener
{
    final MenuHost host;

    SelectableAction(MenuHost menuHost)
    {
        host = menuHost;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        // Applies the checkbox state only when the owner diagram allows modification while locked.
        // Otherwise the element is unchanged, even though the checkbox has toggled.
        if (host.element.getOwnerDiagram().isAllowModifyForLocked())
        {
            host.element.setSelectable(host.selectableItem.isSelected());
        }
    }
}
