/*
 * A tabbed editor with General, Extra and Document pages for the tree selection. A selection
 * change refreshes all three pages through TreeSelectionRelay, and the Set data button writes all
 * three back through SetDataListener. The button starts disabled, and the same button instance is
 * passed to the general page's constructor.
 */
package app.editor3;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import app.base3.CyraVio;

public class PropertiesPanel	extends JPanel
{
	private JTabbedPane tabs = new JTabbedPane();
	
	private ElementPropertyPanel generalPanel;
	private ElementOptionsPanel extraPanel;
	private ElementTextPanel documentPanel;
	
	private JButton setDataButton = new JButton("Set data");
	
	public PropertiesPanel(ModelTree tree, CyraVio owner, char type)
	{
		super(new BorderLayout(0,0));
		
		generalPanel = new ElementPropertyPanel(tree,  owner, type, setDataButton);
		extraPanel = new ElementOptionsPanel(tree);
		documentPanel = new ElementTextPanel(tree);		
		
		tabs.addTab("General", generalPanel);
		tabs.addTab("Extra", extraPanel);
		tabs.addTab("Document", documentPanel);
		
		
		add(tabs, BorderLayout.CENTER);		
		
		
		tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionRelay(this));
		setDataButton.addActionListener(new SetDataListener(this));
		
		setDataButton.setEnabled(false);
		
		
		add(setDataButton, BorderLayout.SOUTH);
		
	}
	
	final void refresh()
	{
		generalPanel.refresh();
		extraPanel.refresh();
		documentPanel.refresh();	
	}
	
	/**
	 * Writes back in page order: general, extra, document. The general page is committed directly;
	 * the other two go through applyChanges.
	 */
	final void applyChanges()
	{
		generalPanel.commit();
		extraPanel.applyChanges();
		documentPanel.applyChanges();		
	}
	


}
