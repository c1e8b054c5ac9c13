/*
 * Keyboard control for an open cell edit. keyPressed consumes Escape, lets Enter on a duplicate
 * hand focus to the panel and queue insertion of another column, and moves the edit up or down one
 * row with the arrow keys. keyReleased handles Escape by discarding the text and, while the
 * session is active, deleting the row's column; Enter on a non-duplicate closes with the text
 * applied.
 */
package app.grid2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

import app.undo.CompoundEdit;
import v.erdview.RowList;
import v.erdview.VirtualComponent;
import app.model.ModelElement3;

class EditorKeyListener implements KeyListener {
    final CellEditSession session;

    EditorKeyListener(CellEditSession session) {
        this.session = session;
    }

    public void keyPressed(KeyEvent e) {
        boolean duplicate = session.isDuplicating();
        int code = e.getKeyCode();

        // Escape is only consumed on press; the rest of its work happens in keyReleased.
        if (code == KeyEvent.VK_ESCAPE) {
            e.consume();
        } else if (code == KeyEvent.VK_ENTER) {
            // invokeLater runs EditorRefreshTask after the events already queued, so the new
            // column is inserted once the focus change to the panel has been processed.
            if (duplicate) {
                session.owner.requestFocus();
                SwingUtilities.invokeLater(new EditorRefreshTask(this));
            }
        } else if (code == KeyEvent.VK_UP) {
            // Arrow keys act on the only checked row. In a 3-row list, Down from index 1 closes
            // this edit and opens row 2, while Down from index 2, like Up from index 0, does
            // nothing and leaves the event unconsumed.
            VirtualComponent cell = session.rowList.getOnlyChecked(false);
            int index = session.rowList.indexOf(cell);
            if (index > 0) {
                VirtualComponent next = session.rowList.getItem(index - 1);
                // close(true) applies the text and returns focus to the panel before the
                // neighbouring row is selected and opened for editing.
                session.close(true);
                session.setSessionActive(false);
                e.consume();
                session.owner.selectItem(next, false);
                session.owner.editItem(next, false, false);
            }
        } else if (code == KeyEvent.VK_DOWN) {
            VirtualComponent cell = session.rowList.getOnlyChecked(false);
            int index = session.rowList.indexOf(cell);
            if (index < (session.rowList.size() - 1)) {
                VirtualComponent next = session.rowList.getItem(index + 1);
                session.close(true);
                session.setSessionActive(false);
                e.consume();
                session.owner.selectItem(next, false);
                session.owner.editItem(next, false, false);
            }
        }
    }

    public void keyReleased(KeyEvent e) {
        boolean duplicating = session.isDuplicating();
        ColumnListPanel panel = session.owner;
        RowList rowList = session.getModel();
        VirtualComponent cell = session.getCell();
        boolean[] flags = session.getFlags();
        int code = e.getKeyCode();

        if (code == KeyEvent.VK_ESCAPE) {
            // Clearing flags[0] and setting suppressLog make any later close of this session skip
            // both the rename and the closing log entry.
            flags[0] = false;
            session.suppressLog = true;
            panel.requestFocus();
            rowList.setChecked(cell, false);
            // The session is active after EditorRefreshTask has inserted a column; Escape then
            // deletes that column, unchecks the row above it, and leaves a dirty compound edit of
            // type 1 for EditorCommitTask to end.
            if (session.isSessionActive()) {
                session.setSessionActive(false);
                CompoundEdit compound = new CompoundEdit();
                compound.setType(1);
                compound.setDirty(true);

                int index = rowList.indexOf(cell);
                ModelElement3 column = cell.getModel();
                column.delete(null);
                rowList.setChecked(rowList.getItem(index - 1), false);
                SwingUtilities.invokeLater(new EditorCommitTask(this, compound));
            }
        } else if (code == KeyEvent.VK_ENTER) {
            // Enter on a duplicate is fully handled in keyPressed.
            if (!duplicating) {
                session.close(true);
            }
        }
    }

    public void keyTyped(KeyEvent e) {
    }
}
