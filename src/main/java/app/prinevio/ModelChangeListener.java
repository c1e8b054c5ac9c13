/*
 * Listens to property changes on model elements and handles each event in two steps. First, the
 * monitor that the owner returns for the element's model type reacts and marks affected generate
 * items dirty. Then structural events, such as parent changes, added or removed children,
 * relationship ends and type links, are routed to the matching handler on the owning dispatcher.
 * The enabled flag gates only the first step and is cleared while a monitor runs, so events caused
 * by the monitor are still routed but are not monitored again.
 */
package app.prinevio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.util.Logger;
import app.model.ModelElement3;
import app.monitor.ElementMonitor;
import app.talmeza.GenerateItem;

 class ModelChangeListener implements PropertyChangeListener {
    /**
     * Starts false, so nothing is monitored until setEnabled(true) is called; routing in
     * propertyChange happens whatever its value.
     */
    private boolean enabled;
    final CodeDetailDispatcher owner;

    ModelChangeListener(CodeDetailDispatcher owner) {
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
        // Events from any other source are dropped before both monitoring and routing.
        if (!(source instanceof ModelElement3))
            return;
        ModelElement3 element = (ModelElement3) source;
        // Monitoring comes first, so items are already marked dirty when the owner's handler sees
        // the event.
        monitorEvent(evt);
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();
        Object oldValue = evt.getOldValue();
        // Each property name leads to at most one owner call; names not listed here are ignored
        // after monitoring.
        if ("parentChanged".equals(propertyName)) {
            // The values are compared by identity, so a parentChanged event whose old and new
            // values are the same parent object reaches no handler.
            if (oldValue != newValue)
                owner.onOwnerChanged(element, newValue, oldValue);
        } else
        if ("childAdded".equals(propertyName))
            owner.onElementAdded(element, newValue, oldValue);
        else
        if ("childRemoved".equals(propertyName))
            owner.onElementRemoved(element, newValue, oldValue);
        else
        if ("prineVio".equals(propertyName))
            owner.onPrineVioChanged(element, newValue, oldValue);
        else
        if ("toRelationshipEndAdded".equals(propertyName))
            owner.onConnectorAdded(element, newValue, oldValue);
        else
        if ("toRelationshipEndRemoved".equals(propertyName))
            owner.onConnectorRemoved(element, newValue, oldValue);
        else
        if ("fromRelationshipEndAdded".equals(propertyName))
            owner.onConnectorAdded(element, newValue, oldValue);
        else
        if ("fromRelationshipEndRemoved".equals(propertyName))
            owner.onConnectorRemoved(element, newValue, oldValue);
        else
        if ("toRelationshipAdded".equals(propertyName))
            owner.onRelationLinked(element, newValue, oldValue);
        else
        if ("toRelationshipRemoved".equals(propertyName))
            ;
        else
        if ("fromRelationshipAdded".equals(propertyName))
            ;
        else
        if ("fromRelationshipRemoved".equals(propertyName))
            owner.onRelationUnlinked(element, newValue, oldValue);
        else
        if ("type".equals(propertyName))
            owner.onTypeClassLinked(element, newValue, oldValue);
        else
        if ("returnType".equals(propertyName))
            owner.onReturnClassLinked(element, newValue, oldValue);
        else
        if ("navigable".equals(propertyName))
            owner.onElementStateChanged(element, newValue, oldValue);
        else
        if ("referencedAttribute".equals(propertyName))
            owner.onRelationEndChanged(element, newValue, oldValue);
    }

    private void monitorEvent(PropertyChangeEvent evt) {
        if (!isEnabled())
            return;
        String propertyName = evt.getPropertyName();
        ModelElement3 element = (ModelElement3) evt.getSource();
        String modelName = element.getModelType();
        // The owner looks monitors up by the model type string; when none is found, only a warning
        // is logged and propertyChange still routes the event.
        ElementMonitor monitor = owner.getDetailHandler(modelName);
        if (monitor == null) {
            Logger.warn(new StringBuilder().append("Can't find monitor for modelType=").append(element.getModelType()).toString());
            return;
        }
        // Any Throwable from onChange is caught and logged, so monitoring is always switched back
        // on afterwards.
        setEnabled(false);
        try {
            monitor.onChange(evt);
        }
        catch (Throwable t) {
            Logger.error(t);
        }
        setEnabled(true);
        if (monitor.isRefreshEvent(evt)) {
            ModelElement3 removetarget[] = monitor.getAffectedElements(element, propertyName);
            // A null result means nothing to refresh, and returning here also skips the container
            // check below.
            if (removetarget == null)
                return;
            int unrefCount = removetarget.length;
            for (int n = 0; n < unrefCount; n++) {
                ModelElement3 delitem = removetarget[n];
                // Elements with no generate item in the repository are skipped, and so are their
                // enclosing classes.
                GenerateItem witem = owner.getRepository().findItem(delitem);
                if (witem != null) {
                    witem.markDirty();
                    refreshParentClasses(delitem);
                }
            }

            // An empty but non-null result for a Package, Subsystem, Model or Collaboration makes
            // the owner's removeListening run for that element.
            if (unrefCount == 0 && ("Package".equals(modelName) || "Subsystem".equals(modelName) || "Model".equals(modelName) || "Collaboration".equals(modelName)))
                owner.removeListening(element);
        }
    }

    /**
     * Climbs through consecutive Class ancestors and marks each item it finds. For an element in
     * class Inner, nested in Outer inside a package, Inner and Outer are marked and the walk stops
     * at the package.
     */
    private void refreshParentClasses(ModelElement3 element) {
        for (ModelElement3 par = element.getParent(); par != null && "Class".equals(par.getModelType()); par = par.getParent()) {
            GenerateItem witem = owner.getRepository().findItem(par);
            if (witem != null)
                witem.markDirty();
        }

    }
}
