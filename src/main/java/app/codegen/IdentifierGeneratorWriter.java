/*
 * Writes a standalone Java source file for a NamedCollection entity: a class implementing
 * Hibernate's IdentifierGenerator, whose body is filled by the generators registered for each
 * member item. The file path is built from the normalized package and class name under the output
 * root. The source is assembled in memory through a SourceWriter, and the relative path is
 * recorded with recordFile only after the whole text has been written to disk.
 */
package app.codegen;

import v.orm.Placeholder;
import v.orm.OrmAdapter;
import app.model.Item;
import app.model.NamedCollection;
import app.util.Logger;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ExtendedOptions;
import v.orm.ChainedGenerator;
import java.io.File;
import java.io.FileOutputStream;

public class IdentifierGeneratorWriter extends ChainedGenerator {

	@Override
	public void generate(
		GeneratorSettings options,
		Item entity,
		OrmAdapter adapter,
		Placeholder holder,
		ExtendedOptions chunk) {

		NamedCollection kg = (NamedCollection)entity;
		String className = kg.getClassName();

		StringBuffer fileName = new StringBuffer();

		String packageName = kg.getPackageName();
		// Without a package the file goes directly under the output root; for example, package
		// "a.b" and class "K" give a/b/K.java, and no package gives K.java.
		if (packageName != null) {
			packageName = OrmGenerator.normalizeName(options, packageName);
			fileName.append(packageName.replace('.', File.separatorChar));
			fileName.append(File.separator);
		}

		fileName.append(className);
		fileName.append(".java");

		File out = new File(chunk.getOutputRoot() + File.separator + fileName.toString());
		// Missing package directories are created before the file is opened.
		if (!out.getParentFile().exists()) {
			out.getParentFile().mkdirs();
		}

		StringBuffer buffer = new StringBuffer();
		SourceWriter java = new SourceWriter(
			buffer,
			2,
			true,
			1);

		java.writeLicenseComment();
		if (packageName != null) {
			java.write("package ", true);
			java.writeInline(packageName);
			java.writeLineRaw(";");
			java.writeNewLine();
		}

		java.writeLineRaw("import java.io.Serializable;");
		java.writeLineRaw("import org.hibernate.engine.SessionImplementor;");
		java.writeLineRaw("import org.hibernate.id.IdentifierGenerator;");
		java.writeNewLine();
		
		// Build comment with Java doc
		java.emitComment(kg.getComment());
		
		java.write("public ", true);
		java.writeInline("class ");
		java.writeInline(className);
		java.writeInline(" implements IdentifierGenerator");
        java.startDefaultBlock();
        
		Item[] members = kg.getMembers();
		if (members != null) {
			// All member generators share one GeneratorContext wrapping this writer, so their
			// output lands inside the class body opened above.
			GeneratorContext context = new GeneratorContext(java);
			for (Item member : members) {
				ChainedGenerator[] generators = adapter.getGenerators(member);
				if (generators != null) {
					for (int i = 0; i < generators.length; i++) {
						ChainedGenerator chain = generators[i];
						if (chain != null) {
							chain.generate(options, member, adapter, context, chunk);
						}
					}
				}				
			}
		}

		java.endBlockOptional(false);

		// Write errors and errors opening the stream are logged and skip recording.
		try {
			FileOutputStream fos = new FileOutputStream(out);
			try {
				// Encoded with the configured file encoding, so an unknown encoding name fails
				// here and is logged.
				byte[] bytes = buffer.toString().getBytes(options.getFileEncoding());
				fos.write(bytes);
			} finally {
				fos.close();
			}
			chunk.recordFile(fileName.toString());
		} catch (Throwable ex) {
			Logger.logError(ex);
		}
	}
}
