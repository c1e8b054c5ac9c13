/*
 * Writes a stub Java class implementing Hibernate's UserType into its own file under the base
 * directory. The file path comes from the item's package, with dots turned into separators, and
 * its class name. The source is built in memory: license comment, package line, fixed imports, the
 * item's comment, then one stub for each method UserType declares. Each stub throws
 * UnsupportedOperationException. The text is written in the configured encoding, and the relative
 * path is then recorded in options. UserType must be loadable by the generator, or nothing is
 * written.
 */
package app.codegen;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;
import app.model.Item;
import app.model.ScopedName;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

public class UserTypeGenerator2 extends ChainedGenerator {
    @Override
    public void generate(GeneratorSettings config, Item item, OrmAdapter controller,
            Placeholder con, ExtendedOptions options) {

        ScopedName sn = (ScopedName)item;
        String className = sn.getClassName();

        StringBuffer sbPath = new StringBuffer();

        // Without a package, the file goes straight into the base directory and the source gets no
        // package statement.
        String packageName = sn.getPackageName();
        if (packageName != null) {
            packageName = OrmGenerator.normalizeName(config, packageName);
            sbPath.append(packageName.replace('.',File.separatorChar));
            sbPath.append(File.separator);
        }

        sbPath.append(className);
        sbPath.append(".java");

        File file = new File(options.getBaseDirectory()  + File.separator + sbPath.toString());

        // The parent directories are created before the source is built, so they stay in place
        // even if the class lookup below fails.
        if (! file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        StringBuffer data = new StringBuffer();
        SourceWriter writer = new SourceWriter(data, 2, true, 1);

        writer.writeLicenseComment();

        if (packageName != null) {
            writer.write("package ", true);
            writer.writeInline(packageName);
            writer.writeLineRaw(";");
            writer.writeNewLine();
        }

        // These imports let typeName shorten types from java.sql, java.io and org.hibernate
        // itself, while java.lang types need no import.
        writer.writeLineRaw("import org.hibernate.usertype.UserType;");
        writer.writeLineRaw("import org.hibernate.*;");
        writer.writeLineRaw("import java.sql.*;");
        writer.writeLineRaw("import java.io.*;");
        writer.writeNewLine();

        writer.emitComment(sn.getComment());

        writer.write("public ", true);

        writer.writeInline("class ");
        writer.writeInline(className);

        writer.writeInline(" implements UserType");

        writer.startDefaultBlock();

        try {
            // The method list comes from reflection on the interface, so the stubs appear in the
            // order getDeclaredMethods returns, which is not specified.
            Class clazz = Class.forName("org.hibernate.usertype.UserType");
            Method methods[] = clazz.getDeclaredMethods();

            for (int i = 0; i < methods.length; i++) {
                writer.write("public ", true);

                writer.writeInline(typeName(methods[i].getReturnType()));
                writer.writeInline(" ");
                writer.writeInline(methods[i].getName());
                writer.writeInline("(");

                Class[] paramTypes = methods[i].getParameterTypes();
                // Parameter names only have to be unique within one method, so the set starts
                // empty for each method.
                Set paramNames = new HashSet();

                if (paramTypes != null) {
                    for (int j = 0; j < paramTypes.length; j++) {
                        // A parameter is named "a" plus its simple type name, or for arrays the
                        // component name plus "s". Repeats get a number: three String parameters
                        // become aString, aString2 and aString3. The third one tries "String2",
                        // finds it taken, and moves to 3.
                        String paramName = paramTypes[j].getSimpleName();

                        writer.writeInline(typeName(paramTypes[j]));
                        writer.writeInline(" a");

                        if (paramTypes[j].isArray()) {
                            paramName = paramTypes[j].getComponentType().getSimpleName() + "s";
                        }

                        if (paramNames.contains(paramName)) {
                            int x = 2;
                            String baseName = paramName;
                            paramName +=  x;

                            while (paramNames.contains(paramName)) {
                                x++;
                                paramName = baseName + x;
                            }
                        }
                        paramNames.add(paramName);

                        writer.writeInline(paramName);

                        if (j < paramTypes.length - 1) {
                            writer.writeInline(", ");
                        }
                    }
                }
                
                writer.writeInline(")");

                // The throws clause copies the declared exceptions, with names shortened the same
                // way as parameter types.
                Class[] exTypes = methods[i].getExceptionTypes();

                if (exTypes != null && exTypes.length > 0) {
                    writer.writeInline(" throws ");

                    for (int j = 0; j < exTypes.length; j++) {
                        writer.writeInline(typeName(exTypes[j]));
                        if (j < exTypes.length - 1) {
                            writer.writeInline(", ");
                        }
                    }
                }

                writer.startDefaultBlock();

                writer.writeLine("//TODO: Implement Method", true);
                writer.writeLine("throw new UnsupportedOperationException();", true);

                writer.endBlock();
            }

        } catch (ClassNotFoundException e) {
            Logger.logError(e);
            return;
        }

        writer.endBlockOptional(false);
        try {
            // An unsupported encoding name or an I/O error is caught below and logged, and in that
            // case the path is not recorded.
            FileOutputStream fileWriter = new FileOutputStream(file);
            try {
                fileWriter.write(data.toString().getBytes(config.getFileEncoding()));
            } finally {
                fileWriter.close();
            }
            // The file is recorded only when the write in the inner try succeeded.
            options.recordFile(sbPath.toString());
        } catch (Throwable t) {
            Logger.logError(t);
        }
    }

    /**
     * Returns the short name when the class sits directly in java.lang, java.io, org.hibernate or
     * java.sql, and the full name otherwise. Arrays use their component type and get "[]" added.
     * For example, java.sql.ResultSet gives "ResultSet", Object[] gives "Object[]", and int stays
     * "int". Classes in org.hibernate subpackages keep their full name, because their name does
     * not equal "org.hibernate." plus the simple name.
     */
    private String typeName(Class clazz) {
        boolean isArray = false;
        String typeName = null;
        String simpleName = null;

        if (clazz.isArray()) {
            isArray = true;
            typeName = clazz.getComponentType().getName();
            simpleName = clazz.getComponentType().getSimpleName();
        } else {
            typeName = clazz.getName();
            simpleName = clazz.getSimpleName();
        }

        String ret = null;

        if (typeName.equals("java.lang." + simpleName)) {
            ret = simpleName;
        } else if (typeName.equals("java.io." + simpleName)) {
            ret = simpleName;
        } else if (typeName.equals("org.hibernate." + simpleName)) {
            ret = simpleName;
        } else if (typeName.equals("java.sql." + simpleName)) {
            ret = simpleName;
        } else {
            ret = typeName;
        }

        if (isArray) {
            ret += "[]";
        }

        return ret;
    }
}
