/*
 * Rewrites the parse tree of one field declarator with values read from the attribute's accessor:
 * modifiers, type, name, initializer and, when enabled, the doc comment. transformElement first
 * compares the declaration's source type and modifiers with the accessor's. If they differ for a
 * declarator that shares its declaration with others, the declarator is cut out and a generated
 * declaration is inserted after the old one. Otherwise walkOperation edits the shared declaration
 * in place: transformAttribute retypes it, and transformMethod renames this declarator through
 * transformParameter and replaces, adds or removes its initializer.
 */
package diagram.imports;

import app.codegen.java.AttributeWriter;
import javadoc.ModelDocWriter;
import app.lexer2.NodeInfo;
import app.lexer2.TreeNode2;
import app.util.Logger;
import model.node.MethodNode;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.JavaLanguageOption;
import app.parser.AtomNode;
import app.parser.BodyNode;
import app.parser.CastNode;
import app.parser.ElementNode;
import app.parser.ImportsNode;
import app.parser.MethodDecl;
import app.parser.RootNode;
import app.parser.StatementNode;
import app.parser.SyntaxNode;
import app.codereader.AttributeCodeReader;
import uml.reader.Attribute2;
import parse.tokens.SourceParser;
import parse.tokens.TokenList;

public class ModelTransformer {
                                           
   private JavaLanguageOption model;     
   
   public ModelTransformer(JavaLanguageOption m2) {
       this.model = m2;
   }
    
    
    public JavaLanguageOption getModel() {
        return model;
    }

    //{{{ ------------------ transform ---------------------------

    public Object transformElement(MethodNode b1) {
                    
        RootNode ta1 = 
           b1.getParseTree();
        // The declarator's parent is the whole declaration. Its source type is the text of group
        // child 24, and getGroupSize(15) counts its declarators.
        AtomNode g1 = (AtomNode)ta1.getParent();
        
        // The expected type is the default attribute type converted by the accessor. If conversion
        // fails, the unconverted default remains and is what gets compared.
        String  originType   = getModel().getDefaultAttributeType();
        AttributeWriter tdi3 = b1.getAccessor();
        
        try {
            originType  = tdi3.toTypeName(originType);
        } 
        catch (Throwable tx) { Logger.log(tx); }
        
        tdi3.setOwner((MethodNode)null);
        
        String      sourceTypeName = 
                  SourceParser.wrapRegion((CastNode)g1.getGroupChild(24), false);
       
        
        //{{{ source-originModifiers
        int originModifiers = 0;
        
        {
            // Each modifier adds its own bit (private 1, protected 2, public 4, final 8, static
            // 16, transient 64, volatile 128), and only the first visibility found counts, so
            // equal sums mean equal modifier sets. A private static final field gives 1 + 16 + 8 =
            // 25.
            AttributeCodeReader cr = b1.getPrototype();
            try {
                if (cr.getPrivateModifier() != null) {
                    originModifiers += 1;
                }
                else
                if (cr.getProtectedModifier() != null) {
                    originModifiers += 2;
                }
                else
                if (cr.getPublicModifier() != null) {
                    originModifiers += 4;
                }
            
                if (cr.getStaticModifier() != null) {
                    originModifiers += 16; 
                }
                
                if (cr.getFinalModifier() != null) {
                    originModifiers += 8;
                }            
                
                if (cr.getVolatileModifier() != null) {
                    originModifiers += 128;
                }
            
                if (cr.getTransientModifier() != null) {
                    originModifiers += 64;
                }
            } 
            catch (Throwable tx) { Logger.log(tx); }
            
            cr.setOwner(null);
        }
        
        //}}}
        
        //{{{ destination-modifiers
        int destinationModifiers = 0;
        
        {
            // The accessor side is encoded the same way, so a field that is private in the source
            // but public here compares 1 against 4 and counts as changed.
            AttributeWriter tdi = b1.getAccessor();
            try {
                if (tdi.isPrivate()) {
                    destinationModifiers += 1;
                }
                else
                if (tdi.isProtected()) {
                    destinationModifiers += 2;
                }
                else
                if (tdi.isPublic()) {
                    destinationModifiers += 4;
                }
            
                if (tdi.isStatic()) {
                    destinationModifiers += 16; 
                }
                
                if (tdi.isFinal()) {
                    destinationModifiers += 8;
                }            
                
                if (tdi.isVolatile()) {
                    destinationModifiers += 128;
                }
        
                if (tdi.isTransient()) {
                    destinationModifiers += 64;
                }
            } 
            catch (Throwable tx) { Logger.log(tx); }
            
            tdi.setOwner((MethodNode)null);
        }
        
        //}}} destination-modifiers
    
        int paramCount = 
                    g1.getGroupSize(15);
        
        // a declarator sharing its declaration with others that changed gets a declaration of its own
        if (paramCount != 1            
            &&  (             
             ! sourceTypeName.equals(originType) 
             || originModifiers != destinationModifiers
             
            )            
            ) 
        {
             
           // Together with the declarator's tokens, one neighbouring token is removed: before the
           // declarator when it is the last child, after it otherwise.
           if (g1.indexOf(ta1) == g1.getChildCount()-1) {
              NodeInfo ni = ta1.getLeftInfo().faceInfo;
              NodeInfo end2 = ni.faceInfo;
              SourceParser.removeToken(ni);
           
              SourceParser.detachTokens(ta1);
           } 
           else {
              SourceParser.removeToken(ta1.getRightInfo().parentInfo);
              SourceParser.detachTokens(ta1);
           }
               
           g1.removeChild(ta1);
           ta1.setParent((TreeNode2)null);
               
             String   defaultBody = null;
             
             // The accessor generates a full declaration from the generation options. It is parsed
             // and placed right after the old declaration, both in the token chain and as the next
             // child of the body.
             AttributeWriter afc = b1.getAccessor();
            
             try {
                 defaultBody = 
                   afc.generateDeclaration(getModel().getCodeGenerateOptions());
             } catch (Throwable ttx) {Logger.log(ttx);}
             
             afc.setOwner((MethodNode)null);
                    
             ElementNode lx12 = 
                                  SourceParser.parseDeclaration(defaultBody);
                    
             MethodDecl     ta = 
                               (MethodDecl) g1.getParent();
             BodyNode body = 
                          (BodyNode) ta.getParent();
                    
             int     basePos = 
                          body.indexOf(ta)+1;
                    
             SourceParser.insertAfter(ta.getRightInfo(), lx12); 
                    
             body.insertChild((TreeNode2) lx12, basePos);
                    
             lx12.setParent(body);
             
             // The attribute's declaration now points into the new node. The method returns
             // without walking the old declaration, whose other declarators stay as they were.
             b1.setDeclaration(((MethodDecl) lx12.getChild(0)).getGroupChild(15));
             
             return b1;
        } //numParam
        
        // With a single declarator, or with no difference in type or modifiers, the shared
        // declaration is edited in place.
        return walkOperation(g1, b1);                
        
    } // transformElement()
    
    public Object walkOperation(AtomNode g1, Object oper) {
        MethodNode b1 = (MethodNode)oper;
        //{{{ body-modifiers
        String      defaultBody = null;
        
        // Modifier tokens are set from the model with the parser's token kinds, and the result
        // becomes the new head of the declaration.
        TokenList tl0 = 
                new TokenList(g1.getLeftInfo(), TokenList.FIELD_TAIL, g1);
        
        AttributeWriter tdi = b1.getAccessor();
        try {
            tl0.set(45, tdi.isPrivate());
            
            tl0.set(46, tdi.isProtected());
            tl0.set(47, tdi.isPublic());
            
            tl0.set(29, tdi.isFinal());
            tl0.set(50, tdi.isStatic());
            
            tl0.set(61, tdi.isVolatile());
            tl0.set(57, tdi.isTransient());
            
            // The rebuilt head replaces the old one only if every flag was read. After a failure
            // the old head and modifiers stay, and the doc text stays null.
            g1.setHead(tl0.getHead());
            
            // The doc text is used only when javadoc generation is enabled, and is then written
            // before the declaration's first token.
            defaultBody = tdi.getDocText();
        } 
        catch (Throwable tx) { Logger.log(tx); }
        tdi.setOwner((MethodNode)null);
        
        //}}}
            
        if (model.isGenerateJavadoc()) {
            NodeInfo hstart = g1.getLeftInfo();
                                                  
            CodeGenerateOptions props = getModel().getCodeGenerateOptions();               
            ModelDocWriter.getInstance().writeDocText(b1, hstart, defaultBody, props);
        }
        
		// Every CastNode child is retyped. Only the RootNode child that is this attribute's own
		// parse tree is transformed, so sibling declarators keep their names and initializers.
		for (int i=0, t = g1.getChildCount(); i<t; i++) {
           SyntaxNode atm = g1.getChild(i);
           
           if (atm instanceof CastNode) {
              transformAttribute((CastNode)atm, oper);
           }
           else
           if (atm instanceof RootNode) {
              RootNode aa1 =
               (RootNode)atm;
               
               if (b1.getParseTree() == aa1)
                  transformMethod((RootNode)atm, oper);
       
           } 
             
        }
		return oper;
	}
    
	public Object transformAttribute(CastNode w1, Object css) {
       MethodNode b1 = (MethodNode)css;
         
       AttributeWriter tdi2 = b1.getAccessor();
       try {
           String dt = getModel().getDefaultAttributeType();
           
           // If conversion fails, the label keeps its old text. The type node then collapses to
           // one token: its left token takes over the right token's parentInfo and serves as both
           // ends before the node is invalidated.
           w1.getLeftInfo().label = tdi2.toTypeName(dt);
       } catch (Throwable txx) { Logger.log(txx); }
       tdi2.setOwner((MethodNode)null);
         
       w1.getLeftInfo().parentInfo = w1.getRightInfo().parentInfo;
        
       w1.setRightInfo        (w1.getLeftInfo());
       
       w1.invalidate();
       
       return b1;
    }

    public Object transformMethod(RootNode aa1, Object css) {
        MethodNode b1 = (MethodNode)css;
        // Child 0 of the declarator is its name node, and it is relabelled first.
        ImportsNode ab1 =
            (ImportsNode)aa1.getChild(0);
        
        this.transformParameter(ab1, css);
 
        String        returnType = null;
        
        Attribute2    b2 = b1.getAttribute();
        
        try {
            // Blank init expression text counts as none. The text actually written in
            // transformReturn comes from the accessor.
            returnType = b2.getInitExpression();
        } catch (Throwable tx) { Logger.log(tx); }
        
        b2.setOwner((MethodNode)null);
        
        if (returnType != null && returnType.trim().length() == 0)
            returnType = null;
         
        // Group child 17 is the existing initializer. The branches below rewrite it, remove it, or
        // create one; when neither an initializer nor an expression is present, nothing changes.
        StatementNode ac1 =
            (StatementNode)aa1.getGroupChild(17);
        
        if (ac1 != null && returnType != null) {
            this.transformReturn(ac1, css);   
        }
        else
        if (ac1 != null && returnType == null) {
            // remove the initializer
            aa1.removeChild(ac1);
            SourceParser.detachTokens(ac1);
            
            // Removing the initializer also removes the token after the name, and the declarator
            // then ends at the name's right token.
            SourceParser.removeToken(ab1.getRightInfo().parentInfo);
            
            aa1.setLastInfo  (ab1.getRightInfo());
        }
        else
        if (ac1 == null && returnType != null) {
            // create " = <initializer>"
            NodeInfo      r2 = null;
            StatementNode ac2 = null;
              
            // A " = " token is chained after the name, with the parsed expression after it, and
            // the expression becomes child 1 so it follows the name. If parsing yields null,
            // nothing is added.
            r2 = SourceParser.createToken(" = ");
            ac2 = SourceParser.parseExpression(returnType);
              
            if (ac2 != null) {
                aa1.insertChild(ac2, 1);
                ac2.setParent(aa1);
                  
                SourceParser.insertToken(ab1.getRightInfo(), r2);
                SourceParser.insertAfter    (r2, ac2);
                  
                aa1.setLastInfo   (ac2.getRightInfo());
                 
            }            
        }
            
        return css;
    } //method
    
    public Object transformParameter(ImportsNode ab1, Object css) {
        MethodNode b1 = (MethodNode)css;
        
        // Only the label of the name's left token changes, so the declarator takes the attribute's
        // label without any re-parsing.
        ab1.getLeftInfo().label = b1.getLabel();
            
        return css;
    }
    
    public Object transformReturn(StatementNode ac1, Object css) {
        MethodNode b1 = (MethodNode)css;
        
        // The left token takes over the right token's parentInfo. Children are removed from last
        // to first so the indices stay valid. The left token is left as the only token and gets
        // the accessor's init expression as its label.
        ac1.getLeftInfo().parentInfo = ac1.getRightInfo().parentInfo;
        
        for (int xi = ac1.getChildCount()-1; xi >= 0; xi --) {
    
            ac1.removeChild(ac1.getChild(xi));
        }
        
        ac1.setLastInfo(ac1.getLeftInfo());
        
        AttributeWriter afc = b1.getAccessor();
        
        try {    
            ac1.getLeftInfo().label = afc.getInitExpression();
            
        } catch (Throwable mtx) { Logger.log(mtx); }
        afc.setOwner((MethodNode)null);
                          
        return css;
    }

	//}}} ----------------------------------------------
}
