/*
 * Chooses the popup menu for a logical tree node. With no node, it returns a multi-select or plain
 * tree menu. Otherwise it looks up a menu class registered for the exact class of the node's user
 * object, falls back to DiagramNodeMenu for ModelElement2 instances, and falls back to
 * TreeContextMenu for everything else. One shared instance holds the class-to-menu table, which is
 * filled by the constructor and by register.
 */
package app.ui.menu2;

import java.util.Hashtable;

import javax.swing.JPopupMenu;

import app.model.ModelElement2;
import app.logicalview.LogicalTree;
import app.logicalview.LogicalViewEditor;
import app.logicalview.ModelNode;

public class PopupMenuFactory2
{
    private static PopupMenuFactory2 instance = new PopupMenuFactory2();
    private Hashtable menuClasses = new Hashtable();

    private PopupMenuFactory2()
    {
        register( ModelElement2.class, DiagramNodeMenu.class);
        register( app.connector.Connector.class, ModelTreeMenu.class);
        register( app.connector.ConnectorCache.class, FolderMenu.class);
    }

    public static PopupMenuFactory2 getInstance() { return instance; }

    /**
     * A later registration for the same class replaces the earlier one.
     */
    public void register( Class c, Class menu)
    {
        menuClasses.put( c, menu);
    }

    public Class getMenuClass( Class c)
    {
        try
        {
            // Lookup is by exact class, so a subclass of a registered class gets null here and
            // falls through to the instanceof check below. A null key makes Hashtable throw, and
            // the catch turns that into null.
            return (Class) menuClasses.get( c);
        }
        catch( Exception ex)
        {
            return null;
        }
    }

    public JPopupMenu createPopupMenu( LogicalTree tree, ModelNode node, LogicalViewEditor blViewEditor)
    {
        // With no node, a selection of more than one row gives MultiSelectMenu, and zero or one
        // row gives TreeContextMenu.
        if ( node == null)
        {
            if ( tree.getSelectionCount() > 1)
                return new MultiSelectMenu( tree, blViewEditor);

            return new TreeContextMenu( tree);
        }

        Object userObj = node.getUserObject();
        Class menuClass = getMenuClass( userObj.getClass());
        if ( menuClass != null)
        {
            // create menu from registered class!
            try
            {
                // A registered menu class needs a public no-argument constructor. Any class other
                // than FolderMenu is bound as a DiagramNodeMenu, and any exception during creation
                // or binding yields TreeContextMenu instead.
                JPopupMenu popup = (JPopupMenu) menuClass.newInstance();
                if( popup instanceof FolderMenu)
                    ((FolderMenu) popup).bind(( app.connector.ConnectorCache) userObj, tree, blViewEditor);
                else
                    ((DiagramNodeMenu) popup).bind( node, tree, blViewEditor);

                return popup;
            }
            catch( Exception ex)
            {
                return new TreeContextMenu( tree);
            }
        }

	    // A ModelElement2 subclass with no exact registration still gets a bound DiagramNodeMenu
	    // here.
	    if ( userObj instanceof ModelElement2)
	    {
            // fall back to default implementation for ModelElement2 objects...
            DiagramNodeMenu diagramNodeMenu = new DiagramNodeMenu();
            diagramNodeMenu.bind( node, tree, blViewEditor);
            return diagramNodeMenu;
        }

        // fall back...
        return new TreeContextMenu( tree);
    }
}
