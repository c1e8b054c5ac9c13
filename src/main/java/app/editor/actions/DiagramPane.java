package app.editor.actions;

/**
 * The diagram pane of the IDE that hosts the workbench: its edits, clipboard and selection, and its showing and hiding.
 */
public interface DiagramPane {
	void applyEdit();
	void cancelDrag();
	void cancelEdit();
	void copySelection();
	void cutSelection();
	void deleteSelection();
	void duplicateSelection();
	boolean hasPendingEdit();
	void hideDiagram();
	void pasteSelection();
	void selectAll();
	void showDiagram();
	void showModel();
}
