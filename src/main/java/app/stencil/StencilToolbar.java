/*
 * Stacks eight buttons vertically in a null-layout panel and sends each click to the diagram
 * context. Three of the buttons open popup menus that are rebuilt from the context on every click.
 * Those menus reach the context through the package-visible stencilApp field.
 */
package app.stencil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.connector.DiagramContext;
import v.demo.ExportShapesButton;
import app.util.UiScale;

/**
 * Contains the controls for interacting with a stencil.
 */
public class StencilToolbar extends JPanel implements ActionListener {

	/**
	 * Package-visible so that the popup menus can call the context through their owner.
	 */
	DiagramContext stencilApp = null;
	private JButton settingsButton = new JButton("Setting Configuration");
	private JButton addCategoryButton = new JButton("Add Category");
	private JButton importCategoryButton = new JButton("Import Category");
	private JButton setTemplateButton = new JButton("Set Diagram Template");
	private JButton addTemplateButton = new JButton("Add Diagram Template");
	private JButton importTemplateButton = new JButton("Import Diagram Template");
	private JButton composerButton = new JButton("Diagram Composer");
	private ExportShapesButton testShapeComponent = new ExportShapesButton();
	
	public StencilToolbar(DiagramContext stencil) {
		stencilApp = stencil;
		initComponents();
		// Preferred height is 24 per component plus one spare row, scaled: eight components give
		// 180 by 216 before scaling.
		super.setPreferredSize(((UiScale.getInstance()).scale(new Dimension(180, 24 * (this.getComponentCount() + 1)))));
	}

	public void initComponents() {
		super.setLayout(null);

		// Buttons must be added in this order, because each one's position depends on how many
		// components were added before it.
		addButton(this.settingsButton, "Setting Configuration");
		addButton(this.addCategoryButton, "Add Category");
		addButton(this.importCategoryButton, "Import Category");
		addButton(this.setTemplateButton, "Set Diagram Template");
		addButton(this.addTemplateButton, "Add Diagram Template");
		addButton(this.importTemplateButton, "Import Diagram Template");
		addButton(this.composerButton, "Diagram Composer");
		this.testShapeComponent.setToolTipText("TestImportShapes");
		addButton(this.testShapeComponent, "TestImportShapes");

	}

	private void addButton(JButton add, String name){
		// With a null layout each button needs explicit bounds; y is 24 times the number of
		// components already added, giving 0, 24, 48 and so on.
		UiScale.getInstance().scaleBounds(add, 0, 24 * this.getComponentCount(), 180, 24);
		add.setToolTipText(name);
		add.addActionListener(this);
		super.add(add);
	}
	
	/**
	 * Identifies the clicked button by identity; buttons with no match are ignored.
	 */
	public void actionPerformed(ActionEvent e){
		if(e.getSource().equals(settingsButton)){
			stencilApp.showSettings();
		}else if(e.getSource().equals(addCategoryButton)){

			this.showAddCategoryMenu();
		}else if(e.getSource().equals(importCategoryButton)){
			stencilApp.importCategory();
		}else if(e.getSource().equals(setTemplateButton)){

			this.showSetTemplateMenu();
		}else if(e.getSource().equals(addTemplateButton)){

			this.showAddTemplateMenu();
		}else if(e.getSource().equals(importTemplateButton)){
			stencilApp.importTemplate();
		}else if(e.getSource().equals(this.composerButton)){
			this.stencilApp.openComposer();
		}else if(e.getSource().equals(this.testShapeComponent)){
			this.testShapeComponent.exportShapes(this.stencilApp);
		}
		
	}

	/**
	 * A new menu is built on each click so it reflects the current projects, and it opens to the
	 * right of the button, aligned with its top.
	 */
	private void showSetTemplateMenu(){

		StencilActionMenu popup = new StencilActionMenu(this);
		popup.show(this, setTemplateButton.getX() + setTemplateButton.getWidth() , setTemplateButton.getY());
	}

	private void showAddTemplateMenu(){

		StencilListMenu popup = new StencilListMenu(this);
		popup.show(this, addTemplateButton.getX() + addTemplateButton.getWidth() , addTemplateButton.getY());
	}

	private void showAddCategoryMenu(){

		FilePopupMenu popup = new FilePopupMenu(this);
		popup.show(this, addCategoryButton.getX() + addCategoryButton.getWidth() , addCategoryButton.getY());
	}
}
