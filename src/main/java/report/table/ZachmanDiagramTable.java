/*
 * Builds the HTML table for a Zachman grid element as an eight-column layout: a left row label,
 * six content columns and a right row label. The constructor does all the work, appending rows in
 * a fixed order: two header lines, the column-title row, a separator, six grid rows, a
 * footer-title row and a closing footer. Each content cell can hold a sub-level link plus up to
 * three script links, for diagrams, terms and rules. Each script link passes the cell's id and a
 * `new Array(...)` literal of quoted, '/'-joined entries to page script functions. One
 * `LanguageManager` and one reused `htmlText` variable serve every label.
 */
package report.table;

import java.util.ArrayList;
import java.util.Collection;

import app.welbeno.ElementText;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlText;
import app.htmlelement.RawHtml;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import app.project.Project2;
import app2.model.Alias;
import app.modeling.ui.AliasElement;
import app.model.ElementEntry;
import app.elements.ElementSet;
import app.model.ModelElement4;
import app.metamodel.PropertySet;
import app.model.Property;
import app.model.RuleOwner;
import app.metamodel.RuleSet;
import app.metamodel.ZachmanCell;
import app.metamodel.ZachmanGrid;
import app.diagram.Diagram2;
import app.model.ProfileElement;
import report.menu.ReportHelper;

/**
 * Table builder whose whole output is produced during construction; it relies on the inherited
 * `resolveLink` and `toHtmlBreaks` helpers and the row and width setters of `ModelTableBuilder`.
 */
public class ZachmanDiagramTable extends ModelTableBuilder
{

	/**
	 * The profile element's id must look up a `ZachmanGrid` in the resolved model, and the context
	 * decides which elements are exported and how links resolve.
	 */
	public ZachmanDiagramTable(ProfileElement profileElement, ReportContext context)
	{
		Project2 model = ReportHelper.resolveModel(profileElement, context);
		// A registry result of another type throws `ClassCastException` here, and a null result
		// fails with `NullPointerException` when the matrix below calls its getters.
		ZachmanGrid zachmanGrid = (ZachmanGrid) model.getElementRegistry().lookup(profileElement.getElementId());

        this.setWidth("100%");
        LanguageManager manager = LanguageManager.getInstance();
		setId("diagram");
		// Eight columns: one left label, six grid columns and one right label. The widths match
		// this: 14% + 6 × 12% + 14% = 100%.
		int colSpan = 8;
		// Full-width decoration rows are single cells spanning all `colSpan` columns, so the grid
		// below lines up under them.
		addRow(new TableRow().addCell(new TableCell("TableHeaderLine", colSpan)));
		addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", colSpan)));

		//Zachman Header
		String[] zachmanHeaderNames = new String[] { "WHAT", "HOW", "WHERE", "WHO", "WHEN", "WHY" };
		// The four label arrays are indexed in step with the matrix: header and footer entries by
		// column (What through Why), left and right entries by row (Scope through Operations).
		// Each has six entries, matching the six cells per matrix row.
		String[] zachmanFooterNames = new String[] { "INVENTORY SETS", "PROCESS TRANSFORMATIONS", "NETWORK NODES",
				"ORGANIZATION GROUPS", "TIMING PERIODS", "MOTIVATION REASONS" };
		String[] zachmanLeftSideVerticalHeadr = new String[] { "SCOPE CONTEXTS", "BUSINESS CONCEPTS", "SYSTEM LOGIC",
				"TECHNOLOGY PHYSICS", "COMPONENT ASSEMBLIES", "OPERATIONS CLASSES" };
		String[] zachmanRightSideVerticalHeadr = new String[] { "STRATEGISTS AS THEORISTS",
				"EXECUTIVE LEADERS AS OWNERS", "ARCHITECTS AS DESIGNERS", "ENGINEERS AS BUILDERS",
				"TECHNICIANS AS IMPLEMENTERS", "WORKERS AS PARTICIPANTS" };
		// Spaces become newlines before translation, so the translation keys are the newline
		// forms. For example, "INVENTORY SETS" is looked up as "INVENTORY\nSETS", and the
		// translated text then goes through `toHtmlBreaks`.
		for (int i = 0; i < zachmanHeaderNames.length; i++)
		{
			zachmanHeaderNames[i] = zachmanHeaderNames[i].replace(' ', '\n');
		}
		for(int i = 0; i<zachmanFooterNames.length; i++)
		{
			zachmanFooterNames[i] = zachmanFooterNames[i].replace(' ', '\n');
		}
		for (int i = 0; i < zachmanLeftSideVerticalHeadr.length; i++)
		{
			zachmanLeftSideVerticalHeadr[i] = zachmanLeftSideVerticalHeadr[i].replace(' ', '\n');
        }
        for(int i = 0; i<zachmanRightSideVerticalHeadr.length; i++)
		{
			zachmanRightSideVerticalHeadr[i] = zachmanRightSideVerticalHeadr[i].replace(' ', '\n');
		}
        // Rows follow the vertical labels and columns follow the horizontal labels.
        // `zachmanMatrix[2][3]` is therefore the System/Who cell, which later gets the id
        // "zachmanCell_2_3".
        ZachmanCell[][] zachmanMatrix = { 
        { zachmanGrid.getScopeWhat(), zachmanGrid.getScopeHow(), zachmanGrid.getScopeWhere(), zachmanGrid.getScopeWho(), zachmanGrid.getScopeWhen(),
              zachmanGrid.getScopeWhy() },
            { zachmanGrid.getBusinessWhat(), zachmanGrid.getBusinessHow(), zachmanGrid.getBusinessWhere(), zachmanGrid.getBusinessWho(), zachmanGrid.getBusinessWhen(),
              zachmanGrid.getBusinessWhy() },
            { zachmanGrid.getSystemWhat(), zachmanGrid.getSystemHow(), zachmanGrid.getSystemWhere(), zachmanGrid.getSystemWho(), zachmanGrid.getSystemWhen(),
              zachmanGrid.getSystemWhy() },
            { zachmanGrid.getTechnologyWhat(), zachmanGrid.getTechnologyHow(), zachmanGrid.getTechnologyWhere(), zachmanGrid.getTechnologyWho(), zachmanGrid.getTechnologyWhen(),
              zachmanGrid.getTechnologyWhy() },
            { zachmanGrid.getComponentWhat(), zachmanGrid.getComponentHow(), zachmanGrid.getComponentWhere(), zachmanGrid.getComponentWho(), zachmanGrid.getComponentWhen(),
              zachmanGrid.getComponentWhy() },
            { zachmanGrid.getOperationsWhat(), zachmanGrid.getOperationsHow(), zachmanGrid.getOperationsWhere(), zachmanGrid.getOperationsWho(), zachmanGrid.getOperationsWhen(),
              zachmanGrid.getOperationsWhy() } };

        TableRow headerRow = new TableRow();

        // The empty top-left cell sits above the left label column and, unlike every other cell in
        // this row, has no left border.
        TableCell zachmanHeaderUpperFillerLeftCell = new TableCell();
        zachmanHeaderUpperFillerLeftCell.withWidth("14%");
        zachmanHeaderUpperFillerLeftCell.withStyle("padding: 5px 10px;");
        HtmlText htmlText = new HtmlText("", "TableContent");
        zachmanHeaderUpperFillerLeftCell.addChild(htmlText);
        headerRow.addCell(zachmanHeaderUpperFillerLeftCell);

        // One centred title cell per column, in the same order as the matrix columns.
        for (String zachmanHeaderName : zachmanHeaderNames)
		{
			TableCell tableCell = new TableCell("ZachmanDiagramHorizontalHeader");
			tableCell.withWidth("12%");
			tableCell.withStyle("padding: 5px 10px; border-left: 1px solid #808080;");
			htmlText = new HtmlText(toHtmlBreaks(manager.translate(zachmanHeaderName)),
					"ZachmanDiagramHeaderText");
			tableCell.addChild(htmlText);
			tableCell.setAlign("center");
			headerRow.addCell(tableCell);
        }

        // The top-right filler sits above the right label column so the header row also has eight
        // cells.
        TableCell zachmanHeaderUpperFillerRightCell = new TableCell();
        zachmanHeaderUpperFillerRightCell.withWidth("14%");
        zachmanHeaderUpperFillerRightCell.withStyle("padding: 5px 10px; border-left: 1px solid #808080;");
        htmlText = new HtmlText("", "TableContent");
        zachmanHeaderUpperFillerRightCell.addChild(htmlText);

        headerRow.addCell(zachmanHeaderUpperFillerRightCell);
		addRow(headerRow);

		addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", colSpan)));

        // Each grid row is the left label, six content cells in matrix order, and then the right
        // label.
        for (int zachmanRow = 0; zachmanRow < zachmanMatrix.length; zachmanRow++)
		{
			TableRow zachmanRowElement = new TableRow();

			TableCell zachmanLeftSideVerticalHeader = new TableCell("ZachmanDiagramVerticalHeader");
			zachmanLeftSideVerticalHeader.withWidth("14%");
			zachmanLeftSideVerticalHeader.withStyle("padding: 5px 10px; border-bottom: 1px solid #808080;");
			htmlText = new HtmlText(toHtmlBreaks(manager.translate(zachmanLeftSideVerticalHeadr[zachmanRow])),
					"ZachmanDiagramHeaderText");
			zachmanLeftSideVerticalHeader.addChild(htmlText);
			zachmanRowElement.addCell(zachmanLeftSideVerticalHeader);

			// Starts at -1 because the loop increments it first, so the first cell gets index 0.
			int zachmanCellIndex = -1;
            for (ZachmanCell zachmanCell : zachmanMatrix[zachmanRow])
			{
				zachmanCellIndex++;

				TableCell contentCell = new TableCell("TableContent");
				// The id ties the DOM cell to its popup: row 0, column 5 gives "zachmanCell_0_5",
				// and the same string is passed to each reset function below.
				String zachmanCellID = "zachmanCell_" + zachmanRow + "_" + zachmanCellIndex;
				contentCell.withId(zachmanCellID);
				contentCell.withWidth("12%");
				contentCell
						.withStyle("padding: 5px 10px; border-bottom: 1px solid #808080; border-left: 1px solid #808080; vertical-align: top;");
                // Whenever the contentCell has no contents (this is at the end of this loop), it is
				// added a simple "&nbsp", so that the (title) size of the contentCell is drawn.
                boolean atLeastOnePopupForZachman = false;

				// Sub-Level of Zachman Cell

                ZachmanCell subLevelCell = zachmanCell.getSubLevel();
				// The sub-level link appears only when a linked element exists and the context
				// exports it. It does not set `atLeastOnePopupForZachman`, so a cell holding only
				// this link still receives the `&nbsp` filler.
				if (subLevelCell != null && subLevelCell.getLinkedElement() != null
						&& context.isExported(subLevelCell.getLinkedElement()))
				{
					HtmlLink openSubLevelLink = HtmlLink.withHrefAndClass(
							context.getLinkResolver().resolve(subLevelCell.getLinkedElement(), true).getHref(), "ItemLink");
					openSubLevelLink.addChild(new HtmlText(LanguageManager.getInstance().translate(
							"Open Sub Level")));
					contentCell.addChild(openSubLevelLink);
					contentCell.addChild(new RawHtml("<br>"));
					contentCell.addChild(new RawHtml("<span style=\"font-size: 4px\">&nbsp;</span>"));
					contentCell.addChild(new RawHtml("<br>"));
				}

				// Diagrams of Zachman Cell

                Collection<Diagram2> diagramElements = new ArrayList<Diagram2>();
                // A null id array counts as no diagrams, and ids that `findDiagram` does not
                // resolve are dropped silently.
                String[] diagramIdentifiers = zachmanCell.getDiagramIds();

				if (diagramIdentifiers != null)
				{
                    for (String diagramIdentifier : diagramIdentifiers)
					{
                        Diagram2 diagram = model.getDiagramRegistry().findDiagram(diagramIdentifier);
						if (diagram != null)
						{
							diagramElements.add(diagram);
						}
					}
				}

				// The label's count is `diagramElements.size()`, so it counts only the diagrams
				// that resolved, not the raw ids.
				if (diagramElements.size() > 0)
				{
					atLeastOnePopupForZachman = true;

					// Builds a JavaScript array literal. Two diagrams yield `new
					// Array('h1/T1/N1','h2/T2/N2')`, with each field passed through
					// `escapeSeparators` and then `escapeForScript` before quoting.
					StringBuffer reportURLs = new StringBuffer();
					reportURLs.append("new Array(");

                    for (Diagram2 diagram : diagramElements)
					{
						String diagramName = ElementText.escapeSeparators(diagram.getName());
						diagramName = ElementText.escapeForScript(diagramName);

                        // Despite its name, `isLeadingLash` holds the diagram's type, escaped the
                        // same way as the name.
                        String isLeadingLash = ElementText.escapeSeparators(diagram.getDiagramType());
                        isLeadingLash = ElementText.escapeForScript(isLeadingLash);

                        // An unexported diagram keeps an empty href, so its entry starts with '/',
                        // as in `'/T/N'`.
                        String pathToRootElementName = "";
						if (context.isExported(diagram)) {
                            pathToRootElementName = context.getLinkResolver()
                                    .resolve(diagram, true).getHref();
                        }

						reportURLs.append("'" + pathToRootElementName + "/" + isLeadingLash + "/"
								+ diagramName + "'");
						reportURLs.append(",");
					}
					// Removes the comma appended after the last entry. The list is non-empty here
					// because of the size check above.
					reportURLs.delete(reportURLs.length() - 1, reportURLs.length());
					reportURLs.append(")");

					// The generated call resets the popup for this cell with the diagram array and
					// then passes 1 to the show/hide switch. Terms pass 2 and rules pass 3.
					HtmlLink showDiagrams = HtmlLink.withHrefAndClass(
							"javascript:resetPopupForZachmanCellDiagrams('" + zachmanCellID + "'" + ", "
									+ reportURLs.toString() + ");switchPopupShowHideStatusForZachman(1)",
							"ItemLink");
					showDiagrams.addChild(new HtmlText(LanguageManager.getInstance().formatOne(
							"Diagrams ({0})", String.valueOf(diagramElements.size()))));
					contentCell.addChild(showDiagrams);
					contentCell.addChild(new RawHtml("<br>"));
				}

				// Terms of Zachman Cell

                ElementSet metaModelElements = zachmanCell.getTerms(false);
                // Terms are read with `getTerms(false)` and need a positive
                // `metaModelElementCount()`. The link label also shows that count, not the number
                // of entries iterated.
                if (metaModelElements != null &&
                     metaModelElements.metaModelElementCount() > 0) {
                    atLeastOnePopupForZachman = true;

                    StringBuffer metaModelLinks = new StringBuffer();
                    metaModelLinks.append("new Array(");

                    for (ElementEntry metaModelElement : metaModelElements.getElements()) {
                        String elementName = ElementText
                                .getElementDisplayName((ModelElement4) metaModelElement);
                        String leadingSlash = ElementText
                                .escapeSeparators(elementName);
                        elementName = ElementText.escapeForScript(leadingSlash);

                        StringBuffer aliases = new StringBuffer();
                        // Aliases are collected as "A, B, " and then trimmed by two characters to
                        // "A, B". With no alias element or a zero count, the string stays empty.
                        AliasElement aliasElement = metaModelElement.getAliasElement(false);
                        if (aliasElement != null) {
                            if (aliasElement.metaModelElementCount() > 0) {
                                Alias[] aliases2 = aliasElement.getAliases();
                                for (int i3 = 0; i3 < aliases2.length; i3++) {
                                    Alias metaModelElement2 = aliases2[i3];
                                    String elementName2 = ElementText
                                            .getAliasName(metaModelElement2);
                                    aliases.append(elementName2).append(
                                            ", ");
                                }
                                aliases.delete(aliases.length() - 2,
                                        aliases.length());
                            }
                        }
                        leadingSlash = ElementText
                                .escapeSeparators(aliases.toString());
                        String aliasesString = ElementText.escapeForScript(leadingSlash);

                        StringBuffer properties = new StringBuffer();
                        // Property names follow the same ", " join-and-trim pattern as the
                        // aliases. They become the fourth field of the term entry.
                        PropertySet propertiesElement = metaModelElement.getPropertySet(false);
                        if (propertiesElement != null) {
                            if (propertiesElement.metaModelElementCount() > 0) {
                                Property[] properties2 = propertiesElement
                                        .getProperties();
                                for (int i3 = 0; i3 < properties2.length; i3++) {
                                    Property metaModelElement2 = properties2[i3];
                                    String elementName2 = ElementText
                                            .getPropertyName(metaModelElement2);
                                    properties.append(elementName2).append(", ");
                                }
                                properties.delete(properties.length() - 2,
                                        properties.length());
                            }
                        }
                        leadingSlash = ElementText
                                .escapeSeparators(properties.toString());
                        String propertiesString = ElementText.escapeForScript(leadingSlash);

                        // A null description becomes an empty field without escaping, while a
                        // non-null one is escaped like every other field.
                        String descriptionString = ElementText
                                .getDescription(context, metaModelElement,
                                        false);
                        if (descriptionString == null) {
                            descriptionString = "";
                        } else {
                            leadingSlash = ElementText
                                    .escapeSeparators(descriptionString);
                            descriptionString = ElementText.escapeForScript(leadingSlash);
                        }

                        // A null link from `resolveLink` becomes an empty first field, so the
                        // entry still has five '/'-separated parts.
                        String pathToRootElementName = ModelTableBuilder.resolveLink(metaModelElement,
                                context);
                        if (pathToRootElementName == null) {
                            pathToRootElementName = "";
                        }
                        // Term entry layout is `'href/name/aliases/properties/description'`. For
                        // example, an unlinked term with no aliases, properties or description
                        // gives `'/Name///'`.
                        metaModelLinks.append("'" + pathToRootElementName + "/" + elementName + "/"
                                + aliasesString + "/" + propertiesString + "/" + descriptionString + "'");
                        metaModelLinks.append(",");
                    }

                    metaModelLinks.delete(metaModelLinks.length() - 1, metaModelLinks.length());
                    metaModelLinks.append(")");

                    // Same array-building and trailing-comma trim as the diagrams, then the cell's
                    // terms popup is reset and the switch is called with 2.
                    HtmlLink showMetaModelElements = HtmlLink.withHrefAndClass(
                            "javascript:resetPopupForZachmanCellTerms('" + zachmanCellID + "'"
                                    + ", " + metaModelLinks.toString()
                                    + ");switchPopupShowHideStatusForZachman(2)", "ItemLink");
                    showMetaModelElements.addChild(new HtmlText(LanguageManager.getInstance()
                            .formatOne("Terms ({0})",
                                    String.valueOf(metaModelElements.metaModelElementCount()))));
                    contentCell.addChild(showMetaModelElements);
                    contentCell.addChild(new RawHtml("<br>"));
                }

				// Rules of Zachman Cell
                RuleSet ruleElement = zachmanCell
                        .getRules(false);
				// The rules block mirrors the terms block: it needs a non-null set with a positive
				// count, and each rule becomes one quoted array entry.
				if (ruleElement != null && ruleElement.metaModelElementCount() > 0)
				{
					atLeastOnePopupForZachman = true;

					StringBuffer rules = new StringBuffer();
					rules.append("new Array(");
                    for (RuleOwner ruleItem : ruleElement
                            .getRules())
					{
						// The user id is the rule's second field, escaped in the same two steps as
						// every other field.
						String leftSlash = ElementText.escapeSeparators(ruleItem.getUserID());
                        leftSlash = ElementText.escapeForScript(leftSlash);
						String ruleID = leftSlash;
						
                        String leftSlash2 = ElementText.escapeSeparators(ElementText
                                .getElementDisplayName((ModelElement4) ruleItem));
						leftSlash2 = ElementText.escapeForScript(leftSlash2);
						String ruleName = leftSlash2;

						// A null rule value becomes an empty field and skips escaping.
						String ruleValue = ruleItem.getValue();
						if (ruleValue == null)
						{
							ruleValue = "";
						}
						else
						{
							String leftSlash3 = ElementText.escapeSeparators(ruleValue);
							leftSlash3 = ElementText.escapeForScript(leftSlash3);
							ruleValue = leftSlash3;
						}

                        String pathToRootElementName = ModelTableBuilder.resolveLink(ruleItem,
								context);
						if (pathToRootElementName == null)
						{
							pathToRootElementName = "";
						}
						// Rule entry layout is `'href/userID/name/value'`, with an empty href when
						// `resolveLink` returns null.
						rules.append("'" + pathToRootElementName + "/" + ruleID + "/" + ruleName + "/" + ruleValue + "'");
						rules.append(",");

					}
					rules.delete(rules.length() - 1, rules.length());
					rules.append(")");

					// Passes 3 to the show/hide switch, after resetting the popup with this cell's
					// id and the rules array.
					HtmlLink showRules = HtmlLink.withHrefAndClass(
							"javascript:resetPopupForZachmanCellRules('" + zachmanCellID + "'"
									+ ", " + rules.toString()
									+ ");switchPopupShowHideStatusForZachman(3)", "ItemLink");
					showRules.addChild(new HtmlText(LanguageManager.getInstance().formatOne(
							"Rules ({0})", String.valueOf(ruleElement.metaModelElementCount()))));
					contentCell.addChild(showRules);
					contentCell.addChild(new RawHtml("<br>"));
				}

				// Only diagrams, terms or rules set the flag. An empty cell, or one with just the
				// sub-level link, gets the filler text.
				if (!atLeastOnePopupForZachman)
				{
					contentCell.addChild(new HtmlText("&nbsp", "TableContent"));
				}
				zachmanRowElement.addCell(contentCell);
			}

			// The right label has a left border and right-aligned text, so it mirrors the left
			// label beside the grid.
			TableCell zachmanRightSideVerticalHeader = new TableCell("ZachmanDiagramVerticalHeader");
			zachmanRightSideVerticalHeader.withWidth("14%");
			zachmanRightSideVerticalHeader
					.withStyle("padding: 5px 10px; border-bottom: 1px solid #808080; border-left: 1px solid #808080; text-align: right;");
			htmlText = new HtmlText(
					toHtmlBreaks(manager.translate(zachmanRightSideVerticalHeadr[zachmanRow])),
					"ZachmanDiagramHeaderText");
			zachmanRightSideVerticalHeader.addChild(htmlText);
			zachmanRowElement.addCell(zachmanRightSideVerticalHeader);

			addRow(zachmanRowElement);
		}

		// The footer-title row repeats the header structure: a borderless left filler, six centred
		// titles and a bordered right filler.
		TableRow zachmanLastRow = new TableRow();

		TableCell zachmanFooterLowerFillerLeftCell = new TableCell();
		zachmanFooterLowerFillerLeftCell.withWidth("14%");
		zachmanFooterLowerFillerLeftCell.withStyle("padding: 5px 10px;");
		htmlText = new HtmlText("", "TableContent");
		zachmanFooterLowerFillerLeftCell.addChild(htmlText);
		zachmanLastRow.addCell(zachmanFooterLowerFillerLeftCell);

		// Footer titles run in the same column order as the headers, so each sits under its
		// matching grid column.
		for (String zachmanFooterName : zachmanFooterNames)
		{
			TableCell tableCell = new TableCell("ZachmanDiagramHorizontalHeader");
			tableCell.withWidth("12%");
			tableCell.withStyle("padding: 5px 10px;  border-left: 1px solid #808080;");
			htmlText = new HtmlText(toHtmlBreaks(manager.translate(zachmanFooterName)),
					"ZachmanDiagramHeaderText");
			tableCell.addChild(htmlText);
			tableCell.setAlign("center");
			zachmanLastRow.addCell(tableCell);
		}

		TableCell zachmanFooterLowerFillerRightCell = new TableCell();
		zachmanFooterLowerFillerRightCell.withWidth("14%");
		zachmanFooterLowerFillerRightCell.withStyle("padding: 5px 10px; border-left: 1px solid #808080;");
		htmlText = new HtmlText("", "TableContent");
		zachmanFooterLowerFillerRightCell.addChild(htmlText);
		zachmanLastRow.addCell(zachmanFooterLowerFillerRightCell);
		addRow(zachmanLastRow);

		// The closing footer spans all eight columns, like the decoration rows at the top.
		addRow(new TableRow().addCell(new TableCell("TableFooter", colSpan)));
	}
}
