/*
 * Renders each CheckListItem as a new JCheckBox and carries the toggle mechanism for the list.
 * Mouse and key listeners set the owner's togglingEnabled flag and repaint the list. While that
 * flag is on, painting the selected cell flips the item's checked state, so the check changes
 * through the repaint and not through a click handler.
 */
package app.diagrameditor;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.UIManager;

class CheckListCellRenderer extends DefaultListCellRenderer
{
    final CheckListPanel owner;
    private MouseAdapter mouseListener = new ToggleMouseListener( this );
    private KeyAdapter keyListener = new ToggleKeyListener( this );

    /**
     * Compares by reference, so the listener is found only if this exact instance is already
     * registered.
     */
    private boolean containsIdentity(Object[] list, Object thing)
    {
        if (list == null)
        {
            return false;
        }
        int length = list.length;
        for (int i = 0; i < length; i++)
        {
            if (list[i] == thing)
            {
                return true;
            }
        }
        return false;
    }

    public CheckListCellRenderer( CheckListPanel checkListPanel )
	{
		super();
		this.owner = checkListPanel;
	}

	/**
	 * The repaint is what performs the flip, because the selected cell is checked during painting.
	 */
	protected void beginToggle()
	{
		owner.togglingEnabled = true;
		owner.list.repaint();
	}

	protected void endToggle()
	{
		owner.togglingEnabled = false;
		owner.list.repaint();
	}

	private void installListeners(JList list)
	{
		// The listeners are added during rendering, on first paint, since the renderer is not
		// given the list until then. The identity check keeps repeated paints from registering
		// them again.
		if (! containsIdentity( list.getListeners( MouseListener.class ), mouseListener ))
			list.addMouseListener( mouseListener );
		if (! containsIdentity( list.getListeners( KeyListener.class ), keyListener ))
			list.addKeyListener( keyListener );
	}

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
        boolean iscurrentCellSelected, boolean cellHasFocus)
    {
		installListeners( list );
        JCheckBox checkbox = new JCheckBox();
        CheckListItem item = (CheckListItem)value;
        // Colours follow focus, not selection, so the highlighted look marks the focused cell.
        if (cellHasFocus)
        {
            checkbox.setForeground(UIManager.getColor("List.selectionForeground"));
            checkbox.setBackground(UIManager.getColor("List.selectionBackground"));
        }
        else
        {
            checkbox.setForeground(UIManager.getColor("List.foreground"));
            checkbox.setBackground(UIManager.getColor("List.background"));
        }
        // While a mouse button or the space key is held, painting the selected cell flips its state
        if (owner.togglingEnabled && iscurrentCellSelected)
        {
            item.setChecked(!item.isChecked());
        }
        checkbox.setSelected(item.isChecked());
        checkbox.setText(item.getLabel());
        return checkbox;
    }
}
