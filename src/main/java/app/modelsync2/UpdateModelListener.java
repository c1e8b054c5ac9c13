package app.modelsync2;

import app.debug2.OpenProjectCallback;

/**
 * Prompt callback: option 3 does nothing, and every other option runs updateModel.
 */
final class UpdateModelListener extends OpenProjectCallback {

	@Override
	public void onOptionChosen(int option) {

		switch (option) {

		case 3:
			break;

		default:
			UpdateModelAction2.updateModel();
			break;
		}

	}

}
