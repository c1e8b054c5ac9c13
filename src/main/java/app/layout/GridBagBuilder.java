package app.layout;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Builds the {@link GridBagConstraints} of a panel's components one after the other. The builder is
 * reused and changed between calls: each {@link #build()} answers a copy of the current settings.
 * Cells not given a column or row follow the previous one ({@code RELATIVE}); once
 * {@link #setLastInRow()} is called, each cell closes its row.
 */
public class GridBagBuilder {

    /** The margins of the cells, changed in place. */
    public final Margins insets = new Margins();

    /** The same margins, under the name some callers use. */
    public final Margins padding = insets;

    private final GridBagConstraints constraints = new GridBagConstraints();

    /** The margins of a cell, each side set on its own. */
    public static class Margins {
        private int top;
        private int left;
        private int bottom;
        private int right;

        public void setTop(int top) {
            this.top = top;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public void setAll(int gap) {
            top = left = bottom = right = gap;
        }

        Insets toInsets() {
            return new Insets(top, left, bottom, right);
        }
    }

    /** The constraints of the next cell. */
    public GridBagConstraints build() {
        GridBagConstraints c = (GridBagConstraints) constraints.clone();
        c.insets = insets.toInsets();
        return c;
    }

    public GridBagConstraints next() {
        return build();
    }

    public GridBagBuilder anchor(int anchor) {
        constraints.anchor = anchor;
        return this;
    }

    public void setAnchor(int anchor) {
        anchor(anchor);
    }

    public GridBagBuilder fill(int fill) {
        constraints.fill = fill;
        return this;
    }

    public void setFill(int fill) {
        fill(fill);
    }

    public void setFillHorizontal() {
        fill(GridBagConstraints.HORIZONTAL);
    }

    public void setFillNone() {
        fill(GridBagConstraints.NONE);
    }

    public GridBagBuilder gridX(int x) {
        constraints.gridx = x;
        return this;
    }

    public GridBagBuilder gridY(int y) {
        constraints.gridy = y;
        return this;
    }

    public void setGridY(int y) {
        gridY(y);
    }

    public GridBagBuilder gridWidth(int width) {
        constraints.gridwidth = width;
        return this;
    }

    public void setGridWidth(int width) {
        gridWidth(width);
    }

    /** Each following cell ends its row. */
    public void setLastInRow() {
        gridWidth(GridBagConstraints.REMAINDER);
    }

    public GridBagBuilder weightX(double weight) {
        constraints.weightx = weight;
        return this;
    }

    public void setWeightX(double weight) {
        weightX(weight);
    }

    public GridBagBuilder weightY(double weight) {
        constraints.weighty = weight;
        return this;
    }

    public void setWeightY(double weight) {
        weightY(weight);
    }
}
