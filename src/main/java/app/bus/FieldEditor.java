/*
 * Base panel for editing a single value: a titled border, a grid of labelled value fields, and an
 * optional action panel. The constructor first passes extra params to init and then builds the
 * layout, which calls the abstract create methods for the primary, local and server fields. The
 * server field and the action panel appear only for expandable rows, and the server field also
 * appears for rows of kind 1. reset and apply remove the action panel, ask the row to refresh or
 * close, and lay out the parent again; each first checks a permission flag.
 */
package app.bus;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import app.i18n.LanguageManager;
import app.sync2.ModelProvider;
import app.project.Project2;
import teamwork.ui.ActionHandler;
import teamwork.ui.ChangeRecord;
import teamwork.ui.DisplayFlags;
import teamwork.ui.PropertyNames;
import teamwork.ui.ScrollToVisibleTask;
import teamwork.ui.SwingUtil;

/**
 * Base class for the single-value operations tree node editors.
 */
public abstract class FieldEditor<ValueComponent extends Component> extends JPanel implements ActionHandler
{
  /**
   * Mode values choose the wording: MODE_SERVER labels the local field and the border "Server
   * update", and any other mode uses the local or merge wording.
   */
  public static final int MODE_LOCAL = 0;
  public static final int MODE_SERVER = 1;
  public static Insets GAP_INSETS = new Insets(3, 3, 3, 3);
  private final ModelProvider context;
  private final TreeNode2 item;
  private ValueComponent primaryField;
  private ValueComponent localField;
  private ValueComponent serverField;
  private JPanel conflictPanel;
  private final int mode;
  private final ChangeRecord columnInfo;
  private final boolean mergeMode;
  private final ScrollToVisibleTask host;
  private final DisplayFlags permissions;


  public FieldEditor(DisplayFlags permissions, ModelProvider context, TreeNode2 item, ChangeRecord columnInfo, int mode,
                     boolean mergeMode, ScrollToVisibleTask host, Object... params)
  {
    this.permissions = permissions;
    this.context = context;
    this.item = item;
    this.columnInfo = columnInfo;
    this.mode = mode;
    this.mergeMode = mergeMode;
    this.host = host;
    // init runs before buildLayout so that subclasses have their params when the create methods
    // run. Java runs subclass field initializers only after this constructor returns, so an
    // initializer on a subclass field would overwrite a value that init stored in it.
    init(params);
    buildLayout();
  }


  /**
   * This method can be overridden in subclasses to take parameters without having to finish the initialization in the
   * constructor.
   */
  protected void init(Object... params)
  {
  }


  public ModelProvider getContext()
  {
    return context;
  }


  public ValueComponent getPrimaryField()
  {
    return primaryField;
  }


  public ValueComponent getLocalField()
  {
    return localField;
  }


  public ValueComponent getServerField()
  {
    return serverField;
  }


  public TreeNode2 getItem()
  {
    return item;
  }


  public ChangeRecord getColumnInfo()
  {
    return columnInfo;
  }


  protected void buildLayout()
  {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    Border border = createBorder();
    if (border != null)
      setBorder(border);
    Component panel = buildValueFields();
    if (panel != null)
      add(panel);

    if (item.isExpandable())
    {
      // The action panel is made only for expandable rows and may come back null. It is kept in a
      // field so that reset and apply can remove it later.
      conflictPanel = SwingUtil.createActionPanel(context.getBaseModel(), this, host);
      if (conflictPanel != null)
        add(conflictPanel);
    }
  }


  protected Component buildValueFields()
  {
    TreeNode2 item = getItem();
    primaryField = createPrimaryField(item);
    localField = createLocalField(item);
    // The server field is made only for expandable rows or rows of kind 1. Otherwise it stays null
    // and the panel has no server row.
    if (item.isExpandable() || item.getKind() == 1)
    {
      serverField = createServerField(item);
    }
    return buildFieldPanel(localField, primaryField, serverField);
  }


  protected Component buildFieldPanel(ValueComponent local, ValueComponent original, ValueComponent server)
  {
    JPanel panel = new JPanel(new GridBagLayout());
    // row advances only when a value is added, so each label and its value share a grid row. Rows
    // always appear in the order local, original, server, and null components are skipped without
    // leaving a gap.
    int row = 0;
    LanguageManager translator = LanguageManager.getInstance();
    if (local != null)
    {
      // The label is "Server update" in server mode, "Merge change" in merge mode, and "Local
      // change" otherwise, followed by a colon.
      panel.add(new JLabel(translator.translate(mode == MODE_SERVER ? "Server update" : isMergeMode() ? "Merge change" :
              "Local change") + ":"),
              new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                      GAP_INSETS, 0, 0));
      panel.add(local, new GridBagConstraints(1, row++, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
              GAP_INSETS, 0, 0));
    }
    if (original != null)
    {
      panel.add(new JLabel(translator.translate("Original value") + ":"),
              new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.PAGE_START, GridBagConstraints.HORIZONTAL,
                      GAP_INSETS, 0, 0));
      panel.add(original, new GridBagConstraints(1, row++, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
              GAP_INSETS, 0, 0));
    }
    if (server != null)
    {
      panel.add(new JLabel(translator.translate("Server value") + ":"),
              new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.PAGE_START, GridBagConstraints.HORIZONTAL,
                      GAP_INSETS, 0, 0));
      panel.add(server, new GridBagConstraints(1, row++, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
              GAP_INSETS, 0, 0));
    }
    return panel;
  }


  protected abstract ValueComponent createPrimaryField(TreeNode2 item);


  protected abstract ValueComponent createLocalField(TreeNode2 item);


  protected abstract ValueComponent createServerField(TreeNode2 item);


  protected abstract void updateFields(TreeNode2 item, ValueComponent localField, ValueComponent originalField, ValueComponent serverField);


  @Override
  public void setPreferredSize(Dimension dimension)
  {
    super.setPreferredSize(dimension);
  }


  public void reset()
  {
    // Nothing happens unless the permission flags allow viewing. The row is refreshed and the
    // fields updated only when it is expandable, and the parent is laid out again because the
    // panel's contents changed.
    if (permissions.isVisible())
    {
      remove(conflictPanel);
      if (item.isExpandable())
      {
        item.refresh();
        updateFields(getItem(), localField, primaryField, serverField);
      }
      getParent().doLayout();
    }
  }


  public void apply(Project2 project)
  {
    // apply needs the editable flag, not the visible flag that reset checks. It closes the row
    // without calling updateFields.
    if (permissions.isEditable())
    {
      remove(conflictPanel);
      if (item.isExpandable())
        item.close();
      getParent().doLayout();
    }
  }


  protected Border createBorder()
  {
    if (item.getLabel() != null)
    {
      // The title is the display form of the row label, followed by "(Server update)" or "(Local
      // modified)" in the translated text. A null label gives no border.
      StringBuffer buffer = new StringBuffer(PropertyNames.toDisplayName(item.getLabel()));
      buffer.append(" (").append(LanguageManager.getInstance().translate(mode == MODE_SERVER ? "Server update" :
              "Local modified")).append(")");
      return BorderFactory.createTitledBorder(buffer.toString());
    }
    else
      return null;
  }


  public int getMode()
  {
    return mode;
  }


  public boolean isMergeMode()
  {
    return mergeMode;
  }
}
