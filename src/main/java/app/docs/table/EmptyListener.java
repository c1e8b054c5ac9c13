/*
 * Item listener that ignores every index, item and reset notification; it only keeps a reference
 * to its owning page.
 */
package app.docs.table;

import app2.event.ItemListener;

class EmptyListener implements ItemListener {
    final DiagramPage owner;

    EmptyListener(DiagramPage diagramPage)
    {
        super();
        owner = diagramPage;
    }

    public void onIndexChanged(int i)
    {
    }

    public void onItemChanged(String s, int i, int j)
    {
    }

    public void onReset()
    {
    }
}
