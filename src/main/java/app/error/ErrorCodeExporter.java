/*
 * Scans the compiled error code classes named after the files in a source folder, reads every
 * ErrorMessage field of each class's singleton instance by reflection, and prints each message's
 * title and content as Word key/value lines on standard output. While scanning it checks two rules
 * and reports any break on standard error. A two-letter field name prefix must belong to one class
 * only, and a field's name must equal the code stored in its message. Output starts with one fixed
 * entry for the error code label that ErrorMessage formats around every code.
 */
package app.error;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class ErrorCodeExporter {

    protected ErrorCodeExporter(ErrorPrefix prefix) {

    }

    /**
     * Prints the title and content of every error message found in the
     * error code classes as Word entries, and reports duplicated prefixes
     * and field names that do not match their error code.
     *
     * @param titles not used
     */
    public static void exportErrorCodeWords(String[] titles) {

        // Printed first because ErrorMessage formats this pattern around each code, so the label
        // is listed alongside the messages' own texts.
        printWord("Error Code: {0}");

        // Maps each two-letter field prefix to the first class seen with it; a later class with
        // the same prefix is reported, not stored.
        Map<String, Class<?>> prefixMap = new HashMap<String, Class<?>>();
        try {
            ClassLoader classLoader = ErrorCodeExporter.class.getClassLoader();
            Class<?> messageClass = ErrorMessage.class;
            // The private fields are read directly, so the raw stored texts come out rather than
            // translated ones.
            Field titleMember = messageClass.getDeclaredField("_title");
            Field contentMember = messageClass.getDeclaredField("_content");
            Field codeMember = messageClass.getDeclaredField("_code");
            titleMember.setAccessible(true);
            contentMember.setAccessible(true);
            codeMember.setAccessible(true);
            for (File file : new File("src/vp/errorcode").listFiles()) {
                if (file.isFile()) {
                    // The class name is the file name up to its first dot, so Foo.java loads
                    // vp.errorcode.Foo; that class needs a static no-argument instance method.
                    Class<?> errorCodeClass = classLoader.loadClass("vp.errorcode." + file.getName().split("\\.")[0]);
                    Object errorCode = errorCodeClass.getDeclaredMethod("instance").invoke(null);
                    for (Field field : errorCodeClass.getDeclaredFields()) {
                        if (messageClass.equals(field.getType())) {
                            // A field name shorter than two characters makes this throw, which
                            // ends the whole scan in the catch below.
                            String prefix = field.getName().substring(0, 2);
                            Class<?> foundClass = prefixMap.get(prefix);
                            if (foundClass == null) {
                                prefixMap.put(prefix, errorCodeClass);
                            } else if (!foundClass.getName().equals(errorCodeClass.getName())) {
                                System.err.println("duplicated prefix '" + prefix + "' in " + errorCodeClass.getName() + " and " + foundClass.getName());
                            }
                            field.setAccessible(true);
                            Object value = field.get(errorCode);
                            String code = (String) codeMember.get(value);
                            if (!code.equals(field.getName())) {
                                System.err.println(errorCodeClass.getName() + ", field name '" + field.getName() + "' does not match with its error code '" + code + "'");
                            }
                            printWord((String) titleMember.get(value));
                            printWord((String) contentMember.get(value));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing folder (listFiles then returns null), stops the scan
            // with the output so far left printed.
            e.printStackTrace();
        }
    }

    /**
     * Writes one self-closing Word element whose key and value are the same text, e.g. <Word
     * key="Hi" value="Hi"/>.
     */
    private static void printWord(String word) {
        System.out.print("<Word key=\"");
        System.out.print(word);
        System.out.print("\" value=\"");
        System.out.print(word);
        System.out.println("\"/>");
    }

}
