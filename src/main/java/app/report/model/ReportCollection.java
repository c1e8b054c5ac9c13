/*
 * Builds one ReportEntry per report id by reading up to three XML versions of a report list from a
 * ChangeEntry: the new stream, the old stream and the merged stream, in that order, joined through
 * a map keyed by id. Entries that already existed when the merged stream named them then get each
 * text field reconciled, either by marking it or by running its toggle action. Options are kept
 * only when their flags differ from the default. execute later rewrites the old document from
 * these entries, appends merged-only reports and writes the result to the archive under the
 * source's name.
 */
package app.report.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.archive.ArchiveWriter;
import app.checkin.ChangeEntry;
import app.checkin.ModelProperty;
import app.files.FileBackedInputStream;
import app.util.Logger;
import app.model7.Command;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlNode;

public class ReportCollection implements Command {
	private final ChangeEntry source;
	private final ArchiveWriter writer;
	/**
	 * Filled by the constructor in HashMap iteration order, so the entries follow no file order.
	 */
	private ReportEntry[] reports;
	/**
	 * Stays null unless the read flags differ from the default; execute writes options only when
	 * this is set.
	 */
	private ReportOptions options;

	public ReportCollection(ChangeEntry source, ArchiveWriter writer, ChangeEntry[] reportSources) {
		this.source = source;
		this.writer = writer;

		// Joins the readings: an id seen in an earlier stream has later values added to the same
		// entry.
		Map<String, ReportEntry> rmap = new HashMap<>();
		ReportOptions ropts = new ReportOptions();
		// Set once the old stream supplies an Options element; it decides whether the merged
		// stream's flag fills the current or the saved slot.
		boolean hasMergedOptions = false;

		// Each stream is parsed on its own; a failure is logged and entries already added from
		// that stream remain in the map.
		if (source.getNewStream() != null) {
			try {
				InputStream is = ((FileBackedInputStream)source.getNewStream()).openStream();
				try {
				XmlElement xroot = new XmlDocument2().load(is).getRoot();
				Iterator<XmlElement> ireports = xroot.getChildren("Report");
				while (ireports.hasNext()) {
					ReportRecord record = new ReportRecord(ireports.next());
					ChangeEntry reportSource = findReportSource(reportSources, record.fileName);
					ReportEntry report = new ReportEntry(record.reportId, reportSource);
					rmap.put(record.reportId, report);
					// From the new stream the three attributes go to author, remarks and caption,
					// and every entry starts as added and changed.
					report.setAuthor(record.name);
					report.setRemarks(record.author);
					report.setCaption(record.description);
					report.setAdded(true);
					report.setChanged(true);
					if (reportSource != null) {
						// For a source in group 'D' the same values also fill title, comment and
						// footer.
						if (reportSource.getGroup() == 'D') {
							report.setTitle(record.name);
							report.setComment(record.author);
							report.setFooter(record.description);
						}
					}
				}

				XmlElement xoptions = xroot.getChild("Options", 0);
				if (xoptions != null) {
					BasicInfoOptions options = new BasicInfoOptions(xoptions);
					// The new stream's flag becomes the default that the current and saved flags
					// are compared against at the end.
					ropts.setShownByDefault(options.documentationShown);
				}
				} finally {
					is.close();
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}

		if (source.getOldStream() != null) {
			try {
				InputStream is = ((FileBackedInputStream)source.getOldStream()).openStream();
				try {
				XmlElement xroot = new XmlDocument2().load(is).getRoot();
				Iterator<XmlElement> ireports = xroot.getChildren("Report");
				while (ireports.hasNext()) {
					ReportRecord record = new ReportRecord(ireports.next());
					// An id first seen here gets a dirty entry; either way the old stream supplies
					// title, comment and footer and clears added.
					ReportEntry report = rmap.get(record.reportId);
					if (report == null) {
						ChangeEntry reportSource = findReportSource(reportSources, record.fileName);
						report = new ReportEntry(record.reportId, reportSource);
						rmap.put(record.reportId, report);
						report.setDirty(true);
					}
					report.setTitle(record.name);
					report.setComment(record.author);
					report.setFooter(record.description);
					report.setPageCount(source.getRevision());
					report.setAdded(false);
				}

				XmlElement xoptions = xroot.getChild("Options", 0);
				if (xoptions != null) {
					BasicInfoOptions options = new BasicInfoOptions(xoptions);
					ropts.setDocumentationShown(options.documentationShown);
					ropts.setPageNumber(source.getRevision());
					hasMergedOptions = true;
				}
				} finally {
					is.close();
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}

		if (source.getMergedStream() != null) {
			try {
				InputStream is = ((FileBackedInputStream)source.getMergedStream()).openStream();
				try {
				XmlElement xroot = new XmlDocument2().load(is).getRoot();
				Iterator<XmlElement> ireports = xroot.getChildren("Report");
				while (ireports.hasNext()) {
					ReportRecord record = new ReportRecord(ireports.next());
					// A merged-only id gets a dirty entry with title, comment and footer from the
					// merged stream and the index stored as page count, not page index, so the
					// reconciliation below skips it.
					ReportEntry report = rmap.get(record.reportId);
					if (report == null) {
						report = new ReportEntry(record.reportId, findReportSource(reportSources, record.fileName));
						report.setPageCount(source.getIndex());
						report.setTitle(record.name);
						report.setComment(record.author);
						report.setFooter(record.description);
						rmap.put(record.reportId, report);
						report.setDirty(true);
					} else {
						// For a known id the merged values go to the separate documentTitle, note
						// and header slots, and the index becomes its page index.
						report.setPageIndex(source.getIndex());
						report.setDocumentTitle(record.name);
						report.setNote(record.author);
						report.setHeader(record.description);
					}
					// Every entry named in the merged stream ends with changed cleared.
					report.setChanged(false);
				}

				XmlElement xoptions = xroot.getChild("Options", 0);
				if (xoptions != null) {
					BasicInfoOptions options = new BasicInfoOptions(xoptions);
					// Without old Options the merged flag is taken as the current one; otherwise
					// it is stored as the saved flag, with the revision as the selected page.
					if (!hasMergedOptions) {
						ropts.setDocumentationShown(options.documentationShown);
						ropts.setPageNumber(source.getRevision());
					} else {
						ropts.setSavedDocumentation(options.documentationShown);
						ropts.setPageSelection(source.getRevision());
					}
				}
				} finally {
					is.close();
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}

		ReportEntry[] reports = new ReportEntry[rmap.size()];
		rmap.values().toArray(reports);
		this.reports = reports;

		for (int i = 0, n = reports.length; i < n; i += 1) {
			ReportEntry report = reports[i];
			// For each field, title (old reading), author (new reading) and documentTitle (merged
			// reading) are compared: if old or new equals merged, the field is only marked; else
			// if old equals new, the merged value is applied through the toggle. Example: title
			// "A", author "A", documentTitle "B" fails the first test and passes the second, so
			// title becomes "B".
			if (report.hasPageIndex()) {
				if (ModelProperty.valuesEqual(report.getTitle(), report.getDocumentTitle())
						|| ModelProperty.valuesEqual(report.getAuthor(), report.getDocumentTitle())) {
					report.setTitleChanged(true);
				} else if (ModelProperty.valuesEqual(report.getTitle(), report.getAuthor())) {
					// The toggle is created and run at once, copying documentTitle into title; its
					// undo can later put back the old title.
					report.titleAction(true).execute();
					report.setAuthorChanged(true);
				}

				// Same rule for the comment trio, with remarks as the new reading and note as the
				// merged one.
				if (ModelProperty.valuesEqual(report.getComment(), report.getNote())
						|| ModelProperty.valuesEqual(report.getRemarks(), report.getNote())) {
					report.setDocumentTitleChanged(true);
				} else if (ModelProperty.valuesEqual(report.getComment(), report.getRemarks())) {
					report.headerAction(true).execute();
					report.setCommentChanged(true);
				}

				// Same rule for the footer trio, with caption as the new reading and header as the
				// merged one.
				if (ModelProperty.valuesEqual(report.getFooter(), report.getHeader())
						|| ModelProperty.valuesEqual(report.getCaption(), report.getHeader())) {
					report.setRemarksChanged(true);
				} else if (ModelProperty.valuesEqual(report.getFooter(), report.getCaption())) {
					report.footerAction(true).execute();
					report.setFooterChanged(true);
				}
			}
		}

		// Example: with no Options element in any stream, the current and saved flags stay false
		// while the default stays true, so the options are kept.
		if (ropts.getDocumentationShown() != ropts.getShownByDefault() || ropts.getSavedDocumentation() != ropts.getShownByDefault()) {
			this.options = ropts;
		}
	}

	public ReportEntry[] getReports() {
		return reports;
	}

	public ReportOptions getOptions() {
		return options;
	}

	/**
	 * Adds the "reportengine/" prefix and returns the first source with that exact name, or null
	 * if none matches; sources must not be null.
	 */
	private ChangeEntry findReportSource(ChangeEntry[] sources, String fileName) {
		fileName = "reportengine/" + fileName;

		for (int i = 0, n = sources.length; i < n; i += 1) {
			if (sources[i].getName().equals(fileName)) {
				return sources[i];
			}
		}
		return null;
	}

	/**
	 * The constructor must have filled reports and options before this runs, since the output is
	 * built from them.
	 */
	public void execute() {
		ChangeEntry source = this.source;
		ArchiveWriter writer = this.writer;
		// Merged Report elements by id; ids are removed as the old document consumes them, so what
		// remains are ids absent from the old document.
		Map<String, XmlElement> refmap = new HashMap<>();

		if (source.getMergedStream() != null) {
			try {
				InputStream is = ((FileBackedInputStream)source.getMergedStream()).openStream();
				try {
					XmlElement xdoc = new XmlDocument2().parse(is, true).getRoot();
					Iterator<XmlElement> ireports = xdoc.getChildren("Report");
					while (ireports.hasNext()) {
						XmlElement xref = ireports.next();
						ReportRecord record = new ReportRecord(xref);
						refmap.put(record.reportId, xref);
					}
				} finally {
					is.close();
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}

		XmlDocument2 ndoc = new XmlDocument2();
		try {
			// The old document is the base that gets updated in place and then written out.
			InputStream is = ((FileBackedInputStream)source.getOldStream()).openStream();
			try {
				XmlElement xdoc = ndoc.parse(is, true).getRoot();
				Map<String, ReportEntry> rmap = new HashMap<>();
				ReportEntry[] reports = this.reports;
				int i, n = reports == null ? 0 : reports.length;
				for (i = 0; i < n; i += 1) {
					rmap.put(reports[i].getReportId(), reports[i]);
				}

				Iterator<XmlElement> ireports = xdoc.getChildren("Report");
				while (ireports.hasNext()) {
					XmlElement xreport = ireports.next();
					ReportRecord record = new ReportRecord(xreport);
					ReportEntry report = rmap.get(record.reportId);
					// Each old Report element is updated from its entry, with the merged element
					// of the same id, or null, supplying its Document child.
					report.writeTo(xreport, refmap.get(report.getReportId()), writer);
					refmap.remove(report.getReportId());
				}

				// reports present only in the merged file are appended unless their source is in group 'D'
				XmlElement[] xreports = new XmlElement[refmap.values().size()];
				refmap.values().toArray(xreports);
				for (i = 0, n = xreports.length; i < n; i += 1) {
					XmlElement xreport = xreports[i];
					ReportRecord record = new ReportRecord(xreport);
					ReportEntry report = rmap.get(record.reportId);
					ChangeEntry reportSource = report.getSource();
					if (reportSource == null || reportSource.getGroup() != 'D') {
						report.writeTo(xreport, null, writer);
						// The merged element belongs to another document, so it is imported into
						// this one before being appended at the end.
						xdoc.appendChild((XmlNode)xdoc.importElement(xreport, true));
					}
				}

				ReportOptions options = this.options;
				// Options are written only when the constructor kept them and the old document
				// already has an Options element; none is created here.
				if (options != null) {
					XmlElement xoptions = xdoc.getChild("Options", 0);
					if (xoptions != null) {
						options.writeOptions(xoptions);
					}
				}
			} finally {
				is.close();
			}
		} catch (Exception e) {
			Logger.error(e);
		}

		// Serializes whatever ndoc holds, even after a logged parse failure above, and stores it
		// under the source's own name.
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ndoc.write(os, true);
			writer.writeEntry(source.getName(), new ByteArrayInputStream(os.toByteArray()), false);
		} catch (Exception e) {
			Logger.error(e);
		}
	}
}
