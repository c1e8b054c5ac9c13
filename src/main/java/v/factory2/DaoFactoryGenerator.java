/*
 * Writes one Java factory source file per module. It builds the whole class text in a memory
 * buffer, then writes it to disk and records the file path and class name with the options. The
 * class body comes from the list-level generators that the adapter returns for each child item,
 * followed by finder, create and optional criteria methods from the base class. writeImports
 * supplies the fixed import block between the package line and the class declaration.
 */
package v.factory2;

import java.io.File;
import java.io.FileOutputStream;

import app.codegen.GeneratorContext;
import app.codegen.JavaClassGenerator;
import app.codegen.ListLevelGenerator;
import app.codegen.OrmGenerator;
import app.codegen.SourceWriter;
import app.util.Logger;
import app.model.Item;
import app.model.Module2;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

/**
 * Generates the factory class for a module.
 * 
 * @see JavaClassGenerator
 */
public class DaoFactoryGenerator extends JavaClassGenerator {

	/**
	 * Writes the factory class source for the module to the output directory.
	 */
	@Override
	public void generate(GeneratorSettings settings, Item container,
			OrmAdapter adapter, Placeholder placeholder,
			ExtendedOptions options) {
		Module2 module = (Module2) container;
		// Visible modules produce no file, and nothing is recorded for them.
		if (module.isVisible())
			return;
		String className = module.getName() + "Factory";
		StringBuffer fileName = new StringBuffer();
		String packageName = module.getPackageName();
		
		// generate file directories
		if (packageName != null) {
			packageName = OrmGenerator.normalizeName(settings, packageName);
			// The relative path mirrors the normalized package, e.g. package a.b and module Shop
			// give a/b/ShopFactory.java on a slash-separated file system; with no package, the
			// file goes directly in the output directory.
			fileName.append(packageName.replace('.', File.separatorChar)).append(
					File.separatorChar);
		}
		fileName.append(className).append(".java");
        File rawfile = new File(options.getOutputDirectory() + File.separator +
                                fileName.toString());
        
        /* If the directory does not exist, create it! */
        if(!rawfile.getParentFile().exists()) {
            // If the directories still cannot be made, opening the stream below fails and the
            // catch logs the error.
            rawfile.getParentFile().mkdirs();
        }
        StringBuffer buffer = new StringBuffer();
        SourceWriter sw = new SourceWriter(buffer, 2, true, 1);
        sw.writeGeneratedFileHeader();
        sw.writeLicenseComment();
        // create package declaration
		if (packageName != null) {
			sw.write("package ", true);
			sw.writeInline(packageName);
			sw.writeLineRaw(";");
			sw.writeNewLine();
		}
		// generate imports
		writeImports(adapter, sw, module);
		
		generateSuppressWarnings(settings, sw);
        
		sw.write("public ", true);
		sw.writeInline("class ");
		sw.writeInline(className);

        /* Begin class */
        sw.startDefaultBlock();
        generateLoggerField(settings, sw, className);
		Item[] m = module.toArray();
		if (m != null) {
			GeneratorContext context = new GeneratorContext(sw);

			/* Iterate over the module's items */
			// process all the children items
			for (Item l : m) {
				// Items with no generators array, and null entries, are skipped; only
				// ListLevelGenerator instances run here, and all of them share one
				// GeneratorContext bound to this writer.
				ChainedGenerator[] generators = adapter.getGenerators(l);
				if(generators == null) {
                    continue;
                }
				for (int i = 0; i < generators.length; i++) {
					ChainedGenerator generator = generators[i];
					if (generator != null && generator instanceof ListLevelGenerator) {
						generator.generate(settings, l, adapter, context, options);
					}
				}
			}
			
			// Add finder methods
			if (!module.isMarked() && !module.isVisible()) {
				generateFinders(settings, container, sw, module, adapter);
			}

            // A module with a required child but no meta gets an error log and no create method;
            // otherwise, a create method is written only when the module is not a leaf.
            if(module.hasRequiredChild() 
                    && (module.getMeta() == null)) {
                Logger.error("don't generate create");
            } else if (!(module.isLeaf())) {
				generateCreateMethod(adapter, sw, module, settings);
			}
			// Criteria methods are added only when the lazy setting is on.
			if(settings.isUseLazy()) {
			generateCriteriaMethods(module, sw, false, settings);
			}
			
		}
		/* End class */
		sw.endBlockOptional(false);

		// write the source
        try {
            FileOutputStream fos = new FileOutputStream(rawfile);
            try {
                // The bytes use the configured file encoding, and the stream is closed in finally
                // even when the write fails.
                fos.write(buffer.toString().getBytes(settings.getFileEncoding()));
            } finally {
                fos.close();
            }
            // The file and class are recorded only after a successful write; any Throwable,
            // including an unsupported encoding name, is logged and leaves both unrecorded.
            options.recordFile(fileName.toString());

            /* Compute and record the class name. */
            if(packageName != null) {
                options.recordClass(
                    new StringBuffer(packageName).append(".").append(className).toString());
            } else {
                options.recordClass(className);
            }
        } catch(Throwable e) {
            Logger.error(e);
        }
	}

	protected void writeImports(OrmAdapter a, SourceWriter w, Module2 container) {
		// Emits a wildcard import of the adapter's base package, then fixed imports of Hibernate
		// Query and LockMode and java.util.List, then a blank line.
		String pkg = a.getBasePackage();
		w.write("import ", true);
		w.writeInline(pkg);
		w.writeLineRaw(".*;");
		w.writeLine("import org.hibernate.Query;", true);
		w.writeLine("import org.hibernate.LockMode;", true);
		w.writeLine("import java.util.List;", true);
		w.writeNewLine();
	}
}
