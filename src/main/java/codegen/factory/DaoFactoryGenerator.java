/*
 * Writes two Java source files under the options' base directory: an abstract factory class and
 * its implementation subclass. The abstract class holds one static instance of the implementation
 * and declares one abstract DAO getter per module. The implementation creates one DAO field per
 * module and returns it from the matching getter. generate writes the abstract class first and
 * then the implementation; both methods build the path and package from the adapter's package
 * prefix, use the same module filter and share writeImports. Each file that is written without
 * error is recorded in the options as a generated file and class.
 */
package codegen.factory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.codegen.OrmGenerator;
import app.codegen.SourceWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import app.util.Logger;

/**
 * Generator for the DAO factories.
 */
public class DaoFactoryGenerator {
    /**
     * Also written as the superclass of the implementation class, so the two generated files agree
     * only through these two constants.
     */
    public static String FACTORY_CLASS_NAME = "DAOFactory";
    /**
     * The abstract class instantiates this class by its simple name and imports nothing for it,
     * which holds because both files are written to the same package directory.
     */
    private static String FACTORY_IMPL_CLASS_NAME = "DAOFactoryImpl";

    /**
     * The two writes are independent: a failure while writing the first file is logged inside
     * writeFactoryClass and does not stop the second.
     */
    public void generate(Workspace2 workspace, ExtendedOptions options,
                         GeneratorSettings settings, OrmAdapter adapter) {
        // generate the abstract factory class
        writeFactoryClass(workspace, options, settings, adapter);
        // generate the factory implementation class
        writeFactoryImplClass(workspace, options, settings, adapter);
    }

    private void writeFactoryClass(Workspace2 workspace, ExtendedOptions options,
                                   GeneratorSettings settings, OrmAdapter adapter) {
        String className = FACTORY_CLASS_NAME;
        StringBuffer out = new StringBuffer();
        // The prefix is normalized before use so the directory path and the package statement
        // agree; for example "x.y.orm" gives "x/y/orm/DAOFactory.java" where the separator is '/'.
        // A null prefix places the file at the base directory and omits the package line.
        String packageName = adapter.getPackagePrefix();
        if (packageName != null) {
            packageName = OrmGenerator.normalizeName(settings, packageName);
            out.append(packageName.replace('.', File.separatorChar));
            out.append(File.separatorChar);
        }
        out.append(className);
        out.append(".java");
        // out stays relative because that relative form is what addGeneratedFile records; only the
        // File gets the base directory prepended.
        File file = new File(options.getBaseDirectory() + File.separator + out.toString());

        // Missing package directories are created so the stream can be opened; the result of
        // mkdirs is not checked, so a failure shows up as an exception from the stream below.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        StringBuffer sb = new StringBuffer();
        SourceWriter sourceWriter = new SourceWriter(sb, 2, true, 1);
        sourceWriter.writeGeneratedFileHeader();
        sourceWriter.writeLicenseComment();
        if (packageName != null) {
            sourceWriter.write("package ", true);
            sourceWriter.writeInline(packageName);
            sourceWriter.writeLineRaw(";");
            sourceWriter.writeNewLine();
        }
        // false limits the imports to the modules' dao packages, since this class only names the
        // DAO interfaces.
        writeImports(settings, workspace, sourceWriter, false);
        sourceWriter.write("public abstract class ", true);
        sourceWriter.writeInline(className);
        // The generated static field is set when the class is loaded, and getDAOFactory returns
        // that same instance on every call.
        sourceWriter.startDefaultBlock();
        sourceWriter.write("private static ", true);
        sourceWriter.writeInline(className);
        sourceWriter.writeInline(" _factory = new ");
        sourceWriter.writeInline(FACTORY_IMPL_CLASS_NAME);
        sourceWriter.writeLineRaw("();");
        sourceWriter.writeNewLine();
        sourceWriter.write("public static ", true);
        sourceWriter.writeInline(className);
        sourceWriter.writeInline(" getDAOFactory()");
        sourceWriter.startDefaultBlock();
        sourceWriter.writeLine("return _factory;", true);
        sourceWriter.endBlock();

        // Only Module2 items whose isVisible() is false get a getter; for a module named "Order"
        // the line is "public abstract OrderDAO getOrderDAO();".
        Item[] items = workspace.getItems();
        for (int i = 0; i < items.length; i++) {
            if (!(items[i] instanceof Module2))
                continue;
            Module2 currentModule = (Module2) items[i];
            if (currentModule.isVisible())
                continue;
            sourceWriter.write("public abstract ", true);
            sourceWriter.writeInline(currentModule.getName());
            sourceWriter.writeInline("DAO get");
            sourceWriter.writeInline(currentModule.getName());
            sourceWriter.writeLineRaw("DAO();");
        }
        sourceWriter.endBlock();

        // A failure opening or writing the stream is logged and skips recording the file and
        // class as generated.
        try {
            FileOutputStream stream = new FileOutputStream(file);
            try {
                stream.write(sb.toString().getBytes(settings.getFileEncoding()));
            } finally {
                stream.close();
            }
            // Reached only if the stream was written and closed without throwing, so a failed file
            // is never listed as generated.
            options.addGeneratedFile(out.toString());
            if (packageName != null) {
                // Recorded fully qualified when a package exists, for example
                // "x.y.orm.DAOFactory".
                options.addGeneratedClass(new StringBuffer(packageName).append(".").append(className).toString());
            } else {
                options.addGeneratedClass(className);
            }
        } catch (Throwable exc) {
            Logger.log(exc);
        }
    }

    private void writeFactoryImplClass(Workspace2 workspace, ExtendedOptions options,
                                       GeneratorSettings settings, OrmAdapter adapter) {
        String className = FACTORY_IMPL_CLASS_NAME;
        StringBuffer out = new StringBuffer();
        String packageName = adapter.getPackagePrefix();
        if (packageName != null) {
            packageName = OrmGenerator.normalizeName(settings, packageName);
            out.append(packageName.replace('.', File.separatorChar));
            out.append(File.separatorChar);
        }
        out.append(className);
        out.append(".java");
        File file = new File(options.getBaseDirectory() + File.separator + out.toString());

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        StringBuffer sb = new StringBuffer();
        SourceWriter sourceWriter = new SourceWriter(sb, 2, true, 1);
        sourceWriter.writeGeneratedFileHeader();
        sourceWriter.writeLicenseComment();
        if (packageName != null) {
            sourceWriter.write("package ", true);
            sourceWriter.writeInline(packageName);
            sourceWriter.writeLineRaw(";");
            sourceWriter.writeNewLine();
        }
        // true also imports each module's impl package, where the generated fields find the
        // DAOImpl classes.
        writeImports(settings, workspace, sourceWriter, true);
        sourceWriter.write("public class ", true);
        sourceWriter.writeInline(className);
        sourceWriter.writeInline(" extends ");
        sourceWriter.writeInline(FACTORY_CLASS_NAME);
        sourceWriter.startDefaultBlock();

        // Uses the same filter as the abstract class, so every abstract getter has an override;
        // for module "Order" it writes "private OrderDAO _orderDAO = new OrderDAOImpl();" and a
        // getOrderDAO() that returns that field.
        Item[] items = workspace.getItems();
        for (int i = 0; i < items.length; i++) {
            if (!(items[i] instanceof Module2))
                continue;
            Module2 currentModule = (Module2) items[i];
            if (currentModule.isVisible())
                continue;
            sourceWriter.write("private ", true);
            sourceWriter.writeInline(currentModule.getName());
            sourceWriter.writeInline("DAO _");
            sourceWriter.writeInline(CodeWriter.decapitalize(currentModule.getName()));
            sourceWriter.writeInline("DAO = new ");
            sourceWriter.writeInline(currentModule.getName());
            sourceWriter.writeLineRaw("DAOImpl();");
            sourceWriter.write("public ", true);
            sourceWriter.writeInline(currentModule.getName());
            sourceWriter.writeInline("DAO get");
            sourceWriter.writeInline(currentModule.getName());
            sourceWriter.writeInline("DAO()");
            sourceWriter.startDefaultBlock();
            sourceWriter.write("return _", true);
            sourceWriter.writeInline(CodeWriter.decapitalize(currentModule.getName()));
            sourceWriter.writeLineRaw("DAO;");
            sourceWriter.endBlock();
        }
        sourceWriter.endBlock();

        // Writes and records the file the same way as the abstract class, with the same catch-all
        // logging.
        try {
            FileOutputStream stream = new FileOutputStream(file);
            try {
                stream.write(sb.toString().getBytes(settings.getFileEncoding()));
            } finally {
                stream.close();
            }
            options.addGeneratedFile(out.toString());
            if (packageName != null) {
                options.addGeneratedClass(new StringBuffer(packageName).append(".").append(className).toString());
            } else {
                options.addGeneratedClass(className);
            }
        } catch (Throwable exc) {
            Logger.log(exc);
        }
    }

    /**
     * Builds wildcard imports from every Module2's package, including modules that the class
     * bodies skip as visible. The set removes duplicates when modules share a package, and HashSet
     * order is unspecified, so import order can vary. Modules with a null package add nothing.
     */
    private void writeImports(GeneratorSettings settings, Workspace2 workspace, SourceWriter sourceWriter, boolean impl) {
        Set packages = new HashSet();
        Item[] items = workspace.getItems();
        for (int i = 0; i < items.length; i++) {
            if (!(items[i] instanceof Module2))
                continue;
            Module2 currentModule = (Module2) items[i];
            String packageName = currentModule.getPackageName();
            if (packageName != null) {
                packages.add(OrmGenerator.normalizeName(settings, packageName) + ".dao.*");
                if (impl) {
                    packages.add(OrmGenerator.normalizeName(settings, packageName) + ".impl.*");
                }
            }
        }
        for (Iterator it = packages.iterator(); it.hasNext();) {
            sourceWriter.writeInline("import ");
            sourceWriter.writeInline((String) it.next());
            sourceWriter.writeLineRaw(";");
        }
        // The blank separator line is written only when at least one import was written.
        if (!packages.isEmpty()) {
            sourceWriter.writeNewLine();
        }
    }
}
