/*
 * Swing tree cell editor that shows a node's TreeDiagramItem with a check box, visible only for
 * diagrams. getTreeCellEditorComponent records the tree and node being edited; ticking the box
 * runs EditorActionListener, which copies the box state into the item, repaints and calls
 * stopCellEditing. Stopping or cancelling notifies the registered listeners and then clears the
 * recorded state.
 */
package app.diagram.view;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;

import app.ui.BoundsEditor;
import app.ui.tree.CellBase;
import app.ui.tree.TreeDiagramItem;
import app.diagram.Diagram2;

public class NodeCellEditor extends CellBase implements TreeCellEditor
{
	/**
	 * Package-visible so EditorActionListener can read the edited node and repaint the tree; both
	 * are null outside an edit.
	 */
	JTree tree;
	DefaultMutableTreeNode selectedNode;

	private TreeDiagramItem userData;
	private ArrayList listeners = new ArrayList(10);

	public NodeCellEditor()
	{
		super(true);

		getCheckBox().addActionListener(new EditorActionListener(this));
	}

	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row)
	{
		this.tree = tree;
		this.selectedNode = (DefaultMutableTreeNode) value;

		userData = (TreeDiagramItem) selectedNode.getUserObject();

		configure(userData, true, true, tree, expanded);

		Object contained = userData.getContent();

		// only diagrams can be checked

		getCheckBox().setVisible(contained instanceof Diagram2);

		BoundsEditor.install(this);

		return this;
	}

	public void addCellEditorListener(CellEditorListener listener)
	{
		listeners.add(listener);
	}

	public void removeCellEditorListener(CellEditorListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Every event starts an edit; a mouse event is also handed to a fresh EditorBoundsUpdater,
	 * which sets this editor's bounds.
	 */
	public boolean isCellEditable(EventObject evented)
	{
		if (evented instanceof MouseEvent == true)
		{
			BoundsEditor updater = new EditorBoundsUpdater(this);

			updater.handleMouse((MouseEvent) evented);
		}

		return true;
	}

	public Object getCellEditorValue()
	{
		return userData;
	}

	public boolean shouldSelectCell(EventObject evented)
	{
		return true;
	}

	public void cancelCellEditing()
	{
		Object[] elements = listeners.toArray();

		ChangeEvent eventedX = new ChangeEvent(this);

		for (int i = 0; i < elements.length; i++)
		{
			CellEditorListener listener = (CellEditorListener) elements[i];

			listener.editingCanceled(eventedX);
		}

		resetState();
	}

	public boolean stopCellEditing()
	{
		// The snapshot lets a listener remove itself while being notified.
		Object[] elements = listeners.toArray();

		ChangeEvent eventedX = new ChangeEvent(this);

		for (int i = 0; i < elements.length; i++)
		{
			CellEditorListener listener = (CellEditorListener) elements[i];

			listener.editingStopped(eventedX);
		}

		// Cleared only after listeners run, since a JTree listener reads getCellEditorValue while
		// handling editingStopped.
		resetState();

		return true;
	}

	private void resetState()
	{
		this.tree = null;
		this.selectedNode = null;
		this.userData = null;
	}
}
