/*
 * Shared constants for the navigator tool bar: icons loaded from resource paths when the interface
 * is initialised, two alias names for existing icons, and an icon size of 22 scaled for the
 * screen.
 */
package app.galriza;

import javax.swing.Icon;

import app.util.UiScale;
import app.altalix.IconLoader;

public interface ToolbarIcons {
    Icon refreshIcon = IconLoader.load("icons/toolbar/Refresh.png");
    Icon collapseIcon = IconLoader.load("icons/toolbar/CollapseTree.png");
    Icon expandIcon = IconLoader.load("icons/toolbar/ExpandTree.png");
    Icon diagramViewIcon = IconLoader.load("icons/JALTATOR/toolbar/DiagramView.png");
    Icon nameSortIcon = IconLoader.load("icons/JALTATOR/toolbar/NameSort.png");
    Icon refresh_icon = refreshIcon;
    Icon diagram_view_icon = diagramViewIcon;
    Icon typeSortIcon = IconLoader.load("icons/JALTATOR/toolbar/ModelTypeSort.png");
    int ICON_SIZE = UiScale.getInstance().scale(22);
}
