/*
 * Tabbed container that collects the per-layout settings panels for a diagram and maps the
 * selected tab to a one-character layout code stored in an EdgeStyle. Activity diagrams get only
 * the hierarchical and edge router tabs, and other diagrams get six. setSettings hands the
 * EdgeStyle's head, middle and tail parts to the tree, organic and router panels and selects the
 * matching tab. getSettings collects those parts back and stores the tab's code. Change keys
 * travel upward from a tab switch or a child's fireChange to this panel's listeners, and the
 * received key is then copied down to the children.
 */
package app.layout.settings;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.settings.style.ArrowStyle;
import app.settings.style.CornerStyle;
import app.settings.style.EdgeStyle;
import app.settings.style.MarkerStyle;

public class LayoutTabsPanel extends LayoutPanel implements LayoutChangeListener {
  /**
   * The diagram is assigned before buildUi because buildUi reads its type.
   */
  public LayoutTabsPanel(Diagram2 diagram) {
    this.diagram = diagram;
    buildUi();
  }

  private void buildUi() {
    setLayout(new BorderLayout());

    // Only the exact type string "ActivityDiagram" selects the reduced tab set.
    if (diagram.getDiagramType().equals("ActivityDiagram")) {
      tabbedPane.add(wrapPanel(hierarchicPanel), HIERARCHICAL_TITLE);
      tabbedPane.add(wrapPanel(edgeRouterPanel), EDGE_ROUTER_TITLE);
    } else {
      tabbedPane.add(wrapPanel(orthogonalPanel), ORTHOGONAL_TITLE);
      tabbedPane.add(wrapPanel(hierarchicPanel), HIERARCHICAL_TITLE);
      tabbedPane.add(wrapPanel(treePanel), TREE_TITLE);
      tabbedPane.add(wrapPanel(directedTreePanel), CIRCULAR_TITLE);
      tabbedPane.add(wrapPanel(organicPanel), ORGANIC_TITLE);
      tabbedPane.add(wrapPanel(edgeRouterPanel), EDGE_ROUTER_TITLE);
    }

    add(tabbedPane, BorderLayout.CENTER);

    // getSelectedLayoutKey reads this map only for titles it does not hand to a child panel, which
    // are the orthogonal and hierarchical tabs.
    iconPathsByTitle.put(ORTHOGONAL_TITLE, LayoutIconPaths.ORTHOGONAL_ICON);
    iconPathsByTitle.put(HIERARCHICAL_TITLE, LayoutIconPaths.HIERARCHIC_ICON);
    iconPathsByTitle.put(TREE_TITLE, LayoutIconPaths.DIRECTED_TREE_ICON);
    iconPathsByTitle.put(CIRCULAR_TITLE, LayoutIconPaths.CIRCULAR_COMPACT_ICON);
    iconPathsByTitle.put(ORGANIC_TITLE, LayoutIconPaths.CLASSIC_ORGANIC_ICON);
    iconPathsByTitle.put(EDGE_ROUTER_TITLE, LayoutIconPaths.ORGANIC_ROUTER_ICON);

    // A tab switch fires the new tab's key straight to the listeners, without the child key update
    // that onChange performs.
    tabbedPane.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        String key = getSelectedLayoutKey();
        fireChange(key);
      }
    });

    // Each child reports its own key changes to this panel, which passes them on through onChange.
    orthogonalPanel.addListener(this);
    hierarchicPanel.addListener(this);
    treePanel.addListener(this);
    directedTreePanel.addListener(this);
    organicPanel.addListener(this);
    edgeRouterPanel.addListener(this);
  }

  /**
   * Unwraps the wrapper JPanel made by wrapPanel, whose only child is the LayoutPanel, and goes
   * one level deeper for tabs that contain a selectable sub-panel.
   */
  public LayoutPanel buildLayout() {
    JPanel pane = (JPanel) tabbedPane.getSelectedComponent();
    LayoutPanel selectedPane = (LayoutPanel) pane.getComponent(0);

    if (selectedPane instanceof TreeLayoutPanel) {
      TreeLayoutPanel treeLayoutPanel = (TreeLayoutPanel) selectedPane;
      return treeLayoutPanel.getSelectedPanel();
    } else if (selectedPane instanceof OrganicLayoutPanel) {
      OrganicLayoutPanel organicPanel = (OrganicLayoutPanel) selectedPane;
      return organicPanel.getSelectedPanel();
    } else if (selectedPane instanceof EdgeRouterSettings) {
      EdgeRouterSettings edgePanel = (EdgeRouterSettings) selectedPane;
      return edgePanel.getActiveSettings();
    } else {
      return selectedPane;
    }
  }

  // Layout type code of the selected tab; '?' when the tab is unknown.
  public char getSelectedLayoutCode() {
    // Titles are compared as translated strings, for example the hierarchical tab gives 'd', while
    // tree, organic and router tabs ask their panel for the variant code.
    int index = tabbedPane.getSelectedIndex();
    String title = tabbedPane.getTitleAt(index);

    if (ORTHOGONAL_TITLE.equals(title)) {
      return 'b';
    } else if (HIERARCHICAL_TITLE.equals(title)) {
      return 'd';
    } else if (TREE_TITLE.equals(title)) {
      return treePanel.getSelectedCode();
    } else if (CIRCULAR_TITLE.equals(title)) {
      return 'i';
    } else if (ORGANIC_TITLE.equals(title)) {
      return organicPanel.getSelectedLayoutCode();
    } else if (EDGE_ROUTER_TITLE.equals(title)) {
      return edgeRouterPanel.getRouterCode();
    } else {
      return '?';
    }
  }

  /**
   * Each settings panel is wrapped so that buildLayout can find it as component 0 of the selected
   * tab.
   */
  private JPanel wrapPanel(LayoutPanel body) {

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(body, BorderLayout.CENTER);

    return panel;
  }

  /**
   * Listeners run first, and the dialog stores the new key on this panel during that call, so the
   * later getLayoutKey calls hand that key to every child.
   */
  public void onChange(String key) {
    fireChange(key);
    orthogonalPanel.setLayoutKey(getLayoutKey());
    hierarchicPanel.setLayoutKey(getLayoutKey());
    treePanel.setLayoutKey(getLayoutKey());
    directedTreePanel.setLayoutKey(getLayoutKey());
    organicPanel.setLayoutKey(getLayoutKey());
    edgeRouterPanel.setLayoutKey(getLayoutKey());
  }

  @Override
  public Object getSettings() {
    // Each child writes its own variant code into its style part before saveToModel stores the tab
    // code as the line type.
    layoutData.setHeadStyle((CornerStyle) treePanel.getSettings());
    layoutData.setMiddleStyle((ArrowStyle) organicPanel.getSettings());
    layoutData.setTailStyle((MarkerStyle) edgeRouterPanel.getSettings());
    saveToModel();
    return layoutData;
  }

  @Override
  public void setSettings(Object settings) {
    // Settings of any other type are ignored without a message.
    if (settings instanceof EdgeStyle) {
      layoutData = (EdgeStyle) settings;
      treePanel.setSettings(layoutData.getHeadStyle());
      organicPanel.setSettings(layoutData.getMiddleStyle());
      edgeRouterPanel.setSettings(layoutData.getTailStyle());
      // The children get their parts before the tab is selected, so the chosen tab shows their
      // restored state.
      loadFromModel();
    }
  }

  @Override
  public void saveToModel() {
    // Needs layoutData bound through setSettings.
    layoutData.setLineType(getSelectedLayoutCode());
  }

  /**
   * Falls back to the first tab when no tab has the title, for example code 'b' on an activity
   * diagram selects the hierarchical tab.
   */
  private void selectTabByTitle(String title) {
    for (int i = 0; i < tabbedPane.getTabCount(); i++) {
      if (tabbedPane.getTitleAt(i).equals(title)) {
        tabbedPane.setSelectedIndex(i);
        return;
      }
    }
    tabbedPane.setSelectedIndex(0);
  }

  // Selects the tab that holds the stored layout type.
  @Override
  public void loadFromModel() {
    // Codes 'e' to 'h' all select the tree tab, and the tree panel's own settings choose the
    // variant; unlisted codes select the first tab.
    switch (layoutData.getLineType()) {
      case 'b':
        selectTabByTitle(ORTHOGONAL_TITLE);
        break;
      case 'd':
        selectTabByTitle(HIERARCHICAL_TITLE);
        break;
      case 'e':
      case 'f':
      case 'g':
      case 'h':
        selectTabByTitle(TREE_TITLE);
        break;
      case 'i':
        selectTabByTitle(CIRCULAR_TITLE);
        break;
      case 'j':
      case 'k':
        selectTabByTitle(ORGANIC_TITLE);
        break;
      case 'n':
      case 'o':
        selectTabByTitle(EDGE_ROUTER_TITLE);
        break;
      default:
        tabbedPane.setSelectedIndex(0);
    }

    // Pushes the key through onChange even when the selected index did not change and so fired no
    // tab event.
    onChange(getSelectedLayoutKey());
  }

  /**
   * For example, the organic tab with the classic type selected returns the classic organic icon
   * path from organicPanel.
   */
  public String getSelectedLayoutKey() {
    int index = tabbedPane.getSelectedIndex();
    String title = tabbedPane.getTitleAt(index);
    if (TREE_TITLE.equals(title)) {
      return treePanel.buildLayout();
    } else if (ORGANIC_TITLE.equals(title)) {
      return organicPanel.buildLayout();
    } else if (EDGE_ROUTER_TITLE.equals(title)) {
      return edgeRouterPanel.buildLayout();
    } else if (CIRCULAR_TITLE.equals(title)) {
      return directedTreePanel.buildLayout();
    } else {
      return (String) iconPathsByTitle.get(title);
    }
  }

  @Override
  public void reloadFromDocument() {
    orthogonalPanel.reloadFromDocument();
    hierarchicPanel.reloadFromDocument();
    treePanel.reloadFromDocument();
    directedTreePanel.reloadFromDocument();
    organicPanel.reloadFromDocument();
    edgeRouterPanel.reloadFromDocument();
  }

  @Override
  public void flushEdits() {
    orthogonalPanel.flushEdits();
    hierarchicPanel.flushEdits();
    treePanel.flushEdits();
    directedTreePanel.flushEdits();
    organicPanel.flushEdits();
    orthogonalPanel.flushEdits();
    edgeRouterPanel.flushEdits();
  }

  private Hashtable iconPathsByTitle = new Hashtable();

  private JTabbedPane tabbedPane = new JTabbedPane();

  private OrthogonalLayoutPanel orthogonalPanel = new OrthogonalLayoutPanel();

  private HierarchicalLayoutPanel hierarchicPanel = new HierarchicalLayoutPanel();

  private TreeLayoutPanel treePanel = new TreeLayoutPanel();

  private CircularLayoutSettings directedTreePanel = new CircularLayoutSettings();

  private OrganicLayoutPanel organicPanel = new OrganicLayoutPanel();

  private EdgeRouterSettings edgeRouterPanel = new EdgeRouterSettings();

  /**
   * Tab titles are translated once, when the class loads, and every title comparison uses these
   * values.
   */
  private static final String ORTHOGONAL_TITLE = LanguageManager.getInstance().translate("Orthogonal");

  private static final String HIERARCHICAL_TITLE = LanguageManager.getInstance().translate("Hierarchical");

  private static final String TREE_TITLE = LanguageManager.getInstance().translate("Tree");

  private static final String CIRCULAR_TITLE = LanguageManager.getInstance().translate("Circular");

  private static final String ORGANIC_TITLE = LanguageManager.getInstance().translate("Organic");

  private static final String EDGE_ROUTER_TITLE = LanguageManager.getInstance().translate("Edge Router");

  private final Diagram2 diagram;

  /**
   * Stays null until setSettings supplies an EdgeStyle.
   */
  private EdgeStyle layoutData;
}
