package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.popup.ContextPopup;

/**
 * A popup of check items, one for each of the offered items, those already chosen checked. When the
 * popup closes, results() holds the checked items and onFinished runs: later on the event thread
 * when isAsync, else at once.
 */
public abstract class BaseLoadTask<T> extends ContextPopup implements PopupMenuListener {

    private final T[] items;
    private final List<JCheckBoxMenuItem> checks = new ArrayList<JCheckBoxMenuItem>();
    private List<T> results;

    @SuppressWarnings("unchecked")
    protected BaseLoadTask(T[] items, T[] chosen, ItemConverter converter) {
        this.items = items;
        List<T> selected = chosen == null ? new ArrayList<T>() : Arrays.asList(chosen);
        for (T item : items) {
            JCheckBoxMenuItem check = new JCheckBoxMenuItem(converter.getLabel(item), converter.getIcon(item), selected.contains(item));
            checks.add(check);
            add(check);
        }
        addPopupMenuListener(this);
    }

    /** The items checked when the popup closed. */
    protected List<T> results() {
        if (results == null) {
            results = new ArrayList<T>();
            for (int i = 0; i < items.length; i++) {
                if (checks.get(i).isSelected()) {
                    results.add(items[i]);
                }
            }
        }
        return results;
    }

    protected abstract void onFinished();

    protected boolean isAsync() {
        return false;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        results = null;
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        results = null;
        results();
        if (isAsync()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    onFinished();
                }
            });
        } else {
            onFinished();
        }
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
