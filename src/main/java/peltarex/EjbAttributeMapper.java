/*
 * Extends attribute syncing for EJB targets: after the base class syncs a column into an
 * attribute, it records on an EJB code detail whether that column is a primary key, then rewrites
 * short type names to fully qualified ones. The markPersistable hook flags the same detail as a
 * container-managed persistence field. The type table is static and shared by all instances.
 */
package peltarex;

import java.util.HashMap;
import java.util.Map;

import app.mapping.ElementSetBuilder;
import app.model.ModelElement3;
import app.diagram.layout3.ElementMapper;
import app.diagram.layout3.OrmMapper;

public class EjbAttributeMapper extends AttributeSynchronizer
{
	/**
	 * Keys are short type names as stored on the attribute; any type not listed is left unchanged.
	 */
	private static Map typeMappings = new HashMap();
	static
	{
		typeMappings.put("BigDecimal", "java.math.BigDecimal");
		typeMappings.put("Date", "java.sql.Date");
		typeMappings.put("Time", "java.sql.Time");
		typeMappings.put("Timestamp", "java.sql.Timestamp");
		typeMappings.put("Blob", "java.sql.Blob");
	}
	//-------------------------------------------------------------------------------------
	public EjbAttributeMapper (
		ElementMapper mapper, ModelElement3 atargetClass,
       ElementSetBuilder classBuilder)
	{
		super(mapper, atargetClass, classBuilder);
	}

	//-------------------------------------------------------------------------------------
	@Override
	public ModelElement3 syncAttribute(ModelElement3 column)
	{

		ModelElement3 attr = super.syncAttribute(column);
		ModelElement3 detail =
			OrmMapper.findOrCreateDetail(attr,
				project.getModel(),
            "EJBAttributeCodeDetail"
			);
		// The flag is rewritten on every sync, so a column that stops being a key clears it.
		detail.setModelPropertyAsBoolean("includeInPrimaryKey", column.getModelPropertyAsBoolean("primaryKey"));

		// Runs after the base sync sets the type, so "Date" becomes "java.sql.Date", while an
		// already qualified name matches no key and stays as it is.
		isDefaultManaged(attr);

		return attr;
	}

	@Override
	protected void markPersistable(ModelElement3 attr)
	{
		ModelElement3 detail =
			OrmMapper.findOrCreateDetail(attr,
				project.getModel(),
            "EJBAttributeCodeDetail"
			);
		detail.setModelPropertyAsBoolean(
			"containerManagedPersistenceField", true);
	}
	protected void isDefaultManaged(ModelElement3 attr)
	{
      // replace short type names with fully qualified Java class names
      String typeName = attr.getModelPropertyAsString("type");
      if (typeMappings.containsKey(typeName)) {
        attr.setModelPropertyAsTextMetaModelElement("type",
           (String) typeMappings.get(typeName));
      }
	}
	//-------------------------------------------------------------------------------------
}
