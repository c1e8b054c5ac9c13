/*
 * Rebuilds the source text of a parsed syntax tree by walking it as a Visitor and writing token
 * images to an OutputStreamWriter, each preceded by the special-token text that textOf collects
 * for it. traverse does the work: it writes the tokens between a node's children itself and hands
 * each non-empty child to accept, whose visit method here routes back to traverse, so the
 * recursion writes each child's tokens in order. render runs this for one node and returns a
 * String, and printTree and textOf inspect a token's special-token chain. visitParagraph adds a
 * line separator after each paragraph, and visitNamespaceKeyword writes nothing.
 */
package app.dump;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import cpp.settings.GeneratorSettings;
import app.util.Logger;
import syntax.nodes.Always;
import syntax.nodes.ConstructorB;
import syntax.nodes.ConstructorBodyOption;
import syntax.nodes.FunctionBodyForm;
import syntax.nodes.FunctionBodyOption;
import syntax.nodes.FunctionBodyOptionEBFGHIBeginning;
import syntax.nodes.IndexerExpression;
import syntax.nodes.IndexerExpressionEBFGHIBeyond;
import syntax.nodes.Initialization;
import syntax.nodes.InitializationOption;
import syntax.nodes.InitializationOptions;
import syntax.nodes.InstanceVariable;
import syntax.nodes.JumpToJail;
import syntax.nodes.KernelMacroAlias;
import syntax.nodes.KernelMacroBlock;
import syntax.nodes.Keyword;
import syntax.nodes.LexicalBlock;
import syntax.nodes.LexicalBody;
import syntax.nodes.LexicalScope;
import syntax.nodes.MacroBlock;
import syntax.nodes.MemberFunction;
import syntax.nodes.MemberVariable;
import syntax.nodes.MemberVariableEBFGHI;
import syntax.nodes.MixinBlock;
import syntax.nodes.NamespaceBlock;
import syntax.nodes.NamespaceKeyword;
import syntax.nodes.Node2;
import syntax.nodes.OdeToJoy;
import syntax.nodes.Operation;
import syntax.nodes.OptionalEquals;
import syntax.nodes.OptionalMacroBlock;
import syntax.nodes.OptionalMixinBlock;
import syntax.nodes.OptionalPackageBlock;
import syntax.nodes.OptionalParameters;
import syntax.nodes.OptionalParent;
import syntax.nodes.OptionalProtocolBlock;
import syntax.nodes.OptionalReturn;
import syntax.nodes.OptionalReturnType;
import syntax.nodes.OptionalScriptBlock;
import syntax.nodes.OptionalStaticKeyword;
import syntax.nodes.OptionalTypeParameters;
import syntax.nodes.OptionalTypePropertiesOption;
import syntax.nodes.OptionalValueQualifier;
import syntax.nodes.OptionalVisibilityLabel;
import syntax.nodes.PackageBlock;
import syntax.nodes.PackageDeclQueries;
import syntax.nodes.Paragraph;
import syntax.nodes.PreProcessorDirective;
import syntax.nodes.ProtocolBlock;
import syntax.nodes.ProtocolBlockClause;
import syntax.nodes.ProtocolBlockDefBlockOption;
import syntax.nodes.ProtocolBlockOption;
import syntax.nodes.ProtocolBlockProp;
import syntax.nodes.ProtocolBlockProtocolDef;
import syntax.nodes.ProtocolBody;
import syntax.nodes.ProtocolClause;
import syntax.nodes.ProtocolOption;
import syntax.nodes.ProtocoledGoing;
import syntax.nodes.RelativePath;
import syntax.nodes.RelativePathEBFGHI;
import syntax.nodes.ReopenClass;
import syntax.nodes.RequiredPackageBlock;
import syntax.nodes.RequiredParameter;
import syntax.nodes.RequiredParameterEBFGHI;
import syntax.nodes.RequiredParameters;
import syntax.nodes.ResourceAlias;
import syntax.nodes.ResourceBlock;
import syntax.nodes.ResourceBlockOption;
import syntax.nodes.ResourceBody;
import syntax.nodes.ResourceBuilderBody;
import syntax.nodes.ResourceBuilderOption;
import syntax.nodes.ResourceDecl;
import syntax.nodes.ResourceDeclModifier;
import syntax.nodes.ResourceDecos;
import syntax.nodes.ResourceInheritsFrom;
import syntax.nodes.ResourceOption;
import syntax.nodes.ResourceReferences;
import syntax.nodes.ResourceRestrictor;
import syntax.nodes.ResourceType;
import syntax.nodes.ResourceType0;
import syntax.nodes.ResourceType0And1;
import syntax.nodes.ResourceType2;
import syntax.nodes.ResourceType2Or4;
import syntax.nodes.ResourceType4And1;
import syntax.nodes.ResourceTypeAliases;
import syntax.nodes.ResourceTypeOption;
import syntax.nodes.RestrictedType;
import syntax.nodes.RestrictedTypeRef;
import syntax.nodes.RestrictorOption;
import syntax.nodes.RestrictorOptionC;
import syntax.nodes.RestrictorOptionEBFGHIBeginning;
import syntax.nodes.RestrictorOptionEBFGHIBeyond;
import syntax.nodes.ReturnType;
import syntax.nodes.ReturnTypeQuery;
import syntax.nodes.ScriptBlock;
import syntax.nodes.SemiColons;
import syntax.nodes.SourceDirective;
import syntax.nodes.Superspecifier;
import app.ast.Token;
import syntax.nodes.TraitBlock;
import syntax.nodes.TraitExpression;
import syntax.nodes.TypeParamA;
import syntax.nodes.TypeParamB;
import syntax.nodes.TypeParamC;
import syntax.nodes.TypeParamConstraints;
import syntax.nodes.TypeParamConstraintsOption;
import syntax.nodes.TypeParamD;
import syntax.nodes.TypeParamE;
import syntax.nodes.TypeParamEBFGHI;
import syntax.nodes.TypeParamEBFGHIBeyond;
import syntax.nodes.TypeParameter;
import syntax.nodes.TypeParameters;
import syntax.nodes.TypeParams;
import syntax.nodes.VisibilityLabelD;
import syntax.nodes.Visitor;

/**
 * This is the class that prints a tree in the original form
 * to a given output stream
 *
 **/
public class TreeWriter implements Visitor {

   /**
    * Shared output for writeNode and visitParagraph. An instance writes to it but never flushes or
    * closes it, so the caller owns those steps, as render does for the writer it creates.
    */
   protected OutputStreamWriter writer;

   /**
    * Keeps the given writer as the only output target; nothing is written until traverse or a
    * visit method runs.
    */
   public TreeWriter(OutputStreamWriter writer) {
      this.writer = writer;
   }

   /**
    * Logs each token image, bracketed, starting from the first token reachable backwards from
    * t.specialToken and then following next() until null. Nothing is logged when t.specialToken is null.
    */
   public static void printTree(Token t) {

      // The walk starts from the special chain, not from t, so t's own image is never logged.
      Token t1 = t.specialToken;
      if (t1 != null) {
         // Rewinds to the earliest special token so the forward walk below covers the whole chain
         // instead of starting partway through.
         while (t1.specialToken != null) { t1 = t1.specialToken; }

         // log every token from the first one
         while (t1 != null) {
            // Brackets mark where each image begins and ends, so whitespace-only or empty images
            // still show up in the log.
            Logger.info("[" + plain(t1.image) + "]");
            t1 = t1.next();
         }
      }
   }

   /**
    * Writes a node's text by interleaving its own tokens with its children's output. Trace: for a
    * node whose tokens are "(", "x", ")" with one child covering "x", the inner loop writes "("
    * and stops on "x", the child writes "x" itself, t moves to the child's last token, and the
    * trailing loop writes ")". argu is passed to every child unchanged and returned as is.
    */
   @Override
   public Object traverse(Node2 node, Object argu) {

      // An empty node contributes no text, and firstToken and lastToken are never called on it.
      if (node.isEmpty()) {
         return argu;
      }

      // t starts as a fresh token linked from the node's first token. Both loops below step with
      // next() before comparing or writing, so this start token is never passed to writeNode.
      Token ct = node.firstToken();
      Token t = new Token();
      t.linkFrom(ct);

      for (int i = 0; i < node.childCount(); i++) {
         Node2 n = node.child(i);

         // Empty children are skipped, so any tokens around them are written by the scan for the
         // next non-empty child or by the trailing loop.
         if (n.isEmpty()) {
            continue;
         }

         // Walks forward from t, writing each token that belongs to this node and lies before the
         // current child, until the child's first token is reached.
         while (true) {

            // print all the tokens until we find the current one
            if (t.next() == null) {
               // Diagnostic only: when the chain ends before the child's first token is met, the
               // current token's description and hash code are logged.
               Logger.info("!!!!!!!!!!!!!!!!!> " + t.describe() + "; " + t.hashCode());
            }
            t = t.next();
            // The check comes before writeNode so the child's first token is left for the child to
            // write; writing it here would print it twice.
            if (t == n.firstToken()) {
               break;
            }

            writeNode( t);
         }
         // accept dispatches to the visit method for the child's concrete type, which writes the
         // child's tokens through this same writer; its return value is not used.
         n.accept(this, argu);
         // Jumping to the child's last token skips everything the child already wrote, so the next
         // scan resumes right after it.
         t = n.lastToken();
      }

      // Writes the remaining tokens up to and including the node's last token. When no child was
      // non-empty, t is still the start token, so this loop alone writes every token that next()
      // reaches from it up to the last one.
      while (t != node.lastToken()) {
         t = t.next();
         writeNode( t);
      }

      return argu;
   }

   /**
    * Emits one token as it stood in the input: first the special-token text collected for it by
    * textOf, then its own image.
    */
   protected void writeNode( Token t) {

      try {
         writer.write(textOf(t));
         writer.write(plain(t.image));
      }
      catch (Throwable e) {
         // Catching Throwable means any failure, from the writer or from a token, is logged and
         // the walk goes on with the next token instead of stopping.
         Logger.error(e);
      }
   }

   /**
    * Collects the images on the chain reached through t.specialToken: it goes back to the first token with
    * no specialToken, then appends each image following next() until null. If t.specialToken is null the result is
    * an empty string. The token t itself is not part of the prev walk.
    */
   public static String textOf(Token t) {

      StringBuffer result = new StringBuffer();
      Token t1 = t.specialToken;
      if (t1 != null) {
         // Example: if t.specialToken is c, c.specialToken is b and b.specialToken is null, this
         // loop stops at b, and the loop below appends b.image first, then c.image if b.next()
         // returns c, continuing until next() returns null.
         while (t1.specialToken != null) {
            t1 = t1.specialToken;
         }

         while (t1 != null) {
            // Images are appended through plain, which leaves them unchanged, so their exact
            // characters are kept.
            result.append(TreeWriter.plain(t1.image));
            t1 = t1.next();
         }
      }

      // Empty when t has no special tokens, in which case writeNode writes only the image.
      return result.toString();
   }

   // returns the original image of a node
   public static String render(Node2 n) {

      // Output is collected in memory. The writer encodes with the platform default charset and
      // bout.toString decodes with that same default, so characters the charset can encode come
      // back as they were written.
      ByteArrayOutputStream bout = new ByteArrayOutputStream();

      try {
         OutputStreamWriter out = null;

         out = new OutputStreamWriter(bout);
         // A new TreeWriter is made per call, so separate renders never share a writer; argu is
         // null because traverse only passes it along.
         TreeWriter lv = new TreeWriter(out);
         lv.traverse(n, null);
         // The flush is needed because OutputStreamWriter buffers encoded bytes; without it the
         // tail of the text could be missing from bout.
         out.flush();
         out.close();
      } catch (Throwable e) {
         // On failure the error is logged and whatever reached bout before it is returned, which
         // can be a partial text.
         Logger.error(e);
      }
      return bout.toString();
   }

   /**
    * Returns the image unchanged, so every image written or logged in this class appears exactly
    * as it was scanned.
    */
   private static String plain(String value) {
      return value;
   }

    /**
     * Fallback for nodes without a type-specific method; it behaves the same as traverse.
     */
    @Override
    public Object visit(Node2 node, Object argu) {
        return traverse(node, argu);
    }

    /**
     * Paragraphs are the only nodes that get text after their last token; every other visit method
     * here either delegates to traverse or writes nothing.
     */
    @Override
    public Object visitParagraph(Paragraph node, Object argu) {
        // Traversal comes first so the paragraph's text, including the special text before its
        // last token, is already written when the separator is decided.
        Object retVal = traverse(node, argu);
        boolean newLine = true;
        Token last = node.lastToken();
        // The separator is skipped only when the last token has an empty image and its nearest
        // special token contains a line break, since writeNode already wrote that break through
        // textOf. Example: image "" with specialToken image "\n" gives newLine false, while a last
        // token ";" always gets the separator. Only last.specialToken is checked, not earlier
        // tokens of its chain.
        if(last != null && last.image.length() == 0 && last.specialToken != null) {
            if (last.specialToken.image.indexOf("\n") >= 0 || last.specialToken.image.indexOf("\r") >= 0) {
                newLine = false;
            }
        }
        if(newLine) {
            try {
                // GeneratorSettings.LINE_SEPARATOR is written whatever kind of break the input
                // used; an IOException is logged at info level and the result is still returned.
                writer.write(GeneratorSettings.LINE_SEPARATOR);
            } catch (IOException ex) {
                Logger.info(ex);
            }
        }
        return retVal;
    }

    /**
     * Like most visit methods below, this only delegates to traverse, so the node's tokens are
     * written verbatim with no type-specific handling.
     */
    @Override
    public Object visitTypeParamEBFGHI(TypeParamEBFGHI node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitConstructorB(ConstructorB node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitSuperspecifier(Superspecifier node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRestrictorOptionC(RestrictorOptionC node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitVisibilityLabelD(VisibilityLabelD node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRestrictedTypeRef(RestrictedTypeRef node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTypeParamConstraintsOption(TypeParamConstraintsOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitScriptBlock(ScriptBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRequiredParameters(RequiredParameters node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitProtocolBlock(ProtocolBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitNamespaceBlock(NamespaceBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitMacroBlock(MacroBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitKernelMacroBlock(KernelMacroBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitSourceDirective(SourceDirective node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTraitBlock(TraitBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTypeParamConstraints(TypeParamConstraints node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRestrictorOptionEBFGHIBeginning(RestrictorOptionEBFGHIBeginning node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOdeToJoy(OdeToJoy node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTypeParameters(TypeParameters node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTypeParameter(TypeParameter node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTypeParams(TypeParams node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTypeParamE(TypeParamE node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRestrictedType(RestrictedType node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTypeParamA(TypeParamA node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTypeParamC(TypeParamC node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTypeParamB(TypeParamB node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTypeParamD(TypeParamD node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitReturnType(ReturnType node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitReopenClass(ReopenClass node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRestrictorOption(RestrictorOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRequiredParameterEBFGHI(RequiredParameterEBFGHI node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOperation(Operation node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitInitializationOptions(InitializationOptions node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitInitialization(Initialization node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitInitializationOption(InitializationOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitMixinBlock(MixinBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitMemberVariableEBFGHI(MemberVariableEBFGHI node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitMemberVariable(MemberVariable node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitLexicalBlock(LexicalBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitJumpToJail(JumpToJail node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitMemberFunction(MemberFunction node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitFunctionBodyOption(FunctionBodyOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitFunctionBodyOptionEBFGHIBeginning(FunctionBodyOptionEBFGHIBeginning node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitFunctionBodyForm(FunctionBodyForm node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitReturnTypeQuery(ReturnTypeQuery node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitConstructorBodyOption(ConstructorBodyOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRequiredParameter(RequiredParameter node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceType4And1(ResourceType4And1 node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceType2Or4(ResourceType2Or4 node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceType(ResourceType node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRestrictorOptionEBFGHIBeyond(RestrictorOptionEBFGHIBeyond node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitSemiColons(SemiColons node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalPackageBlock(OptionalPackageBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalMixinBlock(OptionalMixinBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitProtocolBody(ProtocolBody node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitProtocolOption(ProtocolOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitProtocolClause(ProtocolClause node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitProtocolBlockOption(ProtocolBlockOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitProtocolBlockClause(ProtocolBlockClause node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitProtocolBlockProp(ProtocolBlockProp node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitProtocoledGoing(ProtocoledGoing node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitProtocolBlockProtocolDef(ProtocolBlockProtocolDef node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceBlock(ResourceBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalVisibilityLabel(OptionalVisibilityLabel node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitProtocolBlockDefBlockOption(ProtocolBlockDefBlockOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceDeclModifier(ResourceDeclModifier node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceInheritsFrom(ResourceInheritsFrom node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRelativePath(RelativePath node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitPreProcessorDirective(PreProcessorDirective node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitInstanceVariable(InstanceVariable node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTraitExpression(TraitExpression node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitLexicalScope(LexicalScope node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalStaticKeyword(OptionalStaticKeyword node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRequiredPackageBlock(RequiredPackageBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceDecl(ResourceDecl node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceType2(ResourceType2 node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceTypeAliases(ResourceTypeAliases node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceRestrictor(ResourceRestrictor node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalValueQualifier(OptionalValueQualifier node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalParent(OptionalParent node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalEquals(OptionalEquals node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalTypePropertiesOption(OptionalTypePropertiesOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalReturnType(OptionalReturnType node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalMacroBlock(OptionalMacroBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceOption(ResourceOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceTypeOption(ResourceTypeOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalProtocolBlock(OptionalProtocolBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitRelativePathEBFGHI(RelativePathEBFGHI node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceBlockOption(ResourceBlockOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceBuilderOption(ResourceBuilderOption node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceBody(ResourceBody node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitIndexerExpressionEBFGHIBeyond(IndexerExpressionEBFGHIBeyond node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceBuilderBody(ResourceBuilderBody node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitIndexerExpression(IndexerExpression node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitTypeParamEBFGHIBeyond(TypeParamEBFGHIBeyond node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceType0And1(ResourceType0And1 node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceType0(ResourceType0 node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitKernelMacroAlias(KernelMacroAlias node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalTypeParameters(OptionalTypeParameters node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceDecos(ResourceDecos node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceAlias(ResourceAlias node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalReturn(OptionalReturn node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalParameters(OptionalParameters node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitPackageBlock(PackageBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitResourceReferences(ResourceReferences node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitAlways(Always node, Object argu) {
        return traverse(node, argu);
    }

    /**
     * Writes nothing and does not recurse. The parent's traverse skips a child's first token and
     * jumps to its last token after accept, so the tokens of this node, and the special text
     * before its first token, are left out of the output. It returns null rather than argu, which
     * traverse ignores.
     */
    @Override
    public Object visitNamespaceKeyword(NamespaceKeyword node, Object argu) {
        return null;
    }

    /**
     * Plain keywords, unlike the namespace keyword above, go through traverse and are written.
     */
    @Override
    public Object visitKeyword(Keyword node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitOptionalScriptBlock(OptionalScriptBlock node, Object argu) {
        return traverse(node, argu);
    }

    @Override
    public Object visitPackageDeclQueries(PackageDeclQueries node, Object argu) {
        return traverse(node, argu);
    }

    /**
     * Delegates like the others, so the whole body is written token by token with the special text
     * between its tokens.
     */
    @Override
    public Object visitLexicalBody(LexicalBody node, Object argu) {
        return traverse(node, argu);
    }

}
