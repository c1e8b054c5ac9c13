/*
 * Builds the HTML menu pages of a published report. The pages are: a list of all diagrams, a list
 * of all model elements, a list of class-model elements, feature pages, a page per selected
 * diagram type, a page per Model or Package element, and a page per package. generateMenus runs
 * six generators in a fixed order. Each generator resolves the projects through
 * ReportHelper.resolveModels and writes a combined page for the main project, then one page per
 * project when more than one resolves. Every page is a LazyPage body (header table, striped
 * content table, footer) written by HtmlPageWriter.writeDocument and closed in a finally block.
 */
package report.menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.Paragraph2;
import app.htmlelement.RawHtml;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.htmlelement.HtmlFileWriter;
import app.htmlwriter.HtmlPageWriter;
import report.table.LazyPage;
import report.table.TableFooter;
import app.report.export.ReportContext;
import app.publisher.PublishException;
import app.i18n.LanguageManager;
import app.welbeno.DisplayNameComparator;
import app.welbeno.ElementText;
import app.config2.PlatformFlags;
import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ElementNodeOptions;
import app.diagram.export.ExplorerNodeFactory;
import app.project.Project2;
import app.model.ContextSpec;
import app.model.ModelComment;
import app.model.ModelElement3;
import app.model.ModelFolder;
import app.model.ModelRepository2;
import app.model.ContentTypes;
import app.repository.ModelRepositories;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.menuicons.UserStoryTagsAction;
import app.glossary.GlossaryIterator;

/**
 * Has no instance fields; every method works only from the ReportContext and arguments it is
 * given, so one instance can serve repeated generateMenus calls.
 */
public class MenuWriter {

	/**
	 * Base name of the all-diagrams page; writeAllDiagramsMenu builds the file as content folder +
	 * "/" + this name + project suffix + ".html".
	 */
	public static final String ALL_DIAGRAMS_MENU = "all_diagrams_menu";

	/**
	 * Base name of the all-model-elements page; writeAllModelsMenu appends the project suffix and
	 * ".html" in the same way.
	 */
	public static final String ALL_MODELS_MENU = "all_models_menu";

	/**
	 * Base name of the all-class-model-elements page; writeAllClassModelsMenu appends the project
	 * suffix and ".html".
	 */
	public static final String ALL_CLASS_MODELS_MENU = "all_class_models_menu";

	/**
	 * Writes the menu pages listing names and hyperlinks of diagrams and elements.
	 */
	public void generateMenus(ReportContext reportContext) throws PublishException {
		// Both filters are created once per generateMenus call and shared by every project pass.
		// The same ModelTypeFilter instance serves both the all-class-models pages and the
		// per-package pages, while ModelTypeFilter2 is used only by the all-models pages.
		ModelTypeFilter2 typeFilter = new ModelTypeFilter2();
		ModelTypeFilter filter = new ModelTypeFilter();
		// Each generator resolves the project list again and writes its own files; a
		// PublishException from one of them stops all generators after it.
		generateDiagramMenus(reportContext);
		generateFeatureMenus(reportContext);
		generateAllModelsMenus(reportContext, typeFilter);
		generateElementMenus(reportContext);
		generateAllClassModelsMenus(reportContext, filter);
		generatePackageMenus(reportContext, filter);
	}

	// /////////////////////////////////////////////////
	// generate "all diagram" menu
	// /////////////////////////////////////////////////

	private void generateDiagramMenus(ReportContext reportContext) throws PublishException {
		// The first call writes the combined page for the report's main project with root=true.
		// When more than one project resolves, each project then gets its own page with
		// root=false. Three resolved projects give four files; a single project gives only the
		// combined page.
		Project2[] projects = ReportHelper.resolveModels(reportContext);
		writeAllDiagramsMenu(projects, reportContext.getProject(), reportContext, true);
		int length = projects.length;
		if (length > 1) {
			for (int index = 0; index < length; index++) {
				writeAllDiagramsMenu(projects, projects[index], reportContext, false);
			}
		}
	}

	/**
	 * Writes one all-diagrams page. projects, project and root go to ReportHelper.toElements to
	 * pick the diagram models listed, and project also picks the file suffix and the header label.
	 * Each content row is a 24px indent, an 18px icon, a 5px spacer and a flexible text cell.
	 */
	private void writeAllDiagramsMenu(Project2[] projects, Project2 project, ReportContext reportContext, boolean root)
			throws PublishException {
		// The trailing slash lets the file name be appended directly; with folder "out/content"
		// the root page is "out/content/all_diagrams_menu" + suffix + ".html".
		String folderPath = reportContext.getString("env_absolute_content_dir") + "/";
		String suffix = ReportHelper.escapedName(root, project);
		String currentFilename = folderPath + ALL_DIAGRAMS_MENU + suffix + ".html";
		// Creating the writer sits inside the outer try, so a failure while opening the page is
		// also turned into a PublishException.
		try {
			HtmlFileWriter writer = new LazyPage(currentFilename, reportContext.getString("env_css_filename"),
					reportContext.options);
			// The inner finally closes the writer whether building or writing failed; the outer
			// catch blocks then decide how the error is rethrown.
			try {
				Container2 body = writer.getPage().getBody();
				body.setStyle("margin-left: 5px; margin-right: 5px; margin-top: 5px; margin-bottom: 5px;");
				// table header
				HtmlTable headerTable = new HtmlTable();
				headerTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				// This header has only two columns (spacer and title), so the decorative line
				// cells span 2; pages with an icon column use a span of 4.
				headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine", 2)));
				headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", 2)));
				TableRow headerRow = new TableRow("TableHeader");
				// A 5px spacer cell comes before the title.
				headerRow.addCell(new TableCell().withStyle("width: 5px"));
				TableCell titleCell = new TableCell("TableContent").withWidth("*");
				titleCell.addChild(new HtmlText(LanguageManager.getInstance().translate("All Diagrams"), "TableHeaderText"));
				// The header passes the page's project and the report's main project with true.
				// Content rows instead pass the row's source project and the page project with
				// false.
				ReportHelper.appendTypeLabel(project, reportContext.getProject(), titleCell, true);
				headerRow.addCell(titleCell);
				headerTable.addRow(headerRow);
				headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", 2)));
				body.addChild(headerTable);
				// table content
				HtmlTable contentTable = new HtmlTable();
				contentTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				// Counts emitted rows for striping: even counts give TableRow1 and odd counts
				// TableRow2, so rows 0, 1, 2 get 1, 2, 1. A skipped diagram does not advance the
				// count, so stripes stay regular.
				int rowCount = 0;
				// Diagrams are walked in three levels: each diagram model, each per-type group
				// from diagramIterator, then each diagram inside that group.
				DiagramModel2[] diagrams = ReportHelper.toElements(projects, project, root);
				for (DiagramModel2 diagram : diagrams) {
					Iterator diagramsIterator = diagram.diagramIterator();
					while (diagramsIterator.hasNext()) {
						Diagram3 diagramElement = (Diagram3) diagramsIterator.next();
						Iterator itr = diagramElement.iterator();
						while (itr.hasNext()) {
							Diagram2 element = (Diagram2) itr.next();
							// A diagram is listed only when its diagram type is selected for the
							// report and the context also includes that diagram; both checks must
							// pass.
							if (reportContext.isDiagramTypeSelected(element.getDiagramType())
									&& reportContext.includesDiagram(element)) {
								TableRow row = new TableRow(rowCount % 2 == 0 ? "TableRow1" : "TableRow2");
								row.addCell(new TableCell().withStyle("width: 24px"));
								// icon
								String iconResource = ExplorerNodeFactory.iconPathForElement(element, reportContext);
								TableCell iconCell = new TableCell().withStyle("width: 18px");
								iconCell.addChild(new RawHtml("<div style=\""
										+ reportContext.resolveImagePath(iconResource, false) + "\"/>"));
								row.addCell(iconCell);
								row.addCell(new TableCell().withStyle("width: 5px"));
								// linked writer
								HtmlNode node = ExplorerNodeFactory.elementNode(element, reportContext, true);
								// string
								TableCell textCell = new TableCell("TableContent").withWidth("*");
								// The text cell holds the element node first, then the type label
								// computed from the diagram model's own project and the page
								// project.
								textCell.addChild(node);
								ReportHelper.appendTypeLabel(diagram.getProject(), project, textCell, false);
								row.addCell(textCell);
								contentTable.addRow(row);
								rowCount++;
							}
						}
					}
				}
				// Feature rows are added only when the report has menus. rowCount carries over, so
				// striping continues after the last diagram row; after 5 diagram rows, the first
				// feature row gets TableRow2.
				if (reportContext.hasMenus()) {
					// Each helper returns the advanced row count, and the second call starts from
					// the count the first returned. Either helper returns its input unchanged when
					// its platform flag is off.
					rowCount = this.appendUeXcelerRows(contentTable, rowCount, diagrams, project, reportContext);
					rowCount = this.appendStoryboardRows(contentTable, rowCount, diagrams, project, reportContext);
				}
				body.addChild(contentTable);
				// table footer
				HtmlTable footerTable = new HtmlTable();
				footerTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				// This page builds its footer inline as a two-row table, while the type and
				// element pages add a TableFooter node instead.
				footerTable.addRow(new TableRow().addCell(new TableCell("height: 1px")));
				footerTable.addRow(new TableRow().addCell(new TableCell("TableFooter")));
				body.addChild(footerTable);
				// page end
				body.addChild(new Paragraph2());
				// The finished body is serialised here, before the finally block closes the
				// writer.
				HtmlPageWriter.writeDocument(writer);
			} finally {
				writer.close();
			}
		} catch (PublishException ex) {
			// A PublishException is rethrown as is, so the generic handler below does not wrap it
			// a second time.
			throw ex;
		} catch (Exception ex) {
			// Every other exception, runtime ones included, is wrapped, so callers only have to
			// handle PublishException.
			throw new PublishException(ex);
		}
	}

	// /////////////////////////////////////////////////
	// generate diagram feature menus
	// /////////////////////////////////////////////////

	/**
	 * Writes the UeXceler, storyboard and diagram type menus.
	 */
	private void generateFeatureMenus(ReportContext reportContext) throws PublishException {
		// Same pattern as the diagram menus: main=true for the combined pass, then main=false for
		// each project when more than one resolves.
		Project2[] projects = ReportHelper.resolveModels(reportContext);
		writeFeatureMenus(projects, reportContext.getProject(), reportContext, true);
		int length = projects.length;
		if (length > 1) {
			for (int index = 0; index < length; index++) {
				writeFeatureMenus(projects, projects[index], reportContext, false);
			}
		}
	}

	/**
	 * Writes up to three kinds of pages for one project pass. The UeXceler and storyboard pages
	 * need the report to have menus, their platform flag on, and matching content. A page per
	 * selected diagram type is written when that type has at least one included diagram. All pages
	 * share the suffix and the diagram models from ReportHelper.toElements.
	 */
	private void writeFeatureMenus(Project2[] projects, Project2 project, ReportContext reportContext, boolean main)
			throws PublishException {
		try {
			String folderPath = reportContext.getString("env_absolute_content_dir") + "/";
			String suffix = ReportHelper.escapedName(main, project);
			DiagramModel2[] diagrams = ReportHelper.toElements(projects, project, main);
			// When hasMenus is false, neither feature page is written, but the diagram-type pages
			// further down are still produced.
			if (reportContext.hasMenus()) {
				// /////////////////////////////////////////////////
				// UeXceler
				// /////////////////////////////////////////////////
				if (PlatformFlags.uexcelerEnabled) {
					// check for use case statements or user stories
					boolean hasUserStories = false;
					// The scan stops at the first diagram model whose container has use-case
					// statements, direct UserStory children, or any UserStory in its repository.
					// One hit is enough to write the page.
					for (DiagramModel2 diagramObj : diagrams) {
						ModelElement3 zUxp = ModelRepositories.containerOf(diagramObj.getProject(), true);
						ModelElement3[] useCases = zUxp.toChildrenArray("UseCaseStatement");
						if ((useCases != null && useCases.length > 0) || zUxp.childrenCount("UserStory") > 0
								|| (zUxp.getModelRepository().countOfType("UserStory") > 0)) {
							hasUserStories = true;
							break;
						}
					}
					// appendUeXcelerRows adds a tags row from a separate test on ContextSpec
					// types, so a project whose only content is tag types does not trigger this
					// page.
					if (hasUserStories) {
						// The file is folder + "UeXceler" + suffix + "_menu.html", so each project
						// pass writes its own page.
						String currentFilename = folderPath + "UeXceler" + suffix + "_menu.html";
						HtmlFileWriter writer = new LazyPage(currentFilename, reportContext
								.getString("env_css_filename"), reportContext.options);
						try {
							Container2 body = writer.getPage().getBody();
							body.setStyle("margin-left: 5px; margin-right: 5px; margin-top: 5px; margin-bottom: 5px;");
							// table header
							HtmlTable headerTable = new HtmlTable();
							headerTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
							// Span 4 matches the header's four cells: 5px spacer, 18px icon, 6px
							// spacer and title.
							headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine", 4)));
							headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", 4)));
							TableRow headerRow = new TableRow("TableHeader");
							headerRow.addCell(new TableCell().withStyle("width: 5px"));
							// The resolver's result is wrapped as "../" + the icon directory
							// setting + "/" + result + ".png"; a setting "icons" and a result "x"
							// give "../icons/x.png".
							String iconResource = reportContext.getIconResolver().resolve(
									"icons/JALTATOR/toolbar/UeXceler/UeXceler18.png");
							iconResource = "../" + reportContext.getSetting("env_icon_dir_relative_path") + "/"
									+ iconResource + ".png";
							TableCell headerIconCell = new TableCell().withStyle("width: 18px");
							headerIconCell.addChild(new RawHtml("<div style=\""
									+ reportContext.resolveImagePath(iconResource, false) + "\"/>"));
							headerRow.addCell(headerIconCell);
							headerRow.addCell(new TableCell().withStyle("width: 6px"));
							TableCell titleCell = new TableCell("TableContent").withWidth("*");
							titleCell.addChild(new HtmlText(LanguageManager.getInstance().translate("UeXceler"),
									"TableHeaderText"));
							ReportHelper.appendTypeLabel(project, reportContext.getProject(), titleCell, true);
							headerRow.addCell(titleCell);
							headerTable.addRow(headerRow);
							headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", 4)));
							body.addChild(headerTable);
							// table content
							HtmlTable contentTable = new HtmlTable();
							contentTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
							int rowIndex = 0;
							// The returned count is ignored because this table holds only these
							// rows. They start at index 0, so the first row is TableRow1.
							this.appendUeXcelerRows(contentTable, rowIndex, diagrams, project, reportContext);
							body.addChild(contentTable);
							// table footer
							body.addChild(new TableFooter());
							// page end
							body.addChild(new Paragraph2());
							HtmlPageWriter.writeDocument(writer);
						} finally {
							writer.close();
						}
					}
				}
				// /////////////////////////////////////////////////
				// Storyboard menu
				// /////////////////////////////////////////////////
				if (PlatformFlags.storyboardEnabled) {
					// A project counts as having scenarios when its content root exists and has at
					// least one WFScenario child; a null root counts as none.
					boolean hasScenarios = false;
					for (DiagramModel2 diagramObj : diagrams) {
						ModelElement3 cRoot = ContentTypes.findRoot(diagramObj.getProject(), false);
						if ((cRoot != null) && (cRoot.childrenCount("WFScenario") > 0)) {
							hasScenarios = true;
							break;
						}
					}
					if (hasScenarios) {
						// The storyboard page file is folder + "Storyboards" + suffix +
						// "_menu.html".
						String currentFilename = folderPath + "Storyboards" + suffix + "_menu.html";
						HtmlFileWriter writer = new LazyPage(currentFilename, reportContext
								.getString("env_css_filename"), reportContext.options);
						try {
							Container2 body = writer.getPage().getBody();
							body.setStyle("margin-left: 5px; margin-right: 5px; margin-top: 5px; margin-bottom: 5px;");
							// table header
							HtmlTable headerTable = new HtmlTable();
							headerTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
							headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine", 4)));
							headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", 4)));
							TableRow headerRow = new TableRow("TableHeader");
							headerRow.addCell(new TableCell().withStyle("width: 5px"));
							String iconResource = reportContext.getIconResolver().resolve(
									"icons/JALTATOR/diagram/wireframediagram/WireframeScenario.png");
							iconResource = "../" + reportContext.getSetting("env_icon_dir_relative_path") + "/"
									+ iconResource + ".png";
							TableCell headerIconCell = new TableCell().withStyle("width: 18px");
							headerIconCell.addChild(new RawHtml("<div style=\""
									+ reportContext.resolveImagePath(iconResource, false) + "\"/>"));
							headerRow.addCell(headerIconCell);
							headerRow.addCell(new TableCell().withStyle("width: 6px"));
							TableCell titleCell = new TableCell("TableContent").withWidth("*");
							titleCell.addChild(new HtmlText(LanguageManager.getInstance().translate("Storyboard"),
									"TableHeaderText"));
							ReportHelper.appendTypeLabel(project, reportContext.getProject(), titleCell, true);
							headerRow.addCell(titleCell);
							headerTable.addRow(headerRow);
							headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", 4)));
							body.addChild(headerTable);
							// table content
							HtmlTable contentTable = new HtmlTable();
							contentTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
							int rowIndex = 0;
							// As with the UeXceler page, rows start at index 0 and the returned
							// count is not used.
							this.appendStoryboardRows(contentTable, rowIndex, diagrams, project, reportContext);
							body.addChild(contentTable);
							body.addChild(new TableFooter());
							body.addChild(new Paragraph2());
							HtmlPageWriter.writeDocument(writer);
						} finally {
							writer.close();
						}
					}
				}
			}
			// /////////////////////////////////////////////////
			// diagram type menu
			// /////////////////////////////////////////////////
			Iterator iterator = reportContext.getProject().getDiagramModel().diagramIterator();
			// Diagram types always come from the main project's diagram model, even on per-project
			// passes. Each type name then selects the matching group in every listed diagram
			// model.
			while (iterator.hasNext()) {
				Diagram3 diagramType = (Diagram3) iterator.next();
				String typeName = diagramType.getName();
				// Types not selected for the report get neither a page nor the scan below.
				if (!reportContext.isDiagramTypeSelected(typeName)) {
					continue;
				}
				// check if the diagram type has included diagrams
				boolean hasChildren = false;
				// hasChildren becomes true at the first included diagram of this type in any
				// model. The inner break only leaves the diagram loop, so the if/else after it
				// either moves on to the next model or ends the model loop once a diagram is
				// found.
				for (DiagramModel2 diagramObj : diagrams) {
					Diagram3 typeDiagrams = diagramObj.getDiagrams(typeName);
					// An empty group is skipped before toArray is called on it.
					if (typeDiagrams.size() <= 0) {
						continue;
					}
					Diagram2[] allDiagrams = typeDiagrams.toArray();
					for (Diagram2 allDiagram : allDiagrams) {
						if (reportContext.includesDiagram(allDiagram)) {
							hasChildren = true;
							break;
						}
					}
					if (hasChildren == false) {
						continue;
					} else {
						break;
					}
				}
				// A type with no included diagrams gets no page, so no empty menu file is written
				// for it.
				if (hasChildren == false) {
					continue;
				}
				// The type name goes into the file name unchanged: for type T the file is folder +
				// T + suffix + "_menu.html".
				String currentFilename = folderPath + typeName + suffix + "_menu.html";
				HtmlFileWriter writer = new LazyPage(currentFilename, reportContext.getString("env_css_filename"),
						reportContext.options);
				try {
					Container2 body = writer.getPage().getBody();
					body.setStyle("margin-left: 5px; margin-right: 5px; margin-top: 5px; margin-bottom: 5px;");
					// table header
					HtmlTable headerTable = new HtmlTable();
					headerTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
					headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine", 4)));
					headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", 4)));
					TableRow headerRow = new TableRow("TableHeader");
					headerRow.addCell(new TableCell().withStyle("width: 5px"));
					// type icon
					String typeIconResource = "../" + reportContext.getString("env_icon_dir_relative_path") + "/"
							+ typeName + "_folder.png";
					// The header icon path above is derived from the type name alone, as "../" +
					// env_icon_dir_relative_path + "/" + typeName + "_folder.png".
					TableCell headerIconCell = new TableCell().withStyle("width: 18px");
					headerIconCell.addChild(new RawHtml("<div style=\""
							+ reportContext.resolveImagePath(typeIconResource, false) + "\"/>"));
					headerRow.addCell(headerIconCell);
					headerRow.addCell(new TableCell().withStyle("width: 6px"));
					// string
					TableCell titleCell = new TableCell("TableContent").withWidth("*");
					// The title comes from ElementText.localizeKey on the type name, unlike the
					// fixed captions that other pages translate through LanguageManager.
					titleCell.addChild(new HtmlText(ElementText.localizeKey(typeName), "TableHeaderText"));
					ReportHelper.appendTypeLabel(project, reportContext.getProject(), titleCell, true);
					headerRow.addCell(titleCell);
					headerTable.addRow(headerRow);
					headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", 4)));
					body.addChild(headerTable);
					// table content
					HtmlTable contentTable = new HtmlTable();
					contentTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
					// rowCount runs across all diagram models, so stripes continue unbroken from
					// one model's diagrams to the next.
					int rowCount = 0;
					for (DiagramModel2 diagram : diagrams) {
						Diagram3 typeDiagrams = diagram.getDiagrams(typeName);
						Iterator itr = typeDiagrams.iterator();
						while (itr.hasNext()) {
							Diagram2 element = (Diagram2) itr.next();
							// Only diagrams the context includes get a row; others leave rowCount
							// unchanged.
							if (!reportContext.includesDiagram(element)) {
								continue;
							}
							TableRow row = new TableRow(rowCount % 2 == 0 ? "TableRow1" : "TableRow2");
							row.addCell(new TableCell().withStyle("width: 24px"));
							// icon
							String iconResource = ExplorerNodeFactory.iconPathForElement(element, reportContext);
							TableCell iconCell = new TableCell().withStyle("width: 18px");
							iconCell.addChild(new RawHtml("<div style=\""
									+ reportContext.resolveImagePath(iconResource, false) + "\"/>"));
							row.addCell(iconCell);
							row.addCell(new TableCell().withStyle("width: 5px"));
							// linked writer
							HtmlNode node = ExplorerNodeFactory.elementNode(element, reportContext, true);
							// string
							TableCell textCell = new TableCell("TableContent").withWidth("*");
							textCell.addChild(node);
							ReportHelper.appendTypeLabel(diagram.getProject(), project, textCell, false);
							row.addCell(textCell);
							contentTable.addRow(row);
							rowCount++;
						}
					}
					body.addChild(contentTable);
					// table footer
					body.addChild(new TableFooter());
					// page end
					body.addChild(new Paragraph2());
					// Each type page is written and closed before the next type is checked; a
					// failure stops the remaining types.
					HtmlPageWriter.writeDocument(writer);
				} finally {
					writer.close();
				}
			}
		} catch (PublishException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new PublishException(ex);
		}
	}

	// /////////////////////////////////////////////////
	// generate model element menus
	// /////////////////////////////////////////////////

	private void generateElementMenus(ReportContext reportContext) throws PublishException {
		// Same combined-then-per-project pattern as the other generators.
		Project2[] projects = ReportHelper.resolveModels(reportContext);
		writeElementMenus(projects, reportContext.getProject(), reportContext, true);
		int length = projects.length;
		if (length > 1) {
			for (int index = 0; index < length; index++) {
				writeElementMenus(projects, projects[index], reportContext, false);
			}
		}
	}

	/**
	 * Writes one page per Model or Package element found in the repositories chosen for this pass.
	 * Each page lists the element's included children with an icon, a signature-style link and a
	 * type label.
	 */
	private void writeElementMenus(Project2[] projects, Project2 currentProject, ReportContext reportContext, boolean main)
			throws PublishException {
		try {
			String suffix = ReportHelper.escapedName(main, currentProject);
			ModelRepository2[] zps = ReportHelper.toRepositories(projects, currentProject, main);
			for (ModelRepository2 zp : zps) {
				// Only elements of type "Model" or "Package" get a page of their own.
				ModelElement3[] elementChildren = ReportHelper.findElements(zp, new String[] { "Model", "Package" });
				// Elements are sorted against the main project before the pages are written, so
				// files are produced in that order.
				ElementText.sortModelElements(elementChildren, reportContext.getProject());
				if (elementChildren != null) {
					for (ModelElement3 element : elementChildren) {
						String id = element.getId();
						String folderPath = reportContext.getString("env_absolute_content_dir") + "/";
						// An id starting with a dot gets an underscore prefix: id ".a1" gives
						// "_.a1" + suffix + "_menu.html", while other ids are used unchanged.
						String currentFilename = folderPath + (id.startsWith(".") ? "_" : "") + id + suffix
								+ "_menu.html";
						HtmlFileWriter writer = new LazyPage(currentFilename, reportContext
								.getString("env_css_filename"), reportContext.options);
						try {
							Container2 body = writer.getPage().getBody();
							body.setStyle("margin-left: 5px; margin-right: 5px; margin-top: 5px; margin-bottom: 5px;");
							// table header
							HtmlTable headerTable = new HtmlTable();
							headerTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
							headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine", 4)));
							headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", 4)));
							TableRow headerRow = new TableRow("TableHeader");
							headerRow.addCell(new TableCell().withStyle("width: 5px"));
							// type icon
							String iconResource = DiagramIconExporter.iconPath(element, reportContext);
							TableCell headerIconCell = new TableCell().withStyle("width: 18px");
							Div iconDiv = new Div();
							iconDiv.setStyle(reportContext.iconStyle(iconResource));
							headerIconCell.addChild(iconDiv);
							headerRow.addCell(headerIconCell);
							headerRow.addCell(new TableCell().withStyle("width: 6px"));
							// string
							TableCell titleCell = new TableCell("TableContent").withWidth("*");
							// The header title is the element's path name from
							// ElementText.getPathName.
							titleCell.addChild(new HtmlText(ElementText.getPathName(element), "TableHeaderText"));
							ReportHelper.appendTypeLabel(currentProject, reportContext.getProject(), titleCell, true);
							headerRow.addCell(titleCell);
							headerTable.addRow(headerRow);
							headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", 4)));
							body.addChild(headerTable);
							// table content
							HtmlTable contentTable = new HtmlTable();
							contentTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
							// The children array is read once; the glossary branch below may
							// replace it with a rebuilt array.
							ModelElement3[] children = element.toChildrenArray();
							// sort children
							if (children != null && children.length > 0) {
								// glossary folders: replace comment children with the folder's glossary entries
								if (element instanceof ModelFolder && element.getName() != null
										&& element.getName().startsWith("Glossary")) {
									// The iterator reads the folder's child collection. The
									// children are rebuilt only when it yields at least one entry;
									// otherwise the original children, comments included, stay as
									// they are.
									GlossaryIterator glossary = new GlossaryIterator("Glossary",
											((ModelFolder) element).r_getChildCollection());
									if (glossary.hasNext()) {
										// Non-comment children are kept in their order, then every
										// glossary entry is appended. For example, children [A,
										// note, B] with entries [G1] become [A, B, G1] before
										// sorting.
										Collection coll = new ArrayList();
										for (ModelElement3 child : children) {
											if (child instanceof ModelComment) {
												continue; // skip comments
											}
											coll.add(child);
										}
										while (glossary.hasNext()) {
											coll.add(glossary.next());
										}
										children = (ModelElement3[]) coll.toArray(new ModelElement3[coll.size()]);
									}
								}
								// Sorting runs after the glossary merge, so glossary entries are
								// placed among the other children by the sort order.
								ElementText.sortModelElements(children, reportContext.getProject());
								int rowIndex = 0;
								for (ModelElement3 child : children) {
									// A row needs two checks: the context must include the child,
									// and the report filter's lookup with true must return
									// non-null. Failing either skips the child without advancing
									// rowIndex.
									if (!reportContext.isIncluded(child)) {
										continue;
									}
									if (reportContext.getFilter().lookup(child, true) == null) {
										continue;
									}
									// create child node
									TableRow row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
									row.addCell(new TableCell().withStyle("width: 24px"));
									// icon
									iconResource = DiagramIconExporter.iconPath(child, reportContext);
									TableCell iconCell = new TableCell().withStyle("width: 18px");
									iconDiv = new Div();
									iconDiv.setStyle(reportContext.iconStyle(iconResource));
									iconCell.addChild(iconDiv);
									row.addCell(iconCell);
									row.addCell(new TableCell().withStyle("width: 5px"));
									// linked writer
									HtmlNode node = DiagramIconExporter.linkedElementNode(child, reportContext,
											ElementNodeOptions.withSignature());
									// string
									TableCell textCell = new TableCell("TableContent").withWidth("*");
									// Child links are built with ElementNodeOptions.withSignature.
									textCell.addChild(node);
									// The type label compares the repository's project with the
									// page's project.
									ReportHelper.appendTypeLabel(zp.getProject(), currentProject, textCell, false);
									row.addCell(textCell);
									contentTable.addRow(row);
									rowIndex++;
								}
							}
							body.addChild(contentTable);
							// table footer
							body.addChild(new TableFooter());
							// page end
							body.addChild(new Paragraph2());
							HtmlPageWriter.writeDocument(writer);
						} finally {
							writer.close();
						}
					}
				}
			}
		} catch (PublishException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new PublishException(ex);
		}
	}

	// /////////////////////////////////////////////////
	// generate all model elements
	// /////////////////////////////////////////////////

	private void generateAllModelsMenus(ReportContext reportContext, ModelTypeFilter2 typeFilter) throws PublishException {
		// Same combined-then-per-project pattern; the shared typeFilter is passed to every pass.
		Project2[] projects = ReportHelper.resolveModels(reportContext);
		writeAllModelsMenu(projects, reportContext.getProject(), reportContext, true, typeFilter);
		int length = projects.length;
		if (length > 1) {
			for (int index = 0; index < length; index++) {
				writeAllModelsMenu(projects, projects[index], reportContext, false, typeFilter);
			}
		}
	}

	/**
	 * Writes one page listing every element of the chosen repositories that passes the type filter
	 * and both inclusion checks, each with an icon, a signature-style link and a type label.
	 */
	private void writeAllModelsMenu(Project2[] projects, Project2 currentProject, ReportContext reportContext,
			boolean main, ModelTypeFilter2 typeFilter) throws PublishException {
		String folderPath = reportContext.getString("env_absolute_content_dir") + "/";
		String suffix = ReportHelper.escapedName(main, currentProject);
		String currentFilename = folderPath + ALL_MODELS_MENU + suffix + ".html";
		try {
			HtmlFileWriter writer = new LazyPage(currentFilename, reportContext.getString("env_css_filename"),
					reportContext.options);
			try {
				Container2 body = writer.getPage().getBody();
				body.setStyle("margin-left: 5px; margin-right: 5px; margin-top: 5px; margin-bottom: 5px;");
				// table header
				HtmlTable headerTable = new HtmlTable();
				headerTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine", 2)));
				headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", 2)));
				TableRow headerRow = new TableRow("TableHeader");
				headerRow.addCell(new TableCell().withStyle("width: 5px"));
				TableCell titleCell = new TableCell("TableContent").withWidth("*");
				titleCell.addChild(new HtmlText(LanguageManager.getInstance().translate("All Model Elements"),
						"TableHeaderText"));
				ReportHelper.appendTypeLabel(currentProject, reportContext.getProject(), titleCell, true);
				headerRow.addCell(titleCell);
				headerTable.addRow(headerRow);
				headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", 2)));
				body.addChild(headerTable);
				// table content
				HtmlTable contentTable = new HtmlTable();
				contentTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				// rowIndex is declared outside the repository loop, so striping continues across
				// repositories.
				int rowIndex = 0;
				ModelRepository2[] models = ReportHelper.toRepositories(projects, currentProject, main);
				for (ModelRepository2 zp : models) {
					// getAllElements may return null, in which case the repository adds no rows.
					ModelElement3[] elements = zp.getAllElements();
					if (elements != null) {
						// Sorting is per repository, so rows stay grouped by repository, each
						// group in sort order.
						ElementText.sortModelElements(elements, reportContext.getProject());
						for (ModelElement3 element : elements) {
							// filter
							if (element == null || !typeFilter.isListedModelType(element)) {
								continue;
							}
							// An element is listed only when includesElement and isIncluded both
							// hold; rowIndex advances only for listed elements.
							if (reportContext.includesElement(element)) {
								if (!reportContext.isIncluded(element)) {
									continue;
								}
								TableRow row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
								row.addCell(new TableCell().withStyle("width: 24px"));
								// icon
								String iconResource = DiagramIconExporter.iconPath(element, reportContext);
								TableCell iconCell = new TableCell().withStyle("width: 18px");
								Div iconDiv = new Div();
								iconDiv.setStyle(reportContext.iconStyle(iconResource));
								iconCell.addChild(iconDiv);
								row.addCell(iconCell);
								row.addCell(new TableCell().withStyle("width: 5px"));
								// linked writer
								HtmlNode node = DiagramIconExporter.linkedElementNode(element, reportContext,
										ElementNodeOptions.withSignature());
								// string
								TableCell textCell = new TableCell("TableContent").withWidth("*");
								textCell.addChild(node);
								ReportHelper.appendTypeLabel(zp.getProject(), currentProject, textCell, false);
								row.addCell(textCell);
								contentTable.addRow(row);
								rowIndex++;
							}
						}
					}
				}
				body.addChild(contentTable);
				// table footer
				HtmlTable footerTable = new HtmlTable();
				footerTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				footerTable.addRow(new TableRow().addCell(new TableCell("height: 1px")));
				footerTable.addRow(new TableRow().addCell(new TableCell("TableFooter")));
				body.addChild(footerTable);
				// page end
				body.addChild(new Paragraph2());
				HtmlPageWriter.writeDocument(writer);
			} finally {
				writer.close();
			}
		} catch (PublishException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new PublishException(ex);
		}
	}

	// /////////////////////////////////////////////////
	// generate package elements
	// /////////////////////////////////////////////////

	private void generatePackageMenus(ReportContext reportContext, ModelTypeFilter filter) throws PublishException {
		// Same combined-then-per-project pattern, sharing the ModelTypeFilter passed in by
		// generateMenus.
		Project2[] projects = ReportHelper.resolveModels(reportContext);
		writePackageMenus(projects, reportContext.getProject(), reportContext, true, filter);
		int length = projects.length;
		if (length > 1) {
			for (int index = 0; index < length; index++) {
				writePackageMenus(projects, projects[index], reportContext, false, filter);
			}
		}
	}

	/**
	 * Writes a "_c_menu.html" page per included Package in each chosen repository. Each page lists
	 * the package's children that the context includes and the filter accepts.
	 */
	private void writePackageMenus(Project2[] projects, Project2 currentProject, ReportContext reportContext,
			boolean main, ModelTypeFilter filter) throws PublishException {
		try {
			String suffix = ReportHelper.escapedName(main, currentProject);
			ModelRepository2[] models = ReportHelper.toRepositories(projects, currentProject, main);
			for (ModelRepository2 zp : models) {
				// write package elements to each tree node
				ModelElement3[] elements = ReportHelper.findElements(zp, new String[] { "Package" });
				// Repositories with no packages are skipped before any sorting.
				if (elements == null || elements.length <= 0) {
					continue;
				}
				// sort elements
				if (elements.length > 1) {
					// Packages are ordered with DisplayNameComparator; a single package is not
					// sorted.
					Arrays.sort(elements, new DisplayNameComparator());
				}
				// check all
				for (ModelElement3 element : elements) {
					// An excluded package gets no page at all.
					if (!reportContext.isIncluded(element)) {
						continue;
					}
					String id = element.getId();
					String folderPath = reportContext.getString("env_absolute_content_dir") + "/";
					// For package id "p1" this gives "p1" + suffix + "_c_menu.html", alongside the
					// "p1" + suffix + "_menu.html" page writeElementMenus writes for the same
					// element; a leading dot gets the same underscore prefix.
					String currentFilename = folderPath + (id.startsWith(".") ? "_" : "") + id + suffix + "_c_menu.html";
					HtmlFileWriter writer = new LazyPage(currentFilename, reportContext.getString("env_css_filename"),
							reportContext.options);
					try {
						Container2 body = writer.getPage().getBody();
						body.setStyle("margin-left: 5px; margin-right: 5px; margin-top: 5px; margin-bottom: 5px;");
						// table header
						HtmlTable headerTable = new HtmlTable();
						headerTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
						headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine", 4)));
						headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", 4)));
						TableRow headerRow = new TableRow("TableHeader");
						headerRow.addCell(new TableCell().withStyle("width: 5px"));
						// type icon
						String iconResource = DiagramIconExporter.iconPath(element, reportContext);
						TableCell headerIconCell = new TableCell().withStyle("width: 18px");
						Div headerIconDiv = new Div();
						headerIconDiv.setStyle(reportContext.iconStyle(iconResource));
						headerIconCell.addChild(headerIconDiv);
						headerRow.addCell(headerIconCell);
						headerRow.addCell(new TableCell().withStyle("width: 6px"));
						// string
						TableCell titleCell = new TableCell("TableContent").withWidth("*");
						titleCell.addChild(new HtmlText(ElementText.getPathName(element), "TableHeaderText"));

						ReportHelper.appendTypeLabel(currentProject, reportContext.getProject(), titleCell, true);
						headerRow.addCell(titleCell);
						headerTable.addRow(headerRow);
						headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", 4)));
						body.addChild(headerTable);
						// table content
						HtmlTable contentTable = new HtmlTable();
						contentTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
						ModelElement3[] children = element.toChildrenArray();
						// sort children
						if (children != null && children.length > 0) {
							// Children are sorted against the main project only when there is more
							// than one.
							if (children.length > 1) {
								ElementText.sortModelElements(children, reportContext.getProject());
							}
							int rowIndex = 0;
							for (ModelElement3 child : children) {
								if (!reportContext.isIncluded(child)) {
									continue;
								}
								// Children the shared ModelTypeFilter rejects are skipped without
								// advancing rowIndex.
								if (!filter.accepts(child)) {
									continue;
								}
								// create child node
								TableRow row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
								row.addCell(new TableCell().withStyle("width: 24px"));
								// icon
								iconResource = DiagramIconExporter.iconPath(child, reportContext);
								TableCell iconCell = new TableCell().withStyle("width: 18px");
								Div iconDiv = new Div();
								iconDiv.setStyle(reportContext.iconStyle(iconResource));
								iconCell.addChild(iconDiv);
								row.addCell(iconCell);
								row.addCell(new TableCell().withStyle("width: 5px"));
								// linked writer
								HtmlNode node = DiagramIconExporter.elementNodeWithLink(child, reportContext);
								// string
								TableCell textCell = new TableCell("TableContent").withWidth("*");
								// Child links here come from
								// DiagramIconExporter.elementNodeWithLink, without any
								// ElementNodeOptions.
								textCell.addChild(node);
								ReportHelper.appendTypeLabel(zp.getProject(), currentProject, textCell, false);
								row.addCell(textCell);
								contentTable.addRow(row);
								rowIndex++;
							}
						}
						body.addChild(contentTable);
						// table footer
						body.addChild(new TableFooter());
						// page end
						body.addChild(new Paragraph2());
						HtmlPageWriter.writeDocument(writer);
					} finally {
						writer.close();
					}
				}
			}
		} catch (PublishException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new PublishException(ex);
		}
	}

	// /////////////////////////////////////////////////
	// generate all class model elements menus
	// /////////////////////////////////////////////////

	private void generateAllClassModelsMenus(ReportContext reportContext, ModelTypeFilter filter) throws PublishException {
		// Same combined-then-per-project pattern with the shared ModelTypeFilter.
		Project2[] projects = ReportHelper.resolveModels(reportContext);
		writeAllClassModelsMenu(projects, reportContext.getProject(), reportContext, true, filter);
		int length = projects.length;
		if (length > 1) {
			for (int index = 0; index < length; index++) {
				writeAllClassModelsMenu(projects, projects[index], reportContext, false, filter);
			}
		}
	}

	/**
	 * Writes one page listing every element, across the chosen repositories, that the context
	 * includes, the filter accepts and the context lists; links use full names.
	 */
	private void writeAllClassModelsMenu(Project2[] projects, Project2 currentProject, ReportContext reportContext,
			boolean main, ModelTypeFilter filter) throws PublishException {
		String folderPath = reportContext.getString("env_absolute_content_dir") + "/";
		String suffix = ReportHelper.escapedName(main, currentProject);
		String currentFilename = folderPath + ALL_CLASS_MODELS_MENU + suffix + ".html";
		try {
			HtmlFileWriter writer = new LazyPage(currentFilename, reportContext.getString("env_css_filename"),
					reportContext.options);
			try {
				Container2 body = writer.getPage().getBody();
				body.setStyle("margin-left: 5px; margin-right: 5px; margin-top: 5px; margin-bottom: 5px;");
				// table header
				HtmlTable headerTable = new HtmlTable();
				headerTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine", 2)));
				headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", 2)));
				TableRow headerRow = new TableRow("TableHeader");
				headerRow.addCell(new TableCell().withStyle("width: 5px"));
				TableCell titleCell = new TableCell("TableContent").withWidth("*");
				titleCell.addChild(new HtmlText(LanguageManager.getInstance().translate("All Class Model Elements"),
						"TableHeaderText"));
				ReportHelper.appendTypeLabel(currentProject, reportContext.getProject(), titleCell, true);
				headerRow.addCell(titleCell);
				headerTable.addRow(headerRow);
				headerTable.addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", 2)));
				body.addChild(headerTable);
				// table content
				HtmlTable contentTable = new HtmlTable();
				contentTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				ModelRepository2[] models = ReportHelper.toRepositories(projects, currentProject, main);
				for (ModelRepository2 zp : models) {
					ModelElement3[] elements = zp.getAllElements();
					// A null or empty element array skips the repository.
					if (elements == null || elements.length <= 0) {
						continue;
					}
					// sort elements
					if (elements.length > 1) {
						// Ordering uses DisplayNameComparator, not ElementText.sortModelElements
						// as on the all-models page.
						Arrays.sort(elements, new DisplayNameComparator());
					}
					// check all
					int rowIndex = 0;
					// rowIndex is declared inside the repository loop, so striping restarts at
					// TableRow1 with each repository's first listed element.
					for (ModelElement3 element : elements) {
						// Three checks run in order (isIncluded, filter.accepts, includesElement);
						// an element must pass all three to get a row.
						if (!reportContext.isIncluded(element)) {
							continue;
						}
						if (!filter.accepts(element)) {
							continue;
						}
						if (!reportContext.includesElement(element)) {
							continue;
						}
						TableRow row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
						row.addCell(new TableCell().withStyle("width: 24px"));
						// icon
						String iconResource = DiagramIconExporter.iconPath(element, reportContext);
						TableCell iconCell = new TableCell().withStyle("width: 18px");
						Div iconDiv = new Div();
						iconDiv.setStyle(reportContext.iconStyle(iconResource));
						iconCell.addChild(iconDiv);
						row.addCell(iconCell);
						row.addCell(new TableCell().withStyle("width: 5px"));
						// linked writer
						HtmlNode node = DiagramIconExporter.linkedElementNode(element, reportContext, ElementNodeOptions
								.withFullName());
						// string
						TableCell textCell = new TableCell("TableContent").withWidth("*");
						// Links are built with ElementNodeOptions.withFullName, so this page
						// differs from the all-models page in its link options.
						textCell.addChild(node);
						ReportHelper.appendTypeLabel(zp.getProject(), currentProject, textCell, false);
						row.addCell(textCell);
						contentTable.addRow(row);
						rowIndex++;
					}
				}
				body.addChild(contentTable);
				// table footer
				HtmlTable footerTable = new HtmlTable();
				footerTable.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				footerTable.addRow(new TableRow().addCell(new TableCell("height: 1px")));
				footerTable.addRow(new TableRow().addCell(new TableCell("TableFooter")));
				body.addChild(footerTable);
				// page end
				body.addChild(new Paragraph2());
				HtmlPageWriter.writeDocument(writer);
			} finally {
				writer.close();
			}
		} catch (PublishException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new PublishException(ex);
		}
	}

	// /////////////////////////////////////////////////////
	// Helpers
	// /////////////////////////////////////////////////////

	private int appendUeXcelerRows(HtmlTable table, int rowIndex, DiagramModel2[] diagrams, Project2 currentProject,
			ReportContext reportContext) {
		// Returns the row index unchanged when the feature flag is off, so callers can chain it
		// safely with the storyboard helper.
		if (!PlatformFlags.uexcelerEnabled) {
			return rowIndex;
		}
		// Each diagram model can add up to four rows in fixed order: statements, user stories, all
		// user stories and tags. Each added row advances rowIndex; starting at 2 with statements
		// and tags gives TableRow1, then TableRow2, and returns 4.
		for (DiagramModel2 diagram : diagrams) {
			ModelElement3 zUxp = ModelRepositories.containerOf(diagram.getProject(), true);
			// use case statements
			if (zUxp.childrenCount("UseCaseStatement") > 0) {
				// The row locals are declared fresh in each block, so no node is shared between
				// rows.
				TableRow row = null;
				String iconResource = null;
				TableCell iconCell = null;
				TableCell textCell = null;
				HtmlNode node = null;
				row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
				row.addCell(new TableCell().withStyle("width: 24px"));
				// icon
				iconResource = reportContext.getIconResolver().resolve(
						"icons/JALTATOR/toolbar/UeXceler/UseCaseStatements.png");
				iconResource = "../" + reportContext.getSetting("env_icon_dir_relative_path") + "/"
						+ iconResource + ".png";
				iconCell = new TableCell().withStyle("width: 18px");
				iconCell.addChild(new RawHtml("<div style=\""
						+ reportContext.resolveImagePath(iconResource, false) + "\"/>"));
				row.addCell(iconCell);
				row.addCell(new TableCell().withStyle("width: 5px"));
				// linked writer
				node = ExplorerNodeFactory.useCaseStatementsNode(diagram.getProject(), reportContext, true);
				// string
				textCell = new TableCell("TableContent").withWidth("*");
				textCell.addChild(node);
				ReportHelper.appendTypeLabel(diagram.getProject(), currentProject, textCell, false);
				row.addCell(textCell);
				table.addRow(row);
				rowIndex++;
			}
			// user stories
			if (zUxp.childrenCount("UserStory") > 0) {
				TableRow row = null;
				String iconResource = null;
				TableCell iconCell = null;
				TableCell textCell = null;
				HtmlNode node = null;
				row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
				row.addCell(new TableCell().withStyle("width: 24px"));
				// icon
				iconResource = reportContext.getIconResolver().resolve("icons/JALTATOR/toolbar/UeXceler/UserStories.png");
				iconResource = "../" + reportContext.getSetting("env_icon_dir_relative_path") + "/"
						+ iconResource + ".png";
				iconCell = new TableCell().withStyle("width: 18px");
				iconCell.addChild(new RawHtml("<div style=\""
						+ reportContext.resolveImagePath(iconResource, false) + "\"/>"));
				row.addCell(iconCell);
				row.addCell(new TableCell().withStyle("width: 5px"));
				// linked writer
				node = ExplorerNodeFactory.userStoriesNode(diagram.getProject(), reportContext, true);
				// string
				textCell = new TableCell("TableContent").withWidth("*");
				textCell.addChild(node);
				ReportHelper.appendTypeLabel(diagram.getProject(), currentProject, textCell, false);
				row.addCell(textCell);
				table.addRow(row);
				rowIndex++;
			}
			// user stories of the whole repository
			if (zUxp.getModelRepository().countOfType("UserStory") > 0) {
				TableRow row = null;
				String iconResource = null;
				TableCell iconCell = null;
				TableCell textCell = null;
				HtmlNode node = null;
				row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
				row.addCell(new TableCell().withStyle("width: 24px"));
				// icon
				iconResource = reportContext.getIconResolver().resolve("icons/JALTATOR/toolbar/UeXceler/UserStories.png");
				iconResource = "../" + reportContext.getSetting("env_icon_dir_relative_path") + "/"
						+ iconResource + ".png";
				iconCell = new TableCell().withStyle("width: 18px");
				iconCell.addChild(new RawHtml("<div style=\""
						+ reportContext.resolveImagePath(iconResource, false) + "\"/>"));
				row.addCell(iconCell);
				row.addCell(new TableCell().withStyle("width: 5px"));
				// linked writer
				node = ExplorerNodeFactory.allUserStoriesNode(diagram.getProject(), reportContext, true);
				// string
				textCell = new TableCell("TableContent").withWidth("*");
				textCell.addChild(node);
				ReportHelper.appendTypeLabel(diagram.getProject(), currentProject, textCell, false);
				row.addCell(textCell);
				table.addRow(row);
				rowIndex++;
			}
			// user story tags
			ContextSpec contextSpec = zUxp.getModelRepository().getProject().getUxProject();
			// bftFS is the number of types in the project's ContextSpec, or zero when getUxProject
			// returns null; a tags row is added only when it is positive.
			int bftFS = 0;
			if (contextSpec != null) {
				bftFS = contextSpec.getTypes().size();
			}
			if (bftFS > 0) {
				TableRow row = null;
				String iconResource = null;
				TableCell iconCell = null;
				TableCell textCell = null;
				HtmlNode node = null;
				row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
				row.addCell(new TableCell().withStyle("width: 24px"));
				// icon
				iconResource = reportContext.getIconResolver().resolve(new UserStoryTagsAction());
				// Here the icon is resolved from a UserStoryTagsAction instance rather than a path
				// string, then wrapped into "../" + icon directory + "/" + result + ".png" like
				// the others.
				iconResource = "../" + reportContext.getSetting("env_icon_dir_relative_path") + "/"
						+ iconResource + ".png";
				iconCell = new TableCell().withStyle("width: 18px");
				iconCell.addChild(new RawHtml("<div style=\""
						+ reportContext.resolveImagePath(iconResource, false) + "\"/>"));
				row.addCell(iconCell);
				row.addCell(new TableCell().withStyle("width: 5px"));
				// linked writer
				node = ExplorerNodeFactory.userStoryTagsNode(diagram.getProject(), reportContext, true);
				// string
				textCell = new TableCell("TableContent").withWidth("*");
				textCell.addChild(node);
				ReportHelper.appendTypeLabel(diagram.getProject(), currentProject, textCell, false);
				row.addCell(textCell);
				table.addRow(row);
				rowIndex++;
			}
		}
		return rowIndex;
	}

	/**
	 * Adds one storyboard row per diagram model whose project has a content root with WFScenario
	 * children, and returns the advanced row index.
	 */
	private int appendStoryboardRows(HtmlTable table, int rowIndex, DiagramModel2[] diagrams, Project2 currentProject,
			ReportContext reportContext) {
		// With the flag off, the row index is returned unchanged and no rows are added.
		if (!PlatformFlags.storyboardEnabled) {
			return rowIndex;
		}
		for (DiagramModel2 diagram : diagrams) {
			// findRoot is called with false; a null root means the model adds no row.
			ModelElement3 cRoot = ContentTypes.findRoot(diagram.getProject(), false);
			if ((cRoot != null) && (cRoot.childrenCount("WFScenario") > 0)) {
				TableRow row = null;
				String iconResource = null;
				TableCell iconCell = null;
				TableCell textCell = null;
				HtmlNode node = null;
				row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
				row.addCell(new TableCell().withStyle("width: 24px"));
				// icon
				iconResource = reportContext.getIconResolver().resolve(
						"icons/JALTATOR/diagram/wireframediagram/WireframeScenario.png");
				iconResource = "../" + reportContext.getSetting("env_icon_dir_relative_path") + "/"
						+ iconResource + ".png";
				iconCell = new TableCell().withStyle("width: 18px");
				iconCell.addChild(new RawHtml("<div style=\""
						+ reportContext.resolveImagePath(iconResource, false) + "\"/>"));
				row.addCell(iconCell);
				row.addCell(new TableCell().withStyle("width: 5px"));
				// linked writer
				node = ExplorerNodeFactory.storyboardsNode(diagram.getProject(), reportContext, true);
				// string
				textCell = new TableCell("TableContent").withWidth("*");
				textCell.addChild(node);
				ReportHelper.appendTypeLabel(diagram.getProject(), currentProject, textCell, false);
				row.addCell(textCell);
				table.addRow(row);
				rowIndex++;
			}
		}
		return rowIndex;
	}

}
