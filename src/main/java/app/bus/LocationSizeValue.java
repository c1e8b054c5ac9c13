/*
 * Gathers up to four coordinate changes of one diagram element into a single tree node with three
 * texts: the new values of the changed coordinates, their old values and the full current bounds.
 * The constructor computes all three once. Refresh copies the element's bounds into untouched
 * coordinates, resets the modified ones and shows the full bounds as the edit text, while close
 * applies every modified coordinate. Any of the four states may be null, and a null state is
 * skipped throughout.
 */
package app.bus;

import app.sync2.ModelProvider;
import app.project.Project2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diff.ChangeState;
import teamwork.ui.ChangeRecord;
import teamwork.ui.DiffNodeFactory;

/**
 * Coordinates and dimensions.
 */
public class LocationSizeValue implements TreeNode2 {

	private final ChangeState xValue;

	private final ChangeState yValue;

	private final ChangeState widthValue;

	private final ChangeState heightValue;

	/**
	 * Holds the new values of the coordinates whose old and new values differ. For example, X old
	 * 10 new 20 and Width old 100 new 120 give "X: 20, Width: 120"; the text is empty when nothing
	 * differs.
	 */
	private String displayText;

	/**
	 * Covers the same coordinates as displayText but with old values, so the same example gives
	 * "X: 10, Width: 100". Refresh replaces it with defaultText.
	 */
	private String editText;

	/**
	 * Always lists all four coordinates, each taken from the state's current value when set,
	 * otherwise from the element's bound, or 0 when no element was found.
	 */
	private String defaultText;

	/**
	 * Holds the element bounds captured in the constructor, which refresh writes into unmodified
	 * states; X and Y are made relative to a parent node.
	 */
	private int defaultX;

	private int defaultY;

	private int defaultWidth;

	private int defaultHeight;

	public LocationSizeValue(ModelProvider provider, ChangeRecord change,
			ChangeState x, ChangeState y, ChangeState w, ChangeState h) {
		xValue = x;
		yValue = y;
		widthValue = w;
		heightValue = h;

		DiagramElement el = ValueRenderer.findOwnedElement(provider, change
				.getOwner(), change.getStatus());
		StringBuffer sb = new StringBuffer();
		// Objects.equals treats two nulls as equal and accepts a null on either side, so a
		// coordinate counts as changed only when its old and new values really differ.
		if (xValue != null && !java.util.Objects.equals(xValue.getOldValue(), xValue
				.getNewValue()))
			sb.append("X: ").append(xValue.getNewValue());
		if (yValue != null && !java.util.Objects.equals(yValue.getOldValue(), yValue
				.getNewValue())) {
			// A separator is added only after an earlier entry, so the text never starts with a
			// comma.
			if (sb.length() > 0)
				sb.append(", ");
			sb.append("Y: ").append(yValue.getNewValue());
		}
		if (widthValue != null && !java.util.Objects.equals(widthValue
				.getOldValue(), widthValue.getNewValue())) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append("Width: ").append(widthValue.getNewValue());
		}
		if (heightValue != null && !java.util.Objects.equals(heightValue
				.getOldValue(), heightValue.getNewValue())) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append("Height: ").append(heightValue.getNewValue());
		}
		displayText = sb.toString();

		sb = new StringBuffer();
		if (xValue != null && !java.util.Objects.equals(xValue.getOldValue(), xValue
				.getNewValue()))
			sb.append("X: ").append(xValue.getOldValue());
		if (yValue != null && !java.util.Objects.equals(yValue.getOldValue(), yValue
				.getNewValue())) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append("Y: ").append(yValue.getOldValue());
		}
		if (widthValue != null && !java.util.Objects.equals(widthValue
				.getOldValue(), widthValue.getNewValue())) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append("Width: ").append(widthValue.getOldValue());
		}
		if (heightValue != null && !java.util.Objects.equals(heightValue
				.getOldValue(), heightValue.getNewValue())) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append("Height: ").append(heightValue.getOldValue());
		}
		editText = sb.toString();

		// Each default field is assigned inside this expression, so at this point it holds the
		// element's absolute bound.
		String sx = String.valueOf(defaultX = el != null ? el.getX() : 0);
		if (xValue != null && xValue.getCurrentValue() != null)
			sx = String.valueOf(xValue.getCurrentValue());
		String sy = String.valueOf(defaultY = el != null ? el.getY() : 0);
		if (yValue != null && yValue.getCurrentValue() != null)
			sy = String.valueOf(yValue.getCurrentValue());
		String sw = String.valueOf(defaultWidth = el != null ? el.getWidth() : 0);
		if (widthValue != null && widthValue.getCurrentValue() != null)
			sw = String.valueOf(widthValue.getCurrentValue());
		String sh = String.valueOf(defaultHeight = el != null ? el.getHeight() : 0);
		if (heightValue != null && heightValue.getCurrentValue() != null)
			sh = String.valueOf(heightValue.getCurrentValue());

		StringBuilder builder = new StringBuilder();
		builder.append("X: ").append(sx).append(", ").append("Y: ")
				.append(sy).append(", ").append("Width: ").append(sw)
				.append(", ").append("Height: ").append(sh);
		defaultText = builder.toString();

		// nested nodes keep their location relative to the parent node
		if (el instanceof DiagramNode) {
			// This runs after defaultText is built, so the text keeps absolute values while
			// defaultX and defaultY become relative. An element at x 150 inside a parent node at x
			// 100 shows X: 150 when X has no current value, but refresh writes 50.
			DiagramElement pe = ((DiagramNode) el).getParentElement();
			if (pe instanceof DiagramNode) {
				defaultX -= pe.getX();
				defaultY -= pe.getY();
			}
		}
	}

	/* @see TreeNode2#getSecondaryChildren() */
	public Object getSecondaryChildren() {
		return displayText;
	}

	/* @see TreeNode2#getPrimaryChildren() */
	public Object getPrimaryChildren() {
		return editText;
	}

	/* @see TreeNode2#isExpandable() */
	public boolean isExpandable() {
		// True when at least one non-null coordinate is modified.
		return (xValue != null && xValue.isModified()) || (yValue != null && yValue
				.isModified()) || (widthValue != null && widthValue.isModified()) ||
				(heightValue != null && heightValue.isModified());
	}

	/* @see TreeNode2#getPayload() */
	public Object getPayload() {
		return defaultText;
	}

	/**
	 * Writes n, widened to long, only into a non-null state that is not modified; modified states
	 * keep their value.
	 */
	private void setValueIfChanged(ChangeState s, int n) {
		// unmodified values take the element's current bounds
		if (s != null && !s.isModified())
			s.setValue((long) n);
	}

	/* @see TreeNode2#refresh() */
	public void refresh() {
		// Unmodified coordinates first take the element's bounds, then each modified coordinate is
		// reset through a diff node, and finally the edit text falls back to the full bounds.
		setValueIfChanged(xValue, defaultX);
		setValueIfChanged(yValue, defaultY);
		setValueIfChanged(widthValue, defaultWidth);
		setValueIfChanged(heightValue, defaultHeight);

		if (xValue != null && xValue.isModified())
			DiffNodeFactory.getInstance().createNode(xValue).reset();
		if (yValue != null && yValue.isModified())
			DiffNodeFactory.getInstance().createNode(yValue).reset();
		if (widthValue != null && widthValue.isModified())
			DiffNodeFactory.getInstance().createNode(widthValue).reset();
		if (heightValue != null && heightValue.isModified())
			DiffNodeFactory.getInstance().createNode(heightValue).reset();

		editText = defaultText;
	}

	/* @see TreeNode2#close() */
	public void close() {
		// Applies each modified coordinate through its diff node with a null project.
		if (xValue != null && xValue.isModified())
			DiffNodeFactory.getInstance().createNode(xValue).apply((Project2) null);
		if (yValue != null && yValue.isModified())
			DiffNodeFactory.getInstance().createNode(yValue).apply((Project2) null);
		if (widthValue != null && widthValue.isModified())
			DiffNodeFactory.getInstance().createNode(widthValue).apply((Project2) null);
		if (heightValue != null && heightValue.isModified())
			DiffNodeFactory.getInstance().createNode(heightValue).apply((Project2) null);
	}

	/* @see TreeNode2#getLabel() */
	public String getLabel() {
		return "locationAndSize";
	}

	/* @see TreeNode2#getKind() */
	public int getKind() {
		// The kind comes from the first non-null state in the order X, Y, width, height, or is 0
		// when all four are null.
		if (xValue != null)
			return xValue.getKind();
		else if (yValue != null)
			return yValue.getKind();
		else if (widthValue != null)
			return widthValue.getKind();
		else if (heightValue != null)
			return heightValue.getKind();
		return 0;
	}
}
