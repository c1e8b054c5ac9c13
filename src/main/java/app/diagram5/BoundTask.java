/*
 * Deferred edit that, when run, dispatches its name to its target component through Dispatcher.
 */
package app.diagram5;

import java.awt.Component;

import app.action.Dispatcher;

class BoundTask extends DeferredEdit
{
    final CellEditorHost host;

    BoundTask(CellEditorHost host, Component target, String name)
    {
        super(host, target, name);
        this.host = host;
    }

    public void run()
    {
        Dispatcher.dispatch(getTarget(), getName());
    }
}
