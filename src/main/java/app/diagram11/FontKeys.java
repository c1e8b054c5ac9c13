/*
 * Font key strings for dockable frame title panes, tabbed panes and side panes.
 */
package app.diagram11;

public interface FontKeys {

	String dockableTitleFontKey = "DockableFrameTitlePane.font";
	String tabbedPaneFontKey = "JideTabbedPane.font";
	String sidePaneFontKey = "SidePane.font";

}
