/*
 * Binds a model element's name or nickname to a template. It can also delete the element's
 * ProcedureParameter children. Each rename and deletion is recorded with the current undo manager
 * when that manager is present, enabled and not running.
 */
package app.template;

import app.model.ModelElement3;
import app.undo.ChangeEvent2;
import app.edit.RenameEdit;
import app.undo4.UndoManager2;

public class ElementNameAdapter extends TemplateBinding
{
    private final ModelElement3 element;
    private final boolean useNickname;

    public ElementNameAdapter( ModelElement3 elem, boolean useNick )
    {
        element = elem;
        useNickname = useNick;
    }

    public boolean isUseNickname() { return useNickname; }

    @Override
    public ModelElement3 getModelElement() { return element; }

    /**
     * This binding carries no comment text.
     */
    @Override
    protected String getComment() { return null; }

    public String getDisplayName()
    {
        return useNickname ? element.getNickname() : element.getName();
    }

    public void setDisplayName( String val )
    {
        UndoManager2 undoMgr = UndoManager2.getCurrent();
        if( undoMgr != null && undoMgr.isEnabled() && !undoMgr.isRunning() )
            undoMgr.remember( new RenameEdit( element ) );
        if( useNickname )
            element.setNickname( val );
        else 
            element.setName( val );
    }

    public void deleteParameters()
    {
        ModelElement3[] params = element.toChildrenArray( "ProcedureParameter" );
        int count = params != null ? params.length : 0;
        // Deletes from the last child back to the first; a null children array is treated as
        // empty.
        for( int i = count - 1; i >= 0; i-- )
        {
            ModelElement3 param = params[i];
            UndoManager2 undoMgr = UndoManager2.getCurrent();
            if( undoMgr != null && undoMgr.isEnabled() && !undoMgr.isRunning() )
                undoMgr.remember( new ChangeEvent2( param, false ) );
            param.delete( null );
        }
    }
}
