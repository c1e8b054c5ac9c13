/*
 * Draws each row of a model tree as a check box, an icon, a name and an optional hint label, and
 * lets the user edit that row. The renderer and the editor share the same Swing components.
 * getTreeCellRendererComponent fills them from the node's user object and from the owning
 * ModelTree's checked state. getTreeCellEditorComponent stores the user object in the delegate and
 * returns that same panel. When editing stops, ModelTreeEditorDelegate writes the check box state
 * back to the owner unless suppressStop is set.
 */
package app.dornetro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;

import app.i18n.LanguageManager;
import app.model.ModelElement4;
import app.model.NameUtil;
import app.altalix.IconLoader;
import app.project.IconProvider;
import app.project.Project2;

class ModelTreeCellEditor extends DefaultCellEditor implements
      TreeCellEditor,
      TreeCellRenderer
{
    final JCheckBox checkBox;

    final ModelTree owner;

    private final JPanel rowPanel;
    private final JLabel iconLabel;
    private final JLabel nameLabel;
    private final JLabel parentHintLabel;
    private final JPanel labelPanel;
    private final JLabel noneLabel;

    // when true, stopCellEditing does not apply the check box state
    boolean suppressStop = false;

    public ModelTreeCellEditor(ModelTree modelTree)
    {
        // DefaultCellEditor keeps this check box as editorComponent, which is why the cast further
        // down works.
        super(new JCheckBox());

        owner = modelTree;

        // DefaultCellEditor forwards stopCellEditing to the delegate field, so replacing the
        // delegate that the superclass constructor created sends every stop through
        // ModelTreeEditorDelegate.
        delegate = new ModelTreeEditorDelegate(this, modelTree);

        rowPanel = new JPanel(new BorderLayout(2,0));
        iconLabel = new JLabel();
        checkBox = (JCheckBox) editorComponent;
        nameLabel = new JLabel();
        // The hint text is translated once here, so a language change takes effect only in a newly
        // built editor.
        parentHintLabel = new JLabel(LanguageManager.getInstance().translate("(Last Selected Parent Model)"));
        labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Leaves a 10 pixel gap between the name and the hint.
        parentHintLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));

        labelPanel.add(checkBox);
        labelPanel.add(nameLabel);
        labelPanel.add(parentHintLabel);
        rowPanel.add(iconLabel, BorderLayout.WEST);
        rowPanel.add(labelPanel, BorderLayout.CENTER);

        // These components are non-opaque, so the tree's own row background shows through them;
        // only labelPanel receives the computed background.
        rowPanel.setOpaque(false);
        iconLabel.setOpaque(false);
        checkBox.setOpaque(false);

        // Fallback component for nodes whose user object is neither a model element nor a project.
        noneLabel = new JLabel();

        // click listeners for the check box and for both labels

        checkBox.addMouseListener(
           new CheckBoxClickListener(this, modelTree));

        // One listener instance serves both labels.
        LabelClickListener labelListener =
           new LabelClickListener(this, modelTree);

        nameLabel.addMouseListener(labelListener);

        parentHintLabel.addMouseListener(labelListener);
    }

    public Component getTreeCellRendererComponent(JTree tree,
          Object value,
          boolean selected,
          boolean expanded,
          boolean leaf,
          int row,
          boolean hasFocus)
    {
        ModelElement4 me;

        Object obj = null;
        if (value instanceof DefaultMutableTreeNode) {
            obj = ((DefaultMutableTreeNode) value).getUserObject();
        }

        // A disabled tree renders every row greyed out and ignores selection and focus.
        boolean editable = tree.isEnabled();
        String text = null;
        ImageIcon icon = null;
        Color bg;
        Color fg = null;
        if (!editable) {
            bg = UIManager.getColor("Tree.background");
            fg = UIManager.getColor("Label.disabledForeground");
        }
        else if (selected || hasFocus) {
            bg = UIManager.getColor("Tree.selectionBackground");
            fg = UIManager.getColor("Tree.selectionForeground");
        }
        else {
            bg = UIManager.getColor("Tree.background");
            fg = UIManager.getColor("Tree.foreground");
        }

        if (obj instanceof ModelElement4) {
            me = (ModelElement4) obj;
            text = NameUtil.getDisplayName(me);
            IconProvider provider = IconProvider.getInstance();
            icon = provider.getIcon(me.getModelType());

            // Only the element whose id matches the highlighter's pending id shows the hint; every
            // other row hides it, because the same label is reused for all rows.
            if (me.getId().equals(owner.highlighter.pendingId)) {

                // The hint colour is derived from the foreground, the background and the
                // highlighter's elapsed time measured against 3000.0, so it changes as repaints
                // happen.
                Color showColor = ModelTree.blendColor(fg, bg, owner.highlighter.elapsed,
                        3000.0);

                parentHintLabel.setForeground(showColor);

                parentHintLabel.setVisible(true);
            }
            else {
                parentHintLabel.setVisible(false);
            }

            checkBox.setEnabled(editable);
            iconLabel.setEnabled(editable);

            // The checked state comes from the owner, not from the tree node.
            checkBox.setSelected(owner.isChecked(me));
            iconLabel.setIcon(icon);
            nameLabel.setText(text);

            nameLabel.setForeground(fg);
            labelPanel.setBackground(bg);
            // Lays the panel out again because the name text changed.
            labelPanel.doLayout();

            // The same rowPanel instance is returned for every row, so each call must set all of
            // its visible state again.
            return rowPanel;
        }

        if (obj instanceof Project2) {
            Project2 project = (Project2) obj;
            text = project.getName();
            icon = IconLoader.load("icons/toolbar/Project.png");

            // Project rows never show the parent hint.
            parentHintLabel.setVisible(false);

            checkBox.setEnabled(editable);
            iconLabel.setEnabled(editable);

            checkBox.setSelected(owner.isChecked(project));
            iconLabel.setIcon(icon);
            nameLabel.setText(text);

            nameLabel.setForeground(fg);
            labelPanel.setBackground(bg);
            labelPanel.doLayout();

            return rowPanel;
        }

        // Any other user object, including null or a node that is not a DefaultMutableTreeNode,
        // renders as the plain text "none".
        noneLabel.setText("none");
        noneLabel.setForeground(fg);
        noneLabel.setBackground(bg);
        return noneLabel;
    }

    public Component getTreeCellEditorComponent(JTree tree,
            Object value,
            boolean selected,
            boolean expanded,
            boolean leaf,
            int row)
    {
        Object userObject = null;

        if (value instanceof DefaultMutableTreeNode) {
            userObject = ((DefaultMutableTreeNode) value).getUserObject();
        }

        // the delegate keeps the user object as its value
        delegate.setValue(userObject);

        // Passing true for hasFocus makes the edited row use the selection colours, as long as the
        // tree is enabled.
        return getTreeCellRendererComponent(tree,
                value,
                selected,
                expanded,
                leaf,
                row,
                true);
    }

    /** Applies the check box state to the model tree when the edit stops. */
    static class ModelTreeEditorDelegate extends DefaultCellEditor.EditorDelegate
    {
       final ModelTreeCellEditor editor;
       final ModelTree owner;

       ModelTreeEditorDelegate(ModelTreeCellEditor ed, ModelTree st)
       {
          // EditorDelegate is an inner class of DefaultCellEditor, so this qualified call binds
          // the new delegate to the given editor instance.
          ed.super();

          this.editor = ed;
          this.owner = st;
       }

       @Override
       public boolean stopCellEditing()
       {
          // Setting suppressStop lets a caller end an edit without the check box state being
          // written back.
          if (!editor.suppressStop) {
             // value is the user object that getTreeCellEditorComponent stored in the delegate, so
             // the model element or project itself is what gets checked or unchecked.
             editor.owner.setChecked(value, editor.checkBox.isSelected(), true, true);
          }
          // The inherited stopCellEditing fires editingStopped to the listeners and returns true.
          return super.stopCellEditing();
       }
    }
}
