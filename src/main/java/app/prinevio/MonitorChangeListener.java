/*
 * Mirrors the monitoring step of ModelChangeListener, but it gets its monitor from the owner's
 * relation handlers and does no event routing. The monitor reacts to the change while this
 * listener is disabled. Then, for refresh events, each affected element's generate item is marked
 * dirty. Monitoring stays off until setEnabled(true) is called.
 */
package app.prinevio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.util.Logger;
import app.model.ModelElement3;
import app.monitor.ElementMonitor;
import app.talmeza.GenerateItem;

 class MonitorChangeListener implements PropertyChangeListener {
    private boolean enabled;
    final CodeDetailDispatcher owner;

    MonitorChangeListener(CodeDetailDispatcher owner) {
        this.owner = owner;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        Object source = evt.getSource();
        if (!(source instanceof ModelElement3))
            return;
        ModelElement3 element = (ModelElement3) source;
        String propertyName = evt.getPropertyName();
        monitorEvent(evt);
    }

    private void monitorEvent(PropertyChangeEvent evt) {
        if (!isEnabled())
            return;
        String propertyName = evt.getPropertyName();
        ModelElement3 element = (ModelElement3) evt.getSource();
        String modelName = element.getModelType();
        ElementMonitor monitor = owner.getRelationHandler(modelName);
        if (monitor == null) {
            Logger.warn(new StringBuilder().append("Can't find monitor for modelType=").append(element.getModelType()).toString());
            return;
        }
        // Disabled while onChange runs, so events raised by the monitor itself are not monitored
        // again; any Throwable is logged and monitoring resumes.
        setEnabled(false);
        try {
            monitor.onChange(evt);
        }
        catch (Throwable t) {
            Logger.error(t);
        }
        setEnabled(true);
        // Only the affected elements themselves are marked, not their enclosing classes, and no
        // element is ever dropped from listening here.
        if (monitor.isRefreshEvent(evt)) {
            ModelElement3 removetarget[] = monitor.getAffectedElements(element, propertyName);
            if (removetarget == null)
                return;
            ModelElement3 elements[] = removetarget;
            int count = elements.length;
            int index = 0;
            // Visits each element once in array order; an empty array marks nothing.
            do {
                if (index >= count)
                    break;
                ModelElement3 relatedElement = elements[index];
                GenerateItem witem = owner.getRepository().findItem(relatedElement);
                if (witem != null)
                    witem.markDirty();
                index++;
            } while (true);
        }
    }
}
