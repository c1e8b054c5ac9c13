/*
 * Maps a model column to a type name, either for SQL DDL or for Hibernate. Both methods start from
 * the data type found by the column's integer "type" property and, for some categories, let the
 * tag's simple type name override that result. Both return null for a null column, ignore the tag
 * when it is null, and otherwise fall back to the data type's own name.
 */
package app.ddl2;

import java.sql.Types;

import app.model.ModelElement3;
import app.model.DataType2;
import app.types.DataTypes;

public class ColumnTypeMapper {

    /**
     * Returns the type name required for use in the platform-specific typename map
     * used for getting SQL DDL types.
     */
    public static String getSqlTypeName( ModelElement3 column, ModelElement3 tag ) {

        // A null column yields null before any lookup, so callers must handle a null type name.
        if (column == null) {
            return null;
        }

        DataType2 dataType = DataTypes.getByModelType( column.getModelPropertyAsInt( "type" ) );
    	if( tag != null ) {
            // Only these four categories consult the tag's Java type. The primitive name is
            // matched ignoring case, so "Long" also hits, while the wrapper name must match
            // exactly.
            if( dataType.getCategory() == 7 ||
                    dataType.getCategory() == 3 ||
                    dataType.getCategory() == 4 ||
                    dataType.getCategory() == 2 ) {

                String fullName = OrmUtils.getSimpleTypeName( tag );
                if( "long".equalsIgnoreCase( fullName ) ||
                        "java.lang.Long".equals( fullName ) ) {
                    // A long type maps to BIGINT only when the scale is 0. For example, tag
                    // "java.lang.Long" with scale 2 matches none of the later checks and ends at
                    // the column's own SQL name.
                    if( column.getModelPropertyAsInt( "scale" ) == 0 ) {
                        return DataTypes.getBySqlType( Types.BIGINT ).getSqlName();
                    }
                }
                if( "int".equalsIgnoreCase( fullName ) ||
                        "java.lang.Integer".equals( fullName ) ) {
                    return DataTypes.getBySqlType( Types.INTEGER ).getSqlName();
                }
                if( "float".equalsIgnoreCase( fullName ) ||
                        "java.lang.Float".equals( fullName ) ) {
                    return DataTypes.getBySqlType( Types.FLOAT ).getSqlName();
                }
                if( "double".equalsIgnoreCase( fullName ) ||
                        "java.lang.Double".equals( fullName ) ) {
                    return DataTypes.getBySqlType( Types.DOUBLE ).getSqlName();
                }
            }
            // Category 10 columns whose tag names Calendar or GregorianCalendar, plain or fully
            // qualified, get the literal name "calendar" instead of a name looked up in DataTypes.
            if( dataType.getCategory() == 10 ) {
                String name = OrmUtils.getSimpleTypeName( tag );
                if( "Calendar".equals( name ) ||
                        "GregorianCalendar".equals( name ) ||
                        "java.util.Calendar".equals( name ) ||
                        "java.util.GregorianCalendar".equals( name ) ) {
                    return "calendar";
                }
            }
        }
        return dataType.getSqlName();
    }

    /**
     * Returns the type name required for use in the platform-specific typename map
     * used for getting Hibernate Java types.
     */
    public static String getHibernateTypeName( ModelElement3 column, ModelElement3 tag ) {

        if (column == null) {
            return null;
        }

        DataType2 dataType = DataTypes.getByModelType( column.getModelPropertyAsInt( "type" ) );
    	if( tag != null ) {

            // Unlike the SQL mapping, only category 7 consults the tag here, and there is no
            // calendar case. Categories 2, 3, 4 and 10 therefore always end at the data type's
            // Hibernate name.
            if( dataType.getCategory() == 7 ) {

                String simpleName = OrmUtils.getSimpleTypeName( tag );
                if( "long".equalsIgnoreCase( simpleName ) ||
                        "java.lang.Long".equals( simpleName ) ) {
                    if( column.getModelPropertyAsInt( "scale" ) == 0 ) {
                        return DataTypes.getBySqlType( Types.BIGINT ).getHibernateName();
                    }
                }
                if( "int".equalsIgnoreCase( simpleName ) ||
                        "java.lang.Integer".equals( simpleName ) ) {
                    // These branches return the Hibernate name, as for long.
                    return DataTypes.getBySqlType( Types.INTEGER ).getHibernateName();
                }
                if( "float".equalsIgnoreCase( simpleName ) ||
                        "java.lang.Float".equals( simpleName ) ) {
                    return DataTypes.getBySqlType( Types.FLOAT ).getHibernateName();
                }
                if( "double".equalsIgnoreCase( simpleName ) ||
                        "java.lang.Double".equals( simpleName ) ) {
                    return DataTypes.getBySqlType( Types.DOUBLE ).getHibernateName();
                }
            }
        }
        return dataType.getHibernateName();
    }
}
