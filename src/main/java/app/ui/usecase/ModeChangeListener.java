/*
 * Reacts to use case changes according to the list mode currently stored in the UI options. A
 * change to the property tied to the active mode triggers refresh(true): name in mode 0, user id
 * in 1, code in 2, priority in 3. Other property changes only repaint the list. Mode 4 differs: a
 * structure change there triggers refresh(false), and a display name change only a repaint.
 */
package app.ui.usecase;

import app.editor.CurvePersistence;
import app.model.UseCase3;
import app.settings2.OptionsRegistry;

/**
 * Listens for changes to the corresponding properties of a use case.
 */
class ModeChangeListener implements CurvePersistence {

	final UseCaseListPanel panel;

	ModeChangeListener(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	public void nameChanged(UseCase3 useCase) {
		if (OptionsRegistry.getInstance().getUiOptions().getListMode()==0)
			panel.refresh(true);
		else
			panel.useCaseList.repaint();
	}

	/**
	 * Property changes update the list in no mode.
	 */
	@Override
	public void propertiesChanged(UseCase3 useCase) {
	}

	@Override
	public void userIdChanged(UseCase3 useCase) {
		if (OptionsRegistry.getInstance().getUiOptions().getListMode()==1)
			panel.refresh(true);
		else
			panel.useCaseList.repaint();
	}

	/**
	 * Outside mode 4 structure changes cause neither refresh nor repaint.
	 */
	@Override
	public void structureChanged(UseCase3 useCase) {
		if (OptionsRegistry.getInstance().getUiOptions().getListMode()==4)
			panel.refresh(false);
	}

	@Override
	public void codeChanged(UseCase3 useCase) {
		if (OptionsRegistry.getInstance().getUiOptions().getListMode()==2)
			panel.refresh(true);
		else
			panel.useCaseList.repaint();
	}

	@Override
	public void priorityChanged(UseCase3 useCase) {
		if (OptionsRegistry.getInstance().getUiOptions().getListMode()==3)
			panel.refresh(true);
		else
			panel.useCaseList.repaint();
	}

	/**
	 * Display name changes matter only in mode 4; other modes ignore them entirely.
	 */
	@Override
	public void displayNameChanged(UseCase3 useCase) {
		if (OptionsRegistry.getInstance().getUiOptions().getListMode()==4)
			panel.useCaseList.repaint();
	}

}
