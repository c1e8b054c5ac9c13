/*
 * Writes one .java source file per Module2. The path is built from the normalized package and the
 * class name under the options' root directory. The whole class is rendered into a StringBuffer
 * through a SourceWriter: header, package, imports, class declaration, a body produced by running
 * the converter's generators for each child item through a GeneratorContext that wraps the same
 * writer, then equals/hashCode, finders and lifecycle methods as settings allow. The buffer is
 * then written in the configured file encoding, and the file and class are registered with the
 * options.
 */
package app.codegen.core;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import app.codegen.GeneratorContext;
import app.codegen.JavaClassGenerator;
import app.codegen.ListLevelGenerator;
import app.codegen.OrmGenerator;
import app.codegen.SourceWriter;
import v.factory2.DaoFactoryGenerator;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Item;
import app.model.ItemContainer;
import app.model.Module2;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import codegen.LanguageTypeMapper;
import app.util.Logger;

/**
 * Responsible for writing out the Java (.java) class file for each entity class.
 */
public class JavaFileWriter extends JavaClassGenerator {

	/* (non-Javadoc)
	 * @see app.codegen.JavaClassGenerator#generate(app.dbsettings.GeneratorSettings, app.model.Item, v.orm.OrmAdapter, v.orm.Placeholder, app.dbsettings.ExtendedOptions)
	 */
	public void generate(GeneratorSettings dbSettings, Item forElement, OrmAdapter converter, Placeholder caller, ExtendedOptions options) {
		Module2 bean = (Module2)forElement;
		String className = bean.getName();
		StringBuffer filePath = new StringBuffer();
		String packageName = bean.getPackageName();
		// With a normalized package "a.b" and class "Order", the relative path becomes
		// a/b/Order.java on a '/' separator system. With no package the file sits directly under
		// the root.
		if (packageName != null) {
            packageName = OrmGenerator.normalizeName(dbSettings, packageName);
			filePath.append(packageName.replace('.', File.separatorChar));
			filePath.append(File.separatorChar);
		}
		filePath.append(className);
		filePath.append(".java");
		File classFile = new File(options.getRootDirectory() + File.separator + filePath.toString());
		// Missing directories are created so that the FileOutputStream below can open the file.
		// The result of mkdirs is not checked.
		if (!classFile.getParentFile().exists())
			classFile.getParentFile().mkdirs();
		StringBuffer classBuffer = new StringBuffer();
		SourceWriter sw = new SourceWriter(classBuffer, 2, true, 1);
        // Emit the generated file header
        sw.writeGeneratedFileHeader();
        // Emit the license comment
        sw.writeLicenseComment();
		if (packageName != null) {
			sw.write("package ", true);
			sw.writeInline(packageName);
			sw.writeLineRaw(";");
			sw.writeNewLine();
		}
        // Imports are generated only at cascade level 1.
        if (dbSettings.getCascadeLevel() == 1)
            generateImports(dbSettings, converter, sw, bean);
		boolean isSerializable = false;
		// A class becomes Serializable when overwrite-existing is set or the bean has a composite
		// key. This adds both the import and the interface entry below.
		if (dbSettings.isOverwriteExisting()
                || LanguageTypeMapper.hasCompositeKey(bean))
			isSerializable = true;
		if (isSerializable) {
			sw.writeLineRaw("import java.io.Serializable;");
            sw.writeNewLine();
        }
        sw.write("public ", true);
		// Beans with a required child are declared abstract.
		if (bean.hasRequiredChild())
			sw.writeInline("abstract ");
		sw.writeInline("class ");
		sw.writeInline(className);
		// At most one superclass is written: the parent's target name takes precedence, and the
		// version string is used only when there is no parent.
		if (bean.getParent2() != null) {
            sw.writeInline(" extends ");
            sw.writeInline(OrmGenerator.qualifyTypeName(dbSettings, bean.getParent2().getTargetName()));
        } else if (bean.getVersion() != null) {
            sw.writeInline(" extends ");
            sw.writeInline(OrmGenerator.qualifyTypeName(dbSettings, bean.getVersion()));
        }
		// Implemented interfaces
        Vector interfaces = new Vector(4);
		// getAliasList must return a non-null array, because its length is read directly.
		String[] others = bean.getAliasList();
		for (int x = 0; x < others.length; x++)
            interfaces.add(others[x]);
		if (isSerializable)
			interfaces.add("Serializable");
		// For aliases {"A"} plus Serializable this writes " implements A, Serializable", with each
		// name passed through qualifyTypeName.
		int limit = interfaces.size();
		if (limit > 0) {
			sw.writeInline(" implements ");
			for (int x = 0; x < limit; x++) {
				if (x != 0)
					sw.writeInline(", ");
				sw.writeInline(OrmGenerator.qualifyTypeName(dbSettings, (String)interfaces.get(x)));
			}
		}
		sw.startDefaultBlock();
		Item[] tables = bean.toArray();
		if (tables != null) {
			Item entry;
			GeneratorContext context = new GeneratorContext(sw);
			int length = tables.length;
			ChainedGenerator[] generators;
			for (int k = 0; k < length; k++) {
				entry = tables[k];
				generators = converter.getGenerators(entry);
				if (generators != null) {
					int size = generators.length;
					for (int j = 0; j < size; j++) {
						ChainedGenerator generator = generators[j];
						if (generator != null) {
							// Inside the class body DaoFactoryGenerator never runs, and
							// ListLevelGenerator runs only at cascade level 1. Every other
							// generator runs with the shared context, so its output lands in this
							// class buffer.
							if (generator instanceof DaoFactoryGenerator
                                    || generator instanceof ListLevelGenerator) {
								if (generator instanceof ListLevelGenerator
                                        && dbSettings.getCascadeLevel() == 1) {
                                    generator.generate(dbSettings, entry, converter, context, options);
                                }
							} else
                                generator.generate(dbSettings, entry, converter, context, options);
						}
					}
				}
			}
		}
		// Now generate any equals() and hashcode() methods
		if (LanguageTypeMapper.hasCompositeKey(bean)) {
			// A null identity-field array is passed on as nKeys 0.
			DocElement[] pks = typeMapper.getIdentityFields((ItemContainer) bean);
			int nKeys = (pks != null) ? pks.length : 0;
			generateEquals(dbSettings, sw, className, pks, nKeys);
			generateHashCode(dbSettings, sw, pks, nKeys);
		}
		// Generate the finder methods
        if (dbSettings.getCascadeLevel() == 1
                && !bean.isMarked() && !bean.isVisible())
            generateFinders(dbSettings, forElement, sw, bean, converter);
		// Write out the stateful methods
        if (dbSettings.getCascadeLevel() != 2)
			generateLifecycleMethods(converter, sw, bean, dbSettings);
		sw.endBlockOptional(false);
		FileOutputStream outputStream;
        try {
			// If the stream cannot be opened, the outer catch logs the error and neither the file
			// nor the class is registered. A failure during the write itself is logged by the
			// inner catch, and registration still happens.
			outputStream = new FileOutputStream(classFile);
            try {
                // Write the StringBuffer to a file
                outputStream.write(classBuffer.toString().getBytes(dbSettings.getFileEncoding()));
            } catch (Throwable e) {
                Logger.error(e);
            } finally {
                outputStream.close();
            }
			// The file is registered by its path relative to the root, and the class by its
			// qualified name, for example "a.b.Order".
			options.addFile(filePath.toString());
			if (packageName != null)
				options.addClass(new StringBuffer(packageName).append(".").append(className).toString());
			else
				options.addClass(className);
		} catch (Throwable e) {
            Logger.error(e);
        }
	}

}
