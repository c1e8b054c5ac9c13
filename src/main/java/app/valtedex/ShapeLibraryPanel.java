/*
 * Builds the library's Swing UI, with a toolbar on top and the shape grid in the centre, plus a
 * label-only loading panel that showLoading and showShapes swap into the centre slot. It creates
 * the ShapeLibrary controller, which calls back refresh and the show methods while loading and
 * editing.
 */
package app.valtedex;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.startpage.AltaLix;

/** Container for all UI elements for the shape library */
public class ShapeLibraryPanel extends JPanel {

	ShapeLibrary controller;
	private ShapeToolbar toolbar;
	private ShapeGridView shapeView;
	private JPanel loadingPanel;

	public ShapeLibraryPanel(AltaLix editor) {
		this.controller = new ShapeLibrary(editor, this);
		buildUI();
	}
	
	private void buildUI() {
		this.shapeView = createShapeView();
		this.toolbar = new ShapeToolbar(this.controller);
		loadingPanel = createLoadingPanel();
		
		setLayout(new BorderLayout());	
		add(this.toolbar, BorderLayout.NORTH);
		add(this.shapeView, BorderLayout.CENTER);
	}
	
	private JPanel createLoadingPanel() {
		JLabel label = new JLabel("Loading...");
		JButton cancel = new JButton("cancel");
		cancel.addActionListener(new CancelListener(this));
		JPanel panel = new JPanel();
		panel.add(label);
		
		return panel;
	}
	
	private ShapeGridView createShapeView() {
		this.shapeView = new ShapeGridView(controller);
		// The grid gets the transfer handler for drag and drop, mouse handling for selection and
		// drags, and Delete key handling, all sharing the same controller.
		this.shapeView.setTransferHandler(new ShapeTransferHandler(controller));
    	GridMouseHandler mouseHandler = new GridMouseHandler(shapeView);
    	shapeView.addMouseListener(mouseHandler);
    	shapeView.addMouseMotionListener(mouseHandler);
    	DeleteKeyListener keyListener = new DeleteKeyListener(controller);
    	shapeView.addKeyListener(keyListener);
		return shapeView;
	}
	
	public void refresh() {
		this.shapeView.refresh();
	}

	
	public void showLoading() {
		this.toolbar.setButtonsEnabled(false);
		// Removing before adding keeps a single component in the centre slot, and the buttons stay
		// disabled until showShapes.
		remove(this.shapeView);
		add(this.loadingPanel, BorderLayout.CENTER);
		updateUI();
	}

	
	public void showShapes() {
		remove(this.loadingPanel);
		add(this.shapeView, BorderLayout.CENTER);
		this.toolbar.setButtonsEnabled(true);
		updateUI();
	}
	
	public ShapeLibrary getController() {
		return this.controller;
	}

}
