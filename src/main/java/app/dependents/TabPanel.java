/*
 * JPanel carrying a fixed tab name, an optional owner panel and a placement that starts as TABBED.
 */
package app.dependents;

import javax.swing.JPanel;

/**

  Panel that can be shown as a tab, identified by its tab name.

*/

public class TabPanel extends JPanel
{

	/**
	 * Placement names; the placement field is initialised to TABBED.
	 */
	public static final String NORTH = "north";
	public static final String EAST  = "east";
	public static final String SOUTH = "south";
	public static final String WEST  = "west";
	public static final String TABBED  = "tabbed";

	private TabPanel owner = null;
	private String placement = TABBED;
	private final String tabName;

	public TabPanel getOwner() {
			return this.owner;
	}

	public void setOwner(TabPanel owner) {
			this.owner = owner;
	}


	/**
	 * The tab name is fixed here and is the value TabList.findTab compares against.
	 */
	public TabPanel( String tabName )
	{
		this.tabName = tabName;
	}

	public String getTabName()
	{
		return tabName;
	}
}
