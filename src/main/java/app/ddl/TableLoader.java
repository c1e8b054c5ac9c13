/*
 * Lets the user pick tables of a project through a chooser and returns the chooser's selection.
 */
package app.ddl;

import java.awt.Component;

import app.model.ModelElement3;
import app.project.Project2;
import app.tablechooser.TableChooser;

public class TableLoader {

	public ModelElement3[] loadTables(Project2 project, Component parent) {
		return TableChooser.chooseTables(parent, project);
	}
}
