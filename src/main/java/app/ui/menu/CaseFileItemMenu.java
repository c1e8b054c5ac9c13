/*
 * Builds the context menu for a case file item, resolving an element reference to the element it
 * points to before the base class sees it. When the diagram element is a CaseFileElement with its
 * show-all flag set, a Show All File Items entry and a separator come before the inherited case
 * file items.
 */
package app.ui.menu;

import app.i18n.Translator;
import app.diagram.CaseFileElement;
import app.model.ElementReference;
import app.model.ModelElement3;
import app.model.ReferencedElement;
import app.altalix.IconLoader;

public class CaseFileItemMenu extends AbstractMenuBuilder {
	
	public CaseFileItemMenu(ApplicationContext appConext) throws Exception {
		super(appConext);
	}

	/**
	 * Every model element set on this menu passes through unwrapElement first.
	 */
	@Override
	protected void setModelElement(ModelElement3 modelElement) {
		super.setModelElement(unwrapElement(modelElement));
	}

	@Override
	protected void addCaseFileItems(ModelElement3 gr) {
		// The entry is only offered when isShowAllEnabled is true, and the separator keeps it
		// apart from the inherited items.
		if (isShowAllEnabled()) {
			final String translatedText = Translator.translate("Show All File Items");
			add(createMenuItem("ShowAllFileItems", null, translatedText, IconLoader.load("icons/JALTATOR/diagram/cmmn/CMMNCaseFileItem.png")));
			getItem("ShowAllFileItems").setAction(new ShowAllFileItemsAction(this));
			addSeparator();
		}
		super.addCaseFileItems(gr);
	}
	
	/** Whether choosing Show All File Items shows them all: it is offered while the item hides some. */
	boolean isShowAllSelected() {
		return isShowAllEnabled();
	}

	/**
	 * False for any diagram element that is not a CaseFileElement, so the entry only appears on
	 * case file shapes.
	 */
	private boolean isShowAllEnabled() {
		if (element instanceof CaseFileElement) {
			return ((CaseFileElement) element).isShowAll();
		}
		
		return false;
	}

	/**
	 * Returns the referenced element for an ElementReference, or the argument itself when it is
	 * not a reference or getReferenced returns null.
	 */
	private static ModelElement3 unwrapElement(ModelElement3 modelElement) {
		ModelElement3 m = modelElement;

		if (m instanceof ElementReference) {
			ElementReference ref = (ElementReference) m;

			ReferencedElement me = ref.getReferenced();

			if (me != null) {
				m = me;
			}
		}

		return m;
	}
}
