/*
 * One-shot listener: on the first resize of the editor component it tells the diagram view to fire
 * its state change and change notifications, then removes itself. Later resizes and all other
 * component events do nothing.
 */
package app.diagrameditor;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import app.view.DiagramView;

class ComponentResizeListener implements ComponentListener
{
    private DiagramView view;
    private Component component;

    public ComponentResizeListener(DiagramView view,Component editor)
    {
        this.view = view;
        this.component=editor;
    }
    public void componentHidden(ComponentEvent event)
    {

    }

    public void componentMoved(ComponentEvent event)
    {

    }

    public void componentResized(ComponentEvent event)
    {
      view.fireStateChanged();
      view.fireChange();
      // Removing itself inside the callback limits the refresh to the first resize after the
      // component is attached.
      component.removeComponentListener(this);
    }

    public void componentShown(ComponentEvent event)
    {

    }
}
