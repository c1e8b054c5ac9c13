/*
 * Holds the child elements of one table cell and renders them into a new TableCell, which it
 * appends to a TableRow. A Table2 child passed to attach switches the cell into header-row mode.
 * In that mode the nested tables are initialized straight into the TableCell with fixed Left/Top
 * alignment. Otherwise the children are rendered into one TextBlock2, and a child that yields an
 * item list is rendered once per item. setValue pushes the cell's value down to every child, so it
 * must come before initialize for the children to see current data. load reads the cell settings
 * from XML and skips numbers that do not parse.
 */
package document.bit;

import java.awt.Color;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import pdf.config.AlignmentConstants;
import pdf.config.BorderConstants;
import app.html.table.CellRenderer;
import app.html.table.TableCell;
import app.html.table.TableRow;
import app.html.table.TextBlock2;
import app.xml.XmlElement;

/**
 * A Cell Element holds the elements of a table cell.
 * The Element has basic Cell attributes such as background, border width and indents.
 * A Cell can span more than one column.
 */
public class Cell2 extends AbstractReportElement {
	/**
	 * Children in attach order; the render paths cast every entry to ReportElement, so anything
	 * stored here must also be one.
	 */
	private Vector children;
	/**
	 * Stays at least 1, because setColspan rejects smaller values.
	 */
	private int colspan = 1;
	/**
	 * A border name, not a colour: initialize resolves it through BorderConstants.getBorderCode,
	 * and load fills it from the "border" attribute.
	 */
	private String background = "Box";
	private float borderWidth = 1;
	private Color borderColor = Color.white;
	// Indents
	private float indentLeft = 0, indentRight = 0, indentFollowing = 0;
	private boolean showWhenEmpty = true;
	private String horizontalAlignment = "Left";
	private String verticalAlignment = "Middle";

	/**
	 * headerRow is set by attach when a Table2 arrives; hasEmptyText is recomputed by every
	 * initialize call.
	 */
	private boolean headerRow = false, hasEmptyText = false;

	private ReportElement owner;

	public Cell2() {
		children = new Vector();
	}

	/**
	 * Zero or negative values are logged and ignored, so the old span stays; e.g. setColspan(0) on
	 * a new cell leaves 1.
	 */
	public void setColspan(final int i) {
		if (i > 0) {
			this.colspan = i;
		} else {
			app.util.Logger.error("setting colspan smaller than 1" );
		}
	}

	public void addElement(final TextProvider element) {
		this.children.add(element);
	}

	public int getElementCount() {
		return children.size();
	}

	public Iterator getElements() {
		return children.iterator();
	}

	/**
	 * An out-of-range index is logged rather than thrown, and the list is left unchanged.
	 */
	public void removeElementAt(final int i) {
		try {
			children.remove(i);
		} catch (final Exception e) {
			app.util.Logger.error("document text with index " + i + " not found in cell");
		}
	}

	public void removeElement(final TextProvider block) {
		try {
			children.remove(block);
		} catch (final Exception e) {
			app.util.Logger.error("document text not found in cell");
		}
	}

	/**
	 * Returns null, after logging, for an index outside 0..size-1, so callers must handle null.
	 */
	public TextProvider getElementAt(final int i) {
		try {
			return (TextProvider) children.get(i);
		} catch (final Exception e) {
			app.util.Logger.error("document text with index " + i + " not found in cell");
			return null;
		}
	}

	/**
	 * Only a TableRow target produces output; for any other target nothing is built and only
	 * hasEmptyText is reset.
	 */
	public void initialize(final app.html.table.ReportElement reportElement) {
		hasEmptyText = false;
		if (reportElement instanceof TableRow) {
			final TableCell cell = new TableCell();
			// In header-row mode the children's values are not rendered as text; only nested
			// Table2 children draw into the cell.
			if (isHeaderRow()) {
				addElementsToCell(cell);
				cell.setHorizontalAlignment(AlignmentConstants.getVerticalAlignmentCode("Left"));
				cell.setVerticalAlignment(AlignmentConstants.getVerticalAlignmentCode("Top"));
			} else {
				cell.setContent(buildContent());
				cell.setHorizontalAlignment(AlignmentConstants.getVerticalAlignmentCode(horizontalAlignment));
				cell.setVerticalAlignment(AlignmentConstants.getVerticalAlignmentCode(verticalAlignment));
			}
			writeTo(cell);

			cell.setColspan(this.colspan);
			cell.setBorder(BorderConstants.getBorderCode(background));
			cell.setRelativeWidth(borderWidth);
			cell.setPaddingTop(indentLeft);
			cell.setPaddingBottom(indentRight);
			cell.setPaddingLeft(indentFollowing);
			cell.setBackground(borderColor);
			cell.setWrap(showWhenEmpty);
			((TableRow) reportElement).addCell(cell);
		}
	}

	/**
	 * Only Table2 children are rendered. Each first receives this cell's value, a border and this
	 * cell as parent, so it renders against the same data and knows its container. Any other child
	 * type is skipped.
	 */
	private void addElementsToCell(final TableCell cell) {
		final Iterator iterator = getElements();
		while (iterator.hasNext()) {
			final ReportElement elem = (ReportElement) iterator.next();
			if (elem instanceof Table2) {
				final Table2 table = (Table2) elem;
				table.setValue(getValue());
				table.setBordered(true);
				table.setParent(this);
				table.initialize(cell);
			}
		}
	}

	/**
	 * For each child, createElement is asked for an item list under the child's label and the
	 * cell's value. Null means a single value: the child gets the cell's value and renders once. A
	 * list renders the child once per item, with that item as its value. Example: children [A
	 * yielding 2 items, F hiding when empty] render A twice, which clears isFirst, so F is then
	 * skipped.
	 */
	private CellRenderer buildContent() {
		final TextBlock2 block = new TextBlock2();
		// 1 until the first list item has been rendered, then 0
		int isFirst = 1;
		final Iterator iterator = getElements();
		while (iterator.hasNext()) {
			final ReportElement element = (ReportElement) iterator.next();
			element.setParent(this);
			final ElementList items = element.createElement(element.getLabel(), getValue());
			((AbstractReportElement) element).setValue(items);
			if (items == null) {
				element.setValue(getValue());
				// a field hidden when empty is only rendered before any list item
				if(element instanceof FormattedField){
					if(((FormattedField) element).isHideWhenEmpty()&&isFirst ==1){
						element.initialize(block);
					}else if(!((FormattedField) element).isHideWhenEmpty()){
						element.initialize(block);
					}
				}else{
					element.initialize(block);
				}
				
				// This check runs even when the hidden-when-empty field was skipped above, so a
				// skipped field with empty text still sets hasEmptyText.
				if (element instanceof FormattedField) {
					final String text = ((FormattedField) element).getText();
					if (text == null) {
						hasEmptyText = true;
					}
					else if (text.length() == 0) {
						hasEmptyText = true;
					}
				}
			}
			else {
				// isFirst drops to 0 only once a list has produced at least one item; an empty
				// list leaves it at 1.
				while (items.hasMore()) {
					element.setValue(items.nextItem());
					element.initialize(block);
					isFirst = 0;
					if (element instanceof FormattedField) {
						final String text = ((FormattedField) element).getText();
						if (text == null) {
							hasEmptyText = true;
						}
						else if (text.length() == 0) {
							hasEmptyText = true;
						}
					}
				}
			}
		}
		app.util.Logger.error("------------------------");
		return block;
	}

	/**
	 * Every child gets the same value, so the cell's data reaches children added before this call;
	 * children added later keep their own value.
	 */
	public void setValue(final Object value) {
		super.setValue(value);
		for (final Iterator iterator = children.iterator(); iterator.hasNext();) {
			final ReportElement element = (ReportElement) iterator.next();
			element.setValue(value);
		}
	}

	public void setBackground(final String value) {
		this.background = value;
	}

	public String getBackground() {
		return this.background;
	}

	public void setBorderWidth(final float value) {
		this.borderWidth = value;
	}

	public float getBorderWidth() {
		return this.borderWidth;
	}

	/**
	 * Parses "r,g,b" into the colour that initialize passes to TableCell.setBackground. Missing
	 * parts stay 0 and parts past the third are ignored, so "255,128" gives (255,128,0). A
	 * non-numeric part aborts silently and keeps the old colour.
	 */
	public void setBackgroundRgb(final String value) {
		final StringTokenizer tokenizer = new StringTokenizer(value, ",");
		int i = 0;
		int red = 0, green = 0, blue = 0;
		try {
			while (tokenizer.hasMoreTokens()) {
				final int part = Integer.parseInt(tokenizer.nextToken());
				if (i == 0) {
					red = part;
				} else if (i == 1) {
					green = part;
				} else if (i == 2) {
					blue = part;
				}
				i++;
			}
			setRgb(red, green, blue);
		} catch (final Exception e) {
		}
	}

	/**
	 * The Color constructor rejects parts outside 0..255, e.g. (300,0,0); that is logged and the
	 * old colour is kept.
	 */
	public void setRgb(final int red, final int green, final int blue) {
		try {
			this.setBorderColor(new Color(red, green, blue));
		} catch (final Exception e) {
			app.util.Logger.error("trying to set color with invalidRGB value");
		}
	}

	public void setBorderColor(final Color value) {
		this.borderColor = value;
	}

	public Color getBorderColor() {
		return this.borderColor;
	}

	public void setIndentLeft(final float value) {
		this.indentLeft = value;
	}

	public float getIndentLeft() {
		return this.indentLeft;
	}

	public void setIndentRight(final float value) {
		this.indentRight = value;
	}

	public float getIndentRight() {
		return this.indentRight;
	}

	public void setIndentFollowing(final float value) {
		this.indentFollowing = value;
	}

	public float getIndentFollowing() {
		return this.indentFollowing;
	}

	public void setShowWhenEmpty(final boolean value) {
		this.showWhenEmpty = value;
	}

	public boolean isShowWhenEmpty() {
		return this.showWhenEmpty;
	}

	public String getAlignment() {
		return "Left";
	}

	public void setHorizontalAlignment(final String value) {
		this.horizontalAlignment = value;
	}

	public String getHorizontalAlignment() {
		return this.horizontalAlignment;
	}

	public void setVerticalAlignment(final String value) {
		this.verticalAlignment = value;
	}

	public String getVerticalAlignment() {
		return this.verticalAlignment;
	}

	/**
	 * Link2 and Link3 go to the attach overload for their own type and are not stored as children.
	 * A Table2 turns on header-row mode before being stored, and every other element is stored as
	 * it is.
	 */
	public void attach(final ReportElement observablEelement) {
		if (observablEelement instanceof Link2) {
			attach((Link2)observablEelement);
		}else if(observablEelement instanceof Link3){
			attach((Link3)observablEelement);
		} else {
			if (observablEelement instanceof Table2) {
				setHeaderRow(true);
			}
			this.children.add(observablEelement);
		}
	}

	public Iterator getChildren() {
		return this.children.iterator();
	}

	/**
	 * Each attribute changes state only when present, and a number that fails to parse keeps the
	 * current value. Note the pairing: "background" goes through setBackgroundRgb into the colour,
	 * while "border" sets the border name.
	 */
	public void load(final XmlElement element) {
		super.load(element);
		String value = element.getAttribute("colSpan");
		if (value != null) {
			try {
				this.setColspan(Integer.parseInt(value));
			} catch (final Exception e) {
			}
		}
		// Only the exact string "false" hides the cell; any other present value makes it visible.
		value = element.getAttribute("isShowWhenEmpty");
		if (value != null) {
			if (value.equals("false")) {
				this.setVisible(false);
			} else {
				this.setVisible(true);
			}
		}
		value = element.getAttribute("background");
		if (value != null) {
			this.setBackgroundRgb(value);
		}
		value = element.getAttribute("border");
		if (value != null) {
			this.setBackground(value);
		}
		value = element.getAttribute("borderWidth");
		if (value != null) {
			try {
				this.setBorderWidth(Float.parseFloat(value));
			} catch (final Exception e) {
			}
		}
		value = element.getAttribute("indentLeft");
		if (value != null) {
			try {
				this.setIndentLeft(Float.parseFloat(value));
			} catch (final Exception e) {
			}
		}
		value = element.getAttribute("indentRight");
		if (value != null) {
			try {
				this.setIndentRight(Float.parseFloat(value));
			} catch (final Exception e) {
			}
		}
		value = element.getAttribute("indentFollowing");
		if (value != null) {
			try {
				this.setIndentFollowing(Float.parseFloat(value));
			} catch (final Exception e) {
			}
		}
		value = element.getAttribute("horizontalAlignment");
		if (value != null) {
			try {
				this.setHorizontalAlignment(value);
			} catch (final Exception e) {
			}
		}
		value = element.getAttribute("verticalAlignment");
		if (value != null) {
			try {
				this.setVerticalAlignment(value);
			} catch (final Exception e) {
			}
		}
	}

	/**
	 * Always null: the cell offers no item list of its own.
	 */
	public ElementList createElement(final String label, final Object value) {
		return null;
	}

	public boolean hasEmptyText() {
		return hasEmptyText;
	}

	public void setHeaderRow(final boolean headerRow) {
		this.headerRow = headerRow;
	}

	public boolean isHeaderRow() {
		return headerRow;
	}
}
