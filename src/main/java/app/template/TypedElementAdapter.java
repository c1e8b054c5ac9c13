/*
 * Adapts a template parameter for template editing: its display name, its default value expression
 * and its list of types. formatTypes renders the types as comma-separated text, and applyTypeInfo
 * copies them onto an Element2 target. The comment and modified flag live only in this adapter.
 * Each model change is first recorded with the current undo manager when that manager is present,
 * enabled and not running.
 */
package app.template;

import java.util.Iterator;

import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.TemplateParam;
import app.model2.TypeInfo;
import app.model.TypeInfoList;
import app.undo.ChangeEvent2;
import app.edit.RenameEdit;
import app.undo4.UndoManager2;
import model.bye.Element2;

public class TypedElementAdapter extends TemplateBinding implements TypeDescriptor
{
    private final ModelElement3 element;
    private final boolean useNickname;
    private String comment;
    private boolean modified;

    public TypedElementAdapter( ModelElement3 elem, boolean useNick )
    {
        element = elem;
        useNickname = useNick;
    }

    public boolean isUseNickname() { return useNickname; }
    
    @Override
    public ModelElement3 getModelElement() { return element; }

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

    /**
     * Called only from applyTypeInfo. Applying type info to a parameter with no bindings therefore
     * adds a new TypeInfo to it first.
     */
    private ModelProperty2 getTypeBinding()
    {
        // use the first TypeInfo, creating one when there is none yet
        TypeInfo typeInfo;
        // The cast requires the adapted element to be a TemplateParam; any other element throws
        // ClassCastException here.
        TemplateParam param = (TemplateParam)element;
        TypeInfoList binds = param.getTypeInfos();
        if( binds.metaModelElementCount( "TypeInfo" ) > 0 )
            typeInfo = binds.getTypeInfo( 0 );
        else 
        {
            typeInfo = (TypeInfo)param.getModelRepository().createElement( "TypeInfo" );
            UndoManager2 undoMgr = UndoManager2.getCurrent();
            if( undoMgr != null && undoMgr.isEnabled() && !undoMgr.isRunning() )
                undoMgr.remember( new ChangeEvent2( typeInfo, true ) );
            binds.addMetaModelElement( typeInfo );
        }
        return getElementProperty( typeInfo, "type" );
    }

    public String formatTypes( short typeFormat, ModelElement3 context )
    {
        StringBuffer buf = new StringBuffer();
        // The iterator is checked for null, so a collection without one yields an empty string.
        for( Iterator e = element.getModelPropertyAsCompositeMetaModelElementCollection( "types" ).metaModelElementIterator(); e != null && e.hasNext(); )
        {
            ModelElement3 typeElement = (ModelElement3)e.next();

            String typeText = null;
            // A template binding, when present, takes precedence over the plain type property for
            // this entry's text.
            ModelElement3 templateBind = typeElement.getModelPropertyAsCompositeMetaModelElement( "templateTypeBindInfo" );
            if( templateBind != null )
                typeText = formatTypeName( templateBind, typeFormat, useNickname, context );
            else
                typeText = formatProperty( (ModelProperty2)typeElement.getModelPropertyByName( "type" ), typeFormat, useNickname, context );
            if( typeText != null )
                buf.append( typeText );

            String typeModifier = typeElement.getModelPropertyAsStringSelection( "typeModifier" );
            if( typeModifier != null )
                buf.append( typeModifier );

            // Entries rendering as A and B, with modifier * on B, give "A, B*"; no separator
            // follows the last entry.
            if( e.hasNext() )
                buf.append( ", " );
        }
        return buf.toString();
    }

    /**
     * Uses format 0 and a null context.
     */
    public String getTypeText() { return formatTypes( (short)0, null ); }

    public void applyTypeInfo( Element2 target )
    {
        applyTemplateBinding( target, getTypeBinding(), getTypeModifier(), useNickname );
    }

    private ModelProperty getTypeModifier() { return getAssociationEndProperty( element, "typeModifier" ); }

    /**
     * Parameters contribute no suffix after their type text.
     */
    public String getSuffix() { return ""; }

    private ExpressionProperty getDefaultValueElement()
    {
        return getExpressionProperty( element, "defaultValue" );
    }

    public String getDefaultValue()
    {
        return getDefaultValueElement().getExpression();
    }

    public void setDefaultValue( String value )
    {
        ExpressionProperty prop = getDefaultValueElement();
        UndoManager2 undoMgr = UndoManager2.getCurrent();
        // The property is handed to the undo manager before setValue changes it.
        if( undoMgr != null && undoMgr.isEnabled() && !undoMgr.isRunning() )
            undoMgr.remember( prop );
        prop.setValue( value );
    }

    @Override
    public String getComment() { return comment; }

    /**
     * Only changes this adapter's field; nothing is written to the model or recorded for undo.
     */
    public void setComment( String value ) { comment = value; }

    public boolean isModified() { return modified; }

    public void setModified( boolean value ) { modified = value; }

}
