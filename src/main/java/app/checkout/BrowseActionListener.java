/*
 * Lets the user pick a repository location for a text field. The field text is made relative to a
 * base path, the repository browser opens with that relative path, and the path the user picks is
 * written back into the field after the base path.
 */
package app.checkout;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import app.revision.RepositoryBrowserDialog;
import app.checkin.serial.NamedItem;
import ui.midavex.RepositoryContext;
import app.util.PathUtils;

class BrowseActionListener implements ActionListener {	final String basePath;	final JTextField pathField;	final Component parentComponent;	final NamedItem project;	final RepositoryContext connection;	final SwitchProjectDialog dialog;BrowseActionListener(SwitchProjectDialog i_dialog, String i_basePath, JTextField i_pathField, Component i_parentComponent, NamedItem i_project, RepositoryContext i_connection) { dialog = i_dialog; basePath = i_basePath; pathField = i_pathField; parentComponent = i_parentComponent; project = i_project; connection = i_connection; }public void actionPerformed(ActionEvent e) {		
		// The browser gets the field text relative to basePath, not the full path the field shows.
		String pathFromProject = PathUtils.relativePath(basePath, pathField.getText());
		String newPathFromProject = RepositoryBrowserDialog.chooseUrl(parentComponent, project, connection, pathFromProject);

		// A null or blank result leaves the field as it was.
		if(newPathFromProject !=null && !newPathFromProject.trim().equals("")) {
			// Example: basePath "/repo/proj" and choice "trunk/a" give "/repo/proj/trunk/a"; a
			// single '/' is always put between the two parts.
			String newPath =  basePath + '/' + newPathFromProject;
			pathField.setText(newPath);
		}		
	}}
