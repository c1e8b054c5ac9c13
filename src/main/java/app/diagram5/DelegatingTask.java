package app.diagram5;

import java.awt.Component;

import app.model.ModelElement3;

/**
 * Deferred edit that renames the element the list shows, once the edit has ended, and rebuilds
 * the list's rows.
 */
class DelegatingTask extends DeferredEdit
{
    DelegatingTask(CellEditorHost host, Component target, String name)
    {
        super(host, target, name);
    }

    public void run()
    {
        AbstractElementList list = host.getContext();
        ModelElement3 element = list.getDiagramNode() == null ? null : list.getDiagramNode().getModelElement();
        if (element != null)
        {
            element.setName(getName());
            list.rebuild();
        }
    }
}
