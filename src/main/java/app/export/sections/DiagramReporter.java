/*
 * Renders one diagram's section of the HTML index in a fixed order: an anchor named by the diagram
 * id, the translated diagram type, the escaped name as a heading, the problem statement with
 * candidate highlights, the candidate tables, optional comments and the documentation. The diagram
 * is stored as the context's selected model before any of this output is written.
 * writeDiagramProperties finds the problemStatement property and uses collectMatches to gather a
 * TextMatch for each place a candidate's text occurs. It sorts the matches with
 * MatchPositionComparator, merges overlapping ranges and wraps each range in a highlight span.
 */
package app.export.sections;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.HtmlConverter;
import html.builder.HtmlWriter;
import html.builder.Tag2;
import html.tags.HtmlTags;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

public class DiagramReporter {

	public boolean write(HtmlReportContext context, XmlElement xmlEl) throws Exception {

		HtmlWriter iHtmlWriter = context.getIndexWriter();

		String sDisplayType = ExportMessages.translate(xmlEl.getAttribute("displayDiagramType"));
		String sDisplayName = xmlEl.getAttribute("name");

		// Only "\n" is replaced, so a "\r" inside the name stays in the output.
		if (context.getProject().isSingleLineNames()) {
			sDisplayName = sDisplayName.replaceAll("\n", " ");
		}

		String sId = xmlEl.getAttribute("id");

		context.setSelectedModel(xmlEl);

		Tag2 tag = new Tag2(HtmlTags.ANCHOR, 2);
		tag.putAttribute("name", sId);
		iHtmlWriter.writeTag(tag);

		tag = new Tag2(HtmlTags.SPAN, 0);
		tag.setCssClass("DiagramType");

		iHtmlWriter.writeTag(tag);
		iHtmlWriter.writeRaw(sDisplayType);
		iHtmlWriter.writeRaw(tag.toClosingTag());
		iHtmlWriter.writeLineBreak();

		tag = new Tag2(HtmlTags.SPAN, 0);
		tag.setCssClass("Heading1");

		iHtmlWriter.writeTag(tag);
		// The name has its angle brackets escaped, while the translated type above is written
		// without escaping.
		iHtmlWriter.writeRaw(HtmlWriter.escapeAngleBrackets(sDisplayName));
		iHtmlWriter.writeRaw(tag.toClosingTag());
		iHtmlWriter.writeParagraph();

		writeDiagramProperties(context, xmlEl);
		iHtmlWriter.writeParagraph();

		writeCandidateItems(context, xmlEl);

		// The comments section is written only when the project's report options include comments.
		if (context.getProject().getReportOptions().isCommentsIncluded()) {
			writeUseCases(context, xmlEl);
		}

		writeDocumentation(context, xmlEl);
		iHtmlWriter.writeParagraph();

		return true;
	}

	private void writeUseCases(HtmlReportContext context, XmlElement xmlEl) throws Exception {

		CommentsSection commentsSection = new CommentsSection();
		commentsSection.writeComments(context, xmlEl);
	}

	private void writeDocumentation(HtmlReportContext context, XmlElement xmlEl) throws Exception {

		HtmlWriter iHtmlWriter = context.getIndexWriter();

		// The Description heading and body appear only when the documentation attribute is
		// non-empty. When the documentation format is 3 that attribute is written raw; for any
		// other format the decoded rtfDocumentation attribute is written instead.
		if (xmlEl.getAttribute("documentation").length() > 0) {

			Tag2 tag = new Tag2(HtmlTags.SPAN, 0);
			tag.setCssClass("Heading3");
			iHtmlWriter.writeTag(tag);

			iHtmlWriter.writeRaw(ReportStrings.DESCRIPTION);

			iHtmlWriter.writeRaw(tag.toClosingTag());
			iHtmlWriter.writeLineBreak();

			if (context.getProject().getDocumentationFormat() == 3) {
				iHtmlWriter.writeRaw(xmlEl.getAttribute("documentation"));
			} else {
				iHtmlWriter.writeRaw(HtmlConverter.decodeEntities(xmlEl.getAttribute("rtfDocumentation"), 0));
			}

			iHtmlWriter.writeParagraph();
		}
	}

	private void writeDiagramProperties(HtmlReportContext context, XmlElement xmlEl) {

		XmlElement xmlElDiagramProperties = xmlEl.getChild("DiagramProperties", 0);
		// Nothing is written when the diagram has no DiagramProperties child or that child has no
		// problemStatement entry.
		xmlElDiagramProperties = xmlElDiagramProperties == null ? null : findProblemStatement(xmlElDiagramProperties);

		if (xmlElDiagramProperties == null) {
			return;
		}

		// Angle brackets are escaped before line endings become <br>, so the inserted tags
		// survive. Match offsets refer to this escaped string, and candidate names are escaped the
		// same way so that they line up with it.
		String sDiagramProperty = HtmlWriter.escapeAngleBrackets(xmlElDiagramProperties.getAttribute("value")).replaceAll("\r\n", "<br>")
			.replaceAll("\r", "<br>").replaceAll("\n", "<br>");

		// Searches run on this copy, lower-cased when the context is not case sensitive, and the
		// offsets found are then applied to sDiagramProperty.
		String sDiagramPropertyForSearch = context.isCaseSensitive() ? sDiagramProperty : sDiagramProperty.toLowerCase();

		ArrayList markerList = new ArrayList();

		// determine if a candidate item also exists in this paragraph, so we can highlight it
		XmlElement xmlElCandidateItems = xmlEl.getChild("CandidateItems", 0);

		if (xmlElCandidateItems != null) {
			Iterator itCandidateItems = xmlElCandidateItems.getChildrenNamed("Model");

			while (itCandidateItems.hasNext()) {

				XmlElement xmlElCandidate = (XmlElement) itCandidateItems.next();
				// The text searched for is the value of each candidate's candidateItemText
				// property.
				xmlElCandidate = ModelFinder.findModelProperty(xmlElCandidate, "candidateItemText");

				String sCandidateName = xmlElCandidate.getAttribute("value");
				sCandidateName = HtmlWriter.escapeAngleBrackets(sCandidateName);

				// get all positions where the candidates exists
				collectMatches(sDiagramPropertyForSearch, context.isCaseSensitive(), sCandidateName, markerList);
			}
		}

		// Adjust marker positions and append markers for highlighting
		// fix nested positions
		Collections.sort(markerList, new MatchPositionComparator(this));

		// Merges ranges in the sorted list, and ranges that only touch also merge. For example
		// [2,6) and [4,9) become [2,9), and [2,6) and [6,8) become [2,8). The merged range goes in
		// at i-1 and both originals are removed, so i stays put and the merged range is compared
		// with the next one.
		for (int i = 1; i < markerList.size();) {

			TextMatch previousMatch = (TextMatch) markerList.get(i - 1);
			TextMatch currentMatch = (TextMatch) markerList.get(i);
			if (currentMatch.getStart() <= previousMatch.getEnd()) {
				markerList.add(i - 1, new TextMatch("", previousMatch.getStart(), (currentMatch.getEnd() < previousMatch.getEnd() ?
					previousMatch.getEnd() : currentMatch.getEnd())));

				markerList.remove(previousMatch);
				markerList.remove(currentMatch);
			} else {
				i++;
			}
		}

		// append markers
		for (int i = markerList.size() - 1; i >= 0; i--) {
			TextMatch match = (TextMatch) markerList.get(i);
			sDiagramProperty = sDiagramProperty.substring(0, match.getStart()) + "[COLOR]" + sDiagramProperty.substring(match.getStart(),
				match.getEnd()) + "[/COLOR]" + sDiagramProperty.substring(match.getEnd());
		}

		// replace markers
		sDiagramProperty = sDiagramProperty.replace("[COLOR]", "<span class=\"CandidateItem_Highlighted\">");
		sDiagramProperty = sDiagramProperty.replace("[/COLOR]", "</span>");

		context.getIndexWriter().writeRaw("<span class=\"TableContentText\">");
		context.getIndexWriter().writeRaw(sDiagramProperty);
		context.getIndexWriter().writeRaw("</span>");
	}

	private void writeCandidateItems(HtmlReportContext context, XmlElement xmlEl) {

		CandidateListWriter candidateWriter = new CandidateListWriter(this);
		candidateWriter.write(context, xmlEl);
	}

	/**
	 * Finds every occurrence of candidate in problemStatement, lower-casing the candidate when
	 * matchCase is false. The search resumes at index + 1, so overlapping occurrences are all
	 * found. Each accepted occurrence becomes a TextMatch holding the original candidate, which
	 * ends at index + candidate.length().
	 */
	private void collectMatches(String problemStatement, boolean matchCase, String candidate, ArrayList matches) {

		String text = problemStatement;
		String word = candidate;

		// A null or empty candidate adds no matches.
		if ((word == null) || (word.length() == 0)) {
			return;
		}

		if (!(matchCase)) {
			word = word.toLowerCase();
		}

		int index = text.indexOf(word);
		while (index >= 0) {

			// some candidates only count when they stand between word boundaries
			if (!(DiagramFactory.requiresWordBoundary(candidate))) {
				matches.add(new TextMatch(candidate, index));
				index = text.indexOf(word, index + 1);
				continue;
			}

			boolean boundaryBefore;
			boolean boundaryAfter;
			int markerStart = 0;
			int markerEnd = 0;

			int position = index - 1;
			// The start and the end of the text both count as word boundaries, so a match at
			// either edge needs only its inner neighbour checked.
			if (position < 0) {
				boundaryBefore = true;
			} else {
				boundaryBefore = DiagramFactory.isWordBoundary(text.charAt(position));
			}

			position = index + candidate.length();
			if (position >= text.length()) {
				boundaryAfter = true;
			} else {
				boundaryAfter = DiagramFactory.isWordBoundary(text.charAt(position));
			}

			if (boundaryBefore && boundaryAfter) {
				matches.add(new TextMatch(candidate, index));
			}

			index = text.indexOf(word, index + 1);
		}
	}

	/**
	 * Returns the first child whose name attribute is "problemStatement", or null when there is
	 * none.
	 */
	private XmlElement findProblemStatement(XmlElement xmlEl) {

		Iterator i = xmlEl.getChildren();
		while (i.hasNext()) {
			XmlElement xmlElCurrent = (XmlElement) i.next();

			if ("problemStatement".equals(xmlElCurrent.getAttribute("name"))) {
				return xmlElCurrent;
			}
		}
		return null;
	}
}
