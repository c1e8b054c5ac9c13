package app.command;

import java.awt.Component;

import javax.swing.table.AbstractTableModel;

/**
 * Run after the undo or redo of a command, to show its panel as the command left it: a
 * SelectionTarget is reloaded with the elements that were selected, a table model is told its
 * rows changed, a component is repainted and a Runnable is run.
 */
public class CommandCallback {

    protected final Object target;
    protected final Object selection;

    public CommandCallback(Object target) {
        this(target, null);
    }

    public CommandCallback(Object target, Object selection) {
        this.target = target;
        this.selection = selection;
    }

    public void restore(boolean undone) {
        if (target instanceof SelectionTarget)
            ((SelectionTarget) target).setSelection(selection, undone);
        else if (target instanceof AbstractTableModel)
            ((AbstractTableModel) target).fireTableDataChanged();
        else if (target instanceof Runnable)
            ((Runnable) target).run();
        else if (target instanceof Component)
            ((Component) target).repaint();
    }
}
