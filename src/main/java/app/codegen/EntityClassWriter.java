/*
 * Writes a standalone Serializable Java class for a ForeignKey entity, with JPA imports,
 * annotations, an optional logger field, equals and hashCode over its identity fields, and member
 * output from the generators registered for each member. It builds the path from the normalized
 * package, assembles the source in memory and writes it in the configured encoding. On success it
 * records the source path and registers the class name, qualified with the package when there is
 * one.
 */
package app.codegen;

import v.orm.Placeholder;
import v.orm.OrmAdapter;
import app.model.Item;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ExtendedOptions;
import app.model.DocElement;
import app.model.ForeignKey;
import app.model.ItemContainer;
import app.mapping.annotation.AnnotationWriter;
import app.util.Logger;
import codegen.JavaGenerator;
import codegen.LanguageTypeMapper;
import v.orm.ChainedGenerator;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Generates the serializable Java class of a foreign key
 */
public class EntityClassWriter extends ChainedGenerator {

	/**
	 * Resolves which fields feed the generated equals and hashCode.
	 */
	private LanguageTypeMapper keyResolver = new JavaGenerator();
	
	@Override
	public void generate(GeneratorSettings options, Item entity, OrmAdapter adapter, Placeholder holder, ExtendedOptions chunk) {
		ForeignKey foreignKey = (ForeignKey)entity;
		String className = foreignKey.getClassName();

		StringBuffer fileName = new StringBuffer();

		String packageName = foreignKey.getPackageName();
		if (packageName != null) {
			packageName = OrmGenerator.normalizeName(options, packageName);
			fileName.append(packageName.replace('.', File.separatorChar));
			fileName.append(File.separator);
		}

		fileName.append(className);
		fileName.append(".java");

		File out = new File(chunk.getOutputRoot() + File.separator + fileName.toString());
		if (!out.getParentFile().exists()) {
			out.getParentFile().mkdirs();
		}

		StringBuffer buffer = new StringBuffer();
		SourceWriter java = new SourceWriter(
			buffer,
			2,
			true,
			1);

		java.writeGeneratedFileHeader();
		java.writeLicenseComment();
		if (packageName != null) {
			java.write("package ", true);
			java.writeInline(packageName);
			java.writeLineRaw(";");
			java.writeNewLine();
		}
		
		java.writeLine("import java.io.Serializable;", true);
		
		java.writeLineRaw("import javax.persistence.*;");
		
		
		java.emitComment(foreignKey.getComment());		
		if (options.getSortOrder() == 1) {
    		java.writeInline(AnnotationWriter.buildAnnotations(options, foreignKey, adapter));
		} else {
			java.writeInline(AnnotationWriter.buildBaseAnnotations(options, foreignKey));
		}

		java.write("public class ", true);
		java.writeInline(className);
		java.writeInline(" implements Serializable");
        java.startDefaultBlock();
        
		// Cascade levels 2, 3 and 5 get no logger field; every other level does.
		if (!(options.getCascadeLevel() == 2 || options.getCascadeLevel() == 3 || options.getCascadeLevel() == 5)){
			JavaClassGenerator.generateLoggerField(options, java, className);
		}
		
		Item[] members = foreignKey.getMembers();
		if (members != null) {
			GeneratorContext context = new GeneratorContext(java);
			
			DocElement[] columns = null;
			// With a table, the key columns are resolved from the foreign key. Otherwise the
			// identity fields are used, and a non-composite key keeps them only when the first
			// field's id generator is "assigned", so generated ids get no equals or hashCode.
			if (foreignKey.getTable() != null){
				columns = keyResolver.resolveColumns(foreignKey);			
			}
			else{
		        columns = keyResolver.getIdentityFields((ItemContainer)foreignKey);
		        if (!LanguageTypeMapper.hasCompositeKey(foreignKey)){
					if (columns == null || !columns[0].getIdGenerator().equals("assigned")){
						columns = null;
					}
		        }
			}
			if (columns != null){
				int columnCount = columns.length;
				JavaClassGenerator.generateEquals(options, java, className, columns, columnCount, false);
				JavaClassGenerator.generateHashCode(options, java, columns, columnCount, false);
			}

			for (Item member : members) {
				ChainedGenerator[] generators = adapter.getGenerators(member);
				if (generators != null) {
					for (int i = 0; i < generators.length; i++) {
						ChainedGenerator chain = generators[i];
						if (chain != null) {
							
							// Each member generator gets this writer as its next generator only
							// for the duration of its own call, and the link is cleared afterwards
							// so it does not carry over to later calls on the same generator.
							chain.setNextGenerator(this);
							chain.generate(options, member, adapter, context, chunk);
							chain.setNextGenerator(null);														
						}						
					}
				}
			}
		}

		java.endBlockOptional(false);

		try {
			FileOutputStream fos = new FileOutputStream(out);
			try {
				// Any failure, including an unknown encoding name, is logged and skips recording
				// both the file and the class name.
				byte[] bytes = buffer.toString().getBytes(options.getFileEncoding());
				fos.write(bytes);
			} finally {
				fos.close();
			}
			chunk.recordSourceFile(fileName.toString());
			if (packageName != null) {
				StringBuffer b2 = new StringBuffer(packageName).append(".").append(className);
				chunk.setClassName(b2.toString());
				chunk.registerClassName(b2.toString());
			} else {
				chunk.setClassName(className);
				chunk.registerClassName(className);
			}
		} catch (Throwable ex) {
			Logger.logError(ex);
		}
	}

}
