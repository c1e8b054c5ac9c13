package app.doc.tables;

import java.awt.Color;

import app.welbeno.ElementText;
import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.usecase.ElementInfo;
import app.model.ReferenceItem;
import app.model.ReferenceUtils;
import app.model.ContainerElement2;
import app.model.ModelElement4;
import app.util.ColorUtil;
import report.table.ColumnSpec;
import report.table.ThreeColumnTable;

/**
 * One row per story: a linked name, a cell of coloured tag chips, a spacer, then the description.
 */
class TagTable extends ThreeColumnTable {
	final UserStorySection section;

	public TagTable(final UserStorySection section, final ContainerElement2[] list, ReportContext context) {
		super(
			new ColumnSpec(context.tableStyles.headerTitle, 20),
			new ColumnSpec(LanguageManager.getInstance().translate("Tags"),30),
			new ColumnSpec(context.tableStyles.footerTitle,-1)
		);
		this.section = section;
		ElementInfo info;
		Project2 p;
		TableRow TR;
		Color fg, bg;
		Span span;
		ReferenceItem[] tags;
		
		for(ContainerElement2 item : list) {
			p = item.getModelRepository().getProject();
			info = item.getElementInfo(p.getContextSpec());
			
			TR = new TableRow();
			// The row returned by addRow replaces the empty one created just above; this returned
			// row receives the cells and is added to the table at the end.
			TR = addRow(
				renderTextRow(
					ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4)item)),
					"#"+item.getId(), context
				)
			);
			
			TableCell cell = new TableCell("TableContent");
			if(info != null) {
				tags = ReferenceUtils.getTags(info, p.getContextSpec());
				if((tags != null) && (tags.length > 0)) {
					for(ReferenceItem tag : tags) {
						bg = new Color(ReferenceUtils.getBackgroundColor(tag));
						fg = new Color(ReferenceUtils.getForegroundColor(tag));
						span = new Span();
						String text = ElementText.escapeHtml(tag.getTagName());
						// The tag name is escaped once, above, so it shows as written in the
						// output.
						HtmlText htmlText = new HtmlText(text,"TableContent");
						htmlText.setStyle(
							"background: " + ColorUtil.toHex(bg)  + "; " +
							"color: " + ColorUtil.toHex(fg) + "; " +  
							"padding: 0 2px 0 2px; "
						);
						span.addChild(htmlText);
						span.addChild(new HtmlText("&nbsp;","TableContent"));
						cell.addChild(span);
					}
				}
			}
			TR.addCell(cell);
			
			TR.addCell(new TableCell("TableCellSpaceHolder20Px"));

			cell = new TableCell();
			final String CSS = "TableContent";
			// The description cell is added even when there is no info, and stays empty in that
			// case.
			if(info != null) cell.addAttribute(toHtmlBreaks(ElementText.escapeHtml(info.getDescription())), CSS);
			TR.addCell(cell);
			// The row made by addRow above goes into the table once it holds all its cells.
			addRow(TR);
		}
	}
}
