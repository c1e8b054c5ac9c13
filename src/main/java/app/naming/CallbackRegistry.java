package app.naming;

import java.util.ArrayList;
import java.util.List;

import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;

/**
 * Resolves model elements into the keys their references store, and keeps the viewpoints applied
 * to a diagram (its viewpoint registry): an importer adds one on top of those the diagram has, each
 * once, in the order they came.
 */
public final class CallbackRegistry {

	public CallbackRegistry() {
	}

	/** The read-only message (showReadOnlyMessage), as a registry made for it tells it. */
	public void showMessage(java.awt.Component parent, ModelElement3 element) {
		showReadOnlyMessage(parent, element);
	}

	/** Tells the user that the element can't be changed: its model is read-only. */
	public static void showReadOnlyMessage(java.awt.Component parent, ModelElement3 element) {
		app.i18n.LanguageManager translator = app.i18n.LanguageManager.getInstance();
		app.dialog.Dialogs.showMessageDialog(parent,
				translator.translate("The model is read-only") + (element == null ? "" : ": " + element.getName()),
				translator.translate("Read-only"), javax.swing.JOptionPane.WARNING_MESSAGE);
	}

	/** A link's text "model#id" read as the model it leads into and the element's id there. */
	public static app.resolve.Reference resolve(String link) {
		int hash = link == null ? -1 : link.indexOf('#');
		return hash < 0 ? new app.resolve.Reference("", link) : new app.resolve.Reference(link.substring(0, hash), link.substring(hash + 1));
	}

	/** The id of the element, which the repository finds it by; null when the repository lacks it. */
	public static String resolve(ModelElement3 element, ModelRepository2 environment) {
		if (element == null) {
			return null;
		}
		return environment == null || environment.getModelElementById(element.getId()) == element ? element.getId() : null;
	}

	/** The element's name as a text shows it, in the display mode given (ElementText.getElementDisplayNameMode). */
	public static String getDisplayName(ModelElement4 element, Integer mode) {
		return app.welbeno.ElementText.getElementDisplayNameMode(element, mode);
	}

	/** The id of the element a proxy stands for, as resolve gives it. */
	public static String describe(ModelElement4 element, ModelRepository2 environment) {
		return element == null ? null : resolve(element.getMetaModelElement(), environment);
	}

	/** The registry holding the viewpoints of the one given and the viewpoint; the one given is left as it is. */
	@SuppressWarnings("unchecked")
	public static List<ElementKey> register(ElementKey viewpoint, Object registry) {
		List<ElementKey> viewpoints = registry instanceof List ? new ArrayList<ElementKey>((List<ElementKey>) registry)
				: new ArrayList<ElementKey>();
		if (!viewpoints.contains(viewpoint)) {
			viewpoints.add(viewpoint);
		}
		return viewpoints;
	}
}
