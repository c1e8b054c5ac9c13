package model.uml.elements;

import app.diagram12.DiagramContext;
import app.uml.mapping2.CombinedFragmentNode;
import app.xmi.util2.XmiValues;
import app.model.CombinedFragment;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.xml.XmlElement;

public class CoveredElementsMapper extends CombinedFragmentNode {

	/**
	 * Creates a new instance of this class.
	 */
	public CoveredElementsMapper() {
	}

	/**
	 * Adds the covered lifelines to the combined fragment. This implementation checks if
	 * the "covered" tag exists and uses it to retrieve the information about
	 * the affected lifelines.
	 *
	 * @param fragment		the combined fragment to be updated
	 * @param element			XML data of the combined fragment
	 * @param context			model context that contains this combined fragment
	 */
	@Override
	protected void addCoveredLifelines(final CombinedFragment fragment, final XmlElement element, final DiagramContext context) {
		// The token list holds the ids of the covered lifelines.
		String[] ids = XmiValues.getTokenValues(element, "covered");

		// An absent or empty "covered" attribute defers to the super mapper instead of adding
		// nothing.
		if (ids != null && ids.length != 0) {
			ModelElementCollection coveredElements = fragment.getCoveredElements();

            for (String id : ids) {
                ModelElement3 covered = context.findModel(id);

                // Ids that resolve to no model element are skipped silently, so partly broken
                // references still add the rest.
                if (covered != null) {
                    coveredElements.addMetaModelElement(covered);
                }
            }
		} else {
			super.addCoveredLifelines(fragment, element, context);
		}
	}
}
