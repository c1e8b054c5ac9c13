package app.elements;

import app.model.AddContext;

/**
 * An {@link ElementObserver} that hears of every edit of a shape editor document as one change;
 * a panel that only redraws or reloads overrides {@link #onChange}, or the kind it cares for.
 */
public abstract class ChangeAdapter implements ElementObserver {

    public void elementAdded(ElementEvent event, AddContext context) { onItemAdded(event); }
    public void elementRemoved(ElementEvent event) { onChange(event); }
    public void elementMoved(ElementEvent event) { onChange(event); }
    public void elementChanged(ElementEvent event) { onItemChanged(event); }
    public void elementShown(ElementEvent event) { onChange(event); }
    public void elementHidden(ElementEvent event) { onChange(event); }

    public void onItemAdded(ElementEvent event) { onChange(event); }
    public void onItemChanged(ElementEvent event) { onChange(event); }

    public void onChange(ElementEvent event) { handleEvent(event); }
    public void handleEvent(ElementEvent event) { }
}
