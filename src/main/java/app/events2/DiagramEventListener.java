/*
 * Declares the callbacks the single delegate receives from EventDispatcher: editing commands,
 * selection, undo and redo, locking, dirty tracking and change notifications. Most return nothing.
 * isReady and isDirty are queries whose answers the dispatcher passes back, and
 * DiagramEventAdapter supplies empty defaults for all of them.
 */
package app.events2;

import java.util.Date;

import app.config.ViewMode;

public interface DiagramEventListener {

    void begin();

    void finish();

    void cancel();

    void setEnabled(boolean value);

    boolean isReady();

    void reset();

    void refresh();

    void clearSelection();

    void selectAll();

    void undo();

    void redo();

    void copy();

    void paste();

    void notifyChanged(ViewMode mode, Object controller);

    /**
     * Like notifyChanged with one extra flag; the dispatcher also sends both of these to every
     * ModelListener.
     */
    void notifyChangedWithFlag(ViewMode mode, Object controller, boolean flag);

    void notifyAction(LifetimeKind factor, Token delta, String message,
            boolean enabled);

    void deleteSelection();

    void notifyMessage(String message);

    void setTimestamp(Date stamp);

    void notifyStatus(String message);

    void lock();

    void unlock();

    void flush();

    void notifyMapChanged(ComponentModelMap map);

    void notifyMapRemoved(ComponentModelMap map);

    void setEditable(boolean editable);

    boolean isDirty();

    void markClean();

    void markDirty();

    void notifyState(Object object, boolean pending);

    void setReadOnly(boolean b);

}
