package app.modelsync2;

import app.debug2.OpenProjectCallback;
import app.i18n.LanguageManager;

/**
 * Callback for the open-project prompt: option 1 selects the elements in the diagram, any other
 * option does nothing, and getDetail supplies translated hint text.
 */
final class SelectInDiagramListener extends OpenProjectCallback {

	@Override
	public void onOptionChosen(int option) {

		switch (option) {

		case 1:
			SelectInDiagramAction.selectElements();
			break;
		}

	}

	@Override
	public String getDetail() {

		return LanguageManager.getInstance()
				.translate("(Please select in diagram again after project is opened.)");
	}

}
