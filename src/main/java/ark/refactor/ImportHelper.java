/*
 * Adds an on-demand import for the package of a resolved type name to an IDE Java file. addImport
 * filters the name first (primitive or unqualified names, and a synch whose IDE and UML names
 * match, get nothing), derives the package with parentPackage and builds the import through the
 * element factory. It inserts the import only when the file has no import with identical text and
 * does not itself declare that package. The import goes into the import list when one exists,
 * otherwise right after the package statement or at the very top of the file.
 */
package ark.refactor;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiImportStatement;
import com.intellij.psi.PsiJavaFile;
import com.intellij.util.IncorrectOperationException;

import app.arm.BuiltinTypeNames;
import jaltator.ideaapi.IdeBridge;
import app.model3.Namespace;
import app.model3.SynchBase;
import app.util.Logger;

public class ImportHelper {
    protected ImportHelper() {
    }

    public String[] listNames(Namespace namespace2) {
        return null;
    }

    /**
     * Cuts characters off the end until the last remaining one is a dot, then returns what
     * precedes that dot: "java.util.List" gives "java.util". A name with no dot, or an empty one,
     * yields null.
     */
    private String parentPackage(String method) {
        int length = method.length();
        while ( length > 0 ) {
            if ( method.charAt( length - 1 ) == '.' ) {
                return method.substring( 0, length - 1 );
            }
            // keep track of remaining part below
            method = method.substring( 0, length - 1 );
            length--;
        }
        return null;
    }

    /**
     * True only when the synch exists, has an IDE name, and that name equals its UML name; a null
     * synch counts as not the same.
     */
    private boolean isSameType(SynchBase synch) {
        if ( synch != null && synch.getIdeName() != null &&
                synch.getIdeName().equals( synch.getUmlName() ) )
            return true;
        return false;

    }

    public void addImport(PsiFile psiFile, String resolvedParam, SynchBase param) {
        // A null argument or a non-Java file is reported with a stack trace and ignored rather
        // than thrown.
        if ( psiFile == null || resolvedParam == null || !( psiFile instanceof PsiJavaFile ) ) {
            ( new Throwable() ).printStackTrace();
            return;
        }

        try {
            if ( BuiltinTypeNames.getInstance().isPrimitiveOrUnqualified( resolvedParam ) )
                return; // don't add imports for primitives types, which would be invalid anyways
            // and for things without packages (ie unqualified), can't put in imports at all

            String typeName = BuiltinTypeNames.getInstance().simplifyTypeName( resolvedParam );

            if ( isSameType( param ) ) // parser base
                return;
            String pkgName = parentPackage( typeName );
            PsiElementFactory elementFactory = IdeBridge.getInstance().getElementFactory2( psiFile.getManager() );
            // The on-demand form imports the whole package, so for typeName "java.util.List" the
            // statement text is "import java.util.*;".
            PsiImportStatement statement = elementFactory.createImportStatementOnDemand( pkgName );

            PsiJavaFile javaFile = (PsiJavaFile) psiFile;
            // If import already exists---don't put in a new one
            if ( !containsImport( javaFile.getImportList() == null ? null : javaFile.getImportList().getImportStatements(), statement.getText() ) ) {
                PsiElement packageStatement = javaFile.getPackageStatement();
                if ( packageStatement != null ) {
                    // check if we are importing the same class in the same package
                    try {
                        // Worked case: "import java.util.*;" cut at its last dot gives "import
                        // java.util", and "java.util" once the prefix is dropped; a file declaring
                        // "package java.util;" reduces to the same string, so the import is
                        // skipped.
                        String stmt = statement.getText().trim();
                        String pkg = stmt;
                        int index = stmt.lastIndexOf( '.' );
                        if ( index > -1 ) {
                            // without the last token,
                            pkg = stmt.substring( 0, index );
                            // if both have exactly the same package path name,
                            // then do not add
                            String pkgName4 = packageStatement.getText().trim();
                            if ( pkg.startsWith( "import " ) )
                                pkg = pkg.substring( "import " .length() );
                            if ( pkgName4.startsWith( "package " ) )
                                pkgName4 = pkgName4.substring( "package " .length() );
                            if ( pkgName4.endsWith( ";" ) )
                                pkgName4 = pkgName4.substring( 0, pkgName4.length() - 1 );
                            if ( pkg.trim().equals( pkgName4.trim() ) )
                                return;
                        }
                    } catch ( Exception e ) {
                        // A failure here only skips the same-package check; the import is still
                        // added below.
                        Logger.debug( e );
                    }
                    // With a package statement but no import list, the import is placed right
                    // after the package declaration.
                    if ( javaFile.getImportList() == null )
                        javaFile.addAfter( statement, packageStatement );
                    else {

                        javaFile.getImportList().add( statement );

                    }
                } else {
                    if ( javaFile.getImportList() == null ) {
                        // Without a package statement the import goes before the file's first
                        // child, so it heads the file.
                        javaFile.addBefore( statement, javaFile.getFirstChild() );
                    } else {
                        javaFile.getImportList().add( statement );
                    }
                }
            }
        } catch ( IncorrectOperationException e ) {
            // Errors from the PSI edits are logged, not propagated to the caller.
            Logger.error( e );
        }
    }

    /**
     * Matches by exact text, so an import differing only in whitespace counts as absent. A null
     * array (the file has no import list) is logged and reported as no match, which lets the
     * caller add the import.
     */
    private boolean containsImport(PsiElement[] importElements, String importText) {
        if ( importElements != null ) {
            for (int i = 0; i < importElements.length; i++) {
                if ( importElements[i].getText() != null &&
                        importElements[i].getText().equals( importText ) )
                    return true;
            }
        } else
            Logger.debug( "import isContain-----[failed]" );
        return false;
    }
}
