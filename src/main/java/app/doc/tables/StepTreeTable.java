/*
 * Builds a single-column Steps table directly from a container's node tree, numbering the steps
 * itself. For each node, addStepRows builds a label from the parent's label and the node's 1-based
 * position and stores it in this table's own map. It then adds the row from
 * ElementDocWriter.buildStepRow, registers any branches at that node with the StepModel, and
 * recurses into the node's children. getStepNumbers returns that map after construction.
 */
package app.doc.tables;

import java.util.HashMap;
import java.util.Map;

import app.htmlelement.TableCell;
import app.i18n.LanguageManager;
import app.model.MetaModel2;
import app.model.ModelElement3;
import app.model.ModelNode;
import app.model.ModelNodeCollection;
import app.model.ModelContainer2;
import app.model.RenderCallback;
import app.flow.DefinedChecks;
import app.flow.StepModel;
import app.report.export.ReportContext;
import report.table.ElementTable;

class StepTreeTable extends ElementTable {
	private final StepModel model;
	private final Map<ModelElement3,String> stepNumbers;
	private final DocLinkFormatter cellFactory;

	public StepTreeTable(ModelContainer2 uc, StepModel model, ReportContext context, RenderCallback callback) {
		super(LanguageManager.getInstance().translate("Steps"),true);
		this.model = model;
		// A fresh map that only this table fills. Callers read it through getStepNumbers.
		this.stepNumbers = new HashMap();
		this.cellFactory = new DocLinkFormatter(this.stepNumbers,context);

		addStepRows(uc.getNodeCollection(), context, "", 0, callback);
	}

	@Override
	protected TableCell createCell(String c) {
		final TableCell ret = super.createCell(c);
		ret.setStyle("vertical-align: top");
		return ret;
	}

	public Map<ModelElement3,String> getStepNumbers() {
		return this.stepNumbers;
	}

	private void addStepRows(
		ModelNodeCollection nlist, final ReportContext context,
		final String prefix, final int level, final RenderCallback callback) {
		int n, n2;
		String rc, tdst;
		ModelNode child;
		ModelNode[] list;

		// nlist must not be null, because only a null node array counts as an empty level.
		list = nlist.getNodes();
		if (list == null)
			return;

		for (n = 0, n2 = list.length; n < n2; n++) {
			child = list[n];
			final ModelNode c = child;
			// Example: prefix "1." and n = 2 give "1.3.". Top-level nodes start from the empty
			// prefix.
			final String serialNo = prefix + (n+1) + ".";

			stepNumbers.put(c, serialNo);
			StepRowResult __result = ElementDocWriter.buildStepRow(
				list, n, serialNo, level, c, context, callback,
				cellFactory, stepNumbers, false, null
			);
			tdst = __result.stepText;
			rc = __result.extraText;
			ElementDocWriter.addWireframeStates(c, addTextRow(tdst), context);

			// register the branches starting at this step under its number
			MetaModel2[] branches = DefinedChecks.findBranches(c, model.elements);
			if (branches != null) {
				int cnt = 0;
				final int maxcnt = branches.length;
				for(; cnt < maxcnt; cnt++) {
					// Each branch is registered with this step's label and its 0-based index.
					// Three branches at "2." are added with 0, 1 and 2.
					model.addBranch(branches[cnt], serialNo, cnt);
				}
			}
			// The subtree is rendered first, so the extra-text row comes after every descendant
			// row.
			addStepRows(child.getChildren(), context, serialNo, level + 1, callback);
			if (rc != null)
				addTextRow(rc);
		}
	}
}
