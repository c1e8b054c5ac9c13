package app.diagram11;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import app.modeling.Edit;
import app2.pane.PaneItem;
import app.listener2.SelectionListener;

/**
 * Generic code used by the various selection handlers.
 */
public abstract class AbstractSelectionMediator implements SelectionListener {
    /** Host diagram window. */
    final SagittariusIIFrame owner;

    /** Current selection. */
    private PaneItem selection;
    
    /**
     * Sources that are not pane items are ignored, so the selection never changes to a
     * non-model value.
     */
    public final void onChange(Object source) {
        if (source instanceof PaneItem) {
            changeSelection(selection, ((PaneItem) source));
        }
    }
    
    public final Object getSelection() {
        return selection;
    }

    /**
     * Flag defining whether the active transaction was
     * put on hold.
     */
    boolean suspended = false;

    /**
     * Creates a new selection mediator.
     * 
     * @param owner The owning diagram window
     * @param selection Current selection, if any
     */
    public AbstractSelectionMediator(SagittariusIIFrame owner, PaneItem selection) {
        this.owner = owner;
        // The listener is registered on the owner and never removed, so it lives as long as the
        // owner frame.
        PropertyChangeListener listener = new DescriptionPaneListener(this);
        owner.addPropertyChangeListener(listener);
        setSelection(selection);
    }

    /**
     * Updates the current selection.
     * 
     * @param selection New selection
     */
    private void setSelection(PaneItem selection) {
        this.selection = selection;
    }

    /**
     * Returns the current selection.
     * 
     * @return the current selection
     */
    final PaneItem getCurrent() {
        return selection;
    }

    /**
     * Returns whether this handler is available.
     * 
     * @return <code>true</code> if available, <code>false</code> otherwise
     */
    protected abstract boolean canHandle();

    /**
     * Returns the list of frames of this handler.
     * 
     * @return the list of frames
     */
    protected abstract ArrayList<SagittariusIIFrame> getItems();

    /**
     * Updates the (current) property pane and change event handler appropriately
     * to the new selection. If the new selection does not change -- from the handler's
     * point of view -- this subroutine does nothing.
     *
     * @param oldSelection Previous selection
     * @param newSelection New selection
     */
    public void changeSelection(PaneItem oldSelection, PaneItem newSelection) {
        updateSelection(oldSelection, newSelection, false);
    }

    /**
     * Switches from the old selection to the new one; with force set,
     * an unchanged selection is applied again.
     */
    private void updateSelection(PaneItem oldSelection, PaneItem newSelection, boolean force) {
        // With force false, re-selecting the same element is a no-op; null to null also does
        // nothing.
        if (oldSelection != newSelection || force) {
            // disable current selection
            if (oldSelection != null) {
                // The edit is opened and discarded before the old selection applies it, so the old
                // element gets a discarded edit rather than a live one.
                Edit edit = owner.beginEdit();
                edit.discard();

                if (oldSelection.needsEdit()) {
                    // Passing false tells the old selection it is being applied outside an active
                    // transaction.
                    oldSelection.apply(edit, false);
                }
            }

            // activate new selection
            setSelection(newSelection);
            // A null or disabled selection is still stored but leaves the transaction state
            // untouched.
            if (newSelection != null && newSelection.isEnabled()) {
                Edit edit = owner.beginEdit();
                boolean active = owner.isInTransaction();
                // A persistent selection parks a running transaction instead of ending it;
                // suspended records that it must be resumed later.
                if (active && newSelection.isPersistent()) {
                    // pause the running transaction until a later selection
                    owner.pauseTransaction();
                    suspended = true;
                } else {
                    // resume a transaction paused earlier
                    if (suspended) {
                        suspended = false;
                        // The transaction is resumed only if none is already active; either way
                        // the suspended flag is cleared so it is resumed at most once.
                        if (!active) {
                            owner.resumeTransaction();
                            active = true;
                        }
                    }

                    boolean transactional = newSelection.needsEdit();
                    if (active) {
                        // A selection that needs no edit ends the running transaction, while one
                        // that does keeps it open in batch mode.
                        if (!transactional) {
                            // terminate current transaction
                            owner.rollback();
                        } else {
                            // keep the transaction in batch mode
                            owner.setBatch(true);
                        }
                        // When no transaction is active the edit is thrown away, and the selection
                        // later applies it with active false.
                        edit.commit(owner);
                    } else {
                        edit.discard();
                    }
                    if (transactional) {
                        // apply the new selection
                        newSelection.apply(edit, active);
                    }
                }
            }
        }
    }
}
