/*
 * Sets each selected operation to neither virtual nor pure virtual: the "virtual" code detail
 * becomes false and "abstract" becomes false. All changes fall between one begin and commit of a
 * compound edit.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import model.property.ElementSelection;
import app.undo.CompoundEdit;

class NormalVirtualListener
implements ActionListener
{
    final ElementSelection  selection;
    final DotNetOperationMenu received;

    NormalVirtualListener(
            final DotNetOperationMenu menu,
            final ElementSelection sel)
    {
        super();

        this.received  = menu;
        this.selection = sel;
    }

    public void actionPerformed(final ActionEvent e)
    {
        final CompoundEdit dispatcher = new CompoundEdit();
        dispatcher.begin(0);

        final ModelElement3[] elements = this.selection.getElements();
        for (int index = 0; index < elements.length; index++) {
            // Elements locked against modification are skipped, and the rest of the selection
            // still changes.
            if (!elements[index].isAllowModifyForLocked()) continue;

            this.received.applyPropertyChange(
                false,
                false,
                "DotNetOperationCodeDetail",
                "dotnetCodeDetail",
                "virtual",
                elements[index]
            );
            // Clearing abstract is what turns off Pure Virtual, because the menu reads that state
            // from abstract before it looks at virtual.
            elements[index].setModelPropertyAsBoolean("abstract", false);
        }
        dispatcher.commit();
    }
}
