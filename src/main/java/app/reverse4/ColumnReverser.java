/*
 * Maps a reverse-engineered Column onto an app.model.Column element of a table, either updating an
 * element matched by name or creating a new DBColumn child. createOrUpdateColumn takes a match out
 * of the caller's vector, sets the collation and default-clause properties, and then passes the
 * work to applyColumnProperties. That method copies the flags and resolves a DataType2 from the
 * string returned by getDefaultValue(). It then writes length, scale, default, remarks,
 * documentation, a per-database user type, the pair, the min and max values, the kind and the
 * tagged values. Whether length, scale and typeName are overwritten depends on comparing the
 * resolved type with the element's current type.
 */
package app.reverse4;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import app.ddl2.OrmUtils;
import app.model13.Column;
import app.model13.Schema;
import app.model13.TaggedValueSpec;
import app.model.DataType2;
import app.types.DataTypes;
import app.util.Logger;
import app.model.ColumnConstraintSet;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;

public class ColumnReverser
{
    /**
     * columnsToReverse is changed in place: a matched element is removed, so what remains after
     * every column is processed has no source counterpart. update stays true only when an element
     * was matched.
     */
    public ModelElement3 createOrUpdateColumn( Column column, Classifier table, Vector columnsToReverse )
    {
        app.model.Column newColumn;
        boolean      update;

        update = true;

        newColumn = findExistingColumn( column, columnsToReverse );

        if( newColumn == null )
         {
            newColumn = (app.model.Column) table.createChild( "DBColumn" );
            update    = false;
         }
        else if( !column.isUnique() )
        {
            newColumn.setConstraintSet( (ColumnConstraintSet)null );
        }

        String collation = column.getCollation();

        // A new column takes the collation whenever one is present, but an existing column takes
        // it only when the source reports isCaseSensitive().
        if( collation != null && (!update || column.isCaseSensitive()) )
        {
            newColumn.setModelPropertyAsStringSelection( "idGenerator", collation );
        }

        String defaultValue = column.getDefaultClause();

        // A null default clause leaves the stored idGeneratorKey unchanged.
        if( defaultValue != null )
        {
            newColumn.setModelPropertyAsString( "idGeneratorKey", defaultValue );
        }

        applyColumnProperties( column, newColumn );
        return newColumn;
    }

    /**
     * Looks up a matching element and, like createOrUpdateColumn, removes it from existingColumns,
     * but changes none of its properties.
     */
    public ModelElement3 reverseColumn( Column column, Vector existingColumns ){
        return findExistingColumn(column, existingColumns );
    }

    public void applyColumnProperties( Column column, app.model.Column newColumn )
    {
        newColumn.setName( column.getName());
        newColumn.setModelPropertyAsBoolean("nullable", column.isNullable());
        newColumn.setModelPropertyAsBoolean("primaryKey", column.isPrimaryKey());

        // A non-key column always gets unique from isIndexed(); a key column gets it only when the
        // table has two or more primary key columns, so a single-column key keeps its old unique
        // flag.
        if( !column.isPrimaryKey() || hasCompositePrimaryKey( column.getTable())){
            newColumn.setModelPropertyAsBoolean("unique", column.isIndexed());
        }

        newColumn.setHidden(column.isHidden());

        int    dbType   = column.getDatabase().getDbType();
        // size starts from getOrdinal() and scale from getScale(); both may be replaced below by
        // numbers parsed out of the type string.
        int    size     = column.getOrdinal();
        int    scale    = column.getScale();
        String rawType  = null;
        DataType2 type = DataTypes.find(dbType, column.getDefaultValue(), size, scale);

        if( type == null )
        { 
            // The type name may carry size and scale, e.g. "name(10,2)"
            if( column.getDefaultValue().indexOf( '(' ) > 0 &&
                column.getDefaultValue().lastIndexOf( ')' ) > column.getDefaultValue().indexOf( '(' ))
            {
                // Example: for "decimal(10,2)", start is 7 and end is 12, so number is "10,2",
                // size becomes 10, scale becomes 2 and rawType becomes "decimal"; any text after
                // ')' is appended to rawType.
                int    start = column.getDefaultValue().indexOf( '(' );
                int    end   = column.getDefaultValue().lastIndexOf( ')' );

                // A parse failure is caught and ignored, which leaves type null; if the size part
                // parsed but the scale part did not, size already holds the new value.
                try
                {
                    String number = column.getDefaultValue().substring( start+1, end );
                    int    comma  = number.indexOf( ',' );

                    if( comma > 0 )
                    {
                        size  = Integer.parseInt( number.substring( 0, comma ));
                        scale = Integer.parseInt( number.substring( comma+1 ));
                    }
                    else
                    {
                        size = Integer.parseInt( number );
                    }

                    rawType  = column.getDefaultValue().substring( 0, start );

                    if( end+1 < column.getDefaultValue().length())
                    {
                        rawType += column.getDefaultValue().substring( end+1 );
                    }

                    type = DataTypes.find( dbType, rawType, size, scale );

                    if( type != null )
                    {
                        // When the stripped name matches, the source column's scale is reset to 0,
                        // while the locally parsed scale is the one written to the element.
                        column.setScale( 0 );
                    }
                }
                catch( Exception e )
                {
                }
            }
        }

        // Fallback path: the raw string is first recorded as the user type name for this dbType,
        // and then the type is looked up in another way.
        if( type == null )
          {
            Logger.info("Can't match DBType '"+ column.getDefaultValue() +"' for column '"+
                                       column.getName() +"', trying to search by SQL Type" );
            OrmUtils.setUserTypeName( newColumn, column.getDefaultValue(), dbType );

            // For dbType 2, 1048576 or 16777216, a type string that starts with enum or set in any
            // case maps to the data type for SQL type 12.
            if(( dbType == 2 || dbType == 1048576 || dbType == 16777216 )
               && ( column.getDefaultValue().toLowerCase().startsWith("enum") ||
                    column.getDefaultValue().toLowerCase().startsWith("set") ))
              {
                type = DataTypes.findBySqlType( 12 );
              }
            else
            {
                // For the same dbTypes, a trailing " unsigned" is cut off and the lookup is
                // retried; "int(11) unsigned" first tries "int(11)", then tries rawType "int
                // unsigned" cut to "int" with size 11.
                if ((dbType == 2 || dbType == 1048576 || dbType == 16777216)
                 && column.getDefaultValue().endsWith(" unsigned")){
                    // strip the trailing " unsigned" (9 characters)
                    type = DataTypes.find(dbType, column.getDefaultValue().substring(0, column.getDefaultValue().length() - 9), size, scale);
                    if(type == null && rawType != null){
                        type = DataTypes.find(dbType, rawType.substring(0, rawType.length() - 9 ), size, scale);
                    }
                }else {
                    // Any other unresolved case looks the type up by the SQL type number returned
                    // from getLength().
                    type = DataTypes.findBySqlType(column.getLength());
                }
              }
        }

        // typeChanged starts as true, so an unresolved type still causes length, scale and
        // typeName to be rewritten.
        boolean typeChanged = true;

        if( type != null )
          {
            String myType = type.getTypeName( dbType );
            String theirType = DataTypes.get(newColumn.getModelPropertyAsInt( "type" )).getTypeName(dbType);

            // The stored type counts as unchanged only when its name for this dbType, its group
            // and its flags all equal those of the resolved type; in that case the type property
            // is not rewritten.
            if (myType.equals(theirType) && type.getGroup()==DataTypes.get(newColumn.getModelPropertyAsInt("type")).getGroup() 
                && type.getFlags()==DataTypes.get(newColumn.getModelPropertyAsInt("type")).getFlags()) 
            {
                typeChanged = false;

                // For dbType 8 or 2097152 with an unchanged float type, the stored length is
                // carried into size so that the write below keeps it.
                if (dbType == 8 || dbType == 2097152){
                    String newColumnType = DataTypes.get(newColumn.getModelPropertyAsInt("type")).getTypeName(dbType);
                    if(newColumnType.toLowerCase().equals("float")){
                        size = newColumn.getModelPropertyAsInt("length");
                    }
                }

            }else if (dbType == 1024){
                String newColumnType = DataTypes.get(newColumn.getModelPropertyAsInt("type")).getTypeName(dbType);
                if(newColumnType.toLowerCase().equals("float")){
                    int newColumnLength =  newColumn.getModelPropertyAsInt("length");
                    if( newColumnLength <= 24 && myType.toLowerCase().equals("real") ){
                        typeChanged = false;
                    }else if( newColumnLength > 24 && myType.toLowerCase().equals("double") ){
                        typeChanged = false;
                    }else{
                        newColumn.setModelPropertyAsInt( "type", type.getId() );
                    }
                }else{
                    newColumn.setModelPropertyAsInt( "type", type.getId() );
                }
            }
            else if (dbType == 8 || dbType == 2097152){
                String newColumnType = DataTypes.get(newColumn.getModelPropertyAsInt("type")).getTypeName(dbType);
                if(newColumnType.toLowerCase().equals("float")){
                    int newColumnLength =  newColumn.getModelPropertyAsInt("length");
                    if( newColumnLength <= 24 && myType.toLowerCase().equals("real") ){
                        typeChanged = false;
                    }else if( newColumnLength > 24 && myType.toLowerCase().equals("float") ){
                        typeChanged = false;
                    }else{
                        newColumn.setModelPropertyAsInt( "type", type.getId() );
                    }
                }else{
                    newColumn.setModelPropertyAsInt( "type", type.getId() );
                }

            }else{
                newColumn.setModelPropertyAsInt( "type", type.getId() );
            }

            // Only a default length of 0 changes size, setting it to 0; with an unchanged type
            // this then skips the length and scale write below.
            int    length = type.getDefaultLength( dbType );

            if( length == 0 )
              {
                size  = length;
              }
          }
        else
          {
            Logger.warn("Can't match DBType '"+ column.getDefaultValue() + "' for column '"+
                                       column.getName() +"', will reverse as user type." );
          }

        // Length and scale are written when the type changed or a positive size is known, so an
        // unchanged type with size 0 keeps its stored values.
        if( typeChanged || size > 0 )
          {
            newColumn.setModelPropertyAsInt( "length",    size );
            newColumn.setModelPropertyAsInt( "scale",  scale );
          }

        if( typeChanged )
          {
            newColumn.setModelPropertyAsString( "typeName", column.getDefaultValue());
          }

        // getDataType() supplies the defaultValue property; a null or empty value leaves the old
        // one in place.
        String value = column.getDataType();

        if( value != null && value.length() > 0 )
          {
            newColumn.setModelPropertyAsString( "defaultValue", value );
          }

        value = column.getRemarks();

        if( value != null && value.length() > 0 )
          {
            newColumn.setRemarks(value);
          }

        // The alias is copied to documentation only when it is non-empty.
        if( column.getAlias() != null && column.getAlias().length() > 0 )
        {
            newColumn.setModelPropertyAsString( "documentation", column.getAlias());
        }

        // A non-empty comment becomes the type of the DBColumnUserType entry for this column's
        // dbType; when no entry matches, one is created and added to userTypes.
        if( column.getComment() != null && column.getComment().length() > 0 )
        {
            ModelElementCollection collection = newColumn.getModelPropertyAsCompositeMetaModelElementCollection( "userTypes" );
            Iterator               elements   = collection.metaModelElementIterator();
            ModelElement3           element    = null;

            while( elements.hasNext())
            {
                ModelElement3 metaModelElement2 = (ModelElement3) elements.next();

                if( metaModelElement2.getModelPropertyAsInt( "dbType" ) == column.getDatabase().getDbType())
                {
                    element = metaModelElement2;
                    break;
                }
            }

            if( element == null )
            {
                element = newColumn.getModelRepository().createElement( "DBColumnUserType" );
                element.setModelPropertyAsInt( "dbType", column.getDatabase().getDbType());
                collection.addMetaModelElement( element );
            }

            element.setModelPropertyAsString( "type", column.getComment());
        }

        if( column.getPair() != null )
          {
            newColumn.setPairValue( column.getPair().getValue() );
          }

        // -1 marks an unset bound; it is passed through unchanged for both the minimum and the
        // maximum.
        if( column.getMinValue() != -1 )
          {
            newColumn.setMinValue( column.getMinValue() );
          }
        else
          {
            newColumn.setMinValue( -1 );
          }

        if( column.getMaxValue() != -1 )
          {
            newColumn.setMaxValue( column.getMaxValue() );
          }
        else
          {
            newColumn.setMaxValue( -1 );
          }

        // Only kind 2 is copied, so any other kind leaves the element's kind unchanged.
        if( column.getKind() == 2)
        {
            newColumn.setKind(2);
        }


        // Annotations are merged by name into the taggedValues container, which is created on
        // first use; tagged values that no annotation names are kept, and when a name repeats the
        // last value wins.
        List<TaggedValueSpec> annotations = column.getAnnotations();
        if (annotations != null && !annotations.isEmpty()){
            TaggedValueContainer modelElementCollection = (TaggedValueContainer)newColumn.getModelPropertyAsCompositeMetaModelElement("taggedValues");
            if(modelElementCollection == null){
                modelElementCollection = (TaggedValueContainer)newColumn.getModelRepository().createElement( "TaggedValueContainer" );
                newColumn.setModelPropertyAsCompositeMetaModelElement("taggedValues", modelElementCollection);
            }
            for (TaggedValueSpec annotation : annotations){
                TaggedValue taggedValue = (TaggedValue)modelElementCollection.getChildByName("TaggedValue", annotation.getName());
                if (taggedValue == null){
                    taggedValue = (TaggedValue)newColumn.getModelRepository().createNamedElement( "TaggedValue", annotation.getName()) ;
                    modelElementCollection.addChild(taggedValue);
                }
                taggedValue.setValue(annotation.getValue());
            }
        }


    }

    /**
     * Check if table has composite primary key.
     * @param schema Table to check
     * @return true if got composite primary key, else false
     */
    public static boolean hasCompositePrimaryKey(Schema schema){
        // Returns true as soon as a second primary key column is seen; a null schema or fewer than
        // two key columns gives false.
        if (schema != null){
            boolean foundPrimaryKey = false;
            Vector<app.model13.Column> columns = schema.getColumns();
            for (app.model13.Column column : columns) {
                if (column.isPrimaryKey()){
                    if (!foundPrimaryKey)
                        foundPrimaryKey = true;
                    else
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares element names with getTypeName() ignoring case; the first hit is removed from the
     * vector and returned, so each element can be matched at most once.
     */
    private app.model.Column findExistingColumn( Column column, Vector columnsToReverse )
    {
        app.model.Column newColumn;
        app.model.Column nextColumn;

        for( int i = 0; i < columnsToReverse.size(); i++ )
          {
            nextColumn = (app.model.Column) columnsToReverse.elementAt( i );

            if( nextColumn.getName().equalsIgnoreCase( column.getTypeName()))
              {
                newColumn = nextColumn;
                columnsToReverse.remove( nextColumn );
                return newColumn;
              }
          }

        return null;
    }



}
