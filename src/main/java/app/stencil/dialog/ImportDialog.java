/*
 * Builds a modal, fixed-size dialog from three absolutely placed panels: the category tree on the
 * left (200x400), the options strip at top right (400x100) and the thumbnail grid below it
 * (400x300). A tree selection reaches refreshOptions, which reads the selected category once and
 * passes it to both the options panel and the grid.
 */
package app.stencil.dialog;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

import app.category.ShapeCategory;
import app.category.StencilImporter;

/*******************************************************************************
 * This dialog can import a statically defined stencil.
 *******************************************************************************/
public class ImportDialog extends JDialog {
	private CategoryTreePanel treePanel = null;
	private StencilGridPanel gridPanel = null;
	private OptionsPanel optionsPanel = null;	
	
	private StencilImporter importer = null;
	
	/**
	 * Creates a modal import dialog owned by the given dialog.
	 */
	public ImportDialog(StencilImporter importer, Dialog owner) {
		super(owner, true);
		this.importer = importer;
		// The importer is assigned first because each panel built here reads it back through
		// getImporter during its own construction.
		buildUi();
	}
	
	
	public ImportDialog(StencilImporter importer, Frame owner) {
		super(owner, true);
		this.importer = importer;
		buildUi();
	}

	
	private void buildUi() {
		// Without a shape library the dialog gets no title, bounds or panels.
		if (importer.getTree() == null) return;
		
		super.setTitle("Import Stencil");
		super.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		super.setResizable(false);
		super.setBounds(0, 0, 600, 430);

		Container board = super.getContentPane();
		board.setLayout(null);
		
		treePanel = new CategoryTreePanel(this);
		treePanel.setBounds(0, 0, 200, 400);
		board.add(treePanel);
		
		gridPanel = new StencilGridPanel(this);
		gridPanel.setBounds(200, 100, 400, 300);
		board.add(gridPanel);
		
		optionsPanel = new OptionsPanel(this);
		optionsPanel.setBounds(200, 0, 400, 100);
		board.add(optionsPanel);
	}
	
	public StencilImporter getImporter() {
		return importer;
	}
	
	public void refreshOptions() {
		ShapeCategory selected = treePanel.getSelectedCategory();
		optionsPanel.syncWithCategory(selected);
		gridPanel.showCategory(selected);
	}
	
	public ShapeCategory getSelectedCategory() {
		return treePanel.getSelectedCategory();
	}	
}
