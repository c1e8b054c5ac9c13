/*
 * Static entry points for selecting in the diagram the objects that
 * SelectInModelAction.getSelectedObjects reports. execute hands a SelectInDiagramListener to
 * OpenProjectAction.promptOpen, which later calls back into selectElements. isAvailable reuses the
 * rules of SelectInModelAction unchanged.
 */
package app.modelsync2;

import javax.swing.Icon;

import app.i18n.LanguageManager;
import app.debug2.OpenProjectAction;
import app.view.SdeApplication;
import app.altalix.IconLoader;

public class SelectInDiagramAction {

	public final static String getName() {

		return LanguageManager.getInstance().translate("Select In Diagram");
	}

	public final static Icon getIcon() {

		return IconLoader.loadIcon("icons/eclipse/SelectInDiagram.png");
	}

	public final static void execute(boolean noUILock) {

		OpenProjectAction.promptOpen(new SelectInDiagramListener(), noUILock);
	}

	static final void selectElements() {

		Object[] elements = SelectInModelAction.getSelectedObjects();

		// A null or empty selection does nothing.
		if ((elements == null ? 0 : elements.length) > 0) {

			SdeApplication.getInstance().getUmlController().getDiagramService().selectInDiagram(elements);
		}

	}

	public final static boolean isAvailable(boolean noUILock) {

		return SelectInModelAction.isAvailable(noUILock);
	}

}
