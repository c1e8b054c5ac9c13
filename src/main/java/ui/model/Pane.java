/*
 * Contract for a dockable pane: icon, title, name, content and header components, an ID and a dock
 * side character. The string constants are the pane IDs that PaneManager.initDefaultSettings looks
 * up to assign default placements.
 */
package ui.model;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public abstract interface Pane
{
  /**
   * IDs are compared with equals, so a pane must use exactly "EvneRenView" to get this entry's
   * defaults.
   */
  public static final String DIAGRAM_TREE_VIEW = "EvneRenView";
  public static final String MODEL_TREE_VIEW = "ModelTreeView";
  public static final String CLASS_REPOSITORY = "ClassRepository";
  public static final String LOGICAL_VIEW = "LogicalView";
  public static final String PROPERTY = "Property";
  public static final String PREVIEW = "Preview";
  public static final String DOCUMENTATION = "Documentation";
  public static final String ELEMENT_VIEWER = "ElementViewer";
  public static final String STENCIL_PANE = "StencilPane";
  public static final String TEAMWORK_FILES = "TeamworkFiles";
  public static final String ORM = "ORM";
  public static final String MESSAGE_PANE = "MessagePane";
  /**
   * Character values for getDockSide; each constant holds the letter in its own name, e.g. SIDE_L
   * is 'L'.
   */
  public static final char SIDE_I = 'I';
  public static final char SIDE_O = 'O';
  public static final char SIDE_L = 'L';
  public static final char SIDE_A = 'A';
  public static final char SIDE_P = 'P';
  public static final char SIDE_V = 'V';
  public static final char SIDE_U = 'U';
  public static final char SIDE_E = 'E';
  public static final char SIDE_S = 'S';
  public static final char SIDE_F = 'F';
  public static final char SIDE_R = 'R';
  public static final char SIDE_M = 'M';

  public abstract ImageIcon getIcon();

  public abstract String getTitle();

  public abstract String getName();

  public abstract JComponent getComponent();

  public abstract JComponent getHeader();

  /**
   * Must be non-null and unique among panes added to one PaneManager, or addPane throws.
   */
  public abstract String getId();

  public abstract char getDockSide();
}
