/*
 * Serves as both the cell renderer and the cell editor for the check tree. Each row is drawn by
 * reusing one set of components. Elements whose model type is in the owner's accepted ids get a
 * panel with an icon, a check box and a name. Other elements, projects and unknown values get a
 * single plain label. Editing reuses the rendered component, and the delegate writes the check box
 * state back to the owner when editing stops.
 */
package app.search;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.EventObject;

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

import app.altalix.IconLoader;
import app.model.ModelElement4;
import app.project.IconProvider;
import app.project.Project2;
import app.ui.BoundsEditor;

/**
 * Renderer for the check tree.
 */
class CheckTreeRenderer extends DefaultCellEditor implements TreeCellEditor, TreeCellRenderer {
	/** always equals editorComponent */
	final JCheckBox checkBox;

	/**
	 * Holds the icon label on the west and the check panel in the centre. It is returned for
	 * checkable elements, and EditorBounds moves it.
	 */
	final JPanel editorPanel;

	/**
	 * Lines up the check box and text left to right. Its per-row background is the only area that
	 * shows the selection colour.
	 */
	private final JPanel checkPanel;

	/**
	 * Carries only the element's type icon; no text is set on it here.
	 */
	private final JLabel nameLabel;

	private final JLabel textLabel;

	/**
	 * Used for every row without a check box, so each branch that returns it must reset its text,
	 * icon and colours.
	 */
	private final JLabel plainLabel;

	@Override
	public boolean isCellEditable(EventObject evt) {
		boolean result = super.isCellEditable(evt);
		if (result) {
			if (evt instanceof MouseEvent) {
				// Runs only for mouse events the superclass has already accepted, so the editor
				// panel is positioned before editing starts.
				new EditorBounds(this).update((MouseEvent)evt);
			}
		}
		return result;
	}

	/** this is not thread protected */
	boolean skipUpdate = false;
	
	/**
	 * Supplies display names, the accepted type ids and the checked state keyed by element id.
	 */
	final CheckTree owner;
	
	public CheckTreeRenderer(CheckTree owner) {
		// The check box passed here becomes editorComponent, which is cast back to it a few lines
		// below.
		super(new JCheckBox());
		this.owner = owner;
		// Replaces the inherited delegate so that stopping the edit records the check state in the
		// owner.
		this.delegate = new CheckTreeEditorDelegate(this, owner);
		
		editorPanel = new JPanel(new BorderLayout(2, 0));
		nameLabel = new JLabel();
		checkBox = (JCheckBox)editorComponent;
		textLabel = new JLabel();
		checkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		checkPanel.add(checkBox);
		checkPanel.add(textLabel);
		editorPanel.add(nameLabel, BorderLayout.WEST);
		editorPanel.add(checkPanel, BorderLayout.CENTER);
		editorPanel.setOpaque(false);
		nameLabel.setOpaque(false);
		checkBox.setOpaque(false);

		plainLabel = new JLabel();
		// JLabel is not opaque by default; without this the background set per row would never be
		// painted.
		plainLabel.setOpaque(true);

		textLabel.addMouseListener(new LabelClickListener(this, owner));
	}
	
	/**
	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(JTree, Object, boolean, boolean, boolean, int, boolean)
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, 
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		
		// always unwrap tree nodes
		Object object = null;
		// Any value that is not a DefaultMutableTreeNode leaves object null and falls through to
		// the "none" label.
		if (value instanceof DefaultMutableTreeNode) {
			object = ((DefaultMutableTreeNode)value).getUserObject();
		}

		// A disabled tree ignores selection: it always uses the tree background with the disabled
		// label foreground.
		boolean isEnabled = tree.isEnabled();
		Color bgColor = null;
		Color fgColor = null;
		if (isEnabled) {
			// enabled rendering - chose selection colors
			if (selected) {
				bgColor = UIManager.getColor("Tree.selectionBackground");
				fgColor = UIManager.getColor("Tree.selectionForeground");
			} else {
				bgColor = UIManager.getColor("Tree.background");
				fgColor = UIManager.getColor("Tree.foreground");
			}
		} else {
			// disabled rendering - chose disabled color
			bgColor = UIManager.getColor("Tree.background");
			fgColor = UIManager.getColor("Label.disabledForeground");
		}

		if (object instanceof ModelElement4) {
			ModelElement4 me = (ModelElement4)object;
			String txt = owner.getDisplayName(me);
			ImageIcon ic = IconProvider.getInstance().getIcon(me.getModelType());
			// only elements of the accepted types get a check box
			if (owner.ids.contains(me.getModelType())) {
				checkBox.setEnabled(isEnabled);
				nameLabel.setEnabled(isEnabled);
				// Read from the owner on every paint, so a check survives repaints and
				// re-rendering of the row.
				checkBox.setSelected(owner.isChecked(me));
				nameLabel.setIcon(ic);
				textLabel.setText(txt);
				textLabel.setForeground(fgColor);
				checkPanel.setBackground(bgColor);
				return editorPanel;
			} 
			// Elements of types not in the accepted ids, such as parents added only to build the
			// hierarchy, show without a check box.
			plainLabel.setText(txt);
			plainLabel.setIcon(ic);
			plainLabel.setForeground(fgColor);
			plainLabel.setBackground(bgColor);
			return plainLabel;
		}
		if (object instanceof Project2) {
			Project2 p = (Project2)object;
			String txt = p.getName();
			ImageIcon ic;
			// Chooses the dependent or the regular project icon, loading it by path on each
			// render.
			if (p.isDependent()) {
				ic = IconLoader.loadIcon("icons/toolbar/DependentProject.png");
			} else {
				ic = IconLoader.loadIcon("icons/toolbar/Project.png");
			}
			plainLabel.setText(txt);
			plainLabel.setIcon(ic);
			plainLabel.setForeground(fgColor);
			plainLabel.setBackground(bgColor);
			return plainLabel;
		}
		
		// This fallback shows no icon, so any icon from the previous plain row is cleared.
		plainLabel.setText("none");
		plainLabel.setIcon(null);
		plainLabel.setForeground(fgColor);
		plainLabel.setBackground(bgColor);
		return plainLabel;
	}

	/**
	 * {@inheritDoc}
	 * @see javax.swing.tree.TreeCellEditor#getTreeCellEditorComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int)
	 */
	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row) {
		// always unwrap tree nodes
		Object object = null;
		if (value instanceof DefaultMutableTreeNode) {
			object = ((DefaultMutableTreeNode)value).getUserObject();
		}
		// Stores the node's user object as the delegate's value, which stopCellEditing later
		// passes to setChecked.
		delegate.setValue(object);
		// Draws the editor exactly like a focused rendered row.
		Component result = getTreeCellRendererComponent(tree, value, isSelected, expanded, leaf, row, true);
		BoundsEditor.fitBounds(editorPanel);
		return result;
	}

	/**
	 * @see CheckTree
	 */
	static class CheckTreeEditorDelegate extends DefaultCellEditor.EditorDelegate {
		final CheckTree owner;
		/** the renderer that will be the editor */
		final CheckTreeRenderer renderer;
	
		CheckTreeEditorDelegate(CheckTreeRenderer r, CheckTree owner) {
			// EditorDelegate is an inner class of DefaultCellEditor, so the qualified super call
			// binds it to this renderer as its enclosing instance.
			r.super();
			renderer = r;
			this.owner = owner;
		}
		/**
		 * Store the check box state before editing stops.
		 */
		@Override
		public boolean stopCellEditing() {
			// When skipUpdate is set, the check state is not stored, but editing still ends
			// normally through super.
			if (!renderer.skipUpdate) {
				// For a Project2 value the owner uses one key shared by every project, so checking
				// one project checks them all.
				renderer.owner.setChecked(value, renderer.checkBox.isSelected());
			}
			return super.stopCellEditing();
		}
	}
}
