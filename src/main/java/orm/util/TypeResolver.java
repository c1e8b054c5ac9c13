package orm.util;

import app.ddl2.ColumnTypeMapper;
import app.ddl2.OrmUtils;
import app.model.DataType2;
import app.model.ModelElement3;
import app.types.DataTypes;

/** The types that a persistent attribute is generated with, from its declared type and its column. */
public class TypeResolver {

	/** The attribute's declared type, qualified; without one, the Java type of its column's data type. */
	public static String resolveType(ModelElement3 column, ModelElement3 attribute) {
		String type = OrmUtils.getTypeName(attribute, true);
		if (type.length() == 0 && column != null) {
			DataType2 dataType = DataTypes.getByCode(column.getModelPropertyAsInt("type"));
			type = dataType == null ? "" : dataType.getJavaType();
		}
		return type;
	}

	/** The Hibernate type that maps the column to the attribute's type. */
	public static String resolveMappingType(ModelElement3 column, ModelElement3 attribute) {
		return ColumnTypeMapper.getHibernateTypeName(column, attribute);
	}
}
