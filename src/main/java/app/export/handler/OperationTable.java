/*
 * Overrides the inherited property collection and returns a fixed, ordered item list read directly
 * from an OperationElement, ending with six boxed flags and the two transit paths; localize
 * returns ClassifierNames.operationName for any input, and Parameter is the only child type.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.ClassifierNames;
import app.excel.ModelUtil;
import app.excel.TemplateUtil;
import app.export7.ExportOptions;
import app.model.ModelElement3;
import app.model.OperationElement;
import app.model.Operation;

class OperationTable extends ModelInfoBuilder {

	@Override
	protected List<InfoItem> collectPropertyInfo(ModelElement3 elem,
			Collection<String> rollups, ExportOptions options) {

		// The cast requires an OperationElement; any other element throws ClassCastException
		// before any item is built.
		OperationElement oper = (OperationElement) elem;
		ArrayList itemInfo = new ArrayList();

		itemInfo.add(new InfoItem("Stereotypes", ModelUtil.stereotypeLabel(elem)));
		
		itemInfo.add(new InfoItem("Return type",
				TemplateUtil.getReturnTypeProperty(oper)));

		itemInfo.add(new InfoItem("Type Modifier", oper.getTypeModifier()));
		// A null visibility or scope yields a null item value rather than an exception, so the
		// item is still present in the list.
		itemInfo.add(new InfoItem("Visibility", oper.getVisibility() == null ? null
				: oper.getVisibility().getName()));
		itemInfo.add(new InfoItem("Scope", oper.getScope() == null ? null : oper
				.getScope().getName()));
		
		itemInfo.add(new InfoItem("Lower", oper.getLower()));
		itemInfo.add(new InfoItem("Upper", oper.getUpper()));

		itemInfo.add(new InfoItem("Body condition", oper.getBodyCondition()));

		itemInfo.add(new InfoItem("Description", options.getCache().describe((ModelElement3) oper)));

		// Primitive flags go through the inherited boxBoolean before becoming item values.
		itemInfo.add(new InfoItem("Abstract", boxBoolean(oper.isAbstract())));
		itemInfo.add(new InfoItem("Leaf", boxBoolean(oper.isLeaf())));
		itemInfo.add(new InfoItem("Query", boxBoolean(oper.isQuery())));
		itemInfo.add(new InfoItem("Ordered", boxBoolean(oper.isOrdered())));
		itemInfo.add(new InfoItem("Unique", boxBoolean(oper.isUnique())));
		itemInfo.add(new InfoItem("Visible", boxBoolean(oper.isVisible())));

		// The transit labels come from toDisplayName rather than literal strings, and the values
		// from the inherited formatters.
		itemInfo.add(new InfoItem(ModelUtil.toDisplayName("transitFrom"),
				formatTransitFrom(oper, options)));

		itemInfo.add(new InfoItem(ModelUtil.toDisplayName("transitTo"),
				formatTransitTo(oper, options)));

		return itemInfo;
	}

	@Override
	protected String localize(String str) {
		return ClassifierNames.operationName;
	}

	@Override
	protected String[] getChildTypes(ModelElement3 elem) {
		return new String[] {
				"Parameter" };
	}
}
