package v.factory2;

import java.io.File;
import java.io.FileOutputStream;

import app.codegen.GeneratorContext;
import app.codegen.JavaClassGenerator;
import app.codegen.ListLevelGenerator;
import app.codegen.OrmGenerator;
import app.codegen.SourceWriter;
import app.util.Logger;
import codegen.LanguageTypeMapper;
import app.model.DocElement;
import app.model.Item;
import app.model.ItemContainer;
import app.model.Module2;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

/**
 * Generates the persistent class source for a module.
 * 
 * @see JavaClassGenerator
 */
public class PersistentClassGenerator extends JavaClassGenerator {

	@Override
	public void generate(GeneratorSettings settings, Item container,
			OrmAdapter adapter, Placeholder placeholder,
			ExtendedOptions options) {
		Module2 module = (Module2) container;
		String className = module.getName();

		/* Get the file */
		StringBuffer buffer = new StringBuffer();
        // Package dots become directory separators, for example "com.x" with class "A" becomes
        // "com/x/A.java" under the output directory.
        String packageName = module.getPackageName();

        if(packageName != null) {
            packageName = OrmGenerator.normalizeName(settings, packageName);
            buffer.append(packageName.replace('.', File.separatorChar))
                  .append(File.separatorChar);
        }
        
        buffer.append(className).append(".java");
        File file = new File(options.getOutputDirectory() + File.separator +
                             buffer.toString());
        
        /* Ensure the path exists. */
        if(!file.getParentFile().exists()) {
            // Parent directories are created first, because FileOutputStream fails when the
            // directory is missing.
            file.getParentFile().mkdirs();
        }
        StringBuffer srcBuffer = new StringBuffer();
        SourceWriter sw = new SourceWriter(srcBuffer, 2, true, 1);
        sw.writeGeneratedFileHeader();
        sw.writeLicenseComment();

        /* Write the package declaration, if any */
        if(packageName != null) {
            sw.write("package ", true);
            sw.writeInline(packageName);
            sw.writeLineRaw(";");
            sw.writeNewLine();
        }
        
        /* Decide whether the class implements Serializable */
        boolean isSerializable = (settings.isOverwriteExisting() == false) ?
            LanguageTypeMapper.isSerializable(module) : true;
        
        if(isSerializable) {
            sw.writeLineRaw("import java.io.Serializable;");
            sw.writeNewLine();
        } 

		sw.write("public ", true);
		// Modules with a required child are emitted as abstract classes.
		if(module.hasRequiredChild()) {
			sw.writeInline("abstract ");
		}
		/* Write the class type and signature */
		sw.writeInline("class ");
		sw.writeInline(className);
            
        /* Determine the superclass. */
        if(module.getParent2() != null) {
            sw.writeInline(" extends ");
            sw.writeInline(
              OrmGenerator.qualifyTypeName(
              settings, module.getParent2().getDisplaySummary()));
        }
        
        /* Implement  "Serializable" interface */
        if(isSerializable) {
            sw.writeInline(" implements Serializable");
        }        

		/* Iterate over the module's items */
		sw.startDefaultBlock();
		Item[] m = module.toArray();
		if (m != null) {
			GeneratorContext context = new GeneratorContext(sw);

			// process all the children items
			for (Item item0 : m) {
				ChainedGenerator[] generators = adapter
						.getGenerators(item0);
				for (int i = 0; i < generators.length; i++) {
					ChainedGenerator generator = generators[i];
					// List-level generators are excluded here; DaoFactoryGenerator runs only
					// those, so each child generator writes into only one of the two files.
					if (generator != null
							&& !(generator instanceof ListLevelGenerator)) {
						generator.generate(settings, item0, adapter, context,
								options);
					}
				}
			}

			/* equals, hashCode */
			if (LanguageTypeMapper.isSerializable(module)) {
				DocElement[] fields = typeMapper
						.getIdentityFields((ItemContainer) module);
				int length = fields != null ? fields.length : 0;
				generateEquals(settings, sw, className, fields, length);
				generateHashCode(settings, sw, fields, length);
			}
		}

		/* Close the class brace */
		sw.endBlockOptional(false);

		/* Write the source to disk */
		try {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(srcBuffer.toString().getBytes(
						settings.getFileEncoding()));
			} finally {
				fos.close();
			}
			// The file and class are recorded only if the source is written successfully; an error
			// while writing bytes is logged, and the file is not recorded.
			options.recordFile(buffer.toString());
			
            /* Record the fully-qualified class name. */
            if(packageName != null) {
                options.recordClass(
                    new StringBuffer(packageName).append(".").append(className)
                        .toString());
            } else {
                options.recordClass(className);
            }
			
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

}
