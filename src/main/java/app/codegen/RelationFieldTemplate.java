/*
 * Writes, for a Field2 relation, a private setORM_/getORM_ pair over a backing member, followed by
 * a public final collection field. The field is created with new instances of the class that
 * CollectionClassGenerator emits under the same collectionName. The constructor arguments are the
 * owner, the file extension, an owner key constant and an optional target key constant, and then a
 * multiplicity constant. The optional target key chooses between the five-argument and
 * four-argument constructors of that class.
 */
package app.codegen;

import app.mapping.annotation.AnnotationWriter;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.Field2;
import app.model.Item;
import app.model.Module2;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

public class RelationFieldTemplate extends ChainedGenerator {

	@Override
	public void generate(GeneratorSettings settings, Item item,
			OrmAdapter ormAdapter, Placeholder ph, ExtendedOptions opts) {

		Field2 field = (Field2) item;
		// The field's parent must be a Module2; its name forms the owner key constant below.
		String entityName = ((Module2) field.getParent()).getName();
		SourceWriter writer = ((GeneratorContext) ph).getWriter();

		writer.write("private void set", true); //$NON-NLS-1$
		writer.writeInline("ORM_"); //$NON-NLS-1$
		writer.writeInline(CodeWriter.capitalizeIfNotAcronym(field.getName()));
		writer.writeInline("("); //$NON-NLS-1$
        // The accessor type comes from the adapter for the target type; with
        // CollectionMethodsTemplate it is java.util.Collection.
        writer.writeInline(ormAdapter.getAdapter(field.getTargetType()).applyPrefix(settings,
		                                                                          field.getLabelText()));
		writer.writeInline(" value)"); //$NON-NLS-1$
		writer.startDefaultBlock();
		writer.write("this.", true); //$NON-NLS-1$
        writer.writeInline(ormAdapter.toJavaType(field.getName()));
		writer.writeLineRaw(" = value;"); //$NON-NLS-1$
		writer.endBlock();

		// Annotations go before the getter only when sort order is 1 and generics are enabled.
		if ((settings.getSortOrder() == 1) && settings.isUseGenerics()) {
			writer.writeInline(AnnotationWriter.buildAnnotations(settings, field, ormAdapter));
		}

        writer.write("private ", true); //$NON-NLS-1$
        writer.writeInline(ormAdapter.getAdapter(field.getTargetType()).applyPrefix(settings,
		                                                                          field.getLabelText()));
		writer.writeInline(" get"); //$NON-NLS-1$
		writer.writeInline("ORM_"); //$NON-NLS-1$
		writer.writeInline(CodeWriter.capitalizeIfNotAcronym(field.getName()));
		writer.writeInline("()"); //$NON-NLS-1$
		writer.startDefaultBlock();
		writer.write("return ", true); //$NON-NLS-1$
        writer.writeInline(ormAdapter.toJavaType(field.getName()));
		writer.writeLineRaw(";"); //$NON-NLS-1$
		writer.endBlock();

		writer.emitComment(field.getDescription());

		// With sort order 1, the public collection field gets the transient annotations.
		if (settings.getSortOrder() == 1) {
			writer.writeInline(AnnotationWriter.transientAnnotations); 
		}		
				
		writer.write("public final ", true); //$NON-NLS-1$
		String collType = ormAdapter.collectionName(OrmGenerator.qualifyTypeName(settings, field
                .getLabelText()), field.getTargetType());
        writer.writeInline(collType);
        writer.writeInline(" ");  //$NON-NLS-1$
        String defVal = field.getName();
        writer.writeInline(ormAdapter.toDefaultValue(defVal));
        
		writer.writeInline(" = new "); //$NON-NLS-1$
		writer.writeInline(collType);
		writer.writeInline("(this, "); //$NON-NLS-1$
		writer.writeInline(ormAdapter.getFileExtension());
		writer.writeInline(", "); //$NON-NLS-1$

        String consName = ormAdapter.getFullConstantsName();
		writer.writeInline(consName);
		writer.writeInline("."); //$NON-NLS-1$

		String keyName = ormAdapter.buildKeyName(entityName,
                defVal);
		writer.writeInline(keyName);
        writer.writeInline(", "); //$NON-NLS-1$

		// The target key constant, and with it the five-argument constructor, is written only when
		// the field has a SQL type.
		if (field.getSqlType() != null) {
        	
            writer.writeInline(consName);
            writer.writeInline(".");
            String targetName = field.getLabelText();

        	// remove package 
			if (targetName.indexOf('.') > 0)
			{
				// For example, "a.b.Item" becomes "Item"; since the check is indexOf > 0, a name
				// that starts with a dot is left unchanged.
				targetName = targetName.substring(targetName
						.lastIndexOf('.') + 1);	
			}
            String keyName2 = ormAdapter.buildKeyName(targetName, field.getSqlType());
			
            writer.writeInline(keyName2);
			writer.writeInline(", "); //$NON-NLS-1$
		}
        writer.writeInline(consName);
		writer.writeInline("."); //$NON-NLS-1$
		// The last argument is the constant for the field's kind, and it fills the collType
		// constructor parameter.
		writer.writeInline(ormAdapter.getMultiplicityKey(field.getKind()));
		writer.writeLineRaw(");"); //$NON-NLS-1$
		writer.writeNewLine();
	}
}
