/*
 * Passes listener registration and selection through to a replaceable delegate, and keeps the last
 * selection it was given. While the provider is deactivated, setSelection only records the
 * selection; activate and refresh later send that stored value to the delegate. With no delegate,
 * the listener calls do nothing and getSelection returns null.
 */
package app.diagram.editor;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;

public class DelegatingSelectionProvider implements ISelectionProvider {
    private ISelectionProvider delegate;
    private ISelection selection;
    private boolean active = true;

    public DelegatingSelectionProvider() {
    }

    public DelegatingSelectionProvider(ISelectionProvider delegate) {
        this.delegate = delegate;
    }

    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        if (this.delegate != null) {
            this.delegate.addSelectionChangedListener(listener);
        }

    }

    public ISelection getSelection() {
        // Reads the delegate, not the stored field, so a selection set while inactive is not
        // returned here until it has been passed on.
        return this.delegate == null ? null : this.delegate.getSelection();
    }

    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        if (this.delegate != null) {
            this.delegate.removeSelectionChangedListener(listener);
        }

    }

    public void setSelection(ISelection selection) {
        // Recorded even when inactive or without a delegate, so that activate and refresh have
        // something to replay.
        this.selection = selection;
        if (this.active && this.delegate != null) {
            this.delegate.setSelection(selection);
        }

    }

    public ISelectionProvider getDelegate() {
        return this.delegate;
    }

    public void setDelegate(ISelectionProvider delegate) {
        // Only the reference changes. Listeners added through the old delegate stay on it and are
        // not moved to the new one.
        this.delegate = delegate;
    }

    /** Selections set while inactive are kept, and the last one is passed on when activated. */
    public void activate() {
        this.active = true;
        if (this.selection != null) {
            setSelection(this.selection);
        }
    }

    public void deactivate() {
        this.active = false;
    }

    public void select(ISelection selection) {
        // Same effect as setSelection, including the inactive rule.
        setSelection(selection);
    }

    /** Sends the last selection again, so that the views that follow it show its new state. */
    public void refresh() {
        if (this.selection != null) {
            setSelection(this.selection);
        }
    }

    public void update() {
        // Same as refresh: resends the stored selection if there is one.
        refresh();
    }
}
