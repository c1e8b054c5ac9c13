/*
 * A developer command-line scan for relationship type names. Each name in the list is turned into
 * its upper-case constant form, and every .java file under src/xmisupport/importing is searched
 * for that text. A file that contains it is loaded as a class, and it is logged when neither the
 * class nor any superclass directly implements an interface whose simple name is
 * IRelationshipImportHandler. Any failure on one file is logged, and the scan goes on.
 */
package v.xmiimport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.util.Logger;

/** Reports importer sources that mention a relationship type but do not implement IRelationshipImportHandler. */
public class ImporterScanner {

    public static void main( String[] args ) {

        Logger.setEnabled(true);
        String[] acceptedElements =
            new String[] {
                "MODEL_TYPE_Abstraction",
                "MODEL_TYPE_ActivityObjectFlow",
                "MODEL_TYPE_Anchor",
                "MODEL_TYPE_Association",
                "MODEL_TYPE_AssociationClass",
                "MODEL_TYPE_BPAssociation",
                "MODEL_TYPE_BPDataAssociation",
                "MODEL_TYPE_BPMessageFlow",
                "MODEL_TYPE_BPSequenceFlow",
                "MODEL_TYPE_BindingDependency",
                "MODEL_TYPE_Connector",
                "MODEL_TYPE_Constraint",
                "MODEL_TYPE_ControlFlow",
                "MODEL_TYPE_DBForeignKey",
                "MODEL_TYPE_DFDataFlow",
                "MODEL_TYPE_Dependency",
                "MODEL_TYPE_Deployment",
                "MODEL_TYPE_EPCControlFlow",
                "MODEL_TYPE_EPCInformationFlow",
                "MODEL_TYPE_EPCOrganizationUnitAssignment",
                "MODEL_TYPE_ExceptionHandler",
                "MODEL_TYPE_Extend",
                "MODEL_TYPE_Generalization",
                "MODEL_TYPE_GenericConnector",
                "MODEL_TYPE_Include",
                "MODEL_TYPE_InteractionLifeLineLink",
                "MODEL_TYPE_Link",
                "MODEL_TYPE_Message",
                "MODEL_TYPE_MindConnector",
                "MODEL_TYPE_MindLink",
                "MODEL_TYPE_OCLine",
                "MODEL_TYPE_ObjectFlow",
                "MODEL_TYPE_PMProcessLink",
                "MODEL_TYPE_Permission",
                "MODEL_TYPE_PluginRelationship",
                "MODEL_TYPE_RQRefine",
                "MODEL_TYPE_RQTrace",
                "MODEL_TYPE_Realization",
                "MODEL_TYPE_RequirementDerive",
                "MODEL_TYPE_Satisfy",
                "MODEL_TYPE_Transition",
                "MODEL_TYPE_Transition2",
                "MODEL_TYPE_Usage",
                "MODEL_TYPE_Verify"
            };

        int size = acceptedElements.length;
        Logger.log("Start: " + size);
        for (int i = 0; i < size; i++) {
            // Each name is converted first, so "MODEL_TYPE_DBForeignKey" is searched for as
            // "MODEL_TYPE_DB_FOREIGN_KEY".
            scanImporterSources( toConstantName(acceptedElements[i]) );
        }

        Logger.log("Done");
    }

    private static void scanImporterSources( String elementType ) {
        // The "xmisupport." prefix plus the directory names walked below form the package name, so
        // src/xmisupport/importing/foo/Bar.java loads as xmisupport.importing.foo.Bar.
        scanForType( elementType, new File("src/xmisupport/importing"), "xmisupport." );
    }
    private static void scanForType( String elementType, File root, String packagePath ) {
        // recursively scan sources under 'root' for 'elementType'
        if ( root.isDirectory() ) {
            // descend recursively
            String rootName = packagePath + root.getName() + ".";
            File[] files = root.listFiles();
            // listFiles returns null for an unreadable directory, and treating that as zero
            // entries skips it.
            int size = (files == null ? 0 : files.length);
            for (int i = 0; i < size; i++) {
                scanForType( elementType, files[i], rootName );
            }
        } else if ( root.getName().endsWith(".java") ) {
            // look for 'elementType' in the file
            try {
                InputStream in = new FileInputStream(root);
                try {
                    ByteArrayOutputStream bin = new ByteArrayOutputStream();
                    byte[] tmp = new byte[10 * 1024];
                    // The whole file is read in 10 KB chunks until read returns -1.
                    int len = in.read(tmp);
                    while (len > -1) {
                        bin.write(tmp, 0, len);
                        len = in.read(tmp);
                    }
                    // The bytes are decoded with the platform default charset.
                    String insource = new String(bin.toByteArray());
                    if ( insource.contains(elementType) ) {
                        // Cutting the last five characters removes ".java". A class missing from
                        // the classpath throws here, and the exception is logged by the outer
                        // catch.
                        Class importerClazz = Class.forName( packagePath + root.getName().substring( 0, root.getName().length()-5 ) );
                        if ( !hasRelationshipHandler(importerClazz) ) {
                            // importer does not implement IRelationshipImportHandler
                            Logger.log("> : " + elementType + ", " + root);
                        }
                    }
                } finally {
                    // The stream is closed even when the class lookup throws.
                    in.close();
                }
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }
    }

    private static boolean hasRelationshipHandler( Class importerClazz ) {
        Class[] interfaces = importerClazz.getInterfaces();
        int size = (interfaces == null ? 0 : interfaces.length);
        for (int i = 0; i < size; i++) {
            if ( "IRelationshipImportHandler".equals(interfaces[i].getSimpleName()) ) {
                return true;
            }
        }
        // Only the direct interfaces of each class in the superclass chain are checked, by simple
        // name; interfaces inherited by those interfaces are not examined.
        return importerClazz.getSuperclass() != null && hasRelationshipHandler(importerClazz.getSuperclass());
    }

    public static String toClassName( String element ) {
        // "_abc" becomes "abc", which capitalize then turns into "Abc".
        if ( element.startsWith("_") ) {
            // drop a leading '_'
            element = element.substring(1);
        }
        return capitalize(element);
    }
    public static String capitalize( String value ) {
        // change first letter to uppercase, if it is lowercase
        if ( Character.isLowerCase(value.charAt(0)) ) {
            value = Character.toUpperCase(value.charAt(0)) + value.substring(1);
        }
        return value;
    }

    /**
     * Spaces and hyphens become '_', lower-case letters are upper-cased, and '_' is inserted at
     * word boundaries. "MODEL_TYPE_AssociationClass" gives "MODEL_TYPE_ASSOCIATION_CLASS", and
     * "RQRefine" gives "RQ_REFINE".
     */
    public static String toConstantName( String typeName ) {
        typeName = toClassName(typeName).replaceAll(" ", "_").replaceAll("-","_");

        StringBuffer sb = new StringBuffer(24);
        char[] tmp = typeName.toCharArray();
        int size = (tmp == null ? 0 : tmp.length);
        // Starting as a delimiter means an upper-case first letter gets no leading '_'.
        boolean lastWasDelimiter = true;
        boolean newChar = false;
        for (int i = 0; i < size; i++) {
            char c = tmp[i];
            // Upper-case letters are appended as they are; only the lower-case path converts.
            if ( Character.isUpperCase(c) ) {
                // uppercase letter
                if ( !newChar ) {
                    // not directly after '_'
                    if ( !lastWasDelimiter ) {
                        sb.append('_');
                    } else if ( i > 0 && i < (size - 1) ) {
                        // check if last CAP in a row
                        if ( Character.isLowerCase(tmp[i +1]) ) {
                            sb.append('_');
                        }
                    }
                }
                lastWasDelimiter = true;
                newChar = false;
            } else {
                newChar = false;
                c = Character.toUpperCase(c);
                // Right after an explicit '_', newChar blocks a second '_' before the next
                // capital, so "TYPE_Abstraction" stays "TYPE_ABSTRACTION".
                if ( c == '_' ) {
                    lastWasDelimiter = true;
                    newChar = true;
                } else {
                    lastWasDelimiter = false;
                }
            }
            // '.' is emitted as '_', and '#' as "SHARP_".
            if ( c == '.' ) {
                // Constant name gets '_' instead of '.'
                c = '_';
            } else if ( c == '#' ) {
                // sharp
                sb.append("SHARP");
                c = '_';
            }
            sb.append(c);
        }

        return sb.toString();
    }

}
