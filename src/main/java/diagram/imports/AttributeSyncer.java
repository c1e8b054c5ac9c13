/*
 * Reverse-engineers one parsed field declaration into the model of a class. For each declarator it
 * creates, updates or removes the attribute, and creates or refreshes the matching association
 * end. When an owner diagram element is set, it also draws the association. The sync visitor given
 * to setContext supplies the resolver, root scope, current name, options and type assignment, so
 * it must be set before processOperation or findClass. For a resolved type, association default 1
 * keeps only the association end, 0 keeps both and ties them together, and any other value keeps
 * only the attribute; an unresolved type always gets just the attribute.
 */
package diagram.imports;

import app.codewriter.AttributeEditor;
import app.codewriter.PropertyEditor;
import app.codewriter.ClassCodeWriter;
import app.codewriter.TypedNode;
import javadoc.ModelDocWriter;
import app.lexer2.AbstractTreeNode;
import app.util.Logger;
import app.ast.session.NodeSession;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.codegen7.ModelUtil;
import model.node.MethodNode;
import model.node.TypeNode;
import codegen.engine.CodeReverseOptions;
import app.parser.AtomNode;
import app.parser.Grammar;
import app.parser.MethodDecl;
import uml.reader.Attribute2;
import classtree.ClassEntry;
import app.codesync2.SyncVisitor;
import javadoc.DocCommentBase;
import app.tree5.StringSplitter;
import parse.tokens.SourceParser;
import parse.tokens.TokenList;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.diagram.DiagramElement;
import app.nodes.ClassNode;

public class AttributeSyncer
    extends ImportHelper {

    /**
     * Null until setContext is called; every lookup helper below dereferences it without a check.
     */
    private SyncVisitor context;

    public AttributeSyncer(TypeNode classElement) {
        this.classElement = classElement;
    }
    
    //{{{ -------------- Class Element -----------------
    
    private TypeNode classElement;
      
    protected TypeNode getClassElement() {
        return classElement;        
    }


    //}}}
    
    //{{{ -------------- Context -------------------------
    
    public void setContext(SyncVisitor context) {
        this.context = context;
    }
    
    public SyncVisitor getContext() {
        return context;
    }
    
    //}}}

    //{{{ -------------- Parse Context -------------------------
    
    private NodeSession getLookupService() {
        return getContext().getResolver();
    }
    
    private ClassEntry getTypeScope() {
        return getContext().getRootScope();
    }
    
    private String getNamespaceName() {
        return getContext().getCurrentName();
    }
    
    //}}}

    //{{{ ------------------ UI -------------------
    
    public ModelRepository2 getModelRepository2() {
        // Unlike findClass and applyAttribute, which dereference this chain directly, this returns
        // null when either the class element or its model element is missing.
        if (getClassElement() == null)
            return null;
       
        ModelElement3 me = getClassElement().getModelElement();
        if (me == null)
            return null;  
        
        return me.getModelRepository();
    }      

    
    /**
     * When null, processOperation still updates the model but draws nothing; when set,
     * linkAssociation casts it to ClassNode.
     */
    private DiagramElement ownerUi;
    
    public void setOwnerUi(DiagramElement ui) {
        this.ownerUi = ui;
    }
    
    public DiagramElement getOwnerUi() {
        return ownerUi;
    }
    
    //}}}
    
    //{{{ ------------- Lookup -------------------------
    
    /**
     * Finds the model element of a class by its name.
     */
    protected ModelElement3 findClass(String clName) {
        NodeSession  context = getLookupService();
        ClassEntry   scope   = getTypeScope();
        ModelRepository2 repo = getClassElement().getModelElement().getModelRepository();
        ModelElement3 result = null;
            
        // Primitive names return null before any lookup, so a primitive-typed field never gets an
        // association end.
        if (NodeSession.isPrimitiveType(clName)) {
            return result;
        }
        
        result = context.resolveType(
                        clName, getNamespaceName(), scope);
                        
        // The repository is searched for an element of kind "Class" with the same name only when
        // the resolver, given the current name and root scope, finds nothing.
        if (result == null) {
            result = repo.find("Class", clName);
        }    
                
        return result;
    }
    
    
    //}}}
    
    //{{{ ------------- Writing -------------------------
    
    protected boolean applyAttribute(String field, String fullTypeNameS, TypedNode tp) {
        ModelRepository2 repo = getClassElement().getModelElement().getModelRepository();
        // Type assignment is delegated to the visitor with this class's repository and lookup
        // context. The result tells fillAttribute whether the type is already set or must be
        // written as plain text.
        return getContext().assignTypeName(field, fullTypeNameS, tp,
        repo,getLookupService(), getTypeScope());
    }
    
    protected void fillAttribute(MethodNode b1, AtomNode g1, String field,
        String fullTypeNameS, MethodDecl ta1) {
        
        // Every failure in the block below is only logged, and the editor is detached after the
        // try, so it is released even when a step throws.
        AttributeEditor mi3 = b1.getSourceView();
        
        try {
            if (applyAttribute(field, fullTypeNameS, mi3)) {
                Attribute2  m2  = b1.getAttribute();
            
                try {
                    m2.getDisplayType();
                }
                catch (Throwable tx) { Logger.log(tx); }
                
                m2.setOwner((MethodNode) null);
            }
            else {
                // When the visitor does not assign the type, the editor gets the bare type name
                // and the bracket suffix as passed by processOperation, e.g. "int" and "[][]" for
                // int[] a[].
                mi3.setType(field, fullTypeNameS);
            } 
                          
            // Modifiers come from the tokens of the declaration head. Visibility takes the first
            // match in the order private, protected, public, and falls back to package visibility
            // when none is present.
            TokenList tl = new TokenList(g1.getLeftInfo(),
                                    TokenList.FIELD_TAIL, g1);
            
            mi3.setFinal(tl.contains(Grammar.FINAL));
            if (tl.contains(Grammar.PRIVATE)) {
                mi3.setPrivateVisibility(true);
            }  
            else
            if (tl.contains(Grammar.PROTECTED)) {
                mi3.setProtectedVisibility(true);
            }   
            else
            if (tl.contains(Grammar.PUBLIC)) {
                mi3.setPublicVisibility(true);
            }    
            else 
                mi3.setPackageVisibility(true);

            mi3.setStatic(tl.contains(Grammar.STATIC));
            mi3.setVolatile(tl.contains(Grammar.VOLATILE));
            mi3.setTransient(tl.contains(Grammar.TRANSIENT));
            
            // the second child of a declarator is its initializer
            if (ta1.getChildCount() > 1) {
                MethodDecl tac = (MethodDecl)ta1.getChild(1);
                mi3.setInitExpression(SourceParser.wrapRegion(tac, true).trim());
            }
        } 
        catch (Throwable ttx) { 
            Logger.log(ttx); 
        }
        // The declarator is stored and the signature recomputed after the editor is released. The
        // doc comment before the declaration is read only when tracing is enabled in the visitor.
        mi3.detach((MethodNode)null);
    
        b1.setDeclaration(ta1);
        b1.updateCodeSignature();
        
        if (getContext().isTraceEnabled()) {
            ModelDocWriter.getInstance().readDocText(b1, g1.getLeftInfo(), getContext().getOptions());
        }
    } //fillAttribute 
   
    private String typeNameOf(MethodDecl ta1) {
        // Returns the source text of the declarator's first child. processOperation strips any
        // brackets from it to get the name used for both the attribute and the association end.
        return SourceParser.wrapRegion((MethodDecl) ta1.getChildNode(0), false);
    }
   
    /** Creates or updates the attribute and association of each declarator of the declaration. */
    public void processOperation(AtomNode g1, CodeReverseOptions atomIc) {
        MethodNode b1 = null;
            
        // The declared type is split with "[]" kept as tokens. Each "[]" counts one dimension and
        // is appended to sb, and the first other token becomes the bare type name; a non-bracket
        // token after a bracket is ignored. A split of "int[][]" into "int", "[]", "[]" thus gives
        // "int", suffix "[][]" and two dimensions.
        String fullTypeNameS = SourceParser.wrapRegion(g1.getChild(0), false);
          
        int baseArrayDim    = 0;
        
        StringBuffer sb = new StringBuffer();
        
        int ti = 0; // array dimension count
        StringSplitter ss = new StringSplitter(fullTypeNameS, "[]",
                     true);
        while (ss.hasMoreTokens()) {
            String token = ss.nextToken();
            
            if (ti == 0 && ! "[]".equals(token)) {/*simple name*/
                fullTypeNameS = token;
                continue;
            }
             
            if ("[]".equals(token)) {
                ti ++;
                sb.append(token);
                continue;
            }
        } //ti    
        // Dimensions written after the declared type are shared by every declarator, and each
        // declarator adds its own, so for int[] a[] the declarator a has arrayDim 2.
        baseArrayDim += ti;
        
        // Child 0 of the declaration is its type, so declarator pi is child pi + 1, for as many
        // declarators as getGroupSize(15) reports.
        int paramCount = g1.getGroupSize(15);
        for (int pi = 0; pi < paramCount; pi ++) {
            MethodDecl ta1 = 
                (MethodDecl)g1.getChild(pi + 1);
            String fullTypeNameS2 = typeNameOf(ta1);
            
            // Each declarator restarts from the shared dimension count and suffix, so brackets on
            // one declarator do not carry over to the next.
            ti = 0; int arrayDim = baseArrayDim;
            StringBuffer sb2 = new StringBuffer(sb.toString());
            
            ss = new StringSplitter(fullTypeNameS2, "[]", true);
            while (ss.hasMoreTokens()) {
                String token = ss.nextToken();
            
                if (ti == 0 && ! "[]".equals(token)) {
                    fullTypeNameS2 = token;
                    continue;
                }
             
                if ("[]".equals(token)) {
                    ti ++;
                    sb2.append(token);
                    continue;
                }
            } //ti    
            arrayDim += ti;
            
            boolean modified = false;
            
            // The class is resolved from the declared type, not from the declarator. A null
            // result, for a primitive or an unknown name, forces the attribute-only path below.
            ModelElement3 a1 = findClass(fullTypeNameS);
            
            ClassCodeWriter reader = getClassElement().getClassWriter();
            try {
                b1 = reader.findAttributeByName(fullTypeNameS2);
            }
            catch (Throwable tx) { Logger.log(tx); }
            // Each writer obtained from getClassWriter is released right after use and outside its
            // try, so a failed call still releases it.
            reader.release((TypeNode)null);
            
            boolean ownerClassNotLoaded = a1 == null;
            
            String  oldFullTypeName = null;
            if (b1 != null) { 
               
                Attribute2 m2 = b1.getAttribute();
                
                try {
                    oldFullTypeName = m2.getDisplayType();
                }
                catch (Throwable tx) { Logger.log(tx); }
                
                
                m2.setOwner((MethodNode) null);
                // modified is true when the stored display type differs from the bare declared
                // type, e.g. "String" before and "int" now. If reading it failed, the old value
                // stays null and modified is true. A true value makes the association end below be
                // recreated.
                modified = ! fullTypeNameS.equals(oldFullTypeName);
                
                //--------------------------------------------------------
                // remove old owner link
                //--------------------------------------------------------
                
                if (!ownerClassNotLoaded && atomIc.getAssociationDefault()
                                        == 1) {
                                        
                    // With a resolved type in association-only mode, the existing attribute is
                    // removed and b1 cleared. As a result no attribute is filled and the
                    // association end is not tied to one.
                    ClassCodeWriter mi3 = getClassElement().getClassWriter();
                    
                    try {
                        mi3.removeAttribute(b1);    
                        b1 = null;
                    } 
                    catch (Throwable tx) { Logger.log(tx); }
                    mi3.release((TypeNode)null);
                }
            } 
            else {
                if (ownerClassNotLoaded 
                   || atomIc.getAssociationDefault()
                      != 1) {
                    
                    // Otherwise an attribute is obtained by the declarator's name only when one is
                    // wanted, that is when the type did not resolve or the mode is not
                    // association-only.
                    ClassCodeWriter mi3 = getClassElement().getClassWriter();
                    try {
                        b1 = mi3.getAttributeByName(fullTypeNameS2, true);
                    } catch (Throwable tx) { Logger.log(tx); }
                    mi3.release((TypeNode)null);
                }
            }
          
            if (ownerClassNotLoaded 
                    || atomIc.getAssociationDefault() 
                         != 1) { 
                // The attribute gets the bare type name and the combined suffix, e.g. "int" and
                // "[][]" for int[] a[].
                fillAttribute(b1, g1, fullTypeNameS, sb2.toString(), ta1);   
            }
            
            model.node.ClassNode   a3 = null;
              
            // An association end is made only for a resolved type in modes 1 and 0. An existing
            // end is kept unless the declared type changed, in which case it is removed and
            // recreated against the new class.
            if (a1 != null && ( atomIc.getAssociationDefault() == 1
              || atomIc.getAssociationDefault() == 0)   ) 
            {
                ClassCodeWriter mi3 = getClassElement().getClassWriter();
                try {
                    a3 = mi3.findAssociationEnd(fullTypeNameS2);
                    if (a3 != null && modified) {
                        mi3.removeAssociationEnd(a3);
                        a3 = null;
                    }
                    
                    if (a3 == null) {
                        a3 = mi3.createAssociationEndNamed(fullTypeNameS2, a1);
                    }
                } catch (Throwable tx) {Logger.log(tx);}
                
                mi3.release((TypeNode)null);
                
                PropertyEditor m3 = a3.getSourceView();
                
                try {
                    m3.setName(fullTypeNameS2);
                    m3.setRoleName(fullTypeNameS2);
                    // Multiplicity follows the total dimension count: 0 gives one, and any
                    // positive count gives many, so int[] a[] with 2 is many just like int[] a
                    // with 1.
                    m3.setArraySuffix(sb2.toString());
                    
                    if (arrayDim == 0) {
                        m3.setMultiplicityOne(true);
                    } else
                    if (arrayDim > 0) {
                        m3.setMultiplicityMany(true);
                    }                
                    
                    // The association end's visibility follows the same token order as the
                    // attribute: private, protected, public, otherwise package.
                    TokenList tl = new TokenList(g1.getLeftInfo(),
                                TokenList.FIELD_TAIL, g1);
              
                    if (tl.contains(Grammar.PRIVATE)) {
                        m3.setPrivateVisibility(true);
                    }  
                    else
                    if (tl.contains(Grammar.PROTECTED)) {
                        m3.setProtectedVisibility(true);
                    }
                    else
                    if  (tl.contains(Grammar.PUBLIC)) {
                        m3.setPublicVisibility(true);
                    }    
                    else 
                        m3.setPackageVisibility(true);
                }
                catch (Throwable tx) { Logger.log(tx); }
                m3.release((model.node.ClassNode)null);
                
                // The opposite end belongs to the other side of the association. Its role name is
                // hidden when it is null or only whitespace.
                RelationshipEnd2 cr    = 
                    ((RelationshipEnd2)a3.getModelElement()).getOppositeEnd();
                   
                String originRole = cr.getName();            
                if (originRole == null || originRole.trim().length() == 0) {
                    PropertyEditor.setRoleNameVisible(cr, false);
                }
                
                // link the attribute to the association
                if (atomIc.getAssociationDefault() == 0 
                    && b1 != null) {
                    // Only in mode 0 is the end's type set to the attribute's model element, which
                    // ties the association to the attribute.
                    PropertyEditor m4 = a3.getSourceView();
                    try { m4.setType(b1.getModelElement()); }
                    catch (Throwable tx) { Logger.log(tx); }
                    m4.release((model.node.ClassNode)null);
                } 
            }
            
            if (a3 != null) {
                RelationshipEnd2 re2= (RelationshipEnd2)a3.getModelElement();
                // The end keeps the whole declaration as its code item and recomputes its
                // signature. setMethodNode stores the attribute, which is null in association-only
                // mode.
                a3.setCodeItem(g1);
                a3.updateCodeSignature();
                   
                a3.setMethodNode(b1);
            }
            
            //{{{
            // copy to UI and link
            if (a3 != null && getOwnerUi() != null) {
                // Drawing needs both an end and an owner diagram element. The association is
                // reached through the end's model element.
                Association2 ax2 = 
                      ((RelationshipEnd2)a3.getModelElement())
                              .getAssociation();
                linkAssociation(getOwnerUi(), ax2);
                
            }
            //}}}
            
        } //for-params
        
   } //method
    
   private void linkAssociation(DiagramElement pOwner, 
      Association2 ax2) {
   
        // Draws a connector from the owner class node to the node of the association's other
        // classifier. If the to end is the owner's element, the other classifier is the from end;
        // otherwise it is the to end. Nothing is drawn if that classifier has no node in the
        // diagram.
        ClassNode cx = (ClassNode)pOwner;
        
        // The owner node is checked first, so repeating a call for the same association adds
        // nothing.
        boolean alreadyUsed = 
            hasLinkTo((DiagramNode)cx, (ModelElement3)ax2);
        
        if (! alreadyUsed) {
            Classifier cr = null;
            
            if (ax2.getToModelElement() == cx.getLocalElement())
               cr = ax2.getFromModelElement();
            else
               cr = ax2.getToModelElement();
        
            
            Diagram2 namespace  = cx.getDiagram();
                
            ClassNode cx3;
            cx3 = (ClassNode)findElement(namespace, cr);
            
          
            if (cx3 != null) {
         
                //--------------------------------
                // verify connection existence
                //--------------------------------
                boolean alreadyUsed2 = 
                  hasLinkTo((DiagramNode)cx3, (ModelElement3)ax2);
            
                // A link to this association already held by the other node also stops a second
                // connector.
                if (alreadyUsed2) {
                    return;
                }
                
                if (cx3 == null) {
                    Logger.warn("[c] can't find ui of class=" +
                         (cr == null ? "null" : cr.getName()));
                    return;
                }
            
                // A null result from createElement only produces a warning, and no connector is
                // added.
                Connector ui1 =                             
                   createElement(ax2.getModelType(), namespace);
                
                if (ui1 != null) {
                    ui1.setModelReference(ax2);
                     
                    // The owner node is always the source and the other node the target, whichever
                    // end of the association the owner's element is.
                    ui1.setSource(cx);
                    ui1.setTarget(cx3);
                    
                    namespace.addElement(ui1);
                }
                else {
                    Logger.warn("can't create ui of association");
                }
                
            }  //cx3 != null
            
        } //! alreadyUsed
        
    }   
}
