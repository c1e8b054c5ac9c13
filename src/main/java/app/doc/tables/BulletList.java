/*
 * Turns a scenario note's bullet tree into a one-column table, with one text row per bullet in
 * depth-first order. The constructor starts at the note's top-level bullet group. addBullets
 * writes a row for each item and then recurses into that item's child group one level deeper, so
 * children appear directly under their parent. Each item's symbol is stored in bulletNumbers, the
 * map that is also handed to the link formatter and to ScenarioSection.buildNote, which produces
 * the row text.
 */
package app.doc.tables;

import java.util.HashMap;
import java.util.Map;

import app.htmlelement.TableCell;
import app.model.BulletGroup;
import app.model.BulletItem;
import app.model.ModelElement3;
import app.model.ScenarioNote;
import app.report.export.ReportContext;
import report.table.ElementTable;

class BulletList extends ElementTable {
	/**
	 * Maps each bullet item to the symbol printed before it, not to a running number.
	 */
	private final Map<ModelElement3,String> bulletNumbers = new HashMap<ModelElement3,String>();
	private final DocLinkFormatter cellFactory;
	final ScenarioSection section;

	/*********************************************************************************************
	 * EXTRACT BULLETS FROM SCENARIO TO GENERATE A TABLE
	 */
	public BulletList(ScenarioSection section, final ScenarioNote item, ReportContext context) {
		super(true); 
		this.section = section;
		// The formatter must exist before addBullets runs, because addBullets passes this field to
		// buildNote for every row.
		this.cellFactory = new DocLinkFormatter(this.bulletNumbers,context);
		addBullets(item.getBulletGroup(false), context, 0);
	}

	@Override
	protected TableCell createCell(String c) {
		final TableCell ret = super.createCell(c);
		ret.setStyle("vertical-align: top");
		return ret;
	}

	public Map<ModelElement3,String> getBulletNumbers() {
		return this.bulletNumbers;
	}

	private void addBullets(BulletGroup g,
			final ReportContext context,
			final int level) {
		String tdst;
		// A null group, or a group whose bullet array is null, ends this branch of the recursion.
		// This is also how items without children stop.
		BulletItem[] childList = g == null ? null : g.getBullets();

		if (childList == null)
			return;

		for (int n = 0; n < childList.length; n++) {
			BulletItem item = childList[n];
			String literal;
			// the bullet symbol depends on the nesting level
			switch (level) {
				case 0:
					literal = "\u25A0";
					break;
				case 1:
					literal = "\u2022";
					break;
				default:
					literal = "\u2666";
					break;
			}
			// Every item on the same level gets the same symbol. For example, all level-0 items
			// map to the square, and levels 2 and deeper share the diamond.
			bulletNumbers.put(item, literal);
			final FormattedNote fn = ScenarioSection.buildNote(literal, level, item, context, this.cellFactory, this.bulletNumbers);
			tdst = fn.text;
			addTextRow(tdst);
			// The recursion runs after the parent's row is added, so a child's row always follows
			// its parent's row.
			addBullets(item.getChildren(false), context, level + 1);
		}
	}

}
