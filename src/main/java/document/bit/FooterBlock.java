/*
 * Renders the report's footer. When initialized against a Report, it wraps its content in a
 * full-width, single-cell HTML table between two horizontal rules. It then lets the attached
 * HeaderParagraph and SpacedHeaderParagraph render into that PageHeader and installs the result
 * with Report.setFooter. The rendered buffer is kept in output, so getOutput and getText stay null
 * until initialize has run with a Report. attach fills the two paragraph slots, and a later
 * paragraph of the same type replaces the earlier one.
 */
package document.bit;

import pdf.config.AlignmentConstants;
import app.html.table.PageHeader;
import app.html.table.Report;
import app.xml.XmlElement;

/**
 * Mirror of HeaderBlock: builds a PageHeader and installs it as the report footer.
 */
public class FooterBlock extends AbstractReportElement {
	/**
	 * Passed to PageHeader.setCombined at render time.
	 */
	private boolean showPageNumber = false;
	private HeaderParagraph header;
	/**
	 * Inside initialize the local PageHeader named footer hides this field, which is why the field
	 * is reached through this.footer there.
	 */
	private SpacedHeaderParagraph footer;
	private StringBuffer output;

	public FooterBlock() {
	}

	/**
	 * Any target that is not a Report, including null, produces nothing and leaves output
	 * unchanged.
	 */
	public void initialize(final app.html.table.ReportElement reportElement) {
		if (reportElement != null && reportElement instanceof Report) {
			final PageHeader footer = new PageHeader();
			footer.setBeforeHtml(getHeaderHtml());
			footer.setAfterHtml(getFooterHtml());
			// getAlignment is passed through the vertical alignment lookup to set the alignment.
			footer.setDepth(AlignmentConstants.getVerticalAlignmentCode(getAlignment()));
			footer.setCombined(isShowPageNumber());
			// The HeaderParagraph renders before the SpacedHeaderParagraph, and either slot may be
			// empty.
			if (header != null) {
				header.initialize(footer);
			}
			if (this.footer != null) {
				this.footer.initialize(footer);
			}
			((Report) reportElement).setFooter(footer);
			// Taken only after both paragraphs have rendered into the PageHeader.
			output = footer.emptyBuffer();
		}
	}

	public boolean isShowPageNumber() {
		return showPageNumber;
	}

	public void setShowPageNumber(final boolean showPageNumber) {
		this.showPageNumber = showPageNumber;
	}

	public void load(final XmlElement element) {
		super.load(element);
		// Only exact "true" or "false" change the flag; an absent or other value keeps the current
		// one.
		final String pageNumber = element.getAttribute("hasPageNumber");
		if ("true".equals(pageNumber)) {
			setShowPageNumber(true);
		} else if ("false".equals(pageNumber)) {
			setShowPageNumber(false);
		}
	}

	/**
	 * Elements of any other type, and null, are ignored.
	 */
	public void attach(final ReportElement observbale) {
		if (observbale != null) {
			if (observbale instanceof HeaderParagraph) {
				header = (HeaderParagraph) observbale;
			} else if (observbale instanceof SpacedHeaderParagraph) {
				footer = (SpacedHeaderParagraph) observbale;
			}
		}
	}

	public StringBuffer getOutput() {
		return output;
	}

	/** The HTML the block rendered, or null before it rendered. */
	public String getText() {
		return output == null ? null : output.toString();
	}

	/**
	 * Opens a rule, a table and a cell aligned by getAlignment(); getFooterHtml closes them in
	 * reverse order.
	 */
	public StringBuffer getHeaderHtml() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("<hr>");
		buffer.append("<table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\n<tr>\n");
		buffer.append("<td align=\"" + getAlignment() + "\">");
		return buffer;
	}

	public StringBuffer getFooterHtml() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("</td>\n</tr>\n</table>");
		buffer.append("<hr>");
		return buffer;
	}

}
