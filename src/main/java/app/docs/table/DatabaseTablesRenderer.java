/*
 * Documents an ER diagram. It first writes a summary table of the DBTable elements with their
 * documentation, then one section for each DBTable and DBView element. A section's title is the
 * escaped display name plus " Table" when the model element is a ClassElement, or " View"
 * otherwise. Its body is an index list for views that are not tables and a column list for
 * everything else.
 */
package app.docs.table;

import java.util.ArrayList;
import java.util.Collection;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app2.iteminfo.ItemInfoElements;
import app.diagram.ItemInfo;
import app.model.ClassElement;
import app.model.Column;
import app.model.ColumnCollection2;
import app.model.DBView;
import app2.model.DbIndex;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.report.export.ReportContext;
import report.table.ModelTableBuilder;
import report.table.TableBuilder;
import report.table.TableFooter;
import report.table.TitledRow;

public class DatabaseTablesRenderer extends DiagramPage {
	public DatabaseTablesRenderer() {
	}

	@Override
	protected void writeModelElements(Container2 n, app.docs.DiagramPage pg, ReportContext ctx) {
		Diagram2 dgr = pg.getDiagram();
		n.addChild(new Paragraph2());
		n.addChild(new TitledRow("Database Tables"));
		TableBuilder tb = new TableBuilder(ctx.labels.nameHeader, ctx.labels.commentColumn);
		DiagramElement[] elems = dgr.elementsOfType("DBTable");
		// When the diagram has no DBTable elements the summary table is left out, but the footer
		// and the sections are still added.
		if (elems != null) {
			DiagramElement s42;
			int c = elems.length;
			ModelElement3 exv;
			for (int i = 0; i < c; i++) {
				s42 = elems[i];
				// Each diagram element is resolved to its model element, whose "documentation"
				// property fills the comment cell.
				exv = ElementText.resolveModelElement(s42);
				tb.addEscapedModelRow(exv, exv.getModelPropertyAsString("documentation"), ctx);
			}
			n.addChild(tb);
		}
		n.addChild(new TableFooter());
		renderTableSections(n, pg, ctx);
	}

	private void renderTableSections(Container2 bs, app.docs.DiagramPage pg, ReportContext ctx) {
		Diagram2 dgr = pg.getDiagram();
		// Tables are collected before views, so table sections come first; each group keeps the
		// order that elementsOfType returns.
		Collection sv = new ArrayList();
		DiagramElement[] elems = dgr.elementsOfType("DBTable");
		if (elems != null) {
			for (DiagramElement s : elems) {
				sv.add(s);
			}
		}
		elems = dgr.elementsOfType("DBView");
		if (elems != null) {
			for (DiagramElement s : elems) {
				sv.add(s);
			}
		}
		for (Object o : sv) {
			DiagramElement s3 = (DiagramElement) o;
			ModelElement3 me = ElementText.resolveModelElement(s3);
			// Only a DBView whose isTable is false is handled as a view.
			boolean view = me instanceof DBView && !((DBView) me).isTable();
			bs.addChild(new Paragraph2());
			bs.addChild(
					new TitledRow(ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4) me)) + (me instanceof ClassElement ? " Table" : " View")));
			ModelTableBuilder tb;
			if (view) {
				ColumnCollection2 obs2 = ((DBView) me).getIndexes(false);
				DbIndex[] iv = obs2 == null ? null : obs2.getItems();
				IndexListSection iSec = new IndexListSection(ctx);
				tb = iSec;
				if (iv != null) {
					for (DbIndex i : iv) {
						iSec.addItemRow(i, ctx);
					}
				}
			} else {
				// Columns come from the item info when the diagram element is an ItemInfo,
				// otherwise from the model element's "DBColumn" children; each entry is cast to
				// Column before its row is added.
				ModelElement3[] cv2 = (Object) s3 instanceof ItemInfo ? ItemInfoElements.elementsOf((ItemInfo) (Object) s3) : me.toChildrenArray("DBColumn");
				ColumnListSection cs = new ColumnListSection(ctx);
				tb = cs;
				if (cv2 != null) {
					for (ModelElement3 c4 : cv2) {
						cs.addColumnRow((Column) c4, ctx);
					}
				}
			}
			bs.addChild(tb);
			bs.addChild(new TableFooter());
			bs.addChild(new Paragraph2());
		}
	}
}
