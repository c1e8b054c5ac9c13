/*
 * Holds one report's id, an optional source file and three text fields, each in three readings:
 * title, author and documentTitle; comment, remarks and note; footer, caption and header.
 * hasChanges and hasTextChanges compare these readings, the second also honoring per-field change
 * marks, and a page index of -1 turns off every comparison against the third reading. Toggle
 * actions are created and cached here and act back on this entry. writeTo puts title, comment and
 * footer into a Report element, swaps in a Document child taken from another element and copies
 * the source file into the archive.
 */
package app.report.model;

import java.io.InputStream;

import app.archive.ArchiveWriter;
import app.checkin.ChangeEntry;
import app.checkin.ModelProperty;
import app.files.FileBackedInputStream;
import app.util.Logger;
import app.report.actions.FooterToggle;
import app.report.actions.HeaderToggle;
import app.report.actions.TitleToggle;
import app.xml.XmlElement;
import app.xml.XmlNode;

public class ReportEntry {
	/**
	 * The key ReportCollection uses to match XML elements to this entry.
	 */
	private final String reportId;
	/**
	 * May be null; writeTo then only sets the three attributes.
	 */
	private final ChangeEntry source;
	private String title;
	private String author;
	private String documentTitle;
	private String comment;
	private String remarks;
	private String note;
	private String footer;
	private String caption;
	private String header;
	private int pageCount;
	/**
	 * -1 means no third reading was stored; hasPageIndex tests for it.
	 */
	private int pageIndex = -1;
	private boolean dirty;
	private boolean added;
	private boolean removed;
	private boolean changed;
	/**
	 * Read in pairs by hasTextChanges: titleChanged and authorChanged for the title field,
	 * documentTitleChanged and commentChanged for the comment field, remarksChanged and
	 * footerChanged for the footer field.
	 */
	private boolean titleChanged = false;
	private boolean authorChanged = false;
	private boolean documentTitleChanged = false;
	private boolean commentChanged = false;
	private boolean remarksChanged = false;
	private boolean footerChanged = false;
	private TitleToggle titleAction;
	private HeaderToggle headerAction;
	private FooterToggle footerAction;

	public ReportEntry(String reportId, ChangeEntry source) {
		this.reportId = reportId;
		this.source = source;
	}

	public String getReportId() {
		return reportId;
	}

	public ChangeEntry getSource() {
		return source;
	}

	public void setPageCount(int value) {
		pageCount = value;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageIndex(int value) {
		pageIndex = value;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setTitle(String value) {
		title = value;
	}

	public String getTitle() {
		return title;
	}

	public void setDocumentTitle(String value) {
		documentTitle = value;
	}

	public String getDocumentTitle() {
		return documentTitle;
	}

	public void setAuthor(String value) {
		author = value;
	}

	public String getAuthor() {
		return author;
	}

	public void setComment(String value) {
		comment = value;
	}

	public String getComment() {
		return comment;
	}

	public void setNote(String value) {
		note = value;
	}

	public String getNote() {
		return note;
	}

	public void setRemarks(String value) {
		remarks = value;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setFooter(String value) {
		footer = value;
	}

	public String getFooter() {
		return footer;
	}

	public void setHeader(String value) {
		header = value;
	}

	public String getHeader() {
		return header;
	}

	public void setCaption(String value) {
		caption = value;
	}

	public String getCaption() {
		return caption;
	}

	/**
	 * True when dirty or added, when any field differs from its second reading, or, with a page
	 * index, from its third. Example: title "A", author "A", documentTitle "B" and no page index:
	 * the "B" difference is ignored.
	 */
	public boolean hasChanges() {
		return dirty || added
				|| !ModelProperty.valuesEqual(title, author)
				|| hasPageIndex() && !ModelProperty.valuesEqual(title, documentTitle)
				|| !ModelProperty.valuesEqual(comment, remarks)
				|| hasPageIndex() && !ModelProperty.valuesEqual(comment, note)
				|| !ModelProperty.valuesEqual(footer, caption)
				|| hasPageIndex() && !ModelProperty.valuesEqual(footer, header);
	}

	/**
	 * Only with a page index: true if some field differs from its third reading while neither of
	 * that field's two marks is set, so setting either mark, as the toggles and ReportCollection
	 * do, hides that field's difference.
	 */
	public boolean hasTextChanges() {
		return hasPageIndex() && (!titleChanged && !authorChanged && !ModelProperty.valuesEqual(getTitle(), getDocumentTitle())
				|| !documentTitleChanged && !commentChanged && !ModelProperty.valuesEqual(getComment(), getNote())
				|| !remarksChanged && !footerChanged && !ModelProperty.valuesEqual(getFooter(), getHeader()));
	}

	public boolean hasPageIndex() {
		return pageIndex != -1;
	}

	public void setTitleChanged(boolean value) {
		titleChanged = value;
	}

	public boolean getTitleChanged() {
		return titleChanged;
	}

	public void setAuthorChanged(boolean value) {
		authorChanged = value;
	}

	public boolean getAuthorChanged() {
		return authorChanged;
	}

	public void setDocumentTitleChanged(boolean value) {
		documentTitleChanged = value;
	}

	public boolean getDocumentTitleChanged() {
		return documentTitleChanged;
	}

	public void setCommentChanged(boolean value) {
		commentChanged = value;
	}

	public boolean getCommentChanged() {
		return commentChanged;
	}

	public void setRemarksChanged(boolean value) {
		remarksChanged = value;
	}

	public boolean getRemarksChanged() {
		return remarksChanged;
	}

	public void setFooterChanged(boolean value) {
		footerChanged = value;
	}

	public boolean getFooterChanged() {
		return footerChanged;
	}

	/**
	 * create=true replaces the cached action with a new one built on this entry; false returns the
	 * cached one, which is null until first created.
	 */
	public TitleToggle titleAction(boolean create) {
		if (create) {
			titleAction = new TitleToggle(this);
		}
		return titleAction;
	}

	public HeaderToggle headerAction(boolean create) {
		if (create) {
			headerAction = new HeaderToggle(this);
		}
		return headerAction;
	}

	public FooterToggle footerAction(boolean create) {
		if (create) {
			footerAction = new FooterToggle(this);
		}
		return footerAction;
	}

	public void setDirty(boolean value) {
		dirty = value;
	}

	public boolean getDirty() {
		return dirty;
	}

	public void setRemoved(boolean value) {
		removed = value;
	}

	public boolean getRemoved() {
		return removed;
	}

	public void setAdded(boolean value) {
		added = value;
	}

	public boolean getAdded() {
		return added;
	}

	public void setChanged(boolean value) {
		changed = value;
	}

	public boolean getChanged() {
		return changed;
	}

	/**
	 * With a source, the template file is its merged stream when both revision and index are set
	 * (not -1), otherwise its old stream.
	 */
	public void writeTo(XmlElement xreport, XmlElement xdocument, ArchiveWriter writer) {
		xreport.setAttribute("name", getTitle());
		xreport.setAttribute("author", getComment());
		xreport.setAttribute("description", getFooter());

		if (source != null) {
			FileBackedInputStream template;
			if (source.getRevision() != -1 && source.getIndex() != -1) {
				template = (FileBackedInputStream)source.getMergedStream();
			} else {
				template = (FileBackedInputStream)source.getOldStream();
			}

			// The Document child is changed only for a source with a revision and a given
			// xdocument; if xdocument has no Document, the report's own is removed.
			if (source.getRevision() != -1 && xdocument != null) {
				XmlElement xnewdoc = xdocument.getChild("Document", 0);
				if (xnewdoc == null) {
					xreport.removeNamedChild("Document", 0);
				} else {
					// replace the report's Document element with a copy of the given one, keeping its position
					XmlNode xref = xreport.importNode(xnewdoc.cloneNode(true), true, false);
					XmlElement xrefdoc = xreport.getChild("Document", 0);
					if (xrefdoc == null) {
						xreport.appendChild(xref);
					} else {
						// indexOf is taken before inserting, so the copy lands just ahead of the
						// old Document, which is then removed.
						xreport.insertChild(xref, xreport.indexOf((XmlNode)xrefdoc));
						xreport.removeChild(xrefdoc);
					}
				}
			}

			// The source file is copied under its own name; a failure is logged and the attributes
			// set above stay.
			if (template != null) {
				try {
					InputStream is = template.openStream();
					try {
						writer.writeEntry(source.getName(), is, false);
					} finally {
						is.close();
					}
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		}
	}
}
