/*
 * Gives every DiagramEventListener method an empty body, so a subclass overrides only the events
 * it handles. Each void method does nothing, and both boolean queries answer false, so a listener
 * built on this reports itself not ready and not dirty unless it overrides them.
 */
package app.events2;

import java.util.Date;

import app.config.ViewMode;

/**
 * Abstract although nothing is left to implement, so it is only used through a subclass.
 */
public abstract class DiagramEventAdapter implements DiagramEventListener {

    @Override
    public void paste() {
    }

    @Override
    public void notifyAction(LifetimeKind factor, Token delta, String message,
            boolean enabled) {
    }

    @Override
    public void selectAll() {
    }

    @Override
    public void undo() {
    }

    @Override
    public void finish() {
    }

    @Override
    public void setTimestamp(Date stamp) {
    }

    @Override
    public void notifyMessage(String message) {
    }

    @Override
    public void redo() {
    }

    @Override
    public void copy() {
    }

    @Override
    public void notifyChangedWithFlag(ViewMode fridge, Object source, boolean lifecycleMonitor) {
    }

    @Override
    public void notifyChanged(ViewMode fridge, Object source) {
    }

    @Override
    public void setEnabled(boolean value) {
    }

    @Override
    public void notifyMapChanged(ComponentModelMap map) {
    }

    @Override
    public void deleteSelection() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void clearSelection() {
    }

    /**
     * EventDispatcher.reset passes this false back to its own caller.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void notifyStatus(String message) {
    }

    @Override
    public void notifyMapRemoved(ComponentModelMap map) {
    }

    @Override
    public void begin() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void setEditable(boolean editable) {
    }

    /**
     * EventDispatcher.markClean returns this false to its caller.
     */
    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public void markClean() {
    }

    @Override
    public void markDirty() {
    }

    @Override
    public void notifyState(Object anchor, boolean monitor) {
    }

    @Override
    public void setReadOnly(boolean b) {
    }
}
