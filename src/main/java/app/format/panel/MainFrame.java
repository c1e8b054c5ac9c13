/*
 * Swing frame with a toolbar holding a themed new button, a diagram-type selector, two action
 * drop-downs and an open button, above a small menu bar. main registers custom menu UI class names
 * before building and showing the frame. Each drop-down receives its own fresh ActorAction and
 * UseCaseAction pair bound to this frame.
 */
package app.format.panel;

public class MainFrame extends javax.swing.JFrame {
	private javax.swing.JToolBar toolBar = new javax.swing.JToolBar();
	private app.skin.ThemedButton newButton = new app.skin.ThemedButton();
	private app.toolbar.DiagramComboBox diagramSelector = new app.toolbar.DiagramComboBox();
	private app.toolbar.ActorDropDown actorBox = new app.toolbar.ActorDropDown();
	private app.toolbar.UseCaseDropDown useCaseBox = new app.toolbar.UseCaseDropDown();
	private app.toolbar.OpenProjectButton openButton = new app.toolbar.OpenProjectButton();

    public MainFrame() {
    	newButton.setIcon(app.altalix.IconLoader.getIcon("icons/toolbar/NewProject.png"));
    	diagramSelector.addEntry((Object) "Use Case Diagram");
    	diagramSelector.addEntry((Object) "Class Diagram");
    	diagramSelector.addEntry((Object) "Sequence Diagram");
    	// Both drop-downs get separate action instances, so they share no Action objects or their
    	// enabled state.
    	actorBox.setActions(new javax.swing.Action[]{new ActorAction(this), new UseCaseAction(this)});
    	useCaseBox.setActions(new javax.swing.Action[]{new ActorAction(this), new UseCaseAction(this)});
    	openButton.setIcon(app.altalix.IconLoader.getIcon("icons/toolbar/OpenProject.png"));

    	toolBar.add(newButton);
    	toolBar.add(diagramSelector);
    	toolBar.add(actorBox);
    	toolBar.add(useCaseBox);
    	toolBar.add(openButton);
    	// The toolbar goes to the NORTH region of the content pane, whose default layout in JFrame
    	// is BorderLayout.
    	this.getContentPane().add(toolBar, java.awt.BorderLayout.NORTH);
		javax.swing.JMenuItem menuItem = new javax.swing.JMenuItem("aaa");
		menuItem.setIcon(app.altalix.IconLoader.getIcon("icons/JALTATOR/diagram/OpenSpecification.png"));
		javax.swing.JRadioButtonMenuItem menuItem2 = new javax.swing.JRadioButtonMenuItem("bbb");
		javax.swing.JCheckBoxMenuItem menuItem3 = new javax.swing.JCheckBoxMenuItem("ccc");
		javax.swing.JMenuBar menuBar = new javax.swing.JMenuBar();
		javax.swing.JMenu menu = new javax.swing.JMenu("hehe");
		menuBar.add(menu);
		menu.add(menuItem);
		menu.add(menuItem2);
		menu.add(menuItem3);

		javax.swing.JMenu submenu = new javax.swing.JMenu("dkd");
		javax.swing.JMenuItem menuItem8 = new javax.swing.JMenuItem("haha");
		submenu.add(menuItem8);
		// The submenu is added after the three items, so it appears last in the menu.
		menu.add(submenu);

		this.setJMenuBar(menuBar);
    }

	public static void main(String[] args) {
		try{
	          // UI class names are registered before any component is created, so the frame built
	          // below uses them. The empty catch ignores any failure and keeps the default
	          // delegates.
	          javax.swing.UIManager.put("MenuItemUI", "vpumlui.plaf.MyVsnetMenuItemUI");
	          javax.swing.UIManager.put("RadioButtonMenuItemUI", "vpumlui.plaf.MyVsnetRadioButtonMenuItemUI");
	          javax.swing.UIManager.put("CheckBoxMenuItemUI", "vpumlui.plaf.MyVsnetCheckBoxMenuItemUI");
	          javax.swing.UIManager.put("MenuUI", "vpumlui.plaf.MyVsnetMenuUI");
	        }
	        catch (Exception e){
	        }
		MainFrame frm = new MainFrame();
		frm.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		frm.setBounds(20,20,500,300);
		// show() is the deprecated Window method that behaves like setVisible(true).
		frm.show();

	}

}
