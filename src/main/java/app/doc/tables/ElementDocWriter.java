/*
 * Writes the scenario sections of a use case or container element into a report page, and holds
 * the static helpers that the step tables use for their rows. writeElementSections walks each
 * container of the element's scenario list. For each one it adds a titled row, a step tree table
 * and a footer. After the checks are evaluated, it adds an extension table when extensions exist.
 * With wireframe settings enabled, each container item gets its own procedure tables. buildStepRow
 * turns one step into indented HTML using control keywords from getControlLabels.
 * addWireframeStates attaches a hidden popup of wireframe images that a JavaScript link opens.
 */
package app.doc.tables;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Map;

import javax.swing.ImageIcon;

import app.diagram.export.ExportedIcon;
import app.docs.ConnectorFrame;
import app.docs.DiagramPage;
import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.Paragraph2;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import app.model.ContainerElement2;
import app2.cez.ContainerItem;
import app2.cez.ContainerItemList;
import app.model.ContentTypes;
import app.diagram.DiagramElement;
import app2.cez.LinkScope;
import app.model.MetaModel2;
import app.model.ModelContainer2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelNode;
import app2.model.ScenarioList;
import app2.cez.StyleSettings;
import app2.cez.StepEntries;
import app2.cez.StepEntry;
import app.model.TransitionItem;
import app2.cez.TransitionItemCollection;
import app.model.UseCase3;
import app2.cfz.CheckItem;
import app2.cfz.DefinedChecks;
import app2.cfz.ElementChecks;
import app.util.ColorUtil;
import app2.cga.LinkFormatter;
import app.config2.AppConfig;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram4;
import generated.HasId;
import report.table.TableFooter;
import report.table.TitledRow;
import app.util.Logger;
import app.altalix.IconLoader;

public class ElementDocWriter extends Section2
{
	public ElementDocWriter()
	{
		super(35);
	}

	@Override
	public void render(Container2 page, ModelElement3 elem, ReportContext ctx) {
		// Titled rows on this page use the "Category" table style.
		writeElementSections(page, elem, "Category", ctx);
	}

	/**
	 * Adds nothing when the element has no scenario list or the list has no elements. Only
	 * UseCase3 and ContainerElement2 elements can have one.
	 */
	static void writeElementSections(Container2 page, ModelElement3 elem, String tableStyle, ReportContext ctx)
	{
		ScenarioList scenarioList = null;
		if ((elem instanceof UseCase3))
			scenarioList = ((UseCase3)elem).scenarioList(false);
		else if ((elem instanceof ContainerElement2)) {
			scenarioList = ((ContainerElement2)elem).scenarioList(false);
		}

		if ((scenarioList == null) || (scenarioList.metaModelElementCount() == 0)) {
			return;
		}
		// Containers take settings from the application default, and use cases take them from
		// their referenced diagram. If the id is null or does not resolve to a Diagram4, the
		// settings stay null and wireframe mode stays off.
		StyleSettings wfSettings = null;
		if ((elem instanceof ContainerElement2)) {
			wfSettings = new StyleSettings(AppConfig.getDefault());
		} else if ((elem instanceof UseCase3)) {
			String diagramId = ((UseCase3)elem).getReferencedId();
			if (diagramId != null) {
				HasId hasId = elem.getModelRepository().getIndex().findById(diagramId);
				if ((hasId instanceof Diagram4)) {
					Diagram4 diagram = (Diagram4)hasId;
					wfSettings = new StyleSettings(diagram);
				}
			}
		}
		boolean enableWf = false;
		if (wfSettings != null) {
			enableWf = wfSettings.enabled;
		}
		ModelContainer2[] containers = scenarioList.getContainers();

		if (containers != null) {
			for (ModelContainer2 cntr : containers) {
				ContainerItemList contItems = cntr.itemList(false);
				// Procedure mode needs wireframes enabled and at least one container item; it
				// writes one table set per item. Otherwise the plain step table is written once
				// per container.
				if ((enableWf) && (contItems != null) && (contItems.metaModelElementCount() > 0)) {
					for (ContainerItem contItem : contItems.getItems()) {
						page.addChild(new Paragraph2());

						page.addChild(new TitledRow(ElementText.getElementDisplayName((ModelElement4)cntr) + " (" + ElementText.getElementDisplayName((ModelElement4)contItem) + ")", tableStyle, 0));

						// Each table set gets a new ElementChecks. The tree table is built with
						// it, and the extension table later reads the tree table's step numbers.
						ElementChecks ecs = new ElementChecks(cntr);
						StepProcedureTreeTable treeTable = new StepProcedureTreeTable(cntr, contItem, ecs, ctx, wfSettings);

						page.addChild(treeTable);
						page.addChild(new TableFooter());

						// Evaluated after the tree table is created and added, and before
						// hasExtensions is asked.
						ecs.evaluate();

						if (ecs.hasExtensions()) {
							page.addChild(new Paragraph2());

							LanguageManager lang = LanguageManager.getInstance();
							StringBuffer buff = new StringBuffer();
							// The title is the translated "Extension" followed by the item's
							// display name in parentheses.
							buff.append(lang.translate("Extension"));

							buff.append(" (").append(ElementText.getElementDisplayName((ModelElement4)contItem)).append(")");

							page.addChild(new TitledRow(buff.toString(), tableStyle, 0));

							StepProcedureTable table = new StepProcedureTable(ecs, treeTable.getStepNumbers(), contItem, ctx, wfSettings);

							page.addChild(table);

							page.addChild(new TableFooter());
						}

						page.addChild(new Paragraph2());
					}

				} else {
					page.addChild(new Paragraph2());

					page.addChild(new TitledRow(ElementText.getElementDisplayName((ModelElement4)cntr), tableStyle, 0));

					ElementChecks ecs = new ElementChecks(cntr);
					StepTreeTable treeTable = new StepTreeTable(cntr, ecs, ctx, wfSettings);

					page.addChild(treeTable);
					page.addChild(new TableFooter());

					ecs.evaluate();

					if (ecs.hasExtensions()) {
						page.addChild(new Paragraph2());

						LanguageManager lang = LanguageManager.getInstance();
						page.addChild(new TitledRow(lang.translate("Extension"), tableStyle, 0));

						StepTable table = new StepTable(ecs, treeTable.getStepNumbers(), ctx, wfSettings);

						page.addChild(table);

						page.addChild(new TableFooter());
					}

					page.addChild(new Paragraph2());
				}
			}

		}

	}

	/**
	 * Nodes and meta models report their node type. Any other element falls back to its "type"
	 * property.
	 */
	private static int getTypeCode(ModelElement3 elem)
	{
		if ((elem instanceof ModelNode)) {
			return ((ModelNode)elem).getNodeType();
		}
		if ((elem instanceof MetaModel2)) {
			return ((MetaModel2)elem).getNodeType();
		}

		return elem.getModelPropertyAsInt("type");
	}

	/**
	 * A ModelNode of type 8, which getControlLabels renders as "jump to", gives "(target not
	 * found)". So does a MetaModel2 of type 1. Every other case gives "(model element not found)".
	 */
	private static String getNotFoundMessage(ModelElement3 elem)
	{
		int nodeType = getTypeCode(elem);
		if (((elem instanceof ModelNode)) && (nodeType == 8)) {
			return "(target not found)";
		}if (((elem instanceof MetaModel2)) && (nodeType == 1)) {
			return "(target not found)";
		}
		return "(model element not found)";
	}

	/**
	 * Returns null when the element is neither a ModelNode nor a MetaModel2, or has no step
	 * entries.
	 */
	private static StepEntry[] getSteps(ModelElement3 elem)
	{
		StepEntries stepEntries = null;
		if ((elem instanceof ModelNode)) {
			stepEntries = ((ModelNode)elem).getStepEntries();
		} else if ((elem instanceof MetaModel2)) {
			stepEntries = ((MetaModel2)elem).getStepEntries();
		}

		if (stepEntries != null) {
			return stepEntries.getEntries();
		}
		return null;
	}

	/**
	 * A null array gives an empty result. stepIcon becomes each item's label prefix, and the index
	 * is its position. For example, element 0 with prefix "S" is labelled "S1.".
	 */
	static FlowItem[] wrapElements(ModelElement3[] elements, String stepIcon) {
		int len = elements == null ? 0 : elements.length;

		int i = 0;
		FlowItem[] array = new FlowItem[len];

		while (i < len) {
			array[i] = new StepFlowItem(elements[i], stepIcon, i);
			i++;
		}

		return array;
	}

	/** The extensions of the scenario as the extension table lists them (wrapExtensionItems). */
	static FlowItem[] getSteps(app.flow.StepModel model) {
		// Only ElementChecks instances are accepted. Any other model type throws
		// ClassCastException at the cast.
		return wrapExtensionItems((ElementChecks) model);
	}

	/**
	 * Keeps the order of the check items. A null item array gives an empty result.
	 */
	private static FlowItem[] wrapExtensionItems(ElementChecks ext)
	{
		CheckItem[] items = ext.getItems();

		int len = items == null ? 0 : items.length;

		int i = 0;
		FlowItem[] array = new FlowItem[len];

		while (i < len) {
			array[i] = new ConditionFlowItem(items[i]);
			i++;
		}

		return array;
	}

	/**
	 * Builds one step row: the indented control keyword and element link, then the procedure and
	 * expected results (filled only when hasProcedure is true), then the closing keyword line or
	 * null. number must not be null, because its length sets the continuation padding.
	 */
	static StepRow buildStepRow(ModelElement3[] steps, int i, String number, int level, ModelElement3 elem, ReportContext ctx, LinkScope scope, LinkFormatter linkFmt, Map<ModelElement3, String> paths, boolean hasProcedure, app.model.DataSource activity) {
		String linkStyle = ColorUtil.defaultLinkClass;

		String[] arr = getControlLabels(steps, i);

		String control = arr[0];
		String ctrlLast = arr[1];

		if ((number != null) && (number.length() > 0)) {
			// For example, number "2.1" puts a FoeIndex span in front of the opening keyword.
			control = "<span class=\"FoeIndex\">" + number + "</span> " + control;
		}

		// a loop shows its element name after the closing "until" instead of at the start
		boolean isLoop = ((elem instanceof ModelNode)) && (getTypeCode(elem) == 7);

		if (!isLoop)
		{
			String nameStyle;
			// Type code 8 selects the alternate link class for the name; all other types use the
			// default class.
			if (getTypeCode(elem) == 8)
				nameStyle = ColorUtil.alternateLinkClass;
			else {
				nameStyle = linkStyle;
			}
			String displayName = ElementText.getElementDisplayName((ModelElement4)elem);

			control = control + ColorUtil.renderLinkText(ElementText.escapeHtml(displayName), nameStyle, elem, ctx.getSettings().getStyleSheet(), linkFmt, scope, null);
		}

		// Four non-breaking spaces per nesting level, so level 2 gives eight.
		String indent = "";
		int k = 0;
		while (k < level) {
			indent = "&nbsp;&nbsp;&nbsp;&nbsp;" + indent;
			k++;
		}

		// Adds one more space per character of the step number, so continuation lines line up past
		// it. For example, level 1 with number "3." gives 4 + 2 = 6 spaces.
		String indentNbsp = indent;
		k = 0;
		while (k < number.length()) {
			indentNbsp = indentNbsp + "&nbsp;";
			k++;
		}

		// Newlines inside the control text become line breaks followed by that padding.
		indent = indent + control.replaceAll("\n", "<br>" + indentNbsp);

		String terminator = null;
		// The closing keyword, such as "end while", gets its own padded line. For loops, the
		// element link follows "until".
		if (ctrlLast != null) {
			terminator = indentNbsp + " <span class=\"" + "FoeControl" + "\">" + ctrlLast + "</span>";

			if (isLoop)
			{
				String displayName = ElementText.getElementDisplayName((ModelElement4)elem);
				String linkText = ColorUtil.renderLinkText(ElementText.escapeHtml(displayName), linkStyle, elem, ctx.getSettings().getStyleSheet(), linkFmt, scope, null);

				terminator = terminator + " " + linkText;
			}

		}

		// Looks for the first step entry whose container item is the same object as activity; the
		// comparison is by reference. With no match, procedure and expected results stay as empty
		// strings.
		if (hasProcedure) {
			StepEntry entry = null;

			StepEntry[] entries = getSteps(elem);
			if (entries != null) {
				for (StepEntry se : entries) {
					if (se.getContainerItem() == activity) {
						entry = se;
						break;
					}
				}
			}

			String procedure = "";
			String expectedResults = "";
			if (entry != null) {
				procedure = ColorUtil.renderLinkText(ElementText.escapeHtml(entry.getNickPropertyValue("procedure")), linkStyle, elem, ctx.getSettings().getStyleSheet(), linkFmt, scope, null);

				expectedResults = ColorUtil.renderLinkText(ElementText.escapeHtml(entry.getNickPropertyValue("expectedResults")), linkStyle, elem, ctx.getSettings().getStyleSheet(), linkFmt, scope, null);
			}

			return new StepRow(indent, procedure, expectedResults, terminator);
		}

		return new StepRow(indent, null, null, terminator);
	}

	/**
	 * Returns two strings: the opening keyword as an HTML span (or an empty string), and the bare
	 * closing keyword (or null).
	 */
	private static String[] getControlLabels(ModelElement3[] steps, int i) {
		int type = getTypeCode(steps[i]);
		String ctrlFirst = null;
		String ctrlLast = null;
		String cssClass = "FoeControl";

		if ((steps[i] instanceof ModelNode)) {
			switch (type) {
			case 0:
				break;
			// For if, else if and else, "end if" is left out when the next step is else if (2) or
			// else (3), so only the last branch of a chain closes it. For example, the steps if,
			// else, plain give "end if" only on the else. A branch at the end of the array always
			// closes.
			case 1:
				ctrlFirst = "if";

				if (i + 1 < steps.length) {
					int nextTp = getTypeCode(steps[(i + 1)]);
					if ((nextTp == 3) || (nextTp == 2))
					{
						break;
					}
				}

				ctrlLast = "end if";
				break;
			case 2:
				ctrlFirst = "else if";

				if (i + 1 < steps.length) {
					int nextTp = getTypeCode(steps[(i + 1)]);
					if ((nextTp == 3) || (nextTp == 2))
					{
						break;
					}
				}

				ctrlLast = "end if";
				break;
			case 3:
				ctrlFirst = "else";

				if (i + 1 < steps.length) {
					int nextTp = getTypeCode(steps[(i + 1)]);
					if ((nextTp == 3) || (nextTp == 2))
					{
						break;
					}
				}

				ctrlLast = "end if";
				break;
			case 4:
				ctrlFirst = "while";
				ctrlLast = "end while";
				break;
			case 5:
				ctrlFirst = "for each";
				ctrlLast = "end for each";
				break;
			case 6:
				ctrlFirst = "exit loop";
				break;
			case 7:
				ctrlFirst = "loop";
				ctrlLast = "until";
				break;
			case 8:
				ctrlFirst = "jump to";
				break;
			case 9:
				ctrlFirst = "exit";
				break;
			case 10:
				// SYSTEM steps use their own CSS class instead of FoeControl.
				ctrlFirst = "SYSTEM";
				cssClass = "FoeControlSystem";
				break;
			// An unknown type is logged and gets no keyword, so the row shows only the element.
			default:
				Logger.error("[Project Publisher] Unknown control type: " + type);
			}

		}
		else if (((steps[i] instanceof MetaModel2)) && (type == 1)) {
			ctrlFirst = "jump to";
		}

		String ctrlCnt = "";
		if (ctrlFirst != null) {
			ctrlCnt = "<span class=\"" + cssClass + "\">" + ctrlFirst + "</span> ";
		}

		return new String[] { ctrlCnt, ctrlLast };
	}

	/**
	 * Adds nothing unless the element is a node or meta model with at least one transition.
	 */
	static void addWireframeStates(ModelElement3 elem, TableCell cell, ReportContext context)
	{
		TransitionItemCollection tic = null;

		if (((elem instanceof ModelNode)) || ((elem instanceof MetaModel2)))
			tic = DefinedChecks.transitionsOf(elem, false);
		if ((tic == null) || (tic.metaModelElementCount() <= 0)) {
			return;
		}

		// Popup size in pixels. Images inside it are capped at width minus 20 or height minus 80.
		int width = 300;
		int height = 400;

		// Both ids come from the element id, which ties the link to its own popup.
		String holderId = elem.getId() + "_wireframeStates";
		String linkId = elem.getId() + "_showWireframeStates";

		// The href is a javascript: call that passes the popup holder id and the link id.
		StringBuffer webEvent = new StringBuffer();
		webEvent.append("javascript:showFoeWireframeStatesDialog(");
		webEvent.append("'").append(holderId).append("', ");
		webEvent.append("'").append(linkId).append("'");
		webEvent.append(")");

		Span linkSpan = new Span();
		linkSpan.setId(linkId);

		linkSpan.setStyle("float: right; margin-right: 5px;");

		HtmlLink hl = HtmlLink.withHref(webEvent.toString());

		String imgPath = "icons/JALTATOR/diagram/usecasedescription/HasWireframeStepPointRight.png";
		ImageIcon icon0 = IconLoader.load(imgPath);

		// The background is at least 12 by 12 and the icon is centred on it. For example, a 10 by
		// 8 icon gives a 12 by 12 background and an offset of (1, 2).
		int bgWidth = Math.max(12, icon0.getIconWidth());
		int bgHeight = Math.max(12, icon0.getIconHeight());

		// draw the icon centered on a rounded blue background
		BufferedImage bgImage = new BufferedImage(bgWidth, bgHeight, BufferedImage.TYPE_4BYTE_ABGR);

		Graphics2D g = bgImage.createGraphics();
		g.setColor(new Color(21, 105, 188));

		// Antialiasing is on only for the rounded rectangle and is restored before the icon is
		// painted.
		Object oldAntialiasing = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g.fillRoundRect(0, 0, bgWidth, bgHeight, 6, 6);

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);

		icon0.paintIcon(null, g, (bgWidth - icon0.getIconWidth()) / 2, (bgHeight - icon0.getIconHeight()) / 2);

		g.dispose();

		String bgIconName = "foeSelectWireframes";
		ImageIcon bgIcon = new ImageIcon(bgImage);
		ExportedIcon exportedIcon = context.getIconExporter().exportImageIcon(bgIcon, false, bgIconName, context);

		String bgIconPath = exportedIcon.path;

		StringBuffer funcProps = new StringBuffer();
		funcProps.append("<img src=\"").append(bgIconPath).append("\">");
		hl.addChild(new RawHtml(funcProps.toString()));

		linkSpan.addChild(hl);
		cell.addChild(linkSpan);

		Div wfDiv = new Div();
		wfDiv.setId(holderId);

		HtmlTable wfTable = new HtmlTable();
		wfTable.setStyle("text-align: center; border: none !important;");
		wfDiv.addChild(wfTable);

		StringBuffer wfStyle = new StringBuffer();
		// The popup starts hidden (display: none), fixed at 100 pixels from the top and left, and
		// scrolls when its content overflows.
		wfStyle.append("width:").append(width).append("px; height:").append(height).append("px; ").append("position: fixed; _position: absolute; overflow: scroll; ").append("background-color: #F0F0F0; ")
				.append("top: " + 100 + "px; left: " + 100 + "px; padding: 10px; display: none;");

		wfDiv.setStyle(wfStyle.toString());

		// Image URLs go one directory up into the folder named by env_image_dir_name. The
		// connector frame's tooltip is appended as the file part.
		String imgUrlPrefix = "../" + context.getSetting("env_image_dir_name") + "/";
		String linkTarget = null;

		for (TransitionItem item : tic.getItems()) {
			linkTarget = null;
			DiagramElement elem2 = null;
			elem2 = item.getElement();
			ContainerGraphic g2 = ContentTypes.graphicOf(elem2);

			DiagramPage dp = context.getPageProvider().pageFor(g2, true);
			ConnectorFrame cf = dp.findConnector(item);
			// Transitions whose connector has no frame on the diagram page are skipped.
			if (cf != null) {
				String imgUrl = imgUrlPrefix + cf.tooltip;
				StringBuffer props = new StringBuffer();

				props.append("<img");
				props.append(" src=\"").append(imgUrl).append("\"");
				props.append(" class=\"Image\"");
				props.append(" ");
				props.append("style=\"");

				Dimension imgSize = cf.size;

				// Compares the image's aspect ratio with 280 by 320. For example, 560 by 400 gives
				// 2.0 > 1.25, so the width is fixed at 280. A taller image has its height fixed at
				// 320 instead.
				if (imgSize.width / 280.0F > imgSize.height / 320.0F) {
					props.append(" width: ").append(width - 20).append(";");
				}
				else {
					props.append(" height: ").append(height - 80).append(";");
				}

				props.append(" border: none !important").append(";");
				props.append("\"");
				props.append("/>\n");
				linkTarget = dp.anchorOf(cf.target);

				TableRow tRow1 = new TableRow();
				wfTable.addRow(tRow1);

				TableCell imgCell = new TableCell();

				imgCell.withStyle("border: none !important; padding-top: 10px;");
				tRow1.addCell(imgCell);

				// Image and title become anchors only when the diagram graphic is linkable.
				// Otherwise they are plain content.
				if (context.isLinkable(g2)) {
					HtmlLink imgL = HtmlLink.withHref(linkTarget);
					imgL.addChild(new RawHtml(props.toString()));
					imgCell.addChild(imgL);
				}
				else {
					imgCell.addChild(new RawHtml(props.toString()));
				}

				String title = ElementText.getElementDisplayName((ModelElement4)elem2);

				// The title row is added only when the display name is not empty.
				if ((title != null) && (title.length() > 0)) {
					TableRow tRow2 = new TableRow();
					wfTable.addRow(tRow2);

					TableCell txtCell = new TableCell();
					txtCell.withStyle("border: none !important;");
					tRow2.addCell(txtCell);

					if (context.isLinkable(g2)) {
						HtmlLink linkT = HtmlLink.withHref(linkTarget);
						linkT.addChild(new HtmlText(ElementText.escapeHtml(title), "TableContent ItemLink"));

						txtCell.addChild(linkT);
					}
					else {
						txtCell.addChild(new HtmlText(ElementText.escapeHtml(title), "TableContent"));
					}
				}
			}
		}
		// The hidden popup follows the link span in the same cell.
		cell.addChild(wfDiv);
	}
}
