/*
 * Sets the editor's title image to the RACI chart icon; DiagramEditorPart dispatches it
 * asynchronously to the UI thread.
 */
package app.diagram.editor;

import app.diagram.project.DiagramKind;

class TitleImageRunnable implements Runnable {
	final DiagramEditorPart owner;

	TitleImageRunnable(DiagramEditorPart editor) {
		this.owner = editor;
	}

	public void run() {
		owner.setTitleImage(DiagramKind.RACI_CHART_ICON);
	}
}
