/*
 * Runs in-place renaming of one procedure row. openEditor puts a text field over the row's label
 * on the layered pane, wires key, focus, text and undo-focus listeners to it, and installs name
 * suggestions and a context menu. The field is moved as its text changes or the view refreshes.
 * finish applies the typed name inside a compound edit when the view and access control allow it,
 * and close then removes the field and resets the editor, current item and index. When active is
 * set, the edit belongs to creating or duplicating a procedure, which changes the command
 * recorded.
 */
package app.ui.label;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import app.access.AccessControl;
import app.base.ModelFacade;
import app.dependents.AnnotatedEntry;
import app.dependents.NamedCommand;
import app.text.TextEditor2;
import app.edit.RenameEdit;
import app.undo.CompoundEdit;
import app.grid2.ProcedureCanvas;
import app.model.ModelElement3;
import app.split.TextComponentHelper;
import app.undo4.UndoManager2;

/**
 * Manages a text field used as an editor during model element renaming operations.
 */

public class RenameController
{
    final ProcedureCanvas view;

    private final JLayeredPane layers;
    private final ProcedureList list;
    /**
     * Non-null only while a rename is open; the listeners and the suggestions read it through this
     * controller.
     */
    RenameTextField editor;
    TextLabel currentItem;
    private int editIndex;

    /**
     * Set when the open edit creates or duplicates a procedure; close leaves it set, so the key
     * listener can still read it after commit.
     */
    boolean active;
    private boolean duplicate;
    
    public RenameController(ProcedureCanvas view, JLayeredPane layers, ProcedureList list)
    {
        this.view = view;
        this.layers  = layers;
        this.list = list;
    }    
    
    protected void setActive(boolean active)
    {
    	this.active = active;
    }
    
    protected boolean isActive()
    {
    	return this.active;
    }

    public void openItem(int element)
    {
        openEditor(element, false, false);
    }
    
    public void openEditor(int element, boolean active, boolean isDuplicate)
    {
    	this.duplicate = isDuplicate;
    	setActive(active);
        
        TextLabel item = list.getItem(element);
        // Returns without opening anything when the index has no row or the row has no element.
        if (item == null)
        {
            return;
        }
        
        ModelElement3 dbo = item.getElement();
        if (dbo == null)
            return;

        RenameTextField area = new RenameTextField(
        		this,
                getDisplayName(dbo, true), 
    	        new RenameCallback(this),
                new EditorKeyListener(this),
                new EditorFocusListener(this),
                new EditorTextListener(this));
        

        area.setFont(list.getFont(dbo));
        item.getComponent().getInsets();

        area.setBorder(null);

        // Layer 500 is above JLayeredPane's drag layer (400), so the field sits over the view.
        layers.add(area, new Integer(500));
        area.setVisible(true);
        area.requestFocus();
        area.selectAll();
        // Makes the list skip painting this row while the field covers it.
        list.setEditingIndex(element);

        TextComponentHelper.configure(area);

        this.editor = area;
        this.currentItem = item;
        this.editIndex = element;

        // Runs after editor is assigned, because placeEditor reads this.editor.
        placeEditor(item);

        suggestions = new RenameSuggestions(this, null, area, area);
        suggestions.install(this.layers, dbo);

        new ModelRepositoryAccess(this).attachPopupMenu(currentItem.getElement(), area);
    }


    /**
     * Repositions the editor while it is showing.
     */
    public void refresh()
    {
        if( editor != null && editor.isShowing() )
            placeEditor(currentItem);
    }

    /**
     * Converts the label's unscaled top-left plus insets to view pixels by the zoom and then to
     * layered-pane coordinates; a row at y 40 with top inset 0 at zoom 1.5 lands 60 pixels below
     * the view's origin. Width is the preferred width plus 2, at least 10.
     */
    private void placeEditor(TextLabel item)
    {
        double zoom     = view.getScale();

        editor.setScale(zoom);

        //places the TextEditor over the TextLabel on layered pane
        JComponent itemComp= item.getComponent();
        Insets insets   = itemComp.getInsets();
        Rectangle area  = item.getBounds();
        Point location  = area.getLocation();

        Point convloc   = SwingUtilities.convertPoint(
                view,
                (int)((location.getX() + insets.left) * zoom),
                (int)((location.getY() + insets.top) * zoom),
                layers);

        int x = convloc.x, y = convloc.y;

        Dimension d = editor.getPreferredSize();
        int w = (int) Math.max(10, d.getWidth() + 2);
        int h = d.height;

        // Zero-height rectangle used only for its right edge: x plus width is area.x times zoom
        // plus the view width, which is the view's right edge since layoutItems starts rows at x
        // 0.
        Rectangle match = new Rectangle((int)(area.x * zoom), 0, view.getWidth(), 0);
        match = SwingUtilities.convertRectangle(view,match,layers);

        editor.place(
                x,
                y,
                w,
                h,
                match.x + match.width);
    }

    final String getDisplayName(ModelElement3 dbo, boolean impliedPackageName)
    {
       return ModelFacade.getInstance().getOperationFacade().formatName(dbo);
    }

    private TextEditor2 suggestions = null;

    public void commit()
    {
        finish(true);
    }

    /**
     * Applies the name only when the view allows editing and access control allows changing the
     * element; the field is closed in every case, with nextOperation passed on.
     */
    public void finish(boolean nextOperation)
    {
    	if (editor != null && currentItem != null)
    	{
            boolean canEdit = view.canEdit();
                 
            if(canEdit)
                canEdit = AccessControl.canModify(currentItem.getElement());
        
            if(canEdit)
            {
                // A creating edit records an Add Procedure or a Duplicate command; a plain rename
                // records a Rename command.
                CompoundEdit t = new CompoundEdit(isActive());
                if (isActive())
                {
                	if (!duplicate)
                		t.addCommand(new NamedCommand(list.getModel(), "Add Procedure", 0));
                	else
                		t.addCommand(new AnnotatedEntry((byte) 0, currentItem.getElement(), "Duplicate", 0));
                	t.start(0);
                }
                else
                {
                    t.addCommand(new NamedCommand(currentItem.getElement(), "Rename", 0));
                    t.start(0);
                }

                ModelElement3 element = currentItem.getElement();
                UndoManager2 undomgr = UndoManager2.getCurrent();
            	// A RenameEdit is remembered only when an undo manager exists, is enabled and is
            	// not already running.
            	if (undomgr != null && undomgr.isEnabled() && !undomgr.isRunning())
            		undomgr.remember(new RenameEdit(element));

            	String newName = editor.getText();
                // The last flag is true unless the repository's name mode is Realname.
                ModelFacade.getInstance().getOperationFacade().matchesName(
                		newName,
                        element,
                        false,
                        !"Realname".equals(element.getModelRepository().getNameMode()));
                view.onDefaultDatabaseChanged();
                list.getModel().notifyChange("6PsEdPc");
                // Ends the compound edit after the change notifications.
                t.end();
            }
    	}

        close(nextOperation);
    }

    /**
     * Discards the text and, like commit, reselects the edited row when the view is active.
     */
    public final void cancel()
    {
        close(true);
    }

    private void close(boolean nextOperation)
    {
        if (editor != null)
        {
            // Listeners come off before the field is hidden, so hiding it does not feed a focus
            // loss back into finish.
            editor.detach();
            editor.setVisible(false);
            layers.remove(editor);
            list.setEditingIndex(-1);

            // Reselects the edited row and returns focus to the view; an inactive view loses its
            // selection instead.
            if( nextOperation && view.isActive())
            {
                list.select(editIndex);
                view.requestFocus();
                view.repaint();
            }
            else if( !view.isActive() )
                list.clearSelection();

            suggestions.uninstall();
            suggestions = null;
        }

        // Reset even when no editor was open, so a second call does nothing beyond this reset.
        this.editor = null;
        this.currentItem = null;
        this.editIndex = -1;
    }

    /**
     * Called from the text listener on the event thread; returns at once once the editor is
     * closed.
     */
    final void reposition()
    {
        if (editor == null)
            return;

        placeEditor(currentItem);
        suggestions.refresh();
    }
}
