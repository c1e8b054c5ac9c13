/*
 * Renders a BodyElement, such as the one HtmlConverter.convertHtml builds, into an iText PdfPCell
 * or Section; createCell supplies a new empty cell, while fillCell and addSection render into the
 * caller's object.
 */
package app.support;

import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPCell;

import pdf.html.BodyElement;

public class PdfCellFactory
{
	/**
	 * Creates a PdfPCell by calling render on a BodyElement.
	 */
	public static PdfPCell createCell(BodyElement pe)
	{
		PdfPCell cell = new PdfPCell();
		pe.render(cell);
		return cell;
	}

	public static void fillCell(BodyElement pe, PdfPCell cell)
	{
		pe.render(cell);
	}

	public static void addSection(BodyElement pe, Section section)
	{
		pe.render(section);
	}
}
