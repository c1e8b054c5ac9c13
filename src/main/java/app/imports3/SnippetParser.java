/*
 * Turns model objects and code fragments into JDT DOM nodes. It gets source text from
 * SourceGenerator or the caller, wraps it in a minimal enclosing declaration so it parses as class
 * body declarations, and picks out the wanted nodes. Each parse uses one shared ASTParser inside
 * synchronized(parser). Wanted nodes are copied with ASTNode.copySubtree into the AST the caller
 * passes in, since the parser builds its nodes in an AST of its own. loadType also reads, or
 * creates, the source file for a classifier and returns its matching top-level type.
 */
package app.imports3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.IExtendedModifier;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeParameter;

import app.up.SourceGenerator;
import app.eclipse.integration.FolderUtils;
import app.eclipse.integration.JdtUtils;
import app.model12.AnnotationSet;
import app.model16.AttributeImpl2;
import app.model16.ClassifierImpl;
import app.model16.LiteralImpl;
import app.model16.OperationImpl2;
import app.model16.ParameterImpl2;
import app.signature.TemplateArg;
import app.util.Logger;

public class SnippetParser {

    /**
     * Created lazily on first getInstance call; every caller then shares the same instance and so
     * the same parser.
     */
    private static SnippetParser instance;
    public static SnippetParser getInstance() {
        if ( instance == null )
            instance = new SnippetParser();
        return instance;
    }

    /**
     * Kind, source and binding settings on this parser are per-parse state. Every method sets them
     * and calls createAST while holding its lock, so one caller's settings can't be swapped out
     * mid-parse by another.
     */
    private final ASTParser parser;

    private SnippetParser() {
        // JLS3 is the Java 5 language level, so generated or supplied text must stay within that
        // syntax to parse.
        parser = ASTParser.newParser( AST.JLS3 );
    }

    /**
     * Parsing a generated class as class body declarations makes the class itself the first
     * declaration, and only that one is returned.
     */
    public AbstractTypeDeclaration parseType( ClassifierImpl cls, AST ast ) {
        String content = SourceGenerator.getInstance().generateClass( cls, cls.getRegistry() );
        BodyDeclaration[] type = parseBodyDeclarations( content, ast );
        return (AbstractTypeDeclaration)type[0];
    }

    /**
     * Like the other generator-backed methods here, this takes element 0 and casts it. The
     * generator output must therefore begin with a declaration of the expected kind.
     */
    public MethodDeclaration parseMethod( ClassifierImpl cls, OperationImpl2 op, AST ast ) {
        String content = SourceGenerator.getInstance().generateMethod( cls, op, cls.getRegistry() );
        BodyDeclaration[] mthd = parseBodyDeclarations( content, ast );
        return (MethodDeclaration)mthd[0];
    }

    public MethodDeclaration parseMethodEntry( ClassifierImpl cls, AttributeImpl2 attr, AST ast ) {
        String content = SourceGenerator.getInstance().generateGetter( cls, attr, cls.getRegistry() );
        BodyDeclaration[] mthd = parseBodyDeclarations( content, ast );
        return (MethodDeclaration)mthd[0];
    }

    public MethodDeclaration parseMethodVariant( ClassifierImpl cls, AttributeImpl2 attr, AST ast ) {
        String content = SourceGenerator.getInstance().generateSetter( cls, attr, cls.getRegistry() );
        BodyDeclaration[] mthd = parseBodyDeclarations( content, ast );
        return (MethodDeclaration)mthd[0];
    }

    public BodyDeclaration parseBody( ClassifierImpl cls, AttributeImpl2 attr, AST ast ) {
        String content = SourceGenerator.getInstance().generateField( cls, attr, cls.getRegistry() );
        BodyDeclaration[] bodies = parseBodyDeclarations( content, ast );
        return bodies[0];
    }

    /**
     * Enum constants are not class body declarations, so the generated constant goes through the
     * enum wrapper of parseEnumConstants instead.
     */
    public BodyDeclaration parseBodyOf( ClassifierImpl cls, LiteralImpl literal, AST ast ) {
        String content = SourceGenerator.getInstance().generateEnumConstant( cls, literal, cls.getRegistry() );
        EnumConstantDeclaration[] bodies = parseEnumConstants( content, ast );
        return bodies[0];
    }

    /**
     * Wraps the statements in a dummy method and returns its body. For "x = 1;" the text parsed is
     * "public void Main(){x = 1;}". Text already starting with "{" and ending with "}" is wrapped
     * by the header only.
     */
    public Block parseBlock( String mainBlock, AST ast ) {
        StringBuffer buffer = new StringBuffer( mainBlock.length() + 2 );
        buffer.append( mainBlock );
        String trimmed = mainBlock.trim();
        if ( !trimmed.startsWith( "{" ) ) 
            buffer.insert( 0, '{' );
        if ( !trimmed.endsWith( "}" ) )
            buffer.append( '}' );
        // Inserted at 0 after the brace, so the header lands ahead of it.
        buffer.insert( 0, "public void Main()" );
        BodyDeclaration[] typeDecl = parseBodyDeclarations( buffer.toString(), ast );
        return ( (MethodDeclaration)typeDecl[0] ).getBody();
    }

    /**
     * Wraps the constant list in "public enum Unknown { ... }", so "A, B(2)" yields two
     * EnumConstantDeclaration copies. The newlines keep a trailing line comment in the input from
     * swallowing the closing brace.
     */
    public EnumConstantDeclaration[] parseEnumConstants( String constants, AST ast ) {
        StringBuffer buffer = new StringBuffer( constants.length() + 25 );
        buffer.append( "public enum Unknown {\n" );
        buffer.append( constants );
        buffer.append( "\n}" );
        EnumDeclaration enumDecl = null;
        synchronized( parser ) {
            // createAST returns the parser to its defaults, so the kind is set again on every
            // call, never inherited from an earlier parse.
            parser.setKind( ASTParser.K_CLASS_BODY_DECLARATIONS );
            parser.setSource( buffer.toString().toCharArray() );
            // For K_CLASS_BODY_DECLARATIONS a parse returns a TypeDeclaration that only holds the
            // parsed declarations; the wrapping enum is its first one.
            TypeDeclaration cUnit = (TypeDeclaration)parser.createAST( null );
            enumDecl = ( (EnumDeclaration)cUnit.bodyDeclarations().get( 0 ) );
        }
        List parsed = enumDecl.enumConstants();
        ArrayList decls = new ArrayList();
        for ( int i=0, p=parsed.size(); i<p; i++ ) 
            decls.add( ASTNode.copySubtree( ast, (ASTNode)parsed.get( i ) ) );
        return (EnumConstantDeclaration[])decls.toArray( new EnumConstantDeclaration[ decls.size() ] );
    }

    /**
     * Shared path for most methods here: parse the text as class body declarations and copy each
     * top-level declaration into newAst, in source order.
     */
    public BodyDeclaration[] parseBodyDeclarations( String content, AST newAst ) {
        AbstractTypeDeclaration aType = null;
        synchronized( parser ) {
            parser.setKind( ASTParser.K_CLASS_BODY_DECLARATIONS );
            parser.setSource( content.toCharArray() );
            ASTNode cUnit = parser.createAST( null );
            // A successful parse gives an AbstractTypeDeclaration that holds the declarations. A
            // CompilationUnit comes back when the text does not parse as declarations, and its
            // problems explain why.
            if ( cUnit instanceof AbstractTypeDeclaration )
                aType = (AbstractTypeDeclaration)cUnit;
            else if ( cUnit instanceof CompilationUnit ) {
                // The content and each problem message are logged before throwing, so the reason
                // reaches the log even if the caller catches the exception.
                Logger.error( "Cannot parse code content \"" + content + "\"" );    
                IProblem[] problems = ( (CompilationUnit)cUnit ).getProblems();
                for ( IProblem prob : problems )
                    Logger.error( prob.getMessage() );
                throw new RuntimeException( "Cannot parse code content \"" + content + "\"" );
            }
            else
                throw new RuntimeException( "Unexcepted result: " + cUnit );
        }
        // The copy runs after the lock is released, on the tree createAST already returned.
        List parsed = aType.bodyDeclarations();
        ArrayList decls = new ArrayList();
        for ( int i=0, p=parsed.size(); i<p; i++ ) 
            decls.add( ASTNode.copySubtree( newAst, (ASTNode)parsed.get( i ) ) );
        return (BodyDeclaration[])decls.toArray( new BodyDeclaration[ decls.size() ] );
    }

    /**
     * Parses a whole workspace unit with bindings resolved. The CompilationUnit is returned as the
     * parser built it, with no copy into another AST.
     */
    public CompilationUnit parseUnit( ICompilationUnit cUnit ) {
        CompilationUnit aType = null;
        synchronized( parser ) {
            parser.setKind( ASTParser.K_COMPILATION_UNIT );
            parser.setSource( cUnit );
            // Because createAST resets the parser, binding resolution set here does not carry over
            // to the other parse methods.
            parser.setResolveBindings( true );
            aType = (CompilationUnit)parser.createAST( null );
        }
        return aType;
    }
    
    /**
     * The doc comment is followed by a dummy method so the parser attaches it as that method's
     * Javadoc, and that Javadoc is what gets copied.
     */
    public Javadoc parseJavadoc( String content, AST newAst ) {
        String trimmed = content.trim();
        StringBuffer buffer = new StringBuffer( trimmed );
        buffer.append( "\npublic void Main() {}" );
        TypeDeclaration aType = null;
        synchronized( parser ) {
            parser.setKind( ASTParser.K_CLASS_BODY_DECLARATIONS );
            parser.setSource( buffer.toString().toCharArray() );
            aType = (TypeDeclaration)parser.createAST( null );
        }

        MethodDeclaration mthd = (MethodDeclaration)aType.bodyDeclarations().iterator().next();
        return (Javadoc)ASTNode.copySubtree( newAst, mthd.getJavadoc() );
    }

    /**
     * Strips trailing text the expression parser would reject, parses the rest as one expression,
     * and returns a copy in ast. It returns null when the text does not parse as an expression.
     */
    public Expression parseExpression( String expText, AST ast ) {
        Expression exp = null;
        synchronized( parser ) {
            parser.setKind( ASTParser.K_EXPRESSION );
            // The cuts are plain text searches, so the first ';' anywhere, and then the first
            // "//", ends the text. For example, "a + b; // sum" becomes "a + b".
            int iend = expText.indexOf( ";" );
            if ( iend > -1 )
                expText = expText.substring( 0, iend );
            iend = expText.indexOf( "//" );
            if ( iend > -1 )
                expText = expText.substring( 0, iend );
            iend = expText.indexOf( "/*" );
            if ( iend > -1 ) {
                int iend2 = expText.indexOf( "*/" );
                if ( iend2 > -1 && iend2 < expText.length() - 1 )
                    expText = expText.substring( 0, iend ) + expText.substring( iend2 + 2 );
                else
                    expText = expText.substring( 0, iend );
            }
            parser.setSource( expText.toCharArray() );
            // For K_EXPRESSION a failed parse does not return an Expression, which leaves exp
            // null.
            ASTNode eNode = parser.createAST( null );
            if ( eNode instanceof Expression )
                exp = (Expression)eNode;
        }
        return exp == null ? null : (Expression)ASTNode.copySubtree( ast, exp );
    }

    /**
     * Declares a dummy field "private <tPath> temp;" and copies that field's type. Any type text
     * valid in a field declaration works, such as "java.util.List<String>[]".
     */
    public Type parseTypeText( String tPath, AST ast ) {
        StringBuffer buffer = new StringBuffer( 50 );
        buffer.append( "private " );
        buffer.append( tPath );
        buffer.append( " temp;" );
        TypeDeclaration aType = null;
        synchronized( parser ) {
            parser.setSource( buffer.toString().toCharArray() );
            parser.setKind( ASTParser.K_CLASS_BODY_DECLARATIONS );
            aType = (TypeDeclaration)parser.createAST( null );
        }

        FieldDeclaration fl = (FieldDeclaration)aType.bodyDeclarations().iterator().next();
        return (Type)ASTNode.copySubtree( ast, fl.getType() );
    }

    /**
     * Builds "public void main(final a.B x,int y) {}" from the parameters, adding "final" where
     * JdtUtils.isFinal says so, then copies the parsed parameters in order. An empty array gives
     * "main()" and an empty result.
     */
    public SingleVariableDeclaration[] parseParameters( ParameterImpl2[] params, AST ast ) {
        StringBuffer buffer = new StringBuffer( 50 );
        buffer.append( "public void main(" );
        for ( int i = 0; i < params.length; i++ ) {
            if ( i != 0 )
                buffer.append( ',' );
            if ( JdtUtils.isFinal( params[i] ) )
                buffer.append( "final " );
            buffer.append( params[i].getType().getFullName() );
            buffer.append( ' ' );
            buffer.append( params[i].getName() );
        }
        buffer.append( ") {}" );
        TypeDeclaration aType = null;
        synchronized( parser ) {
            parser.setSource( buffer.toString().toCharArray() );
            parser.setKind( ASTParser.K_CLASS_BODY_DECLARATIONS );
            aType = (TypeDeclaration)parser.createAST( null );
        }

        MethodDeclaration mthd = (MethodDeclaration)aType.bodyDeclarations().iterator().next();
        List locals = mthd.parameters();
        ArrayList decls = new ArrayList();
        for ( int i=0, p=locals.size(); i<p; i++ ) 
            decls.add( ASTNode.copySubtree( ast, (ASTNode)locals.get( i ) ) );
        return (SingleVariableDeclaration[])decls.toArray( 
                        new SingleVariableDeclaration[ decls.size() ] );
    }

    public Annotation[] parseAnnotations( AnnotationSet annots, AST ast, ImportManager manager ) {
        return parseAnnotationText( 
                        SourceGenerator.getInstance().generateAnnotations( annots, manager ), 
                        ast );
    }

    /**
     * The content is placed directly before "void main() {}" so its annotations parse as that
     * method's modifiers.
     */
    public Annotation[] parseAnnotationText( String content, AST ast ) {
        StringBuffer buffer = new StringBuffer( 50 );
        buffer.append( content );
        buffer.append( "void main() {}" );
        TypeDeclaration aType = null;
        synchronized( parser ) {
            parser.setSource( buffer.toString().toCharArray() );
            parser.setKind( ASTParser.K_CLASS_BODY_DECLARATIONS );
            aType = (TypeDeclaration)parser.createAST( null );
        }

        MethodDeclaration mthd = (MethodDeclaration)aType.bodyDeclarations().iterator().next();
        List locals = mthd.modifiers();
        ArrayList decls = new ArrayList();
        // Only annotations are copied; a keyword modifier such as "public" in the content is
        // skipped.
        for ( int i=0, p=locals.size(); i<p; i++ ) {
            IExtendedModifier mod = (IExtendedModifier)locals.get( i );
            if ( mod.isAnnotation() ) 
                decls.add( ASTNode.copySubtree( ast, (ASTNode)mod ) );
        }
        return (Annotation[])decls.toArray( new Annotation[ decls.size() ] );
    }

    /**
     * Generates the parameter list, for example "<T extends Number>", onto a dummy class header
     * "public class Temp". It then copies that class's type parameters, which keep their bounds.
     */
    public TypeParameter[] parseTypeParameters( TemplateArg[] templateArgs, AST ast, ImportManager manager ) {
        StringBuffer buffer = new StringBuffer( 60 );
        buffer.append( "public class Temp" );
        buffer.append( SourceGenerator.getInstance().generateTypeParams( templateArgs, manager ) );
        buffer.append( "{}" );
        TypeDeclaration aType = null;
        synchronized( parser ) {
            parser.setSource( buffer.toString().toCharArray() );
            parser.setKind( ASTParser.K_CLASS_BODY_DECLARATIONS );
            aType = (TypeDeclaration)parser.createAST( null );
        }

        TypeDeclaration tDecl = (TypeDeclaration)aType.bodyDeclarations().iterator().next();
        List locals = tDecl.typeParameters();
        List decls = new ArrayList();
        for ( int i=0, p=locals.size(); i<p; i++ ) 
            decls.add( ASTNode.copySubtree( ast, (ASTNode)locals.get( i ) ) );
        return (TypeParameter[])decls.toArray( new TypeParameter[ decls.size() ] );
    }

    /**
     * Returns the top-level type declared in the classifier's source file. If create is true and
     * the file is missing, the file is first written from generated, formatted source. Otherwise
     * its current contents are read. Either way the text is parsed without bindings, and the nodes
     * belong to the new unit's own AST.
     */
    public AbstractTypeDeclaration loadType( ClassifierImpl cls, boolean create ) throws CoreException, IOException {
        IFile file = JdtUtils.findSourceFile( cls.getPackageName(), cls.getName() );
        char[] content = null;
        if ( create && !file.exists() ) {
            String source = JdtUtils.formatCode( 
                            SourceGenerator.getInstance().generateClass( cls, cls.getRegistry() ) );
            content = source.toCharArray();
            // When an encoding is configured, the bytes are written in it and the file's charset
            // is set to match. With null, the bytes use the platform default and the charset is
            // left alone.
            String ecnoding = JdtUtils.getOptionalValue();
            ByteArrayInputStream stream = new ByteArrayInputStream( 
                            ecnoding == null ? source.getBytes() : source.getBytes( ecnoding ) );
            // Parent folders must exist before IFile.create can write the file.
            FolderUtils.createFolders( file.getParent() );
            file.create( stream, true, null );
            if ( ecnoding != null )
                file.setCharset( JdtUtils.getOptionalValue(), null );
        }
        else {
            // The contents are read as raw bytes, then decoded with the charset the file reports.
            InputStream cStream = file.getContents( true );
            try {
                byte[] bytes = new byte[256];
                int actual = 0;
                ByteArrayOutputStream contentText = new ByteArrayOutputStream( 256 );
                // Reads in 256-byte chunks until read returns -1 at end of stream.
                while ( ( actual = cStream.read( bytes ) ) > 0 ) 
                    contentText.write( bytes, 0, actual );
                content = new String( contentText.toByteArray(), file.getCharset() ).toCharArray();
            }
            finally {
                cStream.close();
            }
        }
        CompilationUnit unit = null;
        // The kind is set again here, so the earlier setting from parseUnit, and its bindings, are
        // not in effect for this parse.
        synchronized( parser ) {
            parser.setKind( ASTParser.K_COMPILATION_UNIT );
            parser.setSource( content );
            unit = (CompilationUnit)parser.createAST( null );
        }
        List types = unit.types();
        // The type is matched by the file name without its extension, so "Order.java" selects the
        // top-level type Order. null is returned when no top-level type has that name.
        String cName = file.getName();
        int lindex = cName.lastIndexOf( '.' );
        if ( lindex != -1 )
            cName = cName.substring( 0, lindex );
        for ( int i=0, p=types.size(); i<p; i++ ) {
            AbstractTypeDeclaration atd = (AbstractTypeDeclaration)types.get( i );
            if ( atd.getName().getFullyQualifiedName().equals( cName ) )
                return atd;
        }
        return null;
    }
}
