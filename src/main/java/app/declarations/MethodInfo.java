/*
 * Interprets a parsed statement as an index-builder request by walking its tokens once in the
 * constructor. An optional leading token of kind 70 is skipped, then a kind 98 token may be
 * followed by a schema name taken from the first child. The next token's kind picks one flag (221
 * drop, 147 foreign key, 276 native create, 160 or 178 abstract, 93 check) and may fill name,
 * declaredType or defaultValue. The overridden getters then report these fields and flags, and
 * look up children of node types 24, 14 and 26 on demand.
 */
package app.declarations;

import app.action2.IndexBuilder;
import app.action2.TableScopedBuilder;
import app.parser2.ListNode;
import app.parser2.Node2;
import app.parser2.SimpleNode;
import app.parser2.Token;
import app.parser2.UnitNode;

public class MethodInfo extends IndexBuilder {
   private SimpleNode tree;
   private String name, declaredType;

   public MethodInfo(SimpleNode tree, TableScopedBuilder parent) {
      super(parent);
      this.tree = tree;
      Token token = tree.getFirstToken();
      // Skipping the optional kind 70 token lets the same checks below apply with or without it.
      if (token.kind == 70) {
         token = token.next;
      }
      SimpleNode schemaNode = null;
      // With a kind 98 token the first child is treated as the schema node, and the schema name is
      // taken only if that child starts right at the following token; schemaNode stays set either
      // way, which moves later name lookups to child index 1.
      if (token.kind == 98) {
         token = token.next;
         schemaNode = (SimpleNode) tree.getChild(0);
         if (token == schemaNode.getFirstToken()) {
            setSchemaName(NodeTextHelper.getInstance().stripBackticks(token.image));
            token = token.next;
         }
      }
      // The kinds tested are all different, so at most one flag is set, and an unmatched kind
      // leaves every flag false.
      if (token.kind == 221) {
         constructorFlag = true;
         readAnnotation();
      } else if (token.kind == 147) {
         staticFlag = true;
         // The type is read only when the name child has node type 21 and starts two tokens after
         // the kind 147 token; e.g. for tokens 147, a, b with the child starting at b,
         // declaredType becomes b without backticks.
         if (tree.getChildCount() >= 2) {
            SimpleNode methodNameNode = (SimpleNode) tree.getChild(schemaNode == null ? 0 : 1);
            if (methodNameNode.getNodeType() == 21) {
               SimpleNode typeNode = methodNameNode;
               if (token.next.next == typeNode.getFirstToken()) {
                  declaredType = NodeTextHelper.getInstance().stripBackticks(typeNode.getFirstToken().image);
               }
            }
         }
      } else if (token.kind == 276) {

         nativeFlag = true;
         if (tree.getChildCount() >= 2) {
            // Steps past the kind 276 token and then past one optional token of kind 160 or 178,
            // so a matching name child must start at the token after those.
            token = token.next;
            // skip an optional modifier token
            if (token.kind == 160 || token.kind == 178) {
               token = token.next;
            }
            SimpleNode methodNameNode = (SimpleNode) tree.getChild(schemaNode == null ? 0 : 1);

            // Only a name node directly following the keyword matches
            if (token == methodNameNode.getFirstToken() && methodNameNode instanceof UnitNode) {
               name = NodeTextHelper.getInstance().stripBackticks(methodNameNode.getFirstToken().image);
            } else { // Otherwise use the first entry of the first non-empty list child
               int childCount = tree.getChildCount();
               for (int i = 0; i < childCount; i++) {
                  Node2 node = tree.getChild(i);
                  if (node instanceof ListNode && node.getChildCount() > 0) {
                     SimpleNode n = (SimpleNode) node.getChild(0);
                     name = NodeTextHelper.getInstance().stripBackticks(n.getFirstToken().image);
                     break;
                  }
               }
            }
         }
         // Runs even when fewer than two children leave the name null, so the comment can still be
         // set.
         readAnnotation();

      } else if (token.kind == 160 || token.kind == 178) {

         abstractFlag = true;
         if (tree.getChildCount() >= 2) {
            // Here child 0 is read whatever schemaNode holds.
            SimpleNode methodNameNode = (SimpleNode) tree.getChild(0);

            // Only a name node directly following the keyword matches
            if (token.next == methodNameNode.getFirstToken()) {
               name = NodeTextHelper.getInstance().stripBackticks(methodNameNode.getFirstToken().image);
            }
         }
         readAnnotation();
      } else if (token.kind == 93) {
         deprecatedFlag = true;
         if (tree.getChildCount() >= 2) {
            SimpleNode methodNameNode = (SimpleNode) tree.getChild(schemaNode == null ? 0 : 1);
            // defaultValue holds the full text of the name child and is later returned by
            // getTargetName.
            defaultValue = NodeTextHelper.getInstance().getNodeText(methodNameNode);
         }
      }
   }

   /**
    * Sets the comment from the text of the first child of node type 26; with no such child the
    * comment is left unchanged.
    */
   private void readAnnotation() {
      NodeTextHelper nodeHelper = NodeTextHelper.getInstance();
      SimpleNode annotationNode = nodeHelper.findChildOfType(tree, 26);
      if (annotationNode != null) {
         setComment(nodeHelper.getNodeText(annotationNode));
      }
   }

   @Override
   protected String[] getColumnNames() {
      NodeTextHelper nodeHelper = NodeTextHelper.getInstance();
      return nodeHelper.getChildNames((ListNode) nodeHelper.findChildOfType(tree, 24));
   }

   @Override
   protected String getIndexName() {
      // Falls back to the schema name when no name was found, e.g. the drop and foreign-key
      // branches set no name, so they return the schema name, which may be null.
      return name != null ? name : getSchemaName();
   }

   @Override
   protected String getTableName() {
      return declaredType;
   }

   @Override
   protected String[] getReferencedColumnNames() {
      NodeTextHelper nodeHelper = NodeTextHelper.getInstance();
      // Looks for a child of node type 14 and returns the names listed under its node type 24
      // child; returns null when there is no type 14 child.
      SimpleNode refNode = nodeHelper.findChildOfType(tree, 14);
      if (refNode != null) {
         return nodeHelper.getChildNames((ListNode) nodeHelper.findChildOfType(refNode, 24));
      }
      return null;
   }

   @Override
   protected String getReferencedTable() {
      NodeTextHelper nodeHelper = NodeTextHelper.getInstance();
      SimpleNode refNode = nodeHelper.findChildOfType(tree, 14);
      if (refNode != null) {
         // The referenced table is the last token of the type 14 node's first child, backticks
         // stripped.
         return nodeHelper.stripBackticks(((SimpleNode) refNode.getChild(0)).getLastToken().image);
      }
      return null;
   }

   @Override
   protected String getReferencedSchema() {
      return null;
   }

   /**
    * Set only by the constructor; each getter below maps one of these flags onto a builder mode.
    */
   private boolean staticFlag = false;
   private boolean constructorFlag = false;
   private boolean abstractFlag = false;
   private boolean nativeFlag = false;
   private boolean deprecatedFlag = false;
   private String defaultValue;

   @Override
   public boolean isForeignKeyMode() {
      return staticFlag;
   }

   @Override
   public boolean isConstraintCreate() {
      // Both the abstract and native branches count as constraint creation, but only native also
      // reports index creation.
      return abstractFlag || nativeFlag;
   }

   @Override
   public boolean isDropMode() {
      return constructorFlag;
   }

   @Override
   protected boolean isCreateIndex() {
      return nativeFlag;
   }

   @Override
   public boolean isCheckConstraint() {
      return deprecatedFlag;
   }

   @Override
   protected String getTargetName() {
      return defaultValue;
   }

}
