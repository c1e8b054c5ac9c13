/*
 * Reads and rewrites one declaration node of the syntax tree: its declared name, its type as a
 * TypeReference, its const flag and its initializer. Lookups go by child kind, reaching the type
 * through a kind-11 node held directly or under a kind-3 child. createSymbol turns the tree into a
 * TypeReference with dots as scope separators. applySymbol writes one back with "::" and calls
 * normalizeScope to collapse the scope chain before adding any dimension suffix.
 */
package app.refactor;

import java.io.StringReader;
import java.util.Iterator;

import app.signature.TypeReference;
import app.util.Logger;
import app.token.Context;
import app.token.RenameContext;
import app.token.Symbol;
import app.syntax.ArraySuffixNode;
import syntax.nodes.Node2;
import app.syntax.ParseException;
import app.syntax.InitializerNode;
import syntax.nodes.Parser;
import app.ast.Token;

public class DeclarationEditor {
	/** Return the name of a decl node */
	public String getName(Node2 q) {
	    // Only one route is tried: if a kind-37 child exists but has no kind-15 child, the kind-3
	    // route is skipped and null is returned.
	    Node2 q2 = q.firstChild(37);
	    if (q2 != null) {
	        Node2 q3 = q2.firstChild(15);
	        if (q3 != null) {
	            return q3.firstToken().image;
	        }
	    } else {
	        q2 = q.childOfKind(3, 0);
	        if (q2 != null) {
	            Node2 q3 = q2.firstChild(15);
	            if (q3 != null) {
	                return q3.firstToken().image;
	            }
	        }
	    }
	    return null;		
	}
	/**
	 * Follows the same lookup as getName and overwrites the token image in place, so nothing
	 * changes where getName would return null.
	 */
	public void setName(Node2 q, String name) {
	    Node2 q2 = q.firstChild(37);
	    if (q2 != null) {
	        Node2 q3 = q2.firstChild(15);
	        if (q3 != null) {
	            q3.firstToken().image = name;
	        }
	    } else {
	        q2 = q.childOfKind(3, 0);
	        if (q2 != null) {
	            Node2 q3 = q2.firstChild(15);
	            if (q3 != null) {
	                q3.firstToken().image = name;
	            }
	        }
	    }
	}
	/**
	 * A named type joins the first tokens of up to two kind-20 children with a space, e.g.
	 * unsigned and int give "unsigned int". Otherwise the trimmed text of a kind-17, 24 or 32
	 * child has "::" turned into dots, e.g. a::B becomes a.B, and is replaced by the qualified
	 * name when root resolves it.
	 */
	public TypeReference createSymbol(Node2 q, RenameContext root, Context current) {
	    TypeReference ret = null;
	    Node2 tSpec = q.childOfKind(11, 0);
	    Node2 array = null;
	    if (tSpec == null) {
	        array = q.childOfKind(3, 0);
	        if (array != null) {
	            tSpec = array.childOfKind(11, 0);
	        }
	    }
	    Node2 name = tSpec.childOfKind(20, 0); // compound or simple type
	    if (name != null) {
	        Node2 second = tSpec.childOfKind(20, 1);
	        if (second == null) {
	            ret = new TypeReference(name.firstToken().image);
	        } else {
	            ret = new TypeReference(name.firstToken().image + " " + second.firstToken().image);
	        }
	    } else {
	        Node2 enumSpec = tSpec.childOfKind(17, 0);
	        String nString = null;
	        if (enumSpec != null) {
	            nString = enumSpec.text();
	        } else {
	            Node2 hash = tSpec.childOfKind(24, 0);
	            if (hash == null) hash = tSpec.childOfKind(32, 0);
	            if (hash != null) nString = hash.text();
	        }
	        if (nString != null) {
	        	String fName = nString.trim().replaceAll("::", "."); // C++ scope separator to dots
	            if (root != null) {
	                Symbol sym = root.resolve(fName, current);
	                if (sym != null) fName = sym.getQualifiedName();
	            }
	            ret = new TypeReference(fName);
	        }
	    }
	    // A kind-3 child gives the array form: type int with range text 10 becomes "int(*)(10)",
	    // and no suffix is set.
	    if (array != null) {
	        StringBuffer out = new StringBuffer(ret.getTypeName());
	        out.append("(*)");
	        Node2 rbk = array.childOfKind(53, 0);
	        out.append("(");
	        if (rbk != null) {
	            out.append(CommentEditor.getInstance().getRangeText(rbk));
	        }
	        out.append(")");
	        ret = new TypeReference(out.toString());
	    } else if (ret != null) {
	        // For the plain form the suffix is the scope qualifiers followed by the text of any
	        // kind-39 child of the kind-37, else kind-58, node.
	        Node2 nsp = q.firstChild(37);
	        if (nsp == null) nsp = q.firstChild(58);
	        StringBuffer out = new StringBuffer();
	        appendQualifiers(nsp, out);
	        Node2 initializer = nsp.firstChild(39);
	        if (initializer != null) {
	            out.append(initializer.text());
	        }
	        ret.setSuffix(out.toString());
	    }
	    return ret;
	}
	/**
	 * A leading kind-35 child adds its first token image, then a kind-37 or kind-58 second child
	 * is visited. The images are joined with no separator added.
	 */
	private void appendQualifiers(Node2 scopeSpec, StringBuffer out) {
	    if (scopeSpec.childCount() > 0) {
	        Node2 child = scopeSpec.childAt(0);
	        if (child.kind() == 35) {
	            // A namespace qualifier
	            out.append(child.firstToken().image);
	        }
	        if (scopeSpec.childCount() > 1) {
	            child = scopeSpec.childAt(1);
	            if (child.kind() == 37 || // Scope
	                child.kind() == 58) { // NestedNameSpec
	                appendQualifiers(child, out);
	            }
	        }
	    }		
	}
	public void applySymbol(Node2 q, TypeReference type) {
	    // Element 0 is the base name written into the tree; element 1, when non-empty, becomes the
	    // dimension suffix added below.
	    String[] array = CppCodeGenerator.splitArrayDimensions(type.getTypeText().replaceAll("\\.", "::")); // dots to C++ scope separator
	    Node2 tSpec = q.childOfKind(11, 0);
	    if (tSpec != null) {
	        Node2 name = tSpec.childOfKind(20, 0);
	        if (name != null) {
	            Node2 comp = tSpec.childOfKind(20, 1);
	            if (comp != null) {
	                // Drops the second word so a two-word type is replaced by the single new name.
	                TreeEditor.getInstance().detachNode(comp);
	            }
	            name.firstToken().image = array[0];
	        } else {
	            Node2 eSpec = tSpec.childOfKind(17, 0);
	            if (eSpec != null) {
	                eSpec.firstToken().image = array[0];
	                eSpec.normalizeTokens();
	                // When the kind-17 node still spans several tokens, the extra ones are linked
	                // past and its last token is set to its first, leaving one token with the new
	                // name.
	                if (eSpec.firstToken() != eSpec.lastToken()) {
	                    CommentEditor.getInstance().linkNodesWithSwap(eSpec.firstToken(), eSpec.lastToken().next(), false);
	                    TreeEditor.getInstance().propagateLastToken(eSpec, eSpec.lastToken(), eSpec.firstToken());
	                }
	            }
	        }
	        // Runs before the suffix node is built, so any kind-39 node is detached from the
	        // remaining scope node before the new suffix is appended.
	        normalizeScope(q);
	        if (array[1] != null && array[1].length() > 0) {
	            Node2 nsp = q.firstChild(37);
	            if (nsp != null) {
	                Node2 decl3 = nsp.firstChild(15);
		            if (decl3 != null) {
		                Node2 decl4 = (Node2) decl3.parent();
		    	        // The dimension text becomes one token wrapped in a new kind-39 node whose
		    	        // first and last token are that token, appended under the kind-15 node's
		    	        // parent.
		    	        Token tok = CommentEditor.getInstance().createNode(array[1]);
		    	        ArraySuffixNode spec = new ArraySuffixNode(39);
		    	        spec.setFirstToken(tok);
		    	        spec.setLastToken(tok);
		    	        TreeEditor.getInstance().appendNode(decl4, spec);
		            }
	            }
	        }
	    }		
	}
	/**
	 * Follows the chain from the kind-37 child while each node starts with kind 35 and has a
	 * kind-37 second child. The first node that does not start with kind 35 replaces the original
	 * in q and loses its kind-39 child. If a second child is missing or of another kind, the
	 * method returns with the tree unchanged.
	 */
	private void normalizeScope(Node2 q) {
	    Node2 nsp = q.childOfKind(37, 0);
	    if (nsp != null) {
	        Node2 last = nsp;
	        Node2 child = last.childAt(0);
	        while (child.kind() == 35) {
	            if (last.childCount() > 1) {
	                Node2 child2 = last.childAt(1);
	                if (child2.kind() == 37) {
	                    last = child2;
	                } else return;
	            } else return;
	            child = last.childAt(0);
	        }
	        if (last != nsp) {
	            TreeEditor.getInstance().replaceChildNode(q, nsp, last);
	        }
	        // Reads last, the node now attached in place of nsp, so the initializer is taken
	        // from the scope node that remains in the tree.
	        Node2 initializer = last.firstChild(39);
	        if (initializer != null) {
	            TreeEditor.getInstance().detachNode(initializer);
	        }
	    }		
	}
	/**
	 * Bit value 1 means const and is set when any kind-10 child of the type node starts with
	 * "const", so the result is 0 or 1.
	 */
	public int getModifiers(Node2 q) {
	    int res = 0;
	    Node2 tSpec = q.childOfKind(11, 0);
	    if (tSpec == null) {
	        Node2 nd2 = q.childOfKind(3, 0);
	        if (nd2 != null) {
	            tSpec = nd2.childOfKind(11, 0);
	        }
	    }
	    Iterator it = tSpec.children(10);
	    while (it.hasNext()) {
	        Node2 nd3 = (Node2) it.next();
	        if ("const".equals(nd3.firstToken().image)) res |= 1;
	    }
	    return res;		
	}
	public String getDefaultValue(Node2 q) {
	    Node2 q2 = q.firstChild(79);
	    if (q2 != null) {
	    	return q2.text();
	    }
	    return null;
	}
	public String getComment(Node2 q) {
		return DeclTools.getFullName(q);
	}
	public void setAttribute(Node2 q, String name, String value) {
		DeclTools.setName(q, name, value);
	}
	public void setFlags(Node2 q, int flags) {
	    DeclTools.applyModifierFlags(q, 0, flags);
	}
	/**
	 * Null or empty text removes the kind-79 node and a trailing "=" token. When there is no
	 * initializer, such text changes nothing.
	 */
	public void setInitializer(Node2 q, String text) {
	    Node2 init = q.childOfKind(79, 0);
	    if (init != null) {
	        if (text == null || text.length() == 0) {
	            TreeEditor.getInstance().detachNode(init);
	            Token t = q.lastToken();
	            if ("=".equals(t.image)) {
	                TreeEditor.getInstance().unlinkToken(q, t);
	            }
	            return;
	        }
	    } else {
	        if (text == null || text.length() == 0) {
	            return;
	        }
	    }
	    // The text is parsed before the tree is touched, so a ParseException is only logged and
	    // any old initializer stays.
	    try {
	    	Parser p = new Parser(new StringReader(text));
	    	InitializerNode spec = p.parseInitializer();
	        // On the first insertion an "=" token is handed to replaceLastToken with the current
	        // last token, and the parsed initializer is appended after it.
	        if (init == null) {
	            Token t = CommentEditor.getInstance().createNode("=");
	            TreeEditor.getInstance().replaceLastToken(q, q.lastToken(), t);
	        } else {
	            TreeEditor.getInstance().detachNode(init);
	        }
	        TreeEditor.getInstance().appendNode(q, spec);
	    } catch (ParseException exc) {
	    	Logger.exception(exc);
	    }
	}
}
