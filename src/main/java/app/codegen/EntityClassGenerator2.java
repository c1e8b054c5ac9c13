/*
 * Generates a Java source file for one Association2 as a class that extends its target module,
 * then lets the adapter's per-member generators fill the class body. All member generators share
 * one GeneratorContext wrapping the same SourceWriter, so their output lands inside the class
 * braces, after the constructor and before the closing block. The buffered text is written with
 * the configured encoding and is registered only after a successful write.
 */
package app.codegen;

import v.orm.CodeWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.mapping.annotation.AnnotationWriter;
import app.model.Association2;
import app.model.Item;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import java.io.File;
import java.io.FileOutputStream;

public class EntityClassGenerator2 extends ChainedGenerator {

    @Override
    public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options) {

        Association2 association = (Association2) item;

        // The simple name serves as both the file name and the generated class name, as Java
        // requires for a public class.
        String className = association.getSimpleName();

        StringBuffer filenamebuffer = new StringBuffer();
        String packageName = association.getPackageName();
        if (packageName != null) {
            packageName = OrmGenerator.normalizeName(settings, packageName);
            filenamebuffer.append(packageName.replace('.', File.separatorChar));
            filenamebuffer.append(File.separatorChar);
        }

        filenamebuffer.append(className);
        filenamebuffer.append(".java");


        File f = new File(options.getOutputDirectory() + File.separator + filenamebuffer.toString());
        if (!f.getParentFile().exists()) {
            //noinspection ResultOfMethodCallIgnored
            f.getParentFile().mkdirs();
        }

        StringBuffer buf = new StringBuffer();
        SourceWriter writer = new SourceWriter(buf, 2, true, 1);

        writer.writeLicenseComment();

        if (packageName != null) {
            writer.write("package ", true);
            writer.writeInline(packageName);
            writer.writeLineRaw(";");
            writer.writeNewLine();
        }

        // When getSortOrder() is 1 the persistence import is added and full annotations are built
        // with the adapter. Otherwise only base annotations are written, with no import.
        if (settings.getSortOrder() == 1) {
            writer.writeLineRaw("import javax.persistence.*;");
        }

        if (settings.getSortOrder() == 1) {
            writer.writeInline(AnnotationWriter.buildAnnotations(settings, association, adapter));
        } else {
            writer.writeInline(AnnotationWriter.buildBaseAnnotations(settings, association));
        }

        writer.write("public class ", true);
        writer.writeInline(className);
        writer.writeInline(" extends ");
        // A null package on either side counts as the empty string, so two default-package classes
        // compare equal and the superclass is referenced by its simple name; otherwise its
        // qualified name is used.
        String associationPackage = association.getPackageName() == null ? "" : association.getPackageName();
        String currentPackage = association.getTargetModule().getPackageName() == null ? "" : association.getTargetModule().getPackageName();

        if (associationPackage.equals(currentPackage)){
            writer.writeInline(association.getTargetModule().getName());
        } else {
            writer.writeInline(association.getTargetModule().getQualifiedName());
        }

        writer.startDefaultBlock();

        writer.write("public ", true);
        writer.writeInline(className);
        writer.writeInline("()");

        writer.startDefaultBlock();
        writer.writeLine("super();", true);
        writer.endBlock();

        Item[] elements = association.getMembers();

        if (elements != null) {
            // Created only when members exist; a null member array leaves the class with just the
            // constructor.
            GeneratorContext context = new GeneratorContext(writer);

            for (Item entry : elements) {
                // Every generator returned for a member runs in array order, so one member can
                // contribute several code fragments; null entries are skipped.
                ChainedGenerator[] generators = adapter.getGenerators(entry);
                for (int i = 0; i < generators.length; i++) {
                    ChainedGenerator g = generators[i];
                    if (g == null) {
                        continue;
                    }
                    g.generate(settings, entry, adapter, context, options);
                }
            }
        }

        // Closes the class body opened after the extends clause, after all member output.
        writer.endBlockOptional(false);

        try {

            FileOutputStream fos = new FileOutputStream(f);
            try {
                fos.write(buf.toString().getBytes(settings.getFileEncoding()));
            } finally {
                fos.close();
            }

            // Both the class file and the entity are registered only when the file was written
            // successfully.
            options.registerClassFile(filenamebuffer.toString());
            options.registerEntity(association.getFullName());

        } catch (Throwable e) {
            Logger.error(e);
        }

    }

}
