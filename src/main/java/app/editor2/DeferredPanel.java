/*
 * Borrows the content component of another registered provider and shows it in its own centre
 * area, resolving it lazily on the first onActivate. The lookup goes through ComponentRegistry
 * with the PERTChartUI reference, and the found content is kept only if it implements
 * SlotListener. That same object is both the displayed component and the receiver of attach and
 * detach notifications. Later activations and deactivations only notify it, while showContent and
 * hideContent add or remove it.
 */
package app.editor2;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import app2.chart.PERTChartUI;

/**
 * Shows the content of another registered panel, looked up on first activation.
 */
public class DeferredPanel
    extends JPanel
    implements TaskPoolTab, app.content.ContentProvider
{
    private final PERTChartUI source;
    /**
     * Set before the lookup runs, so a failed lookup is not retried on later activations.
     */
    private boolean loaded = false;
    private SlotListener listener;

    public DeferredPanel(PERTChartUI reference) {
        source = reference;
        setLayout(new BorderLayout());
    }

    /**
     * Every activation notifies the listener; only the first one also resolves and attaches the
     * content.
     */
    public void onActivate() {
        if (!loaded) {
            initialize();
        }
        notifyAttached();
    }

    private void initialize() {
        loaded = true;
        resolveSource();
        attachContent();
    }

    private void attachContent() {
        Component c = getContent();
        // The ancestor check keeps the component from being added twice when showContent follows
        // the first activation.
        if (c != null && !isAncestorOf(c)) {
            add(BorderLayout.CENTER, c);
            revalidate();
            repaint();
        }
    }

    private void detachContent() {
        Component c = getContent();
        if (c != null && isAncestorOf(c)) {
            remove(c);
            // Repaints only the area the removed component covered.
            repaint(c.getBounds());
        }
    }

    private void notifyAttached() {
        if (listener != null) listener.onAttached(this);
    }

    private void notifyDetached() {
        if (listener != null) listener.onDetached(this);
    }

    /**
     * Leaves listener null when no provider is found or its content is not a SlotListener;
     * getContent then returns null and the attach and notify steps do nothing.
     */
    private void resolveSource() {
        app.content.ContentProvider provider = app.content.ComponentRegistry.getInstance().find(source);
        if (provider != null) {
            Component component = provider.getContent();
            if (component instanceof SlotListener) {
               listener = (SlotListener) component;
            }
        }
    }

    public void onDeactivate() {
        notifyDetached();
    }

    public void onRefreshTasks() { }

    public void onDetach() { }

    public void onReload() { }

    public Component getContent() {
        return (Component) listener;
    }

    public void showContent() {
        attachContent();
    }

    public void hideContent() {
        detachContent();
    }

    public void release() { }
}
