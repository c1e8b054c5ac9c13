package app.dependents;

import java.awt.GridBagConstraints;

/**
   Simple grid bag constraints for components stacked
   vertically in a form.
*/
public class FormConstraints extends GridBagConstraints {
    public FormConstraints() {
        // Every form component sits in column zero and fills horizontally; callers choose the row
        // through setRow.
        gridx = 0;
        // The small nonzero weight lets the column take extra width.
        weightx = 0.1;
        fill = HORIZONTAL;
        return;
    }

    /**
       Sets the row position.
       @param newRow the row to position.
    */
    public void setRow(int newRow) {
        gridy = newRow;
        return;
    }

    /**
       Sets the internal padding.
       @param pad the Y padding.
    */
    public void setInternalPadY(int pad) {
        // Adds to the component's minimum height, not to the space around it.
        ipady = pad;
        return;
    }

    /**
       Retrieves the row position.
       @return the row position.
    */
    public int getRow() {
        return gridy;
    }

    /**
       Retrieves the internal Y padding.
       @return the Y padding.
    */
    public int getInternalPadY() {
        return ipady;
    }
}
