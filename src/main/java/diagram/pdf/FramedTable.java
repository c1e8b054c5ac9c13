package diagram.pdf;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

/**
 * A single-column table whose content is held in one borderless cell.
 *
 */
public class FramedTable extends DiagramTable {

	/**
	 * Cell that holds the table's content.
	 */
	private DiagramCell frameCell;

	/**
	 * Constructor.
	 *
	 * @param widths
	 *            The table's column widths.
	 */
	public FramedTable(float[] widths) {
		super(widths);
	}

	/**
	 * Constructor. Creates the content cell, containing a paragraph with
	 * content between two spacers.
	 *
	 * @param content
	 *            The content text.
	 * @param font
	 *            The content's font.
	 */
	public FramedTable(String content, Font font) {
		// One column taking the full width.
		super(new float[] { 1.0f });

		frameCell = new NoPaddingCell();

		// All four borders are disabled, so the frame cell draws no border itself.
		frameCell.disableBorderSide(DiagramCell.LEFT);
		frameCell.disableBorderSide(DiagramCell.RIGHT);
		frameCell.disableBorderSide(DiagramCell.TOP);
		frameCell.disableBorderSide(DiagramCell.BOTTOM);

		// Small spacers above and below give vertical breathing room since the cell has no
		// padding.
		frameCell.addElement(SpacerParagraph.newSmallSpacer());

		Paragraph paragraph = new Paragraph(content, font);
		frameCell.addElement(paragraph);

		frameCell.addElement(SpacerParagraph.newSmallSpacer());

	}

	/**
	 * Constructor. Creates an empty content cell.
	 */
	public FramedTable() {
		super(new float[] { 1.0f });

		frameCell = new NoPaddingCell();

		frameCell.disableBorderSide(DiagramCell.LEFT);
		frameCell.disableBorderSide(DiagramCell.RIGHT);
		frameCell.disableBorderSide(DiagramCell.TOP);
		frameCell.disableBorderSide(DiagramCell.BOTTOM);
	}

	/**
	 * Constructor. Creates the content cell, containing the phrase between two
	 * spacers.
	 *
	 * @param content
	 *            The content phrase.
	 */
	public FramedTable(Phrase content) {
		super(new float[] { 1.0f });

		frameCell = new NoPaddingCell();

		frameCell.disableBorderSide(DiagramCell.LEFT);
		frameCell.disableBorderSide(DiagramCell.RIGHT);
		frameCell.disableBorderSide(DiagramCell.TOP);
		frameCell.disableBorderSide(DiagramCell.BOTTOM);

		frameCell.addElement(SpacerParagraph.newSmallSpacer());
		frameCell.addElement(content);
		frameCell.addElement(SpacerParagraph.newSmallSpacer());
	}

	/**
	 * Constructor. Creates the content cell, containing the element followed
	 * by a spacer.
	 *
	 * @param element
	 *            The element used as content of the cell.
	 */
	public FramedTable(Element element) {
		super(new float[] { 1.0f });

		frameCell = new NoPaddingCell();

		frameCell.disableBorderSide(DiagramCell.LEFT);
		frameCell.disableBorderSide(DiagramCell.RIGHT);
		frameCell.disableBorderSide(DiagramCell.TOP);
		frameCell.disableBorderSide(DiagramCell.BOTTOM);

		frameCell.addElement(element);
		frameCell.addElement(SpacerParagraph.newSmallSpacer());
	}

	/**
	 * Returns the content cell inside the table. You can add elements to this
	 * cell.
	 *
	 * @return The content cell.
	 */
	public PdfPCell getFrameCell() {
		// Null when the widths-only constructor was used.
		return frameCell;
	}

	/**
	 * Adds the content cell to the table.
	 */
	public void addFrame() {
		addCell(frameCell);
	}
}
