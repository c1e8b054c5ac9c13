package app.comment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;

import app.ast2.ClassTree;
import app.ast2.CompilationUnitNode;
import app.ast2.SimpleNode;
import app.codesync5.DetailedModelException;
import app.codesync4.FileAccess;
import app.imports2.TreeWriter;
import app.util.Logger;
import app.codesync7.MessageLog;
import app.model11.TypeNode;
import codegen.style.CodeStyle;

public class SourceFileStore {

    /**
     * Read the whole document.
     */
    public CompilationUnitNode readSource( FileAccess access, String fileName ) throws DetailedModelException {

        CompilationUnitNode tree = null;
        String message = null;
        Throwable thrown = null;
        try {
            InputStream stream = access.openInput( fileName );
            if( stream != null ) {
                try {
                    tree = DocumentLoader.getInstance().readDocument( stream );
                }
                catch( Throwable e ) {
                    thrown = e;
                    message = e.getMessage();
                    Logger.logException( e );
                }
                // The stream is closed only when the parse returns or throws inside the inner
                // catch; an exception from close lands in the outer catch and keeps tree.
                stream.close();
            }
        }
        catch( Throwable e ) {
            thrown = e;
            Logger.logException( e );
        }
        if( tree == null ) {
            // A null tree, caused by a missing stream, a read failure or a parse failure, always
            // leads to this exception; the first cause is kept in it.
            throw new DetailedModelException( "Unable to read file", fileName, message, thrown );
        }
        return tree;
    }

    /**
     *
     * @param document document to write
     * @param access file access handler, which provides low level access to project files
     * @param fileName name of the file
     *
     * @return true: success, false: otherwise
     */
    public boolean writeSource( CompilationUnitNode document, FileAccess access, String fileName ) {

        boolean success = false;
        try {
            // The text is rendered into memory first, so a failed render leaves the file as it was.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            OutputStreamWriter writer = null;
            if( CodeStyle.getInstance().getTextFileEncodingUseSystemDefault() ) {
                writer = new OutputStreamWriter( buffer );
            }
            else {
                String encoding = CodeStyle.getInstance().getTextFileEncoding();
                writer = new OutputStreamWriter( buffer, encoding );
            }
            TreeWriter treeWriter = new TreeWriter( writer );
            try {
                document.accept( treeWriter, null );
                // Success is set only after the whole tree has been written; an error there still
                // flushes and closes the writer below.
                success = true;
            }
            catch( Throwable e ) {
                Logger.logError( e );
            }
            // Flush and close are skipped when the tree write throws past the inner catch, but
            // that catch takes every Throwable.
            writer.flush();
            writer.close();
            if( success ) {
                OutputStream stream = access.openOutput( fileName );
                try {
                    buffer.writeTo( stream );
                }
                finally {
                    stream.close();
                }
            }
        }
        catch( Throwable e ) {
            success = false;
            Logger.logMessage( "error occur when save... " + fileName );
            Logger.logError( e );
        }
        if( !success ) {
            // A single message is logged for any failure, whether it happened while opening,
            // encoding or writing.
            MessageLog.getInstance().addMessage( 4, "Unable to write file: ", fileName );
        }
        return success;
    }

    /**
     *
     * @param typeNode not used
     *
     * @return root of parse tree
     */
    public CompilationUnitNode createDocument( TypeNode typeNode ) {
        return new CompilationUnitNode( 0 );
    }


    // the same steps under the names the change applier calls
    public String getFileName( String className, String packageName ) {
        return buildFilePath( className, packageName );
    }

    /** The source root the class's file was read under; null for a class read from no file. */
    public String findGeneratedPath( String className, String packageName, String location ) {
        return location == null ? null : getPackagePrefix( className, packageName, location );
    }

    public CompilationUnitNode createUnit( TypeNode typeNode ) {
        return createDocument( typeNode );
    }

    public boolean save( CompilationUnitNode document, FileAccess access, String fileName ) {
        return writeSource( document, access, fileName );
    }

    /**
     * Constructs an iterator of all child nodes with id 4.
     *
     * @param document document node
     *
     * @return class and interface declarations
     */
    public Iterator iterateTypes( CompilationUnitNode document ) {
        return document.childrenOfType( 4 );
    }

    /**
     * Builds complete path from package and class name.
     *
     * @param className
     * @param packageName
     *
     * @return source file path
     */
    public String buildFilePath( String className, String packageName ) {

        String path = className + ".java"; //$NON-NLS-1$
        if( packageName != null ) {
            // Dots in the package name become separators. For example, with "a.b" and "C" the path
            // is "a/b/C.java" on a system that uses "/".
            path = packageName.replace( '.', File.separatorChar ) + File.separatorChar + path;
        }
        return path;
    }

    /**
     * Find class node.
     *
     * @param document parser root
     * @param className class name
     *
     * @return parse tree for class or null
     */
    public ClassTree findClassNode( CompilationUnitNode document, String className ) {
        ClassTree result = null;
        int children = document.getChildCount();
        for( int index = 0; index < children && result == null; index++ ) {
            SimpleNode child = (SimpleNode) document.getChild( index );
            if( child.getId() == 4 ) {
                // Only declarations that have exactly two children are checked; the name is read
                // from the token before the first token of the second child's first child.
                if( child.getChildCount() == 2 ) {
                    try {
                        SimpleNode nameNode = (SimpleNode) child.getChild( 1 );
                        nameNode = (SimpleNode) nameNode.getChild( 0 );
                        String name = nameNode.getFirstToken().getPrevious().image;
                        if( name != null && name.equals( className ) ) {
                            result = (ClassTree) child;
                        }
                    }
                    catch( Throwable e ) {
                        Logger.logWarning( "unable to find class: " + className );
                        Logger.logException( e );
                    }
                }
            }
        }
        return result;
    }

    /**
     * Get the part of an absolute path in front of the path built from package and class name.
     * @param className
     * @param packageName
     * @param absolutePath
     */
    public String getPackagePrefix( String className, String packageName, String absolutePath ) {
        String prefix = null;
        String path = buildFilePath( className, packageName );
        if( absolutePath.endsWith( path ) ) {
            // The extra -1 drops the separator before the relative path. For example,
            // "/src/a/b/C.java" gives "/src". The result is null when the path does not end with
            // the relative path.
            prefix = absolutePath.substring( 0, absolutePath.length() - path.length() - 1 );
        }
        return prefix;
    }

}
