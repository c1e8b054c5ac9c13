/*
 * Renders a chart diagram's documentation body: a "Configuration" table describing scope, row and
 * column filter texts and a code filter, followed by the matrix table itself. The scope type
 * selects one of three forms. Type 0, or any unknown value, gives a plain translated "Project"
 * label. Type 1 gives a table of diagrams found by name, and type 2 a table of model elements
 * searched across repositories; names that resolve to nothing are dropped without notice. The
 * three private helpers each build one nested HtmlTable for these lists and for the filter codes.
 */
package app.docs.table;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ExplorerNodeFactory;
import app.diagram.ChartDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.publisher.DiagramService;
import app.util.ColorUtil;
import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlPage;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.Paragraph2;
import app.htmlelement.StyleSettable;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.graph.LinkModel;
import app2.matrix.MatrixModel;
import app.model.CodedChart;
import app.model.MatrixValue;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.report.export.ReportContext;
import report.menu.ReportHelper;
import report.table.MatrixTableRenderer;
import report.table.ModelTableBuilder;
import report.table.TableBuilder;
import report.table.TitledRow;
import app.support.DiagramSupport;

public class ChartDiagramRenderer extends DiagramPage {
	public ChartDiagramRenderer() {
	}

	@Override
	protected void writeTitledBody(HtmlPage page, Container2 element, app.docs.DiagramPage epage, ReportContext context, String title, String prefix) {
		// The page's diagram is cast without a check, so this renderer may only be given chart
		// diagrams, as the registry's "ChartDiagram" mapping does.
		ChartDiagramUI diag = (ChartDiagramUI) epage.getDiagram();
		element.addChild(new Paragraph2());
		LanguageManager lng = LanguageManager.getInstance();
		Project2 project = ReportHelper.resolveProject(diag, context);
		LinkModel mdl = DiagramService.getInstance().getLinks().linkModelFor(diag);
		element.addChild(new TitledRow(lng.translate("Configuration")));
		TableBuilder tb = new TableBuilder(context);
		// The switch sets exactly one of sNode (a nested table, cases 1 and 2) and s (a label,
		// case 0 and default); the one left null decides which kind of Scope row is added after
		// it.
		int st = diag.getScopeType();
		HtmlNode sNode = null;
		String s = null;
		String sb = null;
		switch (st) {
		case 0:
			s = lng.translate("Project");
			break;
		case 1: {
			// Names are resolved one by one in the project's diagram model; a null or empty name
			// array still yields an empty table and therefore a Scope row.
			Collection sl = new ArrayList();
			String[] sn = diag.getElementNames();
			int cc = sn == null ? 0 : sn.length;
			if (cc > 0) {
				DiagramModel2 dm = project.getDiagramModel();
				for (int i = 0; i < cc; i++) {
					Diagram2 sd = dm.findDiagram(sn[i]);
					if (sd != null) {
						sl.add(sd);
					}
				}
			}
			Diagram2[] m = new Diagram2[sl.size()];
			sl.toArray(m);
			sNode = elementTable(m, context);
			break;
		}
		case 2: {
			Collection sl = new ArrayList();
			String[] sn = diag.getStatementNames();
			int cc = sn == null ? 0 : sn.length;
			if (cc > 0) {
				// With an empty repository array every name stays unresolved, and the Scope cell
				// holds an empty table.
				ModelRepository2[] rs2 = DiagramSupport.repositories(project.getRepository(), true, true);
				int c2 = rs2.length;
				for (int i = 0; i < cc; i++) {
					String n = sn[i];
					ModelElement3 statement = null;
					// first repository that knows the name wins
					for (int i2 = 0; statement == null && i2 < c2; i2++) {
						statement = rs2[i2].findModelElement(n);
					}
					if (statement != null) {
						sl.add(statement);
					}
				}
			}
			ModelElement3[] m = new ModelElement3[sl.size()];
			sl.toArray(m);
			sNode = modelElementTable(m, context);
			break;
		}
		default:
			s = lng.translate("Project");
			break;
		}
		if (sNode != null) {
			tb.addComponentRow(lng.translate("Scope"), sNode);
		} else {
			tb.addValueRow(lng.translate("Scope"), sb, (Object) s, context);
		}
		// Both filter texts are HTML-escaped before going into their rows; a null or empty text
		// adds no row.
		s = diag.getRowFilterText();
		if (s != null && s.length() > 0) {
			tb.addRow(lng.translate("Row filter text"), ElementText.escapeHtml(s), true);
		}
		s = diag.getColumnFilterText();
		if (s != null && s.length() > 0) {
			tb.addRow(lng.translate("Column filter text"), ElementText.escapeHtml(s), true);
		}
		// A null code string adds nothing; an empty one still builds the map but finds no codes,
		// so no row is added.
		s = diag.getFilterCodes();
		if (s != null) {
			// Maps each value's code to its MatrixValue. It stays empty unless the named filter
			// model exists in the project repository and is a CodedChart, and in every other case
			// no "Filter by code" row appears. A later value with the same code replaces an
			// earlier one, and values with a null code are skipped.
			Map map = new HashMap();
			String key = diag.getFilterModelName();
			if (key != null) {
				ModelElement3 filterModel = project.getRepository().findModelElement(key);
				if (filterModel instanceof CodedChart) {
					MatrixValue[] mv = ((CodedChart) filterModel).getMatrix().getValues();
					if (mv != null) {
						int c = mv.length;
						MatrixValue value;
						for (int i = 0; i < c; i++) {
							value = mv[i];
							if (value.getCode() != null) {
								map.put(value.getCode(), value);
							}
						}
					}
				}
			}
			// each character of the filter string is one value code
			Collection sl = new ArrayList();
			// Example: for the string "AB" with values coded "A" and "C", only the "A" value is
			// listed; "AA" lists the same value twice, and codes longer than one character can
			// never match.
			char[] cArr = s.toCharArray();
			for (char code : cArr) {
				key = String.valueOf(code);
				MatrixValue value = (MatrixValue) map.get(key);
				if (value != null) {
					sl.add(value);
				}
			}
			if (sl.size() > 0) {
				MatrixValue[] mv = new MatrixValue[sl.size()];
				sl.toArray(mv);
				tb.addComponentRow(lng.translate("Filter by code"), valueTable(mv, context));
			}
		}
		element.addChild(tb);
		element.addChild(new Paragraph2());
		element.addChild(new TitledRow("&nbsp;"));
		// The link model from DiagramService is cast to MatrixModel, so a chart's links must be a
		// matrix model for this step to succeed.
		element.addChild(new MatrixTableRenderer(diag, (MatrixModel) mdl, context));
		element.addChild(new Paragraph2());
	}

	/**
	 * Each value becomes one row of three cells: a 12px square filled with the value's colour as
	 * hex, a non-breaking-space spacer, and the text "code, description" with line breaks turned
	 * into HTML breaks. A null array gives an empty table.
	 */
	private HtmlNode valueTable(MatrixValue[] vl, ReportContext context) {
		HtmlTable tb = new HtmlTable();
		tb.setWidth(null);
		if (vl != null) {
			int c = vl.length;
			for (int i = 0; i < c; i++) {
				TableRow rw = new TableRow();
				tb.addRow(rw);
				TableCell mv = new TableCell();
				rw.addCell(mv);
				Color cl = new Color(vl[i].getColor());
				Div fw = new Div();
				fw.setStyle("float: left; width: 12px !important; height: 12px !important; background: "
						+ ColorUtil.toHex(cl) + " !important; border: solid 1px black;");
				mv.addChild(fw);
				mv = new TableCell();
				mv.addFlag("&nbsp;");
				rw.addCell(mv);
				mv = new TableCell();
				rw.addCell(mv);
				HtmlText ht = new HtmlText(ModelTableBuilder
						.toHtmlBreaks(vl[i].getCode() + ", " + ElementText.describeValue(vl[i])),
						"TableContent");
				ht.setStyle("line-height: 18px;");
				mv.addChild(ht);
			}
		}
		return tb;
	}

	/**
	 * One row per element: an icon cell only when an icon path exists, then the element's node.
	 * The node gets an 18px line height only when an icon precedes it and it accepts styles, so
	 * rows without icons have one cell fewer.
	 */
	private HtmlNode modelElementTable(ModelElement3[] su, ReportContext context) {
		HtmlTable tb = new HtmlTable();
		tb.setWidth(null);
		int c = su == null ? 0 : su.length;
		for (int i = 0; i < c; i++) {
			TableRow rw = new TableRow();
			tb.addRow(rw);
			ModelElement3 me = su[i];
			String s = DiagramIconExporter.iconPath(me, context);
			if (s != null) {
				TableCell c2 = new TableCell();
				rw.addCell(c2);
				Div ic = new Div();
				// The div's style is set to whatever the context's resolvePath returns for the
				// icon path.
				ic.setStyle(context.resolvePath(s));
				c2.addChild(ic);
			}
			TableCell c2 = new TableCell();
			rw.addCell(c2);
			HtmlNode n = DiagramIconExporter.elementNode(me, context);
			if (s != null && n instanceof StyleSettable) {
				((StyleSettable) n).setStyle("line-height: 18px;");
			}
			c2.addChild(n);
		}
		return tb;
	}

	/**
	 * Same row layout as modelElementTable, but icon paths and nodes come from
	 * ExplorerNodeFactory, with false passed as its flag; a null array gives an empty table.
	 */
	private HtmlNode elementTable(Diagram2[] su, ReportContext context) {
		HtmlTable tb = new HtmlTable();
		tb.setWidth(null);
		if (su != null) {
			int c = su.length;
			for (int i = 0; i < c; i++) {
				TableRow rw = new TableRow();
				tb.addRow(rw);
				Diagram2 me = su[i];
				String s = ExplorerNodeFactory.iconPathForElement(me, context);
				if (s != null) {
					TableCell c2 = new TableCell();
					rw.addCell(c2);
					Div ic = new Div();
					ic.setStyle(context.resolvePath(s));
					c2.addChild(ic);
				}
				TableCell c2 = new TableCell();
				rw.addCell(c2);
				HtmlNode n = ExplorerNodeFactory.elementNode(me, context, false);
				if (s != null && n instanceof StyleSettable) {
					((StyleSettable) n).setStyle("line-height: 18px;");
				}
				c2.addChild(n);
			}
		}
		return tb;
	}
}
