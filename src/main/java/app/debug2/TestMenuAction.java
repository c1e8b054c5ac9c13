/*
 * Builds a test menu. createTestMenu opens a pane holding a button, then creates the Menu/System
 * folder under the default filesystem root, adds two separator instances around an instance of
 * this class, and prints each child's name and instance class. printMatchingNames walks a
 * DataObject tree recursively and prints the dotted path of each name that contains a pattern. The
 * created folder is kept in the static menuFolder.
 */
package app.debug2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.loaders.DataFolder;
import org.openide.loaders.DataObject;

import app.editactions.EditMenuContributor;
import app.filemenu.FileMenuExtension;
import app.menu.format2.FormatMenuInstaller;
import app.help3.HelpMenuContributor;
import app.menu3.EditorManager;
import app.menu3.MenuRegistry;
import app.menu2.ToolsMenuPlugin;
import v.tools.ToolsMenuInstaller;
import v.view.ViewMenuInstaller;

/**
 * 测试插拔式菜单
 *
 */
public class TestMenuAction extends AbstractAction {

	/**
	 * Null until createTestMenu runs; after that it holds the Menu/System folder it created,
	 * shared by all instances.
	 */
	public static DataFolder menuFolder = null;

	static MenuRegistry uiHelper = new MenuRegistry();

	static EditMenuContributor modelHelper = new EditMenuContributor();

	static FileMenuExtension formatHelper = new FileMenuExtension();

	static FormatMenuInstaller printHelper = new FormatMenuInstaller();

	static HelpMenuContributor editHelper = new HelpMenuContributor();

	static ToolsMenuPlugin selectionHelper = new ToolsMenuPlugin();

	static ToolsMenuInstaller tabHelper = new ToolsMenuInstaller();
	
	static ViewMenuInstaller viewHelper = new ViewMenuInstaller();

	static boolean initialized = false;

	public TestMenuAction() {
		super("&Test Action");
	}

	public void printMatchingNames(DataObject dObj, String pattern, String path) {
		// Only the node name is lowercased, so the pattern must be lowercase to match.
		String str = dObj.getNodeDelegate().getName().toLowerCase();
		// A match has to start after the first character: with pattern "menu", "mainmenu" (index
		// 4) is printed, but "menubar" (index 0) falls through to the folder check.
		if (str.indexOf(pattern) > 0) {
			System.out.println(path + dObj.getName());
			return;
		}
		// Only folders are recursed; each child's path gets this folder's name plus a dot appended.
		if (dObj instanceof DataFolder) {
			DataObject[] doList = ((DataFolder) dObj).getChildren();
			if (doList == null)
				return;
			int len = doList.length;
			for (int i = 0; i < len; i++) {
				printMatchingNames(doList[i], pattern, path + dObj.getName() + ".");
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * 测试菜单的创建
	 * 
	 * @param e
	 */
	public void createTestMenu(ActionEvent e) {
		EditorManager.getInstance().openPane(new javax.swing.JButton("dddd"), "Name lo", "SOUTH");
		org.openide.filesystems.FileObject fo0 = org.openide.filesystems.Repository.getDefault()
				.getDefaultFileSystem().getRoot();
		org.openide.loaders.DataFolder dfo0 = org.openide.loaders.DataFolder.findFolder(fo0);
		try {
			int count = dfo0.getChildren().length;

			menuFolder = org.openide.loaders.DataFolder.create(dfo0, "Menu/System");

			org.openide.loaders.InstanceDataObject.create(menuFolder, "Separate88", "javax.swing.JSeparator");
			
			org.openide.loaders.InstanceDataObject.create(menuFolder, "TestAction..", TestMenuAction.class);
						
			org.openide.loaders.InstanceDataObject.create(menuFolder, "Separate882", "javax.swing.JSeparator");
			
			org.openide.loaders.DataObject[] doList = menuFolder.getChildren();
			int len = doList.length;
			for (int i = 0; i < len; i++) {
				System.out.println("name= " + doList[i].getName());
				// Every child is cast to InstanceDataObject; a child of another type throws, and
				// the catch below ends the loop.
				System.out.println("folder = " + ((org.openide.loaders.InstanceDataObject) doList[i])
						.instanceName());
				if ((Object) doList[i] instanceof org.openide.util.actions.CallbackSystemAction) {
					org.openide.util.actions.CallbackSystemAction csa = (org.openide.util.actions.CallbackSystemAction) (Object) doList[i];
					System.out.println("----" + csa.getActionMapKey().getClass().getName());
					System.out.println("is ");

				}
			}

		} catch (Exception exc) {
			// Any failure in folder or instance creation is only printed, and the steps after the
			// failing one are skipped.
			exc.printStackTrace();
		}

	}

}
