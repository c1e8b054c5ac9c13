/*
 * Renders each scenario of a use case as a titled block, and formats the HTML of a single scenario
 * line. render expects a UseCase3 and reads its scenario list. For every scenario it adds a title,
 * a BulletList table and a footer between empty paragraphs. buildNote is static and is called by
 * BulletList for each bullet: it puts the index in a span, styles the element's escaped name,
 * italicises nested levels and indents by level.
 */
package app.doc.tables;

import java.util.Map;

import app.welbeno.ElementText;
import app.htmlelement.Paragraph2;
import app.htmlelement.Container2;
import app.report.export.ReportContext;
import report.table.TitledRow;
import report.table.TableFooter;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.MetaModelList;
import app.model.ScenarioNote;
import app.model.UseCase3;
import app.util.ColorUtil;
import app.render.RenderOptions;

public class ScenarioSection extends Section2  {
	public ScenarioSection() {
		super(50);
	}
	

	@Override
	 public void render(Container2 target, ModelElement3 element, ReportContext context) {
		// Any element that is not a UseCase3 makes this cast throw ClassCastException.
		UseCase3 uc = (UseCase3)element;
		MetaModelList List = uc.getScenarios(false);
		ScenarioNote[] items;

		// A missing scenario list or item array adds nothing, not even the spacing paragraphs.
		if (List == null) return;
		
		items = List.getItems();
		if (items == null) return;
		for(ScenarioNote item : items) {
			target.addChild(new Paragraph2());
			target.addChild(new TitledRow(ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4)item))));
	        target.addChild(new BulletList(ScenarioSection.this, item, context));
		    target.addChild(new TableFooter());
		    target.addChild(new Paragraph2());
	    }
	}
	
	static FormattedNote buildNote(final String serialNo, final int level, final ModelElement3 c, final ReportContext context, final RenderOptions options, Map<ModelElement3,String> stepMap) {
		String oldBackground = ColorUtil.defaultStyle;

		int n;
		StringBuffer buffer = new StringBuffer();
		if((serialNo != null) && (serialNo.length() > 0)) {
			buffer.append("<span class=\"UseCaseNoteIndex\">"+serialNo+"</span> ");
		}

		// Only nested lines (level above 0) are wrapped in italics, and the top level stays
		// upright.
		if (level > 0) buffer.append("<i>");
		buffer.append(
			ColorUtil.formatStyled(
				ElementText.escapeHtml(
					ElementText.getElementDisplayName((ModelElement4)c)
				),
				oldBackground, c, context.getProject().getRepository(),
				options, null, null
			)
		);
		if (level > 0) buffer.append("</i>");

		String out = "";
		// Four non-breaking spaces are added per level, so level 0 gets no leading indent.
		for(n = 0; n < level; n++) {
			out = "&nbsp;&nbsp;&nbsp;&nbsp;" + out;
		}
		String indent = out;
		// serialNo may be null here, as the check above allows. Continuation
		// lines get one space per index character so they line up under the text.
		for (n = 0; serialNo != null && n < serialNo.length(); n++) {
			indent += "&nbsp;";
		}
		// Example: level 2 with serialNo "1.2." gives out of 8 &nbsp; and indent of 12 &nbsp;. The
		// first line is preceded only by the 8, and every newline in the text becomes <br>
		// followed by the 12.
		out += buffer.toString().replaceAll("\n", "<br>" + indent);
		return new FormattedNote(out);
	}
}
