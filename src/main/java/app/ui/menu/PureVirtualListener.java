/*
 * Makes each selected operation pure virtual: its "virtual" code detail is set false and
 * "abstract" true, all within one compound edit.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import model.property.ElementSelection;
import app.undo.CompoundEdit;

class PureVirtualListener
implements ActionListener
{
    final ElementSelection selection;
    final DotNetOperationMenu filter;

    PureVirtualListener(
            final DotNetOperationMenu menu,
            final ElementSelection sel)
    {
        super();

        this.filter = menu;
        this.selection = sel;
    }

    public void actionPerformed(final ActionEvent e)
    {
        final CompoundEdit dispatcher = new CompoundEdit();
        dispatcher.begin(0);

        final ModelElement3[] elements = this.selection.getElements();
        for (int index = 0; index < elements.length; index++) {
            // Locked elements that disallow modification are left as they are.
            if (!elements[index].isAllowModifyForLocked()) continue;

            this.filter.applyPropertyChange(
                false,
                false,
                "DotNetOperationCodeDetail",
                "dotnetCodeDetail",
                "virtual",
                elements[index]
            );
            // Pure virtual is stored only as abstract; the menu selects Pure Virtual from abstract
            // first, whatever the virtual flag holds.
            elements[index].setModelPropertyAsBoolean("abstract", true);
        }
        dispatcher.commit();
    }
}
