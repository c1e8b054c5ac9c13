/*
 * Exposes a procedure parameter's type and display name for editing. Before each property is
 * written, it is recorded with the current undo manager, unless that manager is absent, disabled
 * or already running.
 */
package app.template;

import app.model.DataType2;
import app.types.DataTypes;
import app.model.ColumnUtil;
import app.model.ModelElement3;
import app.model.ProcedureParameter;
import app.edit.RenameEdit;
import app.undo4.UndoManager2;

public class DataTypeAdapter
{
    private final ProcedureParameter element;
    /**
     * Chooses whether the display name reads and writes the nickname or the name.
     */
    private final boolean useNickname;
    
    public DataTypeAdapter( ProcedureParameter elem, boolean useNick )
    {
        element = elem;
        useNickname = useNick;
    }

    public boolean isUseNickname() { return useNickname; }

    public ModelElement3 getElement() { return element; }

    public String getTypeName() { return element.getTypeName(); }

    public void setTypeName( String val )
    {
        // A null name becomes integer before anything is recorded or stored.
        if( val == null )
            val = "integer";
        UndoManager2 undoMgr = UndoManager2.getCurrent();
        if( undoMgr != null && undoMgr.isEnabled() && !undoMgr.isRunning() )
            undoMgr.remember( element.getModelPropertyByName( "typeName" ) );
        element.setTypeName( val );
        // resolve the database type for the new name, falling back to "integer"
        int dbTypeV = element.getModelRepository().getProject().getDatabaseSettings( true ).getDbType();
        // A negative result means the name has no type for the project's database. The stored type
        // name stays as set above even when the code falls back.
        int dbType = ColumnUtil.toDbType( val, dbTypeV, 0, 0 );
        if( dbType < 0 && val != null )
            dbType = ColumnUtil.toDbType( "integer", dbTypeV, 0, 0 );
        DataType2 dt = DataTypes.get( dbType );
        // Type name, database type and data type code are each remembered separately, so all three
        // are recorded before they change.
        if( undoMgr != null && undoMgr.isEnabled() && !undoMgr.isRunning() )
            undoMgr.remember( element.getModelPropertyByName( "dbType" ) );
        element.setDbType( dbType );
        if( undoMgr != null && undoMgr.isEnabled() && !undoMgr.isRunning() )
            undoMgr.remember( element.getModelPropertyByName( "dataType" ) );
        element.setDataType( dt.getTypeCode() );
    }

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
}
