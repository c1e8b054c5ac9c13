/*
 * Builds a three-column Steps / Procedures / Expected Results table from a flow's step list, with
 * one row per step in depth-first order. The constructor takes the top-level FlowItems from
 * ElementDocWriter.getSteps, and addRows recurses through each element's children. Each step's
 * label is recorded in the stepNumbers map the caller supplied, which is also passed to the
 * DocLinkFormatter and to buildStepRow. The three column texts and an optional extra text come
 * from ElementDocWriter.buildStepRow. A step that refers to a use case is written as a single link
 * row instead.
 */
package app.doc.tables;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import app.welbeno.ElementText;
import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import app.docs.PageRegistry;
import app.model.DataSource;
import app.model.MetaModel2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelNode;
import app.model.RenderCallback;
import app.model.UseCase3;
import app.flow.StepModel;
import report.table.ColumnSpec;
import report.table.ThreeColumnTable;
import app.util.Logger;

class StepProcedureTable extends ThreeColumnTable {
	private final StepModel model;
	private final Map<ModelElement3,String> stepNumbers;
	private final DocLinkFormatter cellFactory;
	private final DataSource dataSource;

	/*********************************************************************************************
	 * EXTRACT TOP LEVEL ITEM LIST FROM FLOW
	 */
	public StepProcedureTable(StepModel model, Map<ModelElement3,String> stepNumbers, 
			DataSource dataSource, ReportContext context, RenderCallback callback) {
		super(
			new ColumnSpec(LanguageManager.getInstance().translate("Steps"), 50),
			new ColumnSpec(LanguageManager.getInstance().translate("Procedures"), 25),
			new ColumnSpec(LanguageManager.getInstance().translate("Expected Results"), 25)
		);
		this.model = model;
		this.stepNumbers = stepNumbers;
		// The field holds the caller's own map, so every label put into it during the build is
		// visible to the caller afterwards.
		this.cellFactory = new DocLinkFormatter(this.stepNumbers,context);
		this.dataSource = dataSource;
		
		addRows(ElementDocWriter.getSteps(this.model),context,0,callback);
	}

	@Override
	protected TableCell createCell(String c) {
		final TableCell ret = super.createCell(c);
		ret.setStyle("vertical-align: top");
		return ret;
	}

	private void addRows(FlowItem[] list, final ReportContext context,
			final int level, final RenderCallback callback) {
		int n;
		String rc;
		String[] tdst;
		ModelElement3[] childList;

		if (list == null)
			return;

		// buildStepRow receives the whole array of sibling elements together with the index n, so
		// this array is filled before any row is built.
		childList = new ModelElement3[list.length];
		for (n = 0; n < list.length; n++) {
			childList[n] = list[n].getElement();
		}
		for (n = 0; n < list.length; n++) {
			FlowItem item = list[n];
			final ModelElement3 c = item.getElement();
			final String serialNo = item.getLabel();
			// check for what type of context this flow belongs to
			// an element that refers to a use case becomes a single link row and ends the list

			if (c instanceof MetaModel2) {
				UseCase3 uc = ((MetaModel2) c).getUseCase();
				if (uc != null) {
					String filename = PageRegistry.sanitizeFileName(uc.getModelType()
							+ "_" + uc.getId()) + ".html";
					HtmlText htmlText = new HtmlText(ElementText.getElementDisplayName((ModelElement4) uc));
					htmlText.setLink(filename, "ItemLink");
					StringWriter sw = new StringWriter();
					// Closing the BufferedWriter flushes it into sw. If writing throws, the error
					// is logged and the row uses whatever sw holds, which may be nothing.
					try {
						BufferedWriter brw = new BufferedWriter(sw);
						htmlText.write(brw, 0);
						brw.close();
					} catch (IOException e) {
						Logger.error(e);
					}
					// A link row fills only the Steps column, and the Procedures and Expected
					// Results cells stay empty.
					tdst = new String[] {
						serialNo + " " + sw.toString(),
						"",
						""
					};

					ElementDocWriter.addWireframeStates(c, addTextRow(tdst[0],tdst[1],tdst[2],context), context);
					// The return leaves only this call. Later siblings at this level are skipped,
					// while the loop one level up continues with its own next element.
					return;
				}
			}

			// The label is recorded before buildStepRow runs, so the map already holds this step's
			// own label while its row is built.
			stepNumbers.put(c, serialNo);

			//First the step row is built for the "Step" column
			StepRowResult __result = ElementDocWriter.buildStepRow(
				childList, n, serialNo, level, c, context, callback, 
				this.cellFactory, this.stepNumbers, true, dataSource
			);
			tdst = new String[] {
				__result.stepText,
				__result.procedureText,
				__result.expectedText
			};
			rc = __result.extraText;
			ElementDocWriter.addWireframeStates(c, addTextRow(tdst[0],tdst[1],tdst[2],context), context);

			// Children of a MetaModel2 are wrapped with an empty prefix, and other children are
			// wrapped with this step's label. An element that is neither must be a ModelNode, or
			// the cast throws ClassCastException.
			if (c instanceof MetaModel2) {
				MetaModel2 ue2 = (MetaModel2) c;
				FlowItem[] li = ElementDocWriter.wrapElements(ue2.getChildren().toMetaModelElementArray(),"");
				addRows(li, context, level + 1, callback);
			} else {
				FlowItem[] li = ElementDocWriter.wrapElements(((ModelNode) c).getChildren().toMetaModelElementArray(),
						serialNo);
				addRows(li, context, level + 1, callback);
			}
			// The extra text row comes after all rows of the step's children and has text only in
			// the first column.
			if (rc != null) {
				addTextRow(rc,"","",context);
			}
		}
	}

}
