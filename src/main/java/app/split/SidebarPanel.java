/*
 * View that sets a BorderLayout when prepared and leaves painting to the base class.
 */
package app.split;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import app.mvp.Presenter;

public class SidebarPanel extends ViewBase {

	private JPanel listPanel;

	/**
	 * Constructor
	 * @param presenter the presenter
	 */
	public SidebarPanel(Presenter presenter) {
		super(presenter);
	}
	
	/**
	 * Create content instance
	 * @return Component
	 */
	private Component createListPanel() {
		// Rows stack top to bottom through the Y_AXIS BoxLayout; the 10 by 400 preferred size is
		// what layouts see before rows are added.
		listPanel = new JPanel();
		listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
		listPanel.setPreferredSize(new Dimension(10,400));
		return listPanel;
	}
	
	/**
	 * Prepare instance for use.
	 */
	@Override
	public void prepare() {
		super.prepare();
		setViewLayout(new BorderLayout());
	}

	@Override
	public void paintView(Graphics gr) {
		super.paintView(gr);
	}
}
