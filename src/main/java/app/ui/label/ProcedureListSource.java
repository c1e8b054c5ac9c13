/*
 * Item provider behind ProcedureList that reports the list's current labels as its nodes; an
 * unloaded or empty list yields null rather than an empty list.
 */
package app.ui.label;

import java.util.ArrayList;
import java.util.List;

import app.items.ItemProvider;
import app.items.Node2;

class ProcedureListSource extends ItemProvider
{

    final ProcedureList owner;

    ProcedureListSource(ProcedureList owner)
    {
        this.owner = owner;
    }

    @Override
    public List<Node2> getNodes()
    {
        ArrayList rv = new ArrayList();
        
        TextLabel[] items = owner.getItems();
        
        if (items != null && items.length > 0)
        {
            for (TextLabel label : items)
                rv.add(label);
        }

        return rv.isEmpty() ? null : rv;
    }

}
