package app.layout;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Grid bag constraints that are set in a chain and moved from cell to cell: each setter answers
 * the builder itself, so it is handed straight to <code>add(component, builder)</code> (the layout
 * keeps a copy). A new builder stands in the first cell, (0, 0). Moving to the next row goes back
 * to the first column; the position, anchor and insets stay until they are set again, and
 * reset clears the weights, the fill and the span.
 */
public class ConstraintBuilder extends GridBagConstraints {

	/** Direction in which next() moves: down to the next row. */
	public static final int ROWS = 0;
	/** Direction in which next() moves: right to the next column (a new builder's). */
	public static final int COLUMNS = 1;

	private int direction = COLUMNS;

	public ConstraintBuilder() {
		gridx = 0;
		gridy = 0;
	}

	public ConstraintBuilder(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty,
			int anchor, int fill, Insets insets, int ipadx, int ipady) {
		super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
	}

	public static ConstraintBuilder create() {
		return new ConstraintBuilder();
	}

	// ----- position -----

	public ConstraintBuilder nextRow() {
		gridy++;
		gridx = 0;
		return this;
	}

	public ConstraintBuilder nextColumn() {
		gridx++;
		return this;
	}

	/** The next cell in the builder's direction (see direction). */
	public ConstraintBuilder next() {
		return direction == ROWS ? nextRow() : nextColumn();
	}

	public ConstraintBuilder nextCell() {
		return next();
	}

	public ConstraintBuilder direction(int direction) {
		this.direction = direction;
		return this;
	}

	public ConstraintBuilder column(int column) {
		gridx = column;
		return this;
	}

	// ----- span -----

	/** Cells across; 0 is GridBagConstraints.REMAINDER (to the end of the row). */
	public ConstraintBuilder gridWidth(int width) {
		gridwidth = width;
		return this;
	}

	public ConstraintBuilder span(int width) {
		return gridWidth(width);
	}

	public ConstraintBuilder gridHeight(int height) {
		gridheight = height;
		return this;
	}

	/** The cell reaches to the end of its row. */
	public ConstraintBuilder endRow() {
		return gridWidth(REMAINDER);
	}

	public ConstraintBuilder fullWidth() {
		return endRow();
	}

	// ----- size, fill and place in the cell -----

	public ConstraintBuilder weightX(double weight) {
		weightx = weight;
		return this;
	}

	public ConstraintBuilder weightY(double weight) {
		weighty = weight;
		return this;
	}

	/** The same weight across and down. */
	public ConstraintBuilder weight(double weight) {
		return weightX(weight).weightY(weight);
	}

	public ConstraintBuilder fillHorizontal() {
		fill = HORIZONTAL;
		return this;
	}

	public ConstraintBuilder horizontal() {
		return fillHorizontal();
	}

	public ConstraintBuilder fillBoth() {
		fill = BOTH;
		return this;
	}

	public ConstraintBuilder fill() {
		return fillBoth();
	}

	public ConstraintBuilder fillAll() {
		return fillBoth();
	}

	public ConstraintBuilder fillNone() {
		fill = NONE;
		return this;
	}

	public ConstraintBuilder anchor(int anchor) {
		this.anchor = anchor;
		return this;
	}

	public ConstraintBuilder insets(int top, int left, int bottom, int right) {
		insets = new Insets(top, left, bottom, right);
		return this;
	}

	public ConstraintBuilder margin(int top, int left, int bottom, int right) {
		return insets(top, left, bottom, right);
	}

	public ConstraintBuilder margins(int top, int left, int bottom, int right) {
		return insets(top, left, bottom, right);
	}

	public ConstraintBuilder setPadding(int top, int left, int bottom, int right) {
		return insets(top, left, bottom, right);
	}

	// ----- resets and copies -----

	public ConstraintBuilder resetWeights() {
		return weight(0);
	}

	public ConstraintBuilder resetInsets() {
		return insets(0, 0, 0, 0);
	}

	/** Clears the weights, the fill and the span; the cell, anchor and insets stay. */
	public ConstraintBuilder reset() {
		gridwidth = 1;
		gridheight = 1;
		return resetWeights().fillNone();
	}

	public ConstraintBuilder resetCell() {
		return reset();
	}

	public ConstraintBuilder copy() {
		return (ConstraintBuilder) clone();
	}

	/** A copy in the same cell, reset (see reset); the builder itself is left as it is. */
	public ConstraintBuilder cell() {
		return copy().reset();
	}

	public GridBagConstraints build() {
		return (GridBagConstraints) clone();
	}
}
