package app.quality;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import app.glossary.GlossaryTerm;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.project.Project2;
import app.table.SortableTable;

/**
 * The checker's panel. Above, the elements of the project whose quality score is under 100, each
 * with a tick for Reset Score; below, the quality table, where each such element is a root whose
 * problems and suggestions show while it is open. A root added after an element is checked again
 * (an extra root) stays at the end until the rows are built again.
 */
class QualityPanel extends JPanel
{
  QualityPanel(Project2 project)
  {
    super(new BorderLayout());

    m_project = project;

    itemTable = new JTable(new ItemTableModel());
    itemTable.getColumnModel().getColumn(0).setMaxWidth(30);

    table = new SortableTable(m_model);
    table.setRowHeight(Math.max(table.getRowHeight(), 20));
    table.setSurrendersFocusOnKeystroke(true);
    TableColumnModel columns = table.getColumnModel();
    columns.getColumn(0).setCellRenderer(new CellRenderer(this));
    columns.getColumn(0).setCellEditor(new ToggleCellEditor(this));
    columns.getColumn(1).setCellRenderer(new DefaultTableCellRenderer());
    table.addMouseListener(new PopupMouseAdapter(this));

    LanguageManager info = LanguageManager.getInstance();

    m_popup = new JPopupMenu();
    JMenuItem expand = new JMenuItem(info.translate("Expand All"));
    expand.addActionListener(new ExpandAllListener(this));
    m_popup.add(expand);
    JMenuItem collapse = new JMenuItem(info.translate("Collapse All"));
    collapse.addActionListener(new CollapseAllListener(this));
    m_popup.add(collapse);

    JPanel items = new JPanel(new BorderLayout());
    items.add(new JScrollPane(itemTable), BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JButton reset = new JButton(info.translate("Reset Score"));
    reset.addActionListener(new ResetScoresListener(this));
    buttons.add(reset);
    items.add(buttons, BorderLayout.SOUTH);

    JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, items, new JScrollPane(table));
    split.setDividerLocation(200);
    add(split, BorderLayout.CENTER);

    updateRows();
  }

  Project2 getProject()
  {
    return m_project;
  }

  JPopupMenu getPopupMenu()
  {
    return m_popup;
  }

  /**
   * Checks every element of the project again and lists those scoring under 100; the extra roots
   * go.
   */
  void updateRows()
  {
    cleanup();

    QualityService service = new QualityService(m_project);
    List<QualityItem> items = new ArrayList<QualityItem>();

    for (ModelElement3 element : m_project.getModelRepository().getAllElements())
    {
      int score = service.detectSuggestions(element);

      if (score < 100)
      {
        GlossaryTerm term = new GlossaryTerm(element);
        items.add(new QualityItem(term, createRoot(this, term, score)));
        element.addPropertyChangeListener(m_qualityListener);
        element.addPropertyChangeListener(m_propertyListener);
        m_listened.add(element);
      }
    }

    extraRoots = null;
    updateItems(this, (ItemTableModel) itemTable.getModel(), items.isEmpty() ? null : items.toArray(new QualityItem[items.size()]));
  }

  /** Ends an edit in the tables before their rows change. */
  void beginUpdate()
  {
    if (table.isEditing())
    {
      table.getCellEditor().cancelCellEditing();
    }
    if (itemTable.isEditing())
    {
      itemTable.getCellEditor().cancelCellEditing();
    }
  }

  /** Stops listening to the elements listed. */
  void cleanup()
  {
    for (ModelElement3 element : m_listened)
    {
      element.removePropertyChangeListener(m_qualityListener);
      element.removePropertyChangeListener(m_propertyListener);
    }
    m_listened.clear();
  }

  /**
   * A change of a listed element's own properties makes its score stale (-1), so that it is
   * checked again.
   */
  void handlePropertyChange(PropertyChangeEvent evt)
  {
    String name = evt.getPropertyName();

    if (! "qualityScore".equals(name) && ! "qualityReason".equals(name) && (evt.getSource() instanceof ModelElement3))
    {
      (( ModelElement3 )evt.getSource()).setModelPropertyAsInt("qualityScore", -1);
    }
  }

  /** Shows the roots of the listed elements, then the extra roots. */
  void refreshTable()
  {
    List<QualityNode> roots = new ArrayList<QualityNode>();
    QualityItem items[] = (( ItemTableModel )itemTable.getModel()).getItems();

    if (items != null)
    {
      for (QualityItem item : items)
      {
        roots.add(item.getRoot());
      }
    }
    if (extraRoots != null)
    {
      for (QualityNode root : extraRoots)
      {
        roots.add(root);
      }
    }

    m_model.setRoots(roots.toArray(new QualityNode[roots.size()]));
    m_model.rebuildRows();
  }

  static void setAllExpanded(QualityPanel owner, boolean expanded)
  {
    QualityNode roots[] = owner.m_model.getRoots();

    if (roots != null)
    {
      for (QualityNode root : roots)
      {
        root.setExpanded(expanded);
      }
    }
    owner.m_model.rebuildRows();
  }

  static void updateItems(QualityPanel owner, ItemTableModel model, QualityItem items[])
  {
    model.setItems(items);
    owner.refreshTable();
  }

  /** The root of the element: its type and name, its score and a child for each of its problems. */
  static QualityNode createRoot(QualityPanel owner, GlossaryTerm source, int score)
  {
    ModelElement3 element = source.getModelElement().getMetaModelElement();
    QualityReason reasons[] = QualityService.parseReasons(element.getModelPropertyAsString("qualityReason"));

    QualityNode root = new QualityNode();
    root.setGlossaryTerm(source);
    root.setScore(score);
    root.setName(element.getModelType() + " " + ((element.getName() == null) ? "" : element.getName()));

    if (reasons != null)
    {
      NamedItem children[] = new NamedItem[ reasons.length];

      for (int i = 0; i < reasons.length; i++)
      {
        children[i] = new NamedItem();
        children[i].setName(reasons[i].getProblem());
        children[i].setDescription(reasons[i].getSuggestion());
      }
      root.setChildren(children);
      root.setDescription(reasons.length + " " + LanguageManager.getInstance().translate((reasons.length == 1) ? "problem" : "problems"));
    }

    return root;
  }

  final JTable table;
  final JTable itemTable;
  QualityNode extraRoots[];

  private final Project2 m_project;
  private final JPopupMenu m_popup;
  private final List<ModelElement3> m_listened = new ArrayList<ModelElement3>();
  private final QualityChangeListener m_qualityListener = new QualityChangeListener(this);
  private final ModelPropertyListener m_propertyListener = new ModelPropertyListener(this);

  private final QualityTableModel m_model = new QualityTableModel()
  {
    public int getNameColumn()
    {
      return 0;
    }

    public int getProblemColumn()
    {
      return 1;
    }

    public int getSuggestionColumn()
    {
      return 2;
    }

    public int getColumnCount()
    {
      return 3;
    }
  };
}
