package app.widget;

import app.source.RevisionEntry;

/**
 * A slider over revisions, as the tasks that reload a picked revision see the source of its
 * change events.
 */
public interface SelectionSlider {

    RevisionEntry getSelection();

    void selectRevision(int revision);
}
