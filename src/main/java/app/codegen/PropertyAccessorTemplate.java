/*
 * Writes a private field and its public getter and setter for an Options property into the writer
 * held by the GeneratorContext. The field type comes from the persistence adapter chosen by the
 * property's collection type, applied to the qualified group name. The adapter also decides
 * whether the field gets a "new" initializer.
 */
package app.codegen;

import app.mapping.annotation.AnnotationWriter;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import v.orm.Placeholder;
import app.model.Group;
import app.model.Item;
import app.model.Options;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

public class PropertyAccessorTemplate extends ChainedGenerator {

	@Override
	public void generate(GeneratorSettings settings, Item item,
			OrmAdapter ormAdapter, Placeholder ph, ExtendedOptions opts) {

		SourceWriter writer = ((GeneratorContext) ph).getWriter();
		Options po = (Options) item;
		Group g = po.getType();

		writer.emitComment(po.getDescription());
		// With sort order 1 and no generics, the full annotations go on the field; with sort order
		// 1 and generics they go on the getter further down; in every other case the field gets
		// only the base annotations.
		if ((settings.getSortOrder() == 1) && !settings.isUseGenerics()) 
		{
			writer.writeInline(AnnotationWriter.buildAnnotations(settings, po, ormAdapter));
		}
		else
		{
			writer.writeInline(AnnotationWriter.buildBaseAnnotations(settings, po));
		}		
		writer.write("private ", true); //$NON-NLS-1$

		String fieldName = po.getName();
		// Only the accessor names lose the prefix and get capitalized; the field itself keeps the
		// original name.
		String mixedCasefieldName = CodeWriter.capitalizeIfNotAcronym(
				CodeWriter.removePrefix(settings, po.getName()));

		String tag = g.getTag();

		// A tag "a" with key "B" gives "a.B" before qualification; with a null tag only the key is
		// qualified.
		String groupName = OrmGenerator.qualifyTypeName(settings, (tag != null ? tag + "." : "") + g.getKey());

		PersistenceAdapter pa = ormAdapter.getAdapter(po.getCollectionType());
		String typeName = pa.applyPrefix(settings, groupName);
        String adapterTypeName = pa.stripPrefix(settings, groupName);		

		// At max depth 2 both the declared type and the constructed type get the group as a type
		// argument, for example java.util.Collection<a.B>.
		if (2 == settings.getMaxDepth()) {
			typeName += "<" + groupName + ">"; //$NON-NLS-1$ //$NON-NLS-2$
			adapterTypeName += "<" + groupName + ">"; //$NON-NLS-1$ //$NON-NLS-2$
		}

		writer.writeInline(typeName);
		writer.writeInline(" "); //$NON-NLS-1$
		writer.writeInline(fieldName);
		if (pa.requiresSeparateFile()) {
			writer.writeInline(" = new "); //$NON-NLS-1$
			writer.writeInline(adapterTypeName);
			writer.writeInline("()"); //$NON-NLS-1$
		}
		writer.writeLineRaw(";"); //$NON-NLS-1$
		writer.writeNewLine();

		if ((settings.getSortOrder() == 1) && settings.isUseGenerics()) {
			writer.writeInline(AnnotationWriter.buildAnnotations(settings, po, ormAdapter));
		}

		writer.write("public ", true); //$NON-NLS-1$
		writer.writeInline(typeName);
		writer.writeInline(" get"); //$NON-NLS-1$
		writer.writeInline(mixedCasefieldName);
		writer.writeInline("() "); //$NON-NLS-1$
		writer.startDefaultBlock();
		writer.write("return this.", true); //$NON-NLS-1$
		writer.writeInline(fieldName);
		writer.writeLineRaw(";"); //$NON-NLS-1$
		writer.endBlock();

		writer.write("public void set", true); //$NON-NLS-1$
		writer.writeInline(mixedCasefieldName);
		writer.writeInline("("); //$NON-NLS-1$
		writer.writeInline(typeName);
		writer.writeInline(" value) "); //$NON-NLS-1$
		writer.startDefaultBlock();
		writer.write("this.", true); //$NON-NLS-1$
		writer.writeInline(fieldName);
		writer.writeLineRaw(" = value;"); //$NON-NLS-1$
		writer.endBlock();

	}
}
