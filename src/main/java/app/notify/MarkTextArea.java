/*
 * A hint text area for a mark row that paints no border and never reports a preferred height below
 * the scaled row minimum; it keeps references to its row and to the editor.
 */
package app.notify;

import java.awt.Dimension;
import java.awt.Graphics;

import app.widgets.HintTextArea;
import app.util.UiScale;

class MarkTextArea extends HintTextArea {
    final ComposeEditor owner;

    MarkTextArea(MarkRow mark, String text, ComposeEditor owner) {
        super(text);
        this.mark = mark;
        this.owner = owner;
    }

    @Override
    protected void paintBorder(Graphics gr) {
        // nothing
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dm = super.getPreferredSize();
        if (dm.height < UiScale.getInstance().scale(MarkRow.MIN_HEIGHT)) {
            dm.height = UiScale.getInstance().scale(MarkRow.MIN_HEIGHT);
        }
        return dm;
    }

    final MarkRow mark;

}
