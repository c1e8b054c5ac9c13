/*
 * Writes one private field declaration for a TableSpec into the context writer, preceded by its
 * comment and annotations. The adapter chosen by the spec's type name supplies the declared type
 * from the table name. When the adapter's requiresSeparateFile is true, it also supplies the class
 * instantiated in the initializer.
 */
package app.codegen;

import app.mapping.annotation.AnnotationWriter;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import v.orm.Placeholder;
import app.model.Item;
import app.model.TableSpec;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

public class SimpleFieldTemplate extends ChainedGenerator 
{

	@Override
	public void generate(GeneratorSettings settings, Item item,
			OrmAdapter ormAdapter, Placeholder ph, ExtendedOptions opts) {

		TableSpec mc = (TableSpec) item;
		SourceWriter writer = ((GeneratorContext) ph).getWriter();
		
		writer.emitComment(mc.getComment());
		
		// Full annotations are written only for sort order 1 without generics; otherwise only the
		// base annotations are written.
		if ((settings.getSortOrder() == 1) && !settings.isUseGenerics()) 
		{
			writer.writeInline(AnnotationWriter.buildAnnotations(settings, mc, ormAdapter));
		}
		else
		{
			writer.writeInline(AnnotationWriter.buildBaseAnnotations(settings, mc));
		}		
		
		writer.write("private ", true); //$NON-NLS-1$

		PersistenceAdapter pa = ormAdapter.getAdapter(mc.getTypeName());
		writer.writeInline(pa.applyPrefix(settings, mc.getTableName()));
		writer.writeInline(" "); //$NON-NLS-1$
		writer.writeInline(ormAdapter.toJavaType(mc.getName()));
		// With CollectionMethodsTemplate this gives, for example, private java.util.Collection
		// orders = new <template writer name>();.
		if (pa.requiresSeparateFile()) {
			writer.writeInline(" = new "); //$NON-NLS-1$
			writer.writeInline(pa.stripPrefix(settings, mc.getTableName()));
			writer.writeLineRaw("();"); //$NON-NLS-1$
		} else {
			writer.writeLineRaw(";"); //$NON-NLS-1$			
		}
		writer.writeNewLine();		
	}
}
