/*
 * Produces one Java source file for a PackageInfo. It derives the path from the package and simple
 * name, writes the license comment, package line and type header into an in-memory buffer, then
 * runs every generator the adapter lists for each member against one shared GeneratorContext.
 * Members therefore appear in array order. For enums the members are first sorted and the last
 * enum constant is marked, which FieldGenerator reads to choose between comma and semicolon. The
 * finished text is written to disk in the configured encoding and recorded only after a successful
 * write.
 */
package app.codegen;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.ClassInfo;
import app.model.Item;
import app.model.PackageInfo;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

/**
 * The Class SourceFileWriter.
 */
public class SourceFileWriter extends ChainedGenerator {

    @Override
    public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions placeholders) {
        PackageInfo packageInfo = (PackageInfo) item;
        String simpleName = packageInfo.getSimpleName();
        StringBuffer packagePath = new StringBuffer();
        String pkg = packageInfo.getPackageName();
        // A null package means the default package: no directory prefix and no package line, so
        // the file lands directly in the target directory; otherwise a.b.c becomes a/b/c/ on a
        // slash-separated system.
        if (pkg != null) {
            pkg = OrmGenerator.normalizeName(settings, pkg);
            packagePath.append(pkg.replace('.', File.separatorChar));
            packagePath.append(File.separator);
        }
        packagePath.append(simpleName);
        packagePath.append(".java");
        // declare the source target
        File sourceFile = new File(placeholders.getTargetDirectory() + File.separator + packagePath.toString());
        // check if the directory structure exists
        if (!sourceFile.getParentFile().exists()) {
            sourceFile.getParentFile().mkdirs();
        }
        // generate the output source
        StringBuffer sourceContent = new StringBuffer();
        // create a writer for java
        SourceWriter sourceWriter = new SourceWriter(sourceContent, 2, true, 1);
        sourceWriter.writeLicenseComment();
        // generate the package heading - if any
        if (pkg != null) {
            sourceWriter.write("package ", true);
            sourceWriter.writeInline(pkg);
            sourceWriter.writeLineRaw(";");
            sourceWriter.writeNewLine();
        }
        sourceWriter.emitComment(packageInfo.getCaption());
        sourceWriter.write("public ", true);
        if (packageInfo.getKind() == 1) {
            sourceWriter.writeInline("enum ");
        } else if (packageInfo.getKind() == 2) {
            sourceWriter.writeInline("interface ");
        } else {
            sourceWriter.writeInline("class ");
        }
        sourceWriter.writeInline(simpleName);
        sourceWriter.startDefaultBlock();
        // write the body ...
        Item[] members = packageInfo.getMembers();
        if (members != null) {
            if (packageInfo.getKind() == 1) {
                // enum constants first; the last constant is terminated with ';'
                Arrays.sort(members, new MemberOrderComparator(this));
                // The comparator orders ClassInfo members by descending kind and treats other
                // pairs as equal. The backward scan then finds the last kind-1 member and flags
                // only that one.
                for (int i = members.length - 1; i >= 0; i--) {
                    if (members[i] instanceof ClassInfo) {
                        if (((ClassInfo) members[i]).getKind() == 1) {
                            ((ClassInfo) members[i]).setLast(true);
                            break;
                        }
                    }
                }
            }
        }
        if (members != null) {
            // A single context wraps the one SourceWriter, so all generators append to the same
            // buffer in member order; null generator arrays and null entries are skipped.
            GeneratorContext context = new GeneratorContext(sourceWriter);
            for (Item member: members) {
                ChainedGenerator[] generators = adapter.getGenerators(member);
                if (generators != null) {
                    for (int i = 0; i < generators.length; i++) {
                        ChainedGenerator code = generators[i];
                        if (code != null) {
                            code.generate(settings, member, adapter, context, placeholders);
                        }
                    }
                }
            }
        }
        // close the type body
        sourceWriter.endBlockOptional(false);
        // write the source file out ...
        try {
            FileOutputStream fileStream = new FileOutputStream(sourceFile);
            try {
                // The text is encoded with the configured file encoding. A write failure is
                // logged, and the file is not recorded below.
                fileStream.write(sourceContent.toString().getBytes(settings.getFileEncoding()));
            } finally {
                fileStream.close();
            }
            // Failing to open the file or an unknown encoding name also lands in the catch, so
            // recordFile sees only files whose write completed.
            placeholders.recordFile(packagePath.toString());
        } catch (Throwable t) {
            Logger.error(t);
        }
    }

}
