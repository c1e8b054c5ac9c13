package com.vp.vpsde.ec.editors;

import app.diagram.editor.FileModelEditor;

/**
 * The editor of a project's diagram file (vpproject/diagrams/Name.classdiagram and the like):
 * plugin.xml declares it under the editor id of each diagram kind, with the file extension of
 * that kind, and FileModelEditor shows the file's diagram of the open model in it.
 */
public class DiagramFileEditor extends FileModelEditor {

	/** The editor holds no lock of its own: its diagram is edited as the model's. */
	public boolean isLocked() {
		return false;
	}

	/** Loads the file's diagram again. */
	public void reload() {
		refresh();
	}
}
