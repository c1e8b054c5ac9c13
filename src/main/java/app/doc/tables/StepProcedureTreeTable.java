/*
 * Builds the Steps / Procedures / Expected Results table directly from a container's node tree,
 * numbering the steps itself instead of reading labels. For each node, addStepRows forms a label
 * from the parent's label plus the node's 1-based position and records it in this table's own
 * stepNumbers map. It then writes the row from ElementDocWriter.buildStepRow, registers any
 * branches found at that node with the StepModel, and recurses into the node's children.
 * getStepNumbers returns the finished map once the constructor has returned.
 */
package app.doc.tables;

import java.util.HashMap;
import java.util.Map;

import app.htmlelement.TableCell;
import app.i18n.LanguageManager;
import app.model.DataSource;
import app.model.MetaModel2;
import app.model.ModelElement3;
import app.model.ModelContainer2;
import app.model.ModelNode;
import app.model.ModelNodeCollection;
import app.model.RenderCallback;
import app.flow.DefinedChecks;
import app.flow.StepModel;
import app.report.export.ReportContext;
import report.table.ColumnSpec;
import report.table.ThreeColumnTable;

class StepProcedureTreeTable extends ThreeColumnTable {
	private final StepModel model;
	private final Map<ModelElement3,String> stepNumbers;
	private final DocLinkFormatter cellFactory;

	public StepProcedureTreeTable(ModelContainer2 uc, DataSource dataSource, StepModel model, ReportContext context, RenderCallback callback) {
		super(
			new ColumnSpec(LanguageManager.getInstance().translate("Steps"), 50),
			new ColumnSpec(LanguageManager.getInstance().translate("Procedures"), 25),
			new ColumnSpec(LanguageManager.getInstance().translate("Expected Results"), 25)
		);
		this.model = model;
		this.stepNumbers = new HashMap();
		this.cellFactory = new DocLinkFormatter(this.stepNumbers,context);

		addStepRows(uc.getNodeCollection(), dataSource, context, "", 0, callback);
	}

	@Override
	protected TableCell createCell(String c) {
		final TableCell ret = super.createCell(c);
		ret.setStyle("vertical-align: top");
		return ret;
	}

	public Map<ModelElement3,String> getStepNumbers() {
		return stepNumbers;
	}

	private void addStepRows(ModelNodeCollection nlist, final DataSource dataSource,
			final ReportContext context, final String prefix, final int level, final RenderCallback callback) {
		int n, n2;
		String rc;
		String[] tdst;
		ModelNode child;
		ModelNode[] list;

		// nlist itself must not be null. Only a null node array is treated as an empty level.
		list = nlist.getNodes();
		if (list == null)
			return;

		for (n = 0, n2 = list.length; n < n2; n++) {
			child = list[n];
			final ModelNode c = child;
			// Example: the second child of step "3." gets "3.2.". Top-level nodes use the empty
			// prefix, so the first one is "1.".
			final String serialNo = prefix + (n + 1) + ".";
			stepNumbers.put(c, serialNo);

			StepRowResult __result = ElementDocWriter.buildStepRow(
				list, n, serialNo, level, c, context, callback,
				cellFactory, stepNumbers, true, dataSource
			);
			
			tdst = new String[] {
				__result.stepText,
				__result.procedureText,
				__result.expectedText
			};
			rc = __result.extraText;
			ElementDocWriter.addWireframeStates(c, addTextRow(tdst[0],tdst[1],tdst[2],context), context);

			// register the branches starting at this step under its number
			MetaModel2[] branches = DefinedChecks.findBranches(c, model.elements);
			if (branches != null) {
				int cnt = 0;
				final int maxcnt = branches.length;
				for(; cnt < maxcnt; cnt++) {
					// Each branch is registered with this step's label and its 0-based position
					// among the branches. For example, the second branch at step "2.1." is added
					// with "2.1." and 1.
					model.addBranch(branches[cnt], serialNo, cnt);
				}
			}
			// Children are rendered before the extra-text row, so that row follows the whole
			// subtree of this step.
			addStepRows(child.getChildren(), dataSource, context, serialNo, level + 1, callback);
			if (rc != null)
				addTextRow(rc,"","",context);
		}
	}
}
