/*
 * Builds a single-column Steps table from a flow's step list, with one text row per step in
 * depth-first order. The constructor takes the top-level FlowItems from ElementDocWriter.getSteps,
 * and addRows recurses into each element's children. Each step's label is recorded in the
 * stepNumbers map supplied by the caller, which the DocLinkFormatter and buildStepRow also
 * receive. A step that refers to a use case becomes a link to that use case's page.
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
import app.model.MetaModel2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelNode;
import app.model.RenderCallback;
import app.model.UseCase3;
import app.flow.StepModel;
import report.table.ElementTable;
import app.util.Logger;

class StepTable extends ElementTable {
	private final StepModel model;
	private final Map<ModelElement3,String> stepNumbers;
	private final DocLinkFormatter cellFactory;

	/*********************************************************************************************
	 * EXTRACT TOP LEVEL ITEM LIST FROM FLOW
	 */
	public StepTable(StepModel model,
			Map<ModelElement3,String> stepNumbers, ReportContext context, RenderCallback callback) {
		super(LanguageManager.getInstance().translate("Steps"),true);
		this.model = model;
		this.stepNumbers = stepNumbers;
		// The formatter gets the same map reference that addRows writes labels into.
		this.cellFactory = new DocLinkFormatter(this.stepNumbers,context);
		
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
		String rc, tdst;
		ModelElement3[] childList;

		if (list == null)
			return;

		// buildStepRow is given the full sibling array plus the index n, so the array is filled
		// before the loop that builds rows.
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
					// The link target is the sanitized "type_id" name with ".html" appended.
					String filename = PageRegistry.sanitizeFileName(uc.getModelType()
							+ "_" + uc.getId()) + ".html";
					HtmlText htmlText = new HtmlText(ElementText.getElementDisplayName((ModelElement4) uc));
					htmlText.setLink(filename, "ItemLink");
					StringWriter sw = new StringWriter();
					try {
						BufferedWriter brw = new BufferedWriter(sw);
						htmlText.write(brw, 0);
						// Closing the BufferedWriter flushes its buffer into sw. On IOException
						// the error is only logged, and the row is built from whatever sw holds.
						brw.close();
					} catch (IOException e) {
						Logger.error(e);
					}
					tdst = serialNo + " " + sw.toString();

					ElementDocWriter.addWireframeStates(c, addTextRow(tdst), context);
					// Only this call ends: remaining siblings at this level get no rows, while
					// outer levels carry on.
					return;
				}
			}

			// The label is stored before buildStepRow runs, so this step's own label is already in
			// the map while its row is built.
			stepNumbers.put(c, serialNo);

			//First the step row is built for the "Step" column
			StepRowResult __result = ElementDocWriter.buildStepRow(
				childList, n, serialNo, level, c, context, callback, cellFactory, stepNumbers, false, null
			);
			tdst = __result.stepText;
			rc = __result.extraText;
			ElementDocWriter.addWireframeStates(c, addTextRow(tdst), context);

			// Children of a MetaModel2 are wrapped with an empty prefix, and other children are
			// wrapped with this step's label. A non-MetaModel2 element that is not a ModelNode
			// makes the cast throw ClassCastException.
			if (c instanceof MetaModel2) {
				MetaModel2 ue2 = (MetaModel2) c;
				FlowItem[] li = ElementDocWriter.wrapElements(ue2.getChildren().toMetaModelElementArray(),"");
				addRows(li, context, level + 1, callback);
			} else {
				FlowItem[] li = ElementDocWriter.wrapElements(((ModelNode) c).getChildren().toMetaModelElementArray(),
						serialNo);
				addRows(li, context, level + 1, callback);
			}
			if (rc != null) {
				// The extra text row is added after all rows of the step's children.
				addTextRow(rc);
			}
		}
	}

}
