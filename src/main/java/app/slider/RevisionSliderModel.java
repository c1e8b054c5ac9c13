package app.slider;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.source.RevisionEntry;
import app.widget.SelectionSlider;

/**
 * The revisions of a slider, newest first, and the selected one. Listeners hear of each change of
 * the selection, with this model as the event's source.
 */
public class RevisionSliderModel implements SelectionSlider, app.tabs.TabbedPane {
    private final RevisionEntry[] entries;
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
    private int selectedIndex;

    public RevisionSliderModel(RevisionEntry[] entries) {
        this.entries = entries;
    }

    public int getSize() {
        return entries.length;
    }

    public RevisionEntry getEntry(int index) {
        return entries[index];
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects the entry at index; an index outside the entries, or the one already selected,
     * changes nothing.
     */
    public void setSelectedIndex(int index) {
        if (index < 0 || index >= entries.length || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
            listener.stateChanged(event);
        }
    }

    /**
     * The selected entry, or null when there are no entries.
     */
    public RevisionEntry getSelectedEntry() {
        return entries.length == 0 ? null : entries[selectedIndex];
    }

    /**
     * Selects the entry of that revision; a revision not on the slider changes nothing.
     */
    public void setSelectedRevision(int revision) {
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].getRevision() == revision) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    public RevisionEntry getSelection() {
        return getSelectedEntry();
    }

    public void selectRevision(int revision) {
        setSelectedRevision(revision);
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }
}
