/*
 * Holds the host, target component and name that a later-run edit needs; subclasses supply run()
 * and read target and name through the final getters.
 */
package app.diagram5;

import java.awt.Component;

abstract class DeferredEdit implements Runnable
{
    private String name;
    private Component target;

    final CellEditorHost host;

    protected DeferredEdit(CellEditorHost host, Component target, String name)
    {
        this.host = host;
        this.target = target;
        this.name = name;
    }

    protected final Component getTarget()
    {
        return target;
    }

    protected final String getName()
    {
        return name;
    }
}
