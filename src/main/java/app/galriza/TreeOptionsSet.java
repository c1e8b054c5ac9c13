package app.galriza;

import app.core.ItemModel;

/**
 * The option set of the project's trees, one of the option sets a project holds
 * (Project2.getOptions); the SQL editor's start adds it to each project.
 */
public class TreeOptionsSet implements ItemModel {
}
