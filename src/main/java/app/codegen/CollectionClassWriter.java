/*
 * Emits one field declaration, whose initializer is an anonymous subclass, into the writer of the
 * class being generated, and fills that subclass body with methods chosen by the entity's flags.
 * generate reads the entity as ColumnOptions and takes its SourceWriter from the GeneratorContext
 * holder, so it only works when an enclosing generator passes such a context.
 * writeCollectionAccessor emits the methods for each collection kind, using the PersistenceAdapter
 * that the adapter returns for that kind.
 */
package app.codegen;

import v.orm.Placeholder;
import v.orm.OrmAdapter;
import app.model.Item;
import app.model.ColumnOptions;
import app.mapping.annotation.AnnotationWriter;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ExtendedOptions;
import v.orm.ChainedGenerator;

public class CollectionClassWriter extends ChainedGenerator {

	@Override
	public void generate(
		GeneratorSettings options,
		Item entity,
		OrmAdapter adapter, Placeholder holder,
		ExtendedOptions chunk) {
			
		ColumnOptions options2 = (ColumnOptions)entity;
		SourceWriter java = ((GeneratorContext)holder).writer;

		java.emitComment(options2.getComment());
		
		// Sort order 1 selects the full annotation set, which also needs the adapter; any other
		// value writes only the base annotations.
		if (options.getSortOrder() == 1) {
    		java.writeInline(AnnotationWriter.buildAnnotations(options, options2, adapter));
		} else {
			java.writeInline(AnnotationWriter.buildBaseAnnotations(options, options2));
		}
    	
		// Builds "<util>.<adapterName> <field> = new <util>.<abstractName>()"; with OrmGenerator
		// the field name from getFileExtension is _ormAdapter.
		String useClass = adapter.getUtilPackage();
		java.write(useClass, true);
		java.writeInline(".");
		java.writeInline(adapter.getAdapterName()); 
		java.writeInline(" ");
		java.writeInline(adapter.getFileExtension());
		java.writeInline(" = new ");
		java.writeInline(useClass);
		java.writeInline(".");
		java.writeInline(adapter.getAbstractAdapterName());
		java.writeInline("()");
		java.startDefaultBlock();
		
		if (options2.isCascade()) {
			// Generate access to Collection Implemented as Set
			writeCollectionAccessor(adapter, java, "Set", options);
		}

		if (options2.isUnique()) {
			// Generate access to Collection Implemented as Map
			writeCollectionAccessor(adapter, java, "Map", options);
		}
		
		if (options2.isIndexed()) {
			// Generate access to Collection Implemented as List
			writeCollectionAccessor(adapter, java, "List", options);
		}
		
		if (options2.isReadOnly()) {
			// Generate access to Collection Implemented as Bag
			writeCollectionAccessor(adapter, java, "Bag", options);
		}
		
		if (options2.isInverse()){
			java.write("public void setCollectionCount(int key, int count)", true);
			java.startDefaultBlock();
			java.writeLine("this_setCollectionCount(key, count);", true);
			java.endBlock();
		}

		// Method and delegate names come from the adapter; with OrmGenerator this emits
		// setOwner(Object owner, int key) calling this_setOwner(owner, key).
		if (options2.isLazy()) {
			java.write("public void ", true);
			java.writeInline(adapter.getDatabaseName());
			java.writeInline("(Object owner, int key)");
			java.startDefaultBlock();
			java.write(adapter.getDriverName(), true);
			java.writeLineRaw("(owner, key);");
			java.endBlock();
		}
		
		// Closes the anonymous class by hand instead of with endBlock, because the field
		// declaration must end with "};".
		java.decrementIndent();
		java.writeLine("};", true);
		java.writeNewLine();
	}

	private void writeCollectionAccessor(
		OrmAdapter adapter,
		SourceWriter java,
		String useClass,
		GeneratorSettings options) {
			
		// With OrmGenerator and the "Map" kind served by MapCollectionWriter, this emits "public
		// java.util.Map getMap(int key)" returning this_getMap(key).
		java.write("public ", true);
		java.writeInline(adapter.getAdapter(useClass).applyPrefix(options, null));
		java.writeInline(" ");
		java.writeInline(adapter.getAdapter(useClass).getFileSuffix());
		java.writeInline("(int key)");
		java.startDefaultBlock();
		java.write("return ", true);
		java.writeInline(adapter.mapAttributeName(useClass));
		java.writeLineRaw("(key);");
		java.endBlock();
	}

}
