/*
 * Builds the HTML page for one model element in a fixed order: an optional header with the report
 * name and three header-line rows, the path of ancestors, the title, the category and
 * documentation block, the sections the subclass supplies, and an optional footer. render is
 * final, so subclasses shape the page only through addElements, which fills a fresh list on every
 * call, and through describeElement, which sets the title prefix. Header, description and footer
 * follow the context's publish settings, while the ancestor path, the title and the skipped
 * section ids read PublishSettings.getInstance().
 */
package app.report.layout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.data.model.ModelNameHelper;
import app.diagram.sort.TextEscaper;
import app.diagram.Diagram2;
import app.doc.tables.Section2;
import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.Paragraph2;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.Activity;
import app.model.DiagramReference;
import app.model.FrameElement;
import app.model.FreeTextElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.ModelRootElement;
import app.project.Project2;
import app.context.ModelContext;
import app.publish.PublishSettings;
import app.report.export.ReportContext;
import report.menu.ReportHelper;
import report.table.VpLinkAnchor;
import report.table.VpLinkPopup;

/** Handler to render element description for a page. */
public abstract class BasePageRenderer implements PageRenderer {

	/**
	 * Every part is appended to target, which first gets 10px margins on all sides and the pop-up
	 * div, ahead of any other content.
	 */
	public final void render(Container2 target, ModelElement3 element, ReportContext context) {
		target.setStyle("margin-left: 10px; margin-right: 10px; margin-top: 10px; margin-bottom: 10px;");
		target.addChild(new VpLinkPopup()); // pop-up div used for references looks

		PublishSettings settings = context.getPublishSettings();

		if(settings.isHeaderEnabled()) {
			// add report name in first section div
			Div divOfName = new Div("HeaderText");
			Span span = new Span();
			span.addChild(new HtmlText(context.getVariable("env_report_name").toString()));
			divOfName.addChild(span);
			target.addChild(divOfName);

			// add header lines
			HtmlTable linesTables = new HtmlTable();
			// addCell gets a fresh row and a colspan of 0 on each call, so this adds three stacked
			// one-cell rows with ids HeaderLine1 to HeaderLine3.
			addCell(linesTables, new TableRow(), "HeaderLine1", 0);
			addCell(linesTables, new TableRow(), "HeaderLine2", 0);
			addCell(linesTables, new TableRow(), "HeaderLine3", 0);
			target.addChild(linesTables);
		}

		if(!PublishSettings.getInstance().isErasePackageHierarchy()) {
			// compute ancestors for current element
			ArrayList<ModelElement3> ancestorList = new ArrayList<ModelElement3>();
			// Walks up from the direct parent, so ancestorList holds the nearest ancestor first;
			// root and free-text elements are left out of the path, but the walk continues through
			// them.
			ModelElement3 parent = element.getParent();
			while(parent != null) {
				if(!(parent instanceof ModelRootElement)
						&& !(parent instanceof FreeTextElement))
					ancestorList.add(parent);
				parent = parent.getParent();
				}

			ModelElement3[] ancestors = ancestorList.toArray(new ModelElement3[ancestorList.size()]);

			// render ancestors
			Paragraph2 parents = new Paragraph2();
			int le = ancestors.length;
			// Iterates backwards so the outermost ancestor comes first. For an element in package
			// B inside package A, ancestorList is [B, A], so the output is A, a dot separator,
			// then B; no separator follows B because it sits at index 0.
			for(int i = le - 1; i >= 0; --i) {
				ModelElement3 anc = ancestors[i];
				String anType = ElementText.modelTypeLabel(anc);
				String anLabel = ElementText.getElementDisplayName((ModelElement4)anc);

				Diagram2 diag = null;
				if(anc instanceof DiagramReference) {
					String id = ((DiagramReference)anc).getDiagramId();
					ModelRepository2 crep = anc.getModelRepository();
					diag = crep.getDiagramIndex().findDiagram(id);
				}

				// Checked in order: a diagram reference whose diagram is found in its repository's
				// index and is included gets a link labelled owner name : diagram name; an
				// ancestor with its own page gets a link labelled name : type; anything else is
				// plain text with that label.
				if(diag != null
						&& context.isDiagramIncluded(diag)) {
					String lnk = context.getLinkBuilder().linkFor(diag, true).getUrl();
					String dLabel = ElementText.getElementName(diag);
					String projUid = diag.getOwnerName();

					HtmlLink anLink = HtmlLink.withHrefAndClass(lnk, "PageParentTitle");
					anLink.addChild(new HtmlText(projUid + " : " + dLabel, true));
					parents.addChild(anLink);
					}
				else if(context.hasPageLink(anc)) {
					String lnk = context.getLinkBuilder().linkFor(anc, true);
					HtmlLink anLink = HtmlLink.withHrefAndClass(lnk, "PageParentTitle");
					anLink.addChild(new HtmlText(anLabel + " : " + anType, true));
					parents.addChild(anLink);
				}
				else {
					parents.addChild(new HtmlText((anLabel + " : " + anType), true));
					}

				if(i != 0)
					parents.addChild(new HtmlText("&nbsp;.&nbsp;", "PageParentTitle"));
				}
			target.addChild(parents);
		}

		if(PublishSettings.getInstance().isElementTitleEnabled()) {
			Paragraph2 title = new Paragraph2("PageTitle");
			String name = ElementText.getElementDisplayName((ModelElement4)element);
			// A null display name becomes empty so the length checks below work; an unnamed
			// relationship then falls back to the text describeLink builds for it.
			if(name == null)
				name = "";

			if((name.length() == 0) && (element instanceof ModelRelationship)) {
				ModelRelationship link = (ModelRelationship)element;

				name = ElementText.describeLink(link);
				}

			boolean hasTitleLinks = false;

			// Frame elements and empty names skip link parsing. When parseLinks yields at least
			// one node, the title is the type label, a dash, then those nodes; otherwise the name
			// is written as one text after the same prefix.
			if(name != null
			&& name.length() > 0
			&& !(element instanceof FrameElement)) {
				Project2 contexts = ReportHelper.resolveModel(element, context);

				HtmlNode[] reps = ElementText.parseLinks(name, contexts, context);

				if(reps != null && reps.length > 0) {
					title.addChild(new HtmlText(describeElement(element) + " - ", true));
					for(HtmlNode arep : reps)
						title.addChild(arep);
					hasTitleLinks = true;
					}
				}

			if(!hasTitleLinks)
				title.addChild(new HtmlText(describeElement(element) + " - " + name, true));

			// add link to subprocess content
			if("BPSubProcess".equals(element.getModelType())) {
				// BPSubProcess elements are cast to Activity to read the called process id; the
				// bracketed link appears only when that id is non-empty, the project's diagram
				// model finds a diagram for it, and the context includes that diagram.
				String pid = ((Activity)element).getCalledProcessId();
				if(pid != null && pid.length() > 0) {
					Diagram2 diag = context.getProject().getDiagramModel().findById(pid);

					if(diag != null && context.isDiagramIncluded(diag)) {
						title.addChild(new HtmlText("&nbsp;["));

						String lnk = context.getLinkBuilder().linkFor(diag, true).getUrl();
						HtmlLink plnk = HtmlLink.withHrefAndClass(lnk, "PageTitleLink");
						plnk.addChild(new HtmlText(context.labels.subProcessLinkLabel));

						title.addChild(plnk);
						title.addChild(new HtmlText("]"));
						}
					}
				}

			// The anchor is added only when nameOfNodeIn with false gives a non-empty name; it
			// also takes the same lookup with true, and the element name, or <Unnamed> when null.
			if(context.isVpLinkEnabled()) {
				String qual = ModelNameHelper.nameOfNodeIn(element, new ModelContext(context.getProject(), context.getProject().getModelRepository()), false);

				if(qual != null && qual.length() > 0) {
					String uuid = element.getName();

					if(uuid == null)
						uuid = "<Unnamed>";

					VpLinkAnchor lnk = new VpLinkAnchor(
							qual,
							ModelNameHelper.nameOfNodeIn(element, new ModelContext(context.getProject(), context.getProject().getModelRepository()), true),
							uuid);

					title.addChild(lnk);
					}
				}

			target.addChild(title);
		}

		// description
		boolean showCategories = settings.isDescriptionEnabled();

		// With descriptions on, an empty paragraph and a table holding the category label and a
		// spacer row are always added. The documentation table follows only when the formatted
		// documentation is non-empty, and its text goes through TextEscaper first.
		if(showCategories) {
			Paragraph2 label = new Paragraph2();
			target.addChild(label);

			HtmlTable docPara = new HtmlTable();

			TableRow docBlz = new TableRow();

			TableCell docBlzVal = new TableCell("Category");
			docBlzVal.addChild(new HtmlText(context.labels.categoryLabel));
			docBlz.addCell(docBlzVal);

			docPara.addRow(docBlz);
			addCell(docPara, new TableRow(), "TableCellSpaceHolder5PxTall", 0);
			target.addChild(docPara);

				String formatted = ElementText.formatDocumentationHtml(context, element, true);
				if(formatted != null && formatted.length() > 0) {
						Paragraph2 pp = new Paragraph2();
						HtmlTable docPara2 = new HtmlTable();

						TableRow docBlz2 = new TableRow();

						TableCell docBlzVal2 = new TableCell("TableContent Documentation");
						String txtmap = new TextEscaper().transform(formatted);
						docBlzVal2.addChild(new HtmlText(txtmap));
						docBlz2.addCell(docBlzVal2);

						docPara2.addRow(docBlz2);
						addCell(docPara2, new TableRow(), "TableCellSpaceHolder5PxTall", 0);
						pp.addChild(docPara2);
						target.addChild(pp);
				}
			}

		// write sections

		// get compartment ids to avoid
		Collection<Integer> skip = new HashSet<Integer>();
		// A null array of selected ids leaves the set empty, so no section is skipped by id.
		int[] ignore = PublishSettings.getInstance().getSelectedIds();
		if(ignore != null) {
			for(int aid : ignore)
				skip.add(aid);
			}

		// load sections
		ArrayList<Section2> sections = new ArrayList<Section2>();
		addElements(sections, context);

		// render sections
		for(Section2 section : sections) {
			int hid = section.getTypeId();
			boolean render = true;

			// A section is dropped when its type id is in the skip set, where -1 never matches, or
			// when descriptions are on and it is not expandable. With selected ids {5}, a type-5
			// section is dropped, while a type -1 section still faces the second test.
			if(hid != -1 && skip.contains(hid))
				render = false;
			else if(showCategories
			&& !section.isExpandable())
				render = false;

			if(render)
				section.render(target, element, context);
			}

		// The footer reads the report name through getStringVariable, whereas the header calls
		// toString on getVariable.
		if(settings.isFooterEnabled()) {
			Div spacer = new Div();
			spacer.setStyle("height: 20px;");
			target.addChild(spacer);

			// unusedSpacer is built but never added to the target.
			Div unusedSpacer = new Div();
			unusedSpacer.setStyle("height: 20px");

			HtmlTable pa = new HtmlTable();
			addCell(pa, new TableRow(), "FooterLine", 0);
			target.addChild(pa);

			Div div = new Div("HeaderText");
			div.addChild(new HtmlText(context.getStringVariable("env_report_name")));
			target.addChild(div);
		}
	}

	/** Adds sections to render. */
	protected abstract void addElements(List<Section2> sections, ReportContext context);

	/**
	 * A colspan of 0 builds the cell without a span. With a null row the cell is built and
	 * dropped; with a row but a null table the cell joins the row, but the row is attached
	 * nowhere.
	 */
	private void addCell(HtmlTable table, TableRow row, String id, int colspan) {
		TableCell cell = null;

		if(colspan != 0) {
			cell = new TableCell(id, colspan);
		} else {
			cell = new TableCell(id);
		}

		if(row != null)
			row.addCell(cell);

		if(row != null && table != null)
			table.addRow(row);
	}

	/** Gets text description of element for header. */
	protected String describeElement(ModelElement3 element) { return ElementText.modelTypeLabel(element); }

}
