/*
 * Pushes a model method (CodeMethod) into the IDE's Java source tree one aspect at a time: name,
 * return type, parameters, throws clause, modifiers, Javadoc and body. When the ifChanged flag is
 * false, the model value is written unconditionally; when it is true, updateThrows,
 * updateModifiers, updateName, updateReturnType and updateDocComment first compare against the PSI
 * and skip equal values. createMethod builds a placeholder method from text, adds it to the class
 * and runs the update steps on the added element. The two convert methods reuse createMethod to
 * rebuild a method while keeping the old body. Types written into the source are followed by
 * ImportHelper.addImport calls, and errors are logged rather than thrown.
 */
package ark.refactor;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterList;
import com.intellij.psi.PsiReferenceList;
import com.intellij.psi.search.GlobalSearchScope;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.arm.IdeUtils;
import app.arm.NameUtil;
import app.arm.PsiElementDeleter;
import app.arm.PsiUtil;
import app.arm.SignatureUtil;
import jaltator.ideaapi.IdeBridge;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Parameter2;
import app.util.Logger;

public class MethodSynchronizer {
    /**
     * Adds imports for the types written into return types and parameters; set once by the
     * constructor.
     */
    private ImportHelper importHelper;

    protected MethodSynchronizer(ImportHelper importHelper) {
        this.importHelper = null;
        this.importHelper = importHelper;
    }

    /**
     * Order-insensitive comparison: null and empty arrays count as equal and different lengths
     * differ. Otherwise each element of A removes one matching entry from a copy of B, and
     * anything left over means a difference. {"X","Y"} vs {"Y","X"} leaves nothing and gives
     * false; {"X","X"} vs {"X","Y"} leaves "Y" and gives true. An exception is logged and reported
     * as no difference.
     */
    private boolean arraysDiffer(String[] arrayA, String[] arrayB) {
        try {
            // Two nulls, or two zero lengths, are equivalent
            if ( (arrayA == null || arrayA.length == 0) &&
                    (arrayB == null || arrayB.length == 0) )
                return false;

            // One empty and the other not => different
            if ( (arrayA == null || arrayA.length == 0) && arrayB != null )
                return true;
            if ( arrayA != null && (arrayB == null || arrayB.length == 0) )
                return true;

            // When we get this far, both are non-null
            if ( arrayA.length != arrayB.length )
                return true;

            // They are the same length and non-null
            int length = arrayA.length;
            List listOfB = null;
            listOfB = Arrays.asList( arrayB );
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
            // rejects remove.
            List listB = new ArrayList( listOfB );
            for (int i = 0; i < length; i++)
                if ( listB.contains( arrayA[i] ) )
                    listB.remove( arrayA[i] );
            if ( listB != null && listB.size() > 0 )
                return true;
            return false;
        } catch ( Exception e ) {
            Logger.error( e );
        }
        return false;
    }


    public void updateThrows(PsiMethod psiMethod, CodeMethod codeMethod, boolean ifChanged) {
        try {
            // Both sides become plain string arrays for arraysDiffer: the model's split exception
            // names, and the source text of each current throws reference.
            String[] rawThrownExceptions = NameUtil.splitExceptionNames( codeMethod );
            PsiReferenceList throwsList = psiMethod.getThrowsList();
            PsiJavaCodeReferenceElement[] refThrowsList = null;
            refThrowsList = throwsList != null ? throwsList.getReferenceElements() : null;
            int refCount = refThrowsList != null ? refThrowsList.length : 0;
            List list = new ArrayList();
            for (int i = 0; i < refCount; i++) {
                list.add( refThrowsList[i].getText() );
            }
            String[] thrownExceptions = (String[]) list.toArray( new String[list.size()] );

            // This marker value leaves the throws clause untouched, whatever ifChanged says.
            if ( "<<unknown_exception>>".equals( codeMethod.getExceptionName() ) )
                return;

            if ( ifChanged == true && !arraysDiffer( thrownExceptions, rawThrownExceptions ) )
                return;

            // Reached only when an update is due; a missing list is turned into an exception so
            // the catch below logs it.
            if ( throwsList == null )
                throw new Exception( "Urgent Fix! updateThrowsException list is null" );

            // Existing references are removed before the model's are added, so the clause ends up
            // holding only the model's exceptions.
            PsiElementDeleter elementDeleter = new PsiElementDeleter();
            elementDeleter.deleteElementsExceptParens( refThrowsList );

            Logger.debug( "current " + rawThrownExceptions );
            int newCount = rawThrownExceptions != null ? rawThrownExceptions.length : 0;
            PsiElementFactory elementFactory = IdeBridge.getInstance().getElementFactory2( throwsList.getManager() );
            for (int i = 0; i < newCount; i++) {
                // Each name becomes a fully qualified reference resolved in the first open
                // project's scope; with no model exceptions nothing is added and the clause stays
                // empty.
                throwsList.add( elementFactory.createFQClassNameReferenceElement( rawThrownExceptions[i], GlobalSearchScope.projectScope( IdeUtils.getInstance().getFirstOpenProject() ) ) );
            }
        } catch ( Exception e ) {
            Logger.error( e );
        }
    }

    public void updateBody(PsiMethod psiMethod, CodeMethod codeMethod) {
        try {
            // Interface methods, non-overridable model methods and model methods without name6
            // text keep their current body.
            if ( Modifier.isInterface( ( (Namespace) codeMethod.getContainer() ).getModifiers() ) )
                return;
            if ( !codeMethod.isOverridable() )
                return;

            // Guard against null or empty name6
            if ( codeMethod.getName6() == null || codeMethod.getName6().length() <= 0 )
                return;

            try {
                // Generate body from name6 value
                PsiElementFactory elementFactory = IdeBridge.getInstance().getElementFactory2( psiMethod.getManager() );
                // name6 is wrapped as the body of a throwaway method so the factory parses it as
                // statements; only that body is kept.
                PsiMethod aMethod = elementFactory.createMethodFromText( methodWithBodyText( codeMethod, codeMethod.getName6() ), null );
                PsiElement aMethodBody = aMethod.getBody();
                aMethodBody = aMethodBody.copy();
                if ( psiMethod.getBody() != null )
                    psiMethod.getBody().replace( aMethodBody );
                // The pending flag is cleared even when the target method had no body to replace.
                codeMethod.setBodyPending( false );
            } catch ( Exception e ) {
                Logger.error( e );
            }
        } catch ( Exception e ) {
            Logger.error( e );
        }
    }

    public void convertToConstructor(PsiClass psiClass, PsiMethod psiMethod, CodeMethod codeMethod) {

        try {

            if ( psiMethod == null || codeMethod == null ) {
                Logger.debug( "convertToConstructor ---- [failed]" );
                return;
            }
            // The old body is captured before createMethod appends a new method built from the
            // model to psiClass; whether that is a constructor is decided there by the model's
            // static flag.
            PsiElement psiMethodBody = psiMethod.getBody();
            PsiMethod aMethod = createMethod( psiClass, codeMethod );
            if ( aMethod.getBody() == null )
                Logger.debug( "No idea how to do convertToConstructor 1" );
            else {
                // These IntelliJ assertions require the caller to be inside a write action;
                // without one they fail, and the catch below logs it before any edit is made.
                ApplicationManager.getApplication().assertWriteAccessAllowed();
                ApplicationManager.getApplication().assertReadAccessAllowed();
                // A blank old body is not carried over, which leaves the body generated from the
                // model.
                if ( psiMethodBody != null && psiMethodBody.getText() != null && !psiMethodBody.getText().trim().equals( "" ) )
                    aMethod.getBody().replace( psiMethodBody.copy() );
            }
            // A copy of the rebuilt method goes in front of the old one. Then both the old method
            // and the appended original are deleted, so the class ends with one method in the old
            // position.
            psiClass.addBefore( aMethod.copy(), psiMethod );
            psiMethod.delete();
            aMethod.delete();
        } catch ( Exception e ) {
            Logger.error( e );
        }
    }

    // Removes '[' and ']' tokens that follow the parameter list
    private void clearThrowsTokens(PsiMethod psiMethod) {
        try {
            PsiElement child = null;
            // Walks the siblings after the name identifier; nothing is deleted until the parameter
            // list, "()" or ")" has been seen.
            child = psiMethod.getNameIdentifier().getNextSibling();
            boolean found = false;
            while ( child != null ) {
                String text = null;
                text = child.getText().trim();
                if ( child instanceof PsiParameterList || text.equals( "()" ) || text.equals( ")" ) )
                    found = true;

                if ( found ) {
                    // Once past the list, a comma, equals sign, semicolon, opening brace or
                    // closing parenthesis ends the scan.
                    if ( "," .equals( text ) || "=" .equals( text ) || ";" .equals( text ) ||
                            "{" .equals( text ) || ")" .equals( text ) )
                        return;

                    PsiElement toDelete = null;
                    if ( "[" .equals( text ) || "]" .equals( text ) )
                        toDelete = child;

                    // The next sibling is fetched before deleting, because a deleted element no
                    // longer links to the rest of the method.
                    child = child.getNextSibling();
                    if ( toDelete != null )
                        toDelete.delete();
                } else {
                    child = child.getNextSibling();
                }
            }
        } catch ( Exception e ) {
            Logger.error( e );
        }
    }

    public void convertToMethod(PsiClass psiClass, PsiMethod psiMethod, CodeMethod codeMethod) {
        try {

            if ( psiMethod == null || codeMethod == null ) {
                Logger.debug( "convertToMethod ---- [failed]" );
                return;
            }
            // Same steps as convertToConstructor: the rebuilt form again follows the model's
            // static flag inside createMethod, and the old body is kept when it is not blank.
            PsiElement psiMethodBody = psiMethod.getBody();
            PsiMethod aMethod = createMethod( psiClass, codeMethod );
            if ( aMethod.getBody() == null )
                Logger.debug( "No idea how to do convertToMethod 1" );
            else {
                ApplicationManager.getApplication().assertWriteAccessAllowed();
                ApplicationManager.getApplication().assertReadAccessAllowed();
                if ( psiMethodBody != null && psiMethodBody.getText() != null && !psiMethodBody.getText().trim().equals( "" ) )
                    aMethod.getBody().replace( psiMethodBody.copy() );
            }
            psiClass.addBefore( aMethod.copy(), psiMethod );
            psiMethod.delete();
            aMethod.delete();
        } catch ( Exception e ) {
            Logger.error( e );
        }
    }

    public void updateModifiers(PsiMethod psiMethod, CodeMethod codeMethod, boolean ifChanged) {

        try {
            PsiUtil psiUtil = PsiUtil.getInstance();
            if ( psiMethod == null || codeMethod == null )
                return;
            // With ifChanged false the model modifiers are always applied; with it true they are
            // applied only when the flag bits read from the PSI modifier list differ from the
            // model's.
            if ( ifChanged == false )
                psiUtil.applyModifiers( psiMethod.getModifierList(), codeMethod.getModifiers() );
            else if ( psiUtil.getModifierFlags( psiMethod.getModifierList() ) != codeMethod.getModifiers() )
                psiUtil.applyModifiers( psiMethod.getModifierList(), codeMethod.getModifiers() );

        } catch ( Exception e ) {
            Logger.error( e );
        }
    }

    public String toJavadoc(String docString) {

        if ( docString == null )
            return null;
        // Build the Javadoc comment text from docString
        String comment = "/**\n";
        int newLinePos = docString.indexOf( '\n' );
        int prevlinePos = 0;
        String line = "";
        while ( newLinePos != -1 ) {
            line = docString.substring( prevlinePos, newLinePos );
            comment += " * " + line + "\n";
            prevlinePos = newLinePos + 1;
            newLinePos = docString.indexOf( '\n', prevlinePos );
        }
        line = "";
        if ( prevlinePos < docString.length() ) {
            line = docString.substring( prevlinePos, docString.length() );
        }
        comment += " * " + line + "\n";
        comment += " */";
        return comment;

    }

    public void updateName(PsiMethod psiMethod, CodeMethod codeMethod, boolean ifChanged) {
        try {

            if ( psiMethod == null || codeMethod == null )
                return;
            // Without ifChanged the name is set and the bracket cleanup is skipped. With ifChanged
            // the name is set only when it differs, and clearThrowsTokens runs either way.
            if ( ifChanged == false )
                psiMethod.setName( codeMethod.getName() );
            else {
                if ( !( psiMethod.getName().equals( codeMethod.getName() ) ) )
                    psiMethod.setName( codeMethod.getName() );
                clearThrowsTokens( psiMethod );
            }
        } catch ( Exception e ) {
            Logger.error( e );
        }
    }

    public void updateReturnType(PsiMethod psiMethod, CodeMethod codeMethod, boolean ifChanged) {
        try {
            // Methods with the static flag are the ones createMethod builds as constructors, which
            // have no return type to set.
            if ( psiMethod == null || codeMethod == null || codeMethod.isStaticFlag() )
                return;

            PsiElementFactory factory = IdeBridge.getInstance().getElementFactory2( psiMethod.getManager() );
            PsiElement newTypeElement = null;
            if ( ifChanged == false ) {
                // The type text is appendSuffix of the owner's UML name and the raw name. A
                // throwaway method "T test(){}" is parsed so the factory yields a type element,
                // and the child whose text equals the type text is taken.
                PsiMethod newMethod = factory.createMethodFromText( SignatureUtil.appendSuffix( codeMethod.getOwner3().getUmlName(), codeMethod.getRawName() ) +
                        " test(){}", null );
                for (PsiElement aNewMethod : newMethod.getChildren()) {
                    if (aNewMethod.getText().equals( SignatureUtil.appendSuffix( codeMethod.getOwner3().getUmlName(), codeMethod.getRawName() ) ) ) {
                        newTypeElement = aNewMethod;
                        break;
                    }
                }
                PsiElement oldTypeElement = psiMethod.getReturnTypeElement();
                // The new type element goes in before the old one, which is then deleted, so the
                // name and everything after it keep their places.
                psiMethod.addBefore( newTypeElement, oldTypeElement );
                oldTypeElement.delete();
                importHelper.addImport( psiMethod.getContainingFile(), codeMethod.getOwner3().getIdeName(), codeMethod.getOwner3() );
            } else {
                // Only a mismatch between the expected type text and the current return type text
                // rewrites the type.
                if ( !( SignatureUtil.appendSuffix( codeMethod.getOwner3().getUmlName(), codeMethod.getRawName() ).equals( psiMethod.getReturnTypeElement().getText() ) ) ) {
                    PsiMethod newMethod = factory.createMethodFromText( SignatureUtil.appendSuffix( codeMethod.getOwner3().getUmlName(), codeMethod.getRawName() ) +
                            " test(){}", null );
                    for (PsiElement aNewMethod : newMethod.getChildren()) {
                        if (aNewMethod.getText().equals( SignatureUtil.appendSuffix( codeMethod.getOwner3().getUmlName(), codeMethod.getRawName() ) ) ) {
                            newTypeElement = aNewMethod;
                            break;
                        }
                    }
                    PsiElement oldTypeElement = psiMethod.getReturnTypeElement();
                    psiMethod.addBefore( newTypeElement, oldTypeElement );
                    oldTypeElement.delete();
                    importHelper.addImport( psiMethod.getContainingFile(), codeMethod.getOwner3().getIdeName(), codeMethod.getOwner3() );
                } else {
                    // An unchanged return type still gets its import added.
                    importHelper.addImport( psiMethod.getContainingFile(), codeMethod.getOwner3().getIdeName(), codeMethod.getOwner3() );
                }
            }
        } catch ( Exception e ) {
            Logger.error( e );
        }
    }


    public void updateParameters(PsiMethod psiMethod, CodeMethod codeMethod, boolean ifChanged) {
        try {
            if ( psiMethod == null || codeMethod == null )
                return;
            Parameter2[] codeParameters = codeMethod.getParameters();
            // A model with no parameters empties the PSI parameter list and stops.
            if ( codeParameters == null || codeParameters.length <= 0 ) {
                PsiUtil.getInstance().removeParameters( psiMethod.getParameterList().getParameters() );
                return;
            }

            // the update happens below. remove all of the psiMethod
            // parameters...add all of the codeMethod parameters
            PsiUtil.getInstance().removeParameters( psiMethod.getParameterList().getParameters() );

            PsiElementFactory elementFactory = IdeBridge.getInstance().getElementFactory2( psiMethod.getManager() );
            Parameter2[] parameters = codeParameters;
            if ( parameters != null && parameters.length > 0 )
                for (int i = 0; i < parameters.length; i++) {
                    // Parameters are appended in model order, each written as type text
                    // (appendSuffix of the type's UML name and the parameter's documentation), a
                    // space and the name, then followed by an import for the type's IDE name.
                    psiMethod.getParameterList().add( elementFactory.createParameterFromText( SignatureUtil.appendSuffix( parameters[i].getType().getUmlName(), parameters[i].getDocumentation() ) + " " + parameters[i].getName(), null ) );
                    importHelper.addImport( psiMethod.getContainingFile(), parameters[i].getType().getIdeName(), parameters[i].getType() );
                    // State and commit are applied per parameter, so an exception part-way leaves
                    // earlier parameters committed and later ones unwritten.
                    codeParameters[i].setState( '2' );
                    codeParameters[i].commit();
                }

        } catch ( Exception e ) {
            Logger.error( e );
        }
    }

    public void updateDocComment(PsiMethod psiMethod, CodeMethod codeMethod, boolean ifChanged) {
        try {
            if ( psiMethod == null || codeMethod == null )
                return;

            boolean doUpdate = true;
            // With ifChanged, the update is skipped when both are null or when the model
            // documentation equals the whole existing comment text, delimiters included.
            if ( ifChanged == true ) {
                String codeMethodDoc = codeMethod.getDocumentation();
                String psiMethodDoc = psiMethod.getDocComment() != null ? psiMethod.getDocComment().getText() : null;
                if ( codeMethodDoc == null && psiMethodDoc == null )
                    doUpdate = false;
                else if ( codeMethodDoc != null && psiMethodDoc != null &&
                        codeMethodDoc.equals( psiMethodDoc ) )
                    doUpdate = false;
            }
            if ( doUpdate == true ) {
                // Model documentation replaces the existing comment or, when there is none, is
                // inserted anchored at the method's first child; with no model documentation, any
                // existing comment is removed.
                if ( codeMethod.getDocumentation() != null ) {
                    PsiElementFactory elementFactory = IdeBridge.getInstance().getElementFactory2( psiMethod.getManager() );
                    // there is comment already...so insert the replacement
                    if ( psiMethod.getDocComment() != null )
                        psiMethod.getDocComment().replace( elementFactory.createCommentFromText( toJavadoc( codeMethod.getDocumentation() ), null ) );
                        // there is no comment yet...so insert a comment
                    else {
                        PsiComment comment = elementFactory.createCommentFromText( toJavadoc( codeMethod.getDocumentation() ), null );
                        PsiElement[] children = psiMethod.getChildren();
                        PsiElement anchorElement = children[0];
                        PsiUtil.getInstance().insertElement( psiMethod, comment, anchorElement, true );
                    }
                } else {
                    // no model doc comment, so delete the code doc comment if there is one
                    if ( psiMethod.getDocComment() != null )
                        psiMethod.getDocComment().delete();
                }
            }
        } catch ( Exception e ) {
            Logger.error( e );
        }
    }

    public boolean removeMethod(PsiMethod psiMethod, CodeMethod codeMethod) {
        try {

            if ( psiMethod == null || codeMethod == null )
                return false;

            psiMethod.delete();
        } catch ( Exception e ) {
            Logger.error( e );
        }
        return false;
    }

    public PsiMethod createMethod(PsiClass psiClass, CodeMethod codeMethod) {
        try {
            if ( psiClass == null || codeMethod == null )
                return null;
            PsiElementFactory elementFactory = IdeBridge.getInstance().getElementFactory2( psiClass.getManager() );
            PsiMethod newMethod = null;


            // The static flag selects a constructor; an interface container cannot get one and
            // yields null.
            if ( codeMethod.isStaticFlag() ) {
                if ( Modifier.isInterface( ( (Namespace) codeMethod.getContainer() ).getModifiers() ) ) {
                    Logger.debug( "Interface create constructor--- [failed]" );
                    return null;
                }
                newMethod = elementFactory.createConstructor();
                newMethod.setName( codeMethod.getName() );
            } else {
                // Interface containers and abstract model methods get a declaration without a
                // body. Others get a stub whose body throws UnsupportedOperationException, which
                // updateBody may then replace.
                if ( Modifier.isInterface( ( (Namespace) codeMethod.getContainer() ).getModifiers() ) ||
                        Modifier.isAbstract( codeMethod.getModifiers() ) )
                    newMethod = elementFactory.createMethodFromText( abstractMethodText( codeMethod ), null );
                else
                    newMethod = elementFactory.createMethodFromText( methodStubText( codeMethod ), null );
            }
            // The placeholder is added first, and the element returned by add is what the later
            // steps edit, so each update works on the method inside the class.
            newMethod = (PsiMethod) psiClass.add( newMethod );
            // Steps run with ifChanged false, so every model value is written. updateReturnType
            // replaces the placeholder void (constructors excepted), and modifiers are applied
            // last.
            updateDocComment( newMethod, codeMethod, false );
            updateReturnType( newMethod, codeMethod, false );
            updateParameters( newMethod, codeMethod, false );
            updateThrows( newMethod, codeMethod, false );
            updateBody( newMethod, codeMethod );
            updateModifiers( newMethod, codeMethod, false );
            return newMethod;
        } catch ( Exception e ) {
            Logger.error( e );
        }
        return null;
    }

    // Will be of the form name1;name2;name3;
    public String joinParameterNames(CodeMethod codeMethod) {

        // A null method or one without parameters gives the empty string.
        if ( codeMethod != null ) {
            Parameter2[] parameters = codeMethod.getParameters();
            String result = "";
            if ( parameters != null && parameters.length > 0 )
                for (int i = 0; i < parameters.length; i++) {
                    result = result + parameters[i].getName() + ";";
                }
            return result;
        }
        return "";
    }

    public String parameterNamesOf(PsiMethod psiMethod) {
        // Builds the same "name;" form from the PSI parameters, so the result compares directly
        // with joinParameterNames; a null method or parameter list gives "".
        if ( psiMethod != null ) {
            PsiParameterList psiParameters = psiMethod.getParameterList();
            if ( psiParameters != null ) {
                PsiParameter[] psiParams = psiParameters.getParameters();
                String result = "";
                for (int i = 0; i < psiParams.length; i++) {
                    result = result + psiParams[i].getName() + ";";
                }
                return result;
            }
        }

        return "";

    }

    /**
     * The void return type and empty parameter list are placeholders that createMethod's update
     * steps rewrite.
     */
    private String methodStubText(CodeMethod codeMethod) {
        return "public void " + codeMethod.getName() + "(){\n" +
                "throw new UnsupportedOperationException();\n" +
                "}\n";
    }

    private String methodWithBodyText(CodeMethod codeMethod, String contents) {
        // contents goes verbatim between the braces, so it must parse as statements for
        // createMethodFromText.
        return "public void " + codeMethod.getName() + "(){\n" +
                contents +
                "\n" +
                "}\n";
    }

    private String abstractMethodText(CodeMethod codeMethod) {
        // Semicolon form with no body, used for interface and abstract methods.
        return "public void " + codeMethod.getName() + "();\n";
    }

    /** The class's method at the index of the model method among its owner's elements; null past the end. */
    public PsiMethod getMethodByIndex(int index, PsiClass psiClass) {
        // A null class, a negative index or an index past the last method all give null.
        PsiMethod[] methods = psiClass == null ? null : psiClass.getMethods();
        return methods != null && index >= 0 && index < methods.length ? methods[index] : null;
    }
}
