/*
 * Template binding whose only editable value is a display name: the nickname when useNickname is
 * set, otherwise the name. Renames are recorded as a RenameEdit.
 */
package app.template;

import app.model.ModelElement3;
import app.edit.RenameEdit;
import app.undo4.UndoManager2;

public class PlainNameAdapter extends TemplateBinding
{
    private final ModelElement3 element;
    private final boolean useNickname;

    public PlainNameAdapter( ModelElement3 elem, boolean useNick )
    {
        element = elem;
        useNickname = useNick;
    }

    public boolean isUseNickname() { return useNickname; }

    @Override
    public ModelElement3 getModelElement() { return element; }

    public String getDisplayName() { return useNickname ? element.getNickname() : element.getName(); }

    public void setDisplayName( String val )
    {
        UndoManager2 undoMgr = UndoManager2.getCurrent();
        // The rename is recorded only when undo is present, enabled and not running.
        if( undoMgr != null && undoMgr.isEnabled() && !undoMgr.isRunning() )
            undoMgr.remember( new RenameEdit( element ) );
        if( useNickname )
            element.setNickname( val );
        else                        
            element.setName( val );
    }

    @Override
    protected String getComment() { return null; }
}
