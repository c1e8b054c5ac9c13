/*
 * Writes the HTML page for a diagram that has several frames (states). Each frame gets its own
 * jump select, image, image map, description and element table, and the blocks are told apart by
 * the frame's selectKey, diagramKey, descriptionKey and elementsKey. Every block whose key differs
 * from frame 0's starts with display:none. A hidden states dialog draws the element tree as
 * absolutely positioned boxes joined by rotated div connectors, sized with
 * StateLayout.computeLayout. Its javascript: links pass a frame's four keys back, so those keys
 * must match the ids set here.
 */
package app.docs.table;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.docs.DiagramPage;
import app.docs.DiagramView;
import app.docs.ShapeFrame;
import app.layout.ElementPair;
import app.layout.Figure;
import app.diagram.ContainerGraphic;
import app.welbeno.ElementText;
import app.htmlelement.Body;
import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlPage;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.Paragraph2;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.model.ContentTypes;
import app.model.ModelElement3;
import app.project.IconProvider;
import app.project.Project2;
import app.publish.PublishSettings;
import app.report.export.ReportContext;
import report.menu.ImageMapWriter;
import report.menu.ReportHelper;
import report.table.DocumentationTable;
import report.table.TableFooter;

public class WireframeDocumentation extends DiagramDocumentationBase {

	/**
	 * Builds the key "<pair element id>;<figure id>", e.g. "E1;F2"; image-map areas and jump
	 * options link to "#E1;F2", and ElementDisplayRow names its anchor with the same key.
	 */
	public static final String elementKey(Figure parent) {
		return parent.getPair().getElement().getId()+";"+parent.getId();
	}

	/**
	 * Output order is: header with the state link and jump selects, hidden default-state and title
	 * spans, one image plus map per frame, descriptions, optional element tables, the states
	 * dialog, then model and graphic details.
	 */
	@Override
	protected void writeTitledBody(HtmlPage target, Container2 container,
			DiagramPage diagram, ReportContext context, String title, String titleText) {

		// The diagram must be a ContainerGraphic, both here and in appendStatesDialog.
		ContainerGraphic graphic = (ContainerGraphic)diagram.getDiagram();

		// header area with the state overview link and the jump selects
		Div mainDiv = new Div();
		mainDiv.setStyle("position: relative; padding-bottom: 20px;");
		container.addChild(mainDiv);

		// frames[0] is read without a length check, so at least one frame is required. Its keys
		// are compared with each frame's keys below, and a frame whose key equals the first one's
		// also stays visible.
		ShapeFrame frames[] = diagram.getFrames();
		ShapeFrame firstFrame = frames[0];
		String firstSelectKey = firstFrame.selectKey;
		String firstDiagramKey = firstFrame.diagramKey;
		String firstDescriptionKey = firstFrame.descriptionKey;
		String firstElementsKey = firstFrame.elementsKey;

		// With several frames, the state link shares a row with one jump select per frame. A
		// single frame gets only the absolutely positioned link and no select.
		if (frames.length > 1) {
			HtmlTable linkAndSelect = new HtmlTable();
			linkAndSelect.setWidth("auto");
			TableRow outRow = new TableRow();
			linkAndSelect.addRow(outRow);
			TableCell linkCell = new TableCell();
			outRow.addCell(linkCell);
			HtmlLink link = this.createStateLink(container, diagram, context);
			linkCell.addChild(link);
			TableCell spaceCell = new TableCell();
			outRow.addCell(spaceCell);
			spaceCell.withWidth("10px");
			TableCell spcell = new TableCell();
			outRow.addCell(spcell);
			for (ShapeFrame fr : frames) {
				HtmlTable htmlSelect = this.buildJumpSelect(fr, context);
				htmlSelect.setId(fr.selectKey);
				if (!firstSelectKey.equals(fr.selectKey)) {
					htmlSelect.setStyle("display: none;");
				}
				spcell.addChild(htmlSelect);
			}
			mainDiv.addChild(linkAndSelect);
			linkAndSelect.setStyle("position: absolute; top: 0; left: 0; z-index: 20;");
		} else {
			HtmlLink stateLink = this.createStateLink(container, diagram, context);
			stateLink.setStyle("position: absolute; top: 0; left: 0; z-index: 20;");
			mainDiv.addChild(stateLink);
		}

		// store the default state in a hidden element, for the state overview dialog
		Span el = new Span();
		// The data-value holds frame 0's shapeId; appendStatesDialog also looks frames up by
		// shapeId.
		el.setId("defaultState");
		el.putAttribute("data-value", frames[0].shapeId);
		el.setStyle("display: none;");
		mainDiv.addChild(el);


		// The title suffix comes from frame 0's shapeName. It is rendered with links when
		// renderLinks returns non-null, and is HTML-escaped plain text otherwise.
		String selectedfigureName = frames[0].shapeName;
		Project2 project2 = ReportHelper.resolveModel(graphic, context);
		String pageNameTrans = ElementText.renderLinks(selectedfigureName, project2, context);
		if (pageNameTrans == null) {
			pageNameTrans = ElementText.escapeHtml(selectedfigureName);
		}
		String fullDescTitle = titleText;
		// " - name" is appended only when the name is non-empty; e.g. titleText "Login" and shape
		// "Start" give "Login - Start".
		fullDescTitle += pageNameTrans != null && pageNameTrans.length() > 0 ? " - " + pageNameTrans : "";

		// escape title text
		fullDescTitle = fullDescTitle.replaceAll("\r\n", "\\\\n");	// turn line breaks into escaped newlines
		// The value is encoded the same way as each state's title in layoutStateBox, so the
		// default and per-state spans hold the same form.
		String fullDescTitleEncoded = ElementText.escapeJsString(fullDescTitle);
		Span el2 = new Span();
		el2.setId("defaultPageTitleText");
		el2.putAttribute("data-value", fullDescTitleEncoded);
		el2.setStyle("display: none;");
		mainDiv.addChild(el2);

		HtmlTable htmlTable = new HtmlTable();
		htmlTable.setStyle("position: relative; top: 24;");
		TableRow contentRow = new TableRow();
		htmlTable.addRow(contentRow);
		TableCell contentCell = new TableCell();
		contentRow.addCell(contentCell);

		// Example: property "images" and label "s1.png" give "../images/s1.png".
		String imageDir = "../" + context.getProperty("env_image_dir_name")+"/";
		for (ShapeFrame frame : frames) {
			String newDiagramKey = frame.diagramKey;
			String img = imageDir + frame.label;
			// This map name must match the img's usemap "#<diagramKey>_map" written below.
			String maxname = frame.diagramKey+"_map";
			// The img takes the view bounds' size; buildImageMap adds the same bounds' x and y to
			// the area coordinates.
			int mwidth = frame.view.bounds.width;
			int mheight = frame.view.bounds.height;
			// These are fixed arguments for buildImageMap: no extra offset, and maxOutput true.
			int localXOffset = 0;
			int localYOffset = 0;
			boolean maxOutput = true;
			StringBuffer sb = new StringBuffer();
			sb.append("<img");
			sb.append(" id=\"").append(newDiagramKey).append("\"");
			sb.append(" src=\"").append(img).append("\"");
			String usemap = "#" + maxname;
			sb.append(" usemap=\"").append(usemap).append("\"");
			sb.append(" class=\"Image\"");
			sb.append(" width=\"").append(mwidth).append("\"");
			sb.append(" height=\"").append(mheight).append("\"");
			// Only images whose diagramKey equals frame 0's start visible.
			if (!firstDiagramKey.equals(newDiagramKey)) {
				sb.append(" style=\"display: none;\"");
			}
			sb.append("/>\n");
			contentCell.addChild(new RawHtml(sb.toString()));
			Figure[] imgElements = this.getElements(frame.shape);
			// Reverses figureIterator order, so for figures A, B, C the map lists C, B, A. In HTML
			// image maps the first matching area wins where areas overlap, so the figure iterated
			// last takes the click.
			Figure[] imageMapElements = new Figure[imgElements.length];
			for (int i = 0; i < imageMapElements.length; i++) {
				int index = imageMapElements.length-i-1;
				imageMapElements[i] = imgElements[index];
			}
			RawHtml map = this.buildImageMap(maxname, frame,
					imageMapElements, localXOffset, localYOffset, maxOutput, context, target.getBody());
			contentCell.addChild(map);
		}
		mainDiv.addChild(htmlTable);

		// description per frame
		for (ShapeFrame frame : frames) {
			// A descriptionKey of "none" writes no paragraph, so such a frame has no element with
			// that id.
			if (!frame.descriptionKey.equals("none")) {
				Paragraph2 descParagraph = new Paragraph2();
				descParagraph.setId(frame.descriptionKey);
				if (!firstDescriptionKey.equals(frame.descriptionKey)) {
					descParagraph.setInlineStyle("display: none;");
				}
				HtmlTable descTable = new HtmlTable();
	            descTable.setBorder(0).setCellPadding(0).setCellSpacing(0).setWidth("100%");
				TableCell descCell = new TableCell();
				String description = frame.description;
				HtmlText descrText = new HtmlText(description, "TableContent Documentation");
				descCell.addChild(descrText);
				TableRow descriptionTableRow = new TableRow();
				descriptionTableRow.addCell(descCell);
				descTable.addRow(descriptionTableRow);
				descParagraph.addChild(descTable);
				container.addChild(descParagraph);
			}
		}

		// The empty paragraph separates the descriptions from what follows. The element tables are
		// written only when PublishSettings reports checking enabled.
		container.addChild(new Paragraph2());
		if (PublishSettings.getInstance().isCheckingEnabled()) {
			HtmlTable contentTable = new HtmlTable();
			contentTable.setBorder(0).setCellPadding(0).setCellSpacing(0).setWidth("100%");
			container.addChild(contentTable);
			TableCell headerCell = new TableCell("Category");
			headerCell.addChild(new RawHtml(LanguageManager.getInstance().translate("Elements")));
			contentTable.addRow(new TableRow().addCell(headerCell));
			contentTable.addRow(new TableRow().addCell(new TableCell().withStyle("height: 5px")));

			for (ShapeFrame testFrame : frames) {
				// One ElementDisplayRow per frame, with id elementsKey and hidden unless that key
				// equals frame 0's. Its rows follow getElements order.
				DocumentationTable childTable = new ElementDisplayRow(this, null, LanguageManager.getInstance().translate("Display Text"), context.labels.descriptionLabel, context);
				childTable.setId(testFrame.elementsKey);
				if (!firstElementsKey.equals(testFrame.elementsKey)) {
					childTable.setStyle("display: none;");
				}
				for (Figure figure : this.getElements(testFrame.shape)) {
					// The instanceof test only filters out a null result; a null model gives an
					// empty documentation string.
					ModelElement3 figref = ElementPair.resolveModelObject(figure, false, null);
					ModelElement3 model = null;
					if (figref instanceof ModelElement3) {
						model = figref;
					}
					
					String documentation = model == null ? "" : 
						ElementText.formatDocumentationHtml(context, model, true);
					childTable.addDocumentationRow(figure, documentation, context);
				}
				container.addChild(childTable);
			}
			container.addChild(new TableFooter());
		}
		// The dialog's own style hides it; the state link's href calls
		// showWireframeStatesDialog().
		this.appendStatesDialog(container, diagram, context, title, titleText);

		this.writeModelElements(container, graphic, context);
		this.writeGraphicDetails(container, graphic, context);
	}

	/**
	 * The link's href is the javascript: call showWireframeStatesDialog(), and its text is the
	 * translated "Show State Overview".
	 */
	private static HtmlLink createStateLink(Container2 container, DiagramPage dia, ReportContext context) {
		String javascript = "javascript:showWireframeStatesDialog()";
		HtmlLink elementLink = HtmlLink.withHref(javascript);
		HtmlText htmlText = new HtmlText(LanguageManager.getInstance().translate("Show State Overview"), "TableContent ItemLink");
		elementLink.addChild(htmlText);
		return elementLink;
	}

	/**
	 * Appends a div that is initially hidden. This div shows an image - based representation
	 * of the main diagram like a state overview table.
	 */
	private static void appendStatesDialog(Container2 container, DiagramPage dia, ReportContext context, String title, String titleText) {
		// The tree is built from the graphic's root element pair, not from the frame list.
		ContainerGraphic cg = (ContainerGraphic)dia.getDiagram();

		Div stateDialog = new Div();
		stateDialog.setId("wireframeStatesDialog");

		// The boxes are drawn from offset (30, 30), so the content needs that offset plus the
		// computed layout size.
		int pageX = 30;
		int pageY = 30;
		// If two frames share a shapeId, the later one in getFrames order replaces the earlier.
		Map<String, ShapeFrame> shapeId2ShapeFrame = new HashMap<String, ShapeFrame>();
		ShapeFrame shapeFrames[] = dia.getFrames();
		for (ShapeFrame fr : shapeFrames) {
			shapeId2ShapeFrame.put(fr.shapeId, fr);
		}

		// Every pair reached from the root must have a frame with its element id, because
		// buildStateTree reads fields of the looked-up frame.
		ElementPair rootPar = cg.getRootElementPair(false);
		StateLayout layout = buildStateTree(rootPar, shapeId2ShapeFrame, context);
		SizedImage sized = layout.computeLayout();
		// Example: a root with two leaf children lays out as 730x550, so the content needs
		// 760x580.
		int dialogWidthMax = pageX+sized.size.width;
		int dialogHeightMax = pageY+sized.size.height;
		String imageDir = "../" + context.getProperty("env_image_dir_name")+"/";

		layoutStateBox(layout, 30, 30, null, stateDialog, imageDir, title, titleText, 
				ReportHelper.resolveModel(cg, context), context);
		// The dialog is capped at 640x720 and scrolls beyond that; for the example above the
		// dialog is 640x580.
		int width = Math.min(640, dialogWidthMax);
		int maxDialogHeight = 720;
		int height = Math.min(maxDialogHeight, dialogHeightMax);
		stateDialog.setStyle(
				"width:"+width+"px; "+
				"height:"+height+"px; "+
				"position: fixed; _position: absolute; overflow: scroll; "+
				"background-color: #F0F0F0; "+
				"top: 100px; "+
				"left: 100px; "+
				"padding: 10px; "+
				"display: none;");
		container.addChild(stateDialog);
	}

	/**
	 * Recursively emits one box per StateLayout node. x and y are the top-left of the node's whole
	 * subtree area, and connTo is the parent's connector end, null for the root. After the box,
	 * the node's children are laid out left to right, one row lower.
	 */
	private static void layoutStateBox(StateLayout layout, int x, int y, Point connTo, 
			Div stateDialog, String imageDir, String title, String titleText, Project2 project,
			ReportContext context) {
		String imageName = layout.imageName;
		String img = imageDir + imageName;
		// Example: a node with two leaf children spans 730 px and has cellSpacing 195. Its 340 px
		// box then runs from x+195 to x+535, centred on x+365.
		int sx = x + layout.computeLayout().cellSpacing;	// start x, centered above the children
		int sy = y;
		// The top centre of the box; the parent's connector ends here.
		Point connectFrom = new Point(sx + layout.BOX_WIDTH/2, sy);
		if (connTo != null) {
			drawConnector(stateDialog, connTo, connectFrom);
		}
		// The padded area is 300x200 (340-20-20 by 225-15-10).
		int maxWidth = layout.BOX_WIDTH-layout.paddingLeft-layout.paddingRight;
		int maxHeight = layout.BOX_HEIGHT-layout.paddingTop-layout.paddingBottom;
		int use = layout.imageSize.width;
		int vse = layout.imageSize.height;
		Dimension imageSize = null;
		// The image is scaled to fit that area, keeping its aspect ratio. For 600x300, 600/300=2
		// is above 300/200=1.5, so width governs and the result is 300x150. A 400x400 image
		// becomes 200x200.
		if ((float)use/maxWidth > (float)vse/maxHeight) {
			imageSize = new Dimension(maxWidth, (int)((float)maxWidth/use*vse));
		} else {
			imageSize = new Dimension((int)((float)maxHeight/vse*use), maxHeight);
		}

		HtmlTable outerTable = new HtmlTable();
		StringBuffer styleBuffer = new StringBuffer();
		styleBuffer.append(" left: ").append(sx).append(";");
		styleBuffer.append(" top: ").append(sy).append(";");
		styleBuffer.append(" width: ").append(layout.BOX_WIDTH).append(";");
		styleBuffer.append(" height: ").append(layout.BOX_HEIGHT).append(";");
		final String position = "absolute";
		final String background = "white";
		final String border = "black 3px solid";
		styleBuffer.append(" position: ").append(position).append(";");
		styleBuffer.append(" z-index: 10;");
		styleBuffer.append(" background: ").append(background).append(";");
		styleBuffer.append(" border: ").append(border).append(";");
		styleBuffer.append(" padding: ").append(
				""+layout.paddingTop+"px "+layout.paddingRight+"px "+
				layout.paddingBottom+"px "+layout.paddingLeft+"px").append(";");
		styleBuffer.append(" text-align: ").append("center").append(";");
		outerTable.setStyle(styleBuffer.toString());
		StringBuffer sb = new StringBuffer();
		sb.append("<img");
		sb.append(" src=\"").append(img).append("\"");
		sb.append(" class=\"Image\"");
		sb.append(" ");
		sb.append("style=\"");
		sb.append(" width: ").append(imageSize.width).append(";");
		sb.append(" height: ").append(imageSize.height).append(";");
		sb.append(" border: none !important").append(";");
		sb.append("\"");
		sb.append("/>\n");

		// The box's title is built like the default title in writeTitledBody: titleText plus " - "
		// and this state's shapeName when non-empty, with CR LF turned into \n and then
		// JS-escaped.
		String pageTitle = titleText;
		String pageNameTrans = ElementText.renderLinks(layout.element.shapeName, 
				project, context);
		if (pageNameTrans == null) {
			pageNameTrans = ElementText.escapeHtml(layout.element.shapeName);
		}
		pageTitle += pageNameTrans != null && pageNameTrans.length() > 0 ? " - " + pageNameTrans : "";
		// This is the plain escaped name shown under the image; an empty name shows a non-breaking
		// space with no link.
		final String el = ElementText.escapeHtml(layout.element.shapeName);
		// escape title text
		pageTitle = pageTitle.replaceAll("\r\n", "\\\\n");	// turn line breaks into escaped newlines
		pageTitle = ElementText.escapeJsString(pageTitle);
		
		// The arguments are this state's selectKey, diagramKey, descriptionKey and elementsKey,
		// which writeTitledBody used as the ids of that frame's blocks. They are followed by the
		// escaped page title and the id of the hidden span holding this state's title.
		StringBuffer sbJsCall = new StringBuffer();
		sbJsCall.append("javascript:okWireframeStatesDialog(");
		
		// This id stays unique only while shapeIds are unique; it names the hidden span below.
		final String pageTitleId = "pageTitleText"+layout.element.shapeId;
		sbJsCall.append("'").append(layout.element.selectKey).append("'");
		sbJsCall.append(", ");
		sbJsCall.append("'").append(layout.element.diagramKey).append("'");
		sbJsCall.append(", ");
		sbJsCall.append("'").append(layout.element.descriptionKey).append("'");
		sbJsCall.append(", ");
		sbJsCall.append("'").append(layout.element.elementsKey).append("'");
		sbJsCall.append(", ");
		// title's quotes get backslashes, so they survive the decoding of the href attribute.
		sbJsCall.append("'").append(ElementText.escapeJsString(ElementText.escapeQuotes(title))).append("'");
		sbJsCall.append(", ");
		sbJsCall.append("'").append(pageTitleId).append("'");
		sbJsCall.append(")");
		
		final String javascript = sbJsCall.toString();
		
		Span pageTitleContainer = new Span();
		pageTitleContainer.setId(pageTitleId);
		pageTitleContainer.putAttribute("data-value", pageTitle);
		pageTitleContainer.setStyle("display: none;");
		stateDialog.addChild(pageTitleContainer);

		// image box
		TableRow elContentRow = new TableRow();
		TableCell elContentCell = new TableCell();
		outerTable.addRow(elContentRow);
		elContentRow.addCell(elContentCell);
		// The image and the name both link to the same javascript: call.
		HtmlLink elementLink = HtmlLink.withHref(javascript);
		elContentCell.addChild(elementLink);
		RawHtml contentText = new RawHtml(sb.toString());
		elementLink.addChild(contentText);

		// Element name and link
		TableRow elTitleRow = new TableRow();
		TableCell elTitleCell = new TableCell();
		outerTable.addRow(elTitleRow);
		elTitleRow.addCell(elTitleCell);
		if (el == null || el.length() == 0) {
			HtmlText emptyText = new HtmlText("&nbsp;", "TableContent ItemLink");
			elTitleCell.addChild(emptyText);
		} else {
			HtmlLink elTitleLink = HtmlLink.withHref(javascript);
			HtmlText elTitle = new HtmlText(el, "TableContent ItemLink");
			elTitle.setStyle("color: black !important");
			elTitleLink.addChild(elTitle);
			elTitleCell.addChild(elTitleLink);
		}

		//add to div
		stateDialog.addChild(outerTable);

		// Insert Children
		if (layout.children != null) {
			// short vertical stub below the box, the children connect to its lower end
			Point parentFrom = new Point(connectFrom.x, connectFrom.y+layout.BOX_HEIGHT+30);
			// parentFrom lies at sy+255, 30 px below the box's nominal 225 px height. The stub
			// starts 40 px above that, at sy+215.
			Point connectToFromParent = new Point(parentFrom.x, parentFrom.y-30-10);
			drawConnector(stateDialog, connectToFromParent, parentFrom);
			// Children start at this subtree's left x, one row lower: y+225+100 = y+325.
			int _x = x;
			int _y = y+(layout.BOX_HEIGHT+layout.verticalSpacing);
			for (StateLayout child : layout.children) {
				// Each child advances x by its own subtree width plus 50 px, the same sum
				// computeLayout used, so the boxes land where the parent's cellSpacing assumed.
				// For two leaves the children start at x and x+390.
				Dimension childSize = child.computeLayout().size;
				layoutStateBox(child, _x, _y, parentFrom, stateDialog, imageDir, title, titleText, project, context);
				_x += childSize.width+layout.horizontalSpacing;
			}
		}
	}

	/**
	 * Draws the line p1 to p2 as a 3 px black div. Its top-left sits at p1, its height is the
	 * distance between the points, and it is rotated about its origin toward p2.
	 */
	private static void drawConnector(Div stateDialog, Point p1, Point p2) {
		int p1x = p1.x;
		int p1y = p1.y;
		int p2x = p2.x;
		int p2y = p2.y;
		double signedAngleRadians = 0;
		double length = 0;
		// The angle is measured from the vertical as atan(dx/dy). In both calls in this class p2
		// lies below p1, with dy of 40 for the stub and 70 for child connectors.
		signedAngleRadians = Math.atan((double)(p2x-p1x)/(p2y-p1y));
		int width = 3;
		// A vertical line uses dy directly; otherwise dx/sin(angle) gives the hypotenuse. For
		// example, dx=70 and dy=70 give 45 degrees and about 99 px. Both the angle and the length
		// are truncated to int in the style.
		if (signedAngleRadians == 0) {
			length = p2y-p1y;
		} else {
			length = (double)(p2x-p1x)/Math.sin(signedAngleRadians);
		}
		// The angle is negated because the bar hangs down from p1, and a positive CSS rotate turns
		// it clockwise, toward the left. To reach a p2 on the right, the bar must turn
		// counter-clockwise.
		double signedAngleDeg = Math.toDegrees(signedAngleRadians)*-1;

		String translXY = "0 0";
		// Lines running leftwards use the origin "2px -1px" instead of the top-left corner.
		if (p1x > p2x) {
			translXY = "2px -1px";
		}

		Div rotator = new Div();
		StringBuffer styleBuffer = new StringBuffer();
		styleBuffer.append("position:absolute; z-index:2;");
		styleBuffer.append(" width: "+width+"px;");
		styleBuffer.append(" height: "+(int)length+"px;");
		styleBuffer.append(" left: "+p1x+"px;");
		styleBuffer.append(" top: "+p1y+"px;");
		styleBuffer.append(" background: black;");
		styleBuffer.append(" -webkit-transform: rotate("+(int)signedAngleDeg+"deg);");
		styleBuffer.append(" -moz-transform: rotate("+(int)signedAngleDeg+"deg);");
		styleBuffer.append(" -o-transform: rotate("+(int)signedAngleDeg+"deg);");
		styleBuffer.append(" -ms-transform: rotate("+(int)signedAngleDeg+"deg);");
		styleBuffer.append(" transform: rotate("+(int)signedAngleDeg+"deg);");
		styleBuffer.append(" -webkit-transform-origin: "+translXY+";");
		styleBuffer.append(" -moz-transform-origin: "+translXY+";");
		styleBuffer.append(" -o-transform-origin: "+translXY+";");
		styleBuffer.append(" -ms-transform-origin: "+translXY+";");
		styleBuffer.append(" transform-origin: "+translXY+";");
		rotator.setStyle(styleBuffer.toString());
		stateDialog.addChild(rotator);
	}

	/**
	 * Builds the tree depth first, with children in childIterator order. Each node takes its image
	 * name from its frame's tooltip and its size from its frame's size. A pair with no children
	 * gets null children, and both computeLayout and layoutStateBox treat null as a leaf.
	 */
	private static StateLayout buildStateTree(ElementPair pair, Map<String, ShapeFrame> shapeId2ShapeFrame, 
			ReportContext context) {
		Collection<StateLayout> chi = new ArrayList<StateLayout>();
		for (Iterator it = pair.childIterator(); it.hasNext(); ) {
			ElementPair chp = (ElementPair)it.next();
			StateLayout child = buildStateTree(chp, shapeId2ShapeFrame, context);
			chi.add(child);
		}
		// The lookup is by element id, matching the shapeId keys filled in appendStatesDialog.
		ShapeFrame fr = shapeId2ShapeFrame.get(pair.getElement().getId());

		String imageName = fr.tooltip;
		Dimension imageSize = fr.size;
		StateLayout[] children = chi.size() > 0 ? chi.toArray(new StateLayout[chi.size()]) : null;
		return new StateLayout(imageName, imageSize, children, fr);
	}

	/**
	 * Builds a "Jump to:" cell holding a raw select that lists the frame's figures in getElements
	 * order. An empty first option prompts for a choice.
	 */
	private HtmlTable buildJumpSelect(ShapeFrame frame, ReportContext context) {
		HtmlTable htmlTable = new HtmlTable();
		TableRow sRow = new TableRow();
		TableCell sCell = new TableCell();
		HtmlText htmlText = new HtmlText(LanguageManager.getInstance().translate("Jump to:"), "TableContent");
		sCell.addChild(htmlText);
		StringBuffer opSB = new StringBuffer();

		// On change, the frame's diagramKey and the selected option value are passed to scrollWin
		// and showSpotLight.
		opSB.append("<select class=\"TableContent\" onChange=\"scrollWin('"+
				frame.diagramKey+"', this.value);" +
						"hideLinkPopup();showSpotLight('"+frame.diagramKey+"', this.value)\">\n");
		opSB.append("<option value=\"\">"+
				LanguageManager.getInstance().translate("Please select an element")+"</option>\n");
		Figure[] els = this.getElements(frame.shape);
		if (els != null) for (int i = 0; i < els.length; i++) {
			Figure el = els[i];
			String areaHref = null;
			boolean link = true;
			if (link) {
				// The bounds come from the frame's view with zero offsets.
				areaHref = "#" + WireframeDocumentation.elementKey(el);
				Rectangle r = ImageMapWriter.computeElementBounds(frame.view, el, 0, 0, true);
				double x1 = r.getX();
				double y1 = r.getY();
				double x2 = r.getWidth();
				double y2 = r.getHeight();
				String type = "shape";
				// Rectangle getters return doubles. Bounds (10,20,100,40) with key "E1;F2" and
				// figure id "F2" give "shape|10.0|20.0|100.0|40.0|#E1;F2|#E1;F2|F2".
				areaHref = type+"|"+x1+"|"+y1+"|"+x2+"|"+y2+"|"+areaHref+"|"+areaHref+"|"+el.getId();
			}
			if (areaHref == null) {
				continue;
			}
			// The option id is "option" plus the figure id.
			String optElementId = "option"+el.getId();
			String selected = "";

			String nameText = ContentTypes.getDisplayName(el);
			if (nameText == null || nameText.length() == 0) {
				nameText = ElementText.getNameOrUnnamed(el.getModel());
			}
			String nName = nameText;
			String typeName = IconProvider.getInstance().getTypeName(el.getModel().getModelType());
			opSB.append("<option value=\""+areaHref+"\" id=\""+optElementId+"\""+selected+">"+
					ElementText.escapeHtml(nName)+" : "+typeName+"</option>\n");
		}
		opSB.append("</select>");
		RawHtml rawHtml = new RawHtml(opSB.toString());
		sCell.addChild(rawHtml);
		sRow.addCell(sCell);
		htmlTable.addRow(sRow);
		return htmlTable;
	}

	/**
	 * Emits a map element with one area per figure, in the order given, each linking to
	 * "#"+elementKey. Area markup is appended to sb by ImageMapWriter.appendElementArea.
	 */
	private RawHtml buildImageMap(String name, ShapeFrame frame, Figure[] elements,
		int localXOffset, int localYOffset,
		boolean maxOutput, ReportContext context, Body body)
	{

		DiagramView view = frame.view;
		// The view bounds' origin is added to the local offsets, which writeTitledBody passes as
		// 0.
		int xoffset = localXOffset + view.bounds.x;
		int yoffset = localYOffset + view.bounds.y;
		ArrayList areas = new ArrayList();
		ArrayList style = new ArrayList();
		ArrayList scripts = new ArrayList();
		ArrayList class_styles = new ArrayList();
		StringBuffer sb = new StringBuffer();
		sb.append("<map name=\"");
		sb.append(name);
		sb.append("\">");
		if (elements != null) for (int i = 0; i < elements.length; i++) {
			Figure el = elements[i];
			String title = ContentTypes.getDisplayName(el);
			if (title == null || title.length() == 0) {
				title = ElementText.getNameOrUnnamed(el.getModel());
			}
			String areaHref = "#" + WireframeDocumentation.elementKey(el);
			title = title + ":" + LanguageManager.getInstance().translate(
					IconProvider.getInstance().getTypeName(el.getModel().getModelType()));
			// Example: map "D1_map" and figure "F2" give "areaD1_map_F2".
			String identifier = "area"+name+"_"+el.getId();
			new ImageMapWriter().appendElementArea(context, view, identifier, sb, el, null, 
					areaHref, title, maxOutput, xoffset, yoffset, areas, style, scripts, class_styles);
		}
		sb.append("\n</map>\n");
		return new RawHtml(sb.toString());
	}

	/**
	 * Copies figureIterator order into an array, empty when the pair has no figures. The jump
	 * select and element tables use this order; the image map uses its reverse.
	 */
	private Figure[] getElements(ElementPair pair) {
		Collection<Figure> elements = new ArrayList<Figure>();
		for (Iterator iterator = pair.figureIterator(); iterator.hasNext(); ) {
			Figure el = (Figure) iterator.next();
			elements.add(el);
		}
		return elements.toArray(new Figure[elements.size()]);
	}
}
