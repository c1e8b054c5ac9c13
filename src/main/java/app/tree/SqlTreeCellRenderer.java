/*
 * Renders scrapbook trees by letting DefaultTreeCellRenderer prepare the label and then replacing
 * only its icon. ScrapbookNode user objects get an icon chosen by the scrapbook's type code.
 * String user objects are folders, and their icon depends on the folder name and on whether the
 * row is expanded. Icons are requested from IconLoader on every call.
 */
package app.tree;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.selrinor.ScrapbookNode;
import app.altalix.IconLoader;

public class SqlTreeCellRenderer extends DefaultTreeCellRenderer {

	/**
	 * Replaced on the first call by the component the superclass returns, which is this renderer
	 * itself.
	 */
	private JLabel label = new JLabel();

	public SqlTreeCellRenderer() {}

	public Component getTreeCellRendererComponent(JTree tree,Object value,
				boolean sel,
				boolean expanded,
				boolean leaf,int row,
				boolean hasFocus) {
		// The superclass sets the text, the selection colours and a default icon; everything below
		// only overrides the icon. Every value passed in must be a DefaultMutableTreeNode.
		label = (JLabel)super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
		Object userObject = ((DefaultMutableTreeNode)value).getUserObject();
		if (userObject instanceof ScrapbookNode) {
      		// Type codes 1 to 7 each select one icon; any other code keeps the superclass's
      		// default icon.
      		switch(((ScrapbookNode)userObject).getScrapbook().getType())
			{
				case 1:
				{
					label.setIcon(IconLoader.loadIcon("icons/SQLEditor/SQLPane.png"));
					break;
				}
				case 2:
				{
					label.setIcon(IconLoader.loadIcon("icons/SQLEditor/JavaPane.png"));
					break;
				}
				case 3:
				{
					// DB-VA Java
					label.setIcon(IconLoader.loadIcon("icons/SQLEditor/DBVAJavaPane.png"));
					break;
				}
				case 4:
				{
					// DB-VA C#
					label.setIcon(IconLoader.loadIcon("icons/SQLEditor/DBVACsharpPane.png"));
					break;
				}
				case 5:
				{
					// DB-VA VB.Net
					label.setIcon(IconLoader.loadIcon("icons/SQLEditor/DBVAVBdotNETPane.png"));
					break;
				}
				case 6:
				{
					// DB-VA C++.Net
					label.setIcon(IconLoader.loadIcon("icons/SQLEditor/DBVACPPdotNETPane.png"));
					break;
				}
				case 7:
				{
					// PHP
					label.setIcon(IconLoader.loadIcon("icons/SQLEditor/PhpPane.png"));
					break;
				}
			}
		} else if (userObject instanceof String) {
      		String folder = (String)userObject;
			ImageIcon folderIcon = null;
			// A folder name must match exactly, including case and spacing, to get a dedicated
			// icon.
			if (folder.equals("Java"))
			{
				// Each folder has an open variant for expanded rows and a closed variant
				// otherwise.
				if (expanded) {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderOpenJava.png");
				} else {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderCloseJava.png");
				}
			}
			else if (folder.equals("SQL"))
			{
				if (expanded) {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderOpenSQL.png");
				} else {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderCloseSQL.png");
				}
			}
			else if (folder.equals("DB-VA Java"))
			{
				if (expanded) {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderOpenDBVAJava.png");
				} else {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderCloseDBVAJava.png");
				}
			}
			else if (folder.equals("DB-VA C#"))
			{
				if (expanded) {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderOpenDBVACS.png");
				} else {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderCloseDBVACS.png");
				}
			}
			else if (folder.equals("DB-VA VB .Net"))
			{
				if (expanded) {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderOpenDBVAVBdotNET.png");
				} else {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderCloseDBVAVBdotNET.png");
				}
			}
			else if (folder.equals("DB-VA C++ .Net"))
			{
				if (expanded) {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderOpenDBVACPPdotNET.png");
				} else {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderCloseDBVACPPdotNET.png");
				}
			}
			else if (folder.equals("DB-VA PHP"))
			{
				if (expanded) {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderOpenphp.png");
				} else {
					folderIcon = IconLoader.loadIcon("icons/SQLEditor/FolderClosephp.png");
				}
			}
	  		// A folder name that matches none of the seven cases leaves folderIcon null, so that
	  		// row shows no icon.
	  		label.setIcon(folderIcon);
    	}
    	// User objects that are neither ScrapbookNode nor String keep the superclass's icon.
    	return label;
  	}
}
