/*
 * Text editor that reports one fixed label and tooltip for every model element, both given at
 * construction. The initial value, orientation component and text component are passed on to
 * TextEditor2.
 */
package app.grid2;

import java.awt.Component;

import javax.swing.text.JTextComponent;

import app.model.ModelElement3;
import app.text.TextEditor2;

class ColumnNameEditor
    extends TextEditor2 {
    private String label;
    private String tooltip;
    final ColumnListPanel grid;

    ColumnNameEditor(ColumnListPanel grid, String label, String tooltip, String initialValue, Component orientationComponent, JTextComponent
            dummy) {
        super(initialValue, orientationComponent, dummy);
        this.grid = grid;
        this.label = label;
        this.tooltip = tooltip;
    }

    protected String getLabel(ModelElement3 element) {
        return label;
    }

    protected String getToolTip(ModelElement3 element) {
        return tooltip;
    }
}
