/*
 * Loads C++ source files into syntax trees, lists the definitions in a tree and writes trees back
 * to disk. loadDocument runs the input through StreamTransformer and ParseService. findDefinitions
 * flattens the tree with collectTree and returns comment/definition pairs, which findOverloads
 * reads two at a time to put the pair matching a type first, followed by pairs nested under it.
 * saveDocument renders with TreeWriter into memory, strips preprocessor markers and writes using
 * the configured encoding.
 */
package app.refactor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.codesync4.FileAccess;
import app.codesync5.DetailedModelException;
import app.codesync7.MessageLog;
import app.signature.NameSet;
import syntax.nodes.Node2;
import cpp.parser.StreamTransformer;
import v.cppcodesync.PreprocessorMarkers;
import app.util.Logger;
import cpp.settings.GeneratorSettings;
import app.syntax.DocumentNode;
import app.syntax.Node;
import app.ast.Token;
import app.dump.TreeWriter;

public class DocumentStore {
	public DocumentNode loadDocument(FileAccess io, String path) throws DetailedModelException {
	    String sx = null;
	    DocumentNode doc = null;
	    Throwable cause = null;
	    try {
	        InputStream is = io.openInput(path);
	        if (is != null) {
	        	try {
	        		InputStream ist = StreamTransformer.transform(is);
	        		// If the transform yields null, the file is opened again and parsed
	        		// untransformed.
	        		if (ist == null) ist = io.openInput(path);
	        		doc = ParseService.getInstance().parse(ist);
	        	} catch (Throwable th) {
	        		// The failure is kept as cause and message for the exception thrown below; is
	        		// is still closed after this.
	        		cause = th;
	        		sx = th.getMessage();
	        		Logger.error("Error parsing "+path);
	        		Logger.exception(th);
	        	}
	        	is.close();
	        }
	    } catch (Throwable th) {
	    	Logger.exception(th);
	    	cause = th;
	    }
	    // A null document means openInput returned null or opening, transforming or parsing
	    // failed; each case ends in a DetailedModelException.
	    if (doc == null) {
	        throw new DetailedModelException("Unable to read file", path, sx, cause);
	    } else {
	        return doc;
	    }
	}
	/**
	 * Each entry is two items: the kind-60 node just before a kind-9 statement, or null, then a
	 * definition. Kind-24 and kind-32 nodes under kind-11 children, and kind-32 children directly,
	 * count when isDefinition holds, and sn.contains skips nodes already added. A kind-9 node with
	 * none of these that starts with "typedef" is added itself.
	 */
	public Iterator findDefinitions(DocumentNode nd) {
	    List tree = new ArrayList();
	    collectTree(nd, tree);
	    List sn = new ArrayList();
	    Iterator it = tree.iterator();
	    while (it.hasNext()) {
	        Node q = (Node) it.next();
	        int sz = q.childCount();
	        for (int i = 0; i < sz; i++) {
	            Node nd2 = q.childAt(i);
	            if (nd2.kind() == 9) {
	                Node comment = null;
	                if (i > 0) {
	                    Node nd3 = q.childAt(i-1);
	                    if (nd3.kind() == 60) comment = nd3;
	                }
	                boolean found = false;
	                Iterator it2 = nd2.children(11);
	                while (it2.hasNext()) {
	                    Node nd3 = (Node) it2.next();
	                    Iterator it3 = nd3.children(24);
	                    while (it3.hasNext()) {
	                        Node nd4 = (Node) it3.next();
	                        if (isDefinition(nd4)) {
	                            if (sn.contains(nd4)) continue;
	                            sn.add(comment);
	                            sn.add(nd4);
	                            found = true;
	                        }
	                    }
	                    it3 = nd3.children(32);
	                    while (it3.hasNext()) {
	                        Node nd4 = (Node) it3.next();
	                        if (isDefinition(nd4)) {
	                            if (sn.contains(nd4)) continue;
	                            sn.add(comment);
	                            sn.add(nd4);
	                            found = true;
	                        }
	                    }
	                }
	                if (!found) { // Check forgotten types
	                	if ("typedef".equals(nd2.firstToken().image)) {
	                        sn.add(null);
	                        sn.add(nd2);
	                	}
	                }
	            } else if (nd2.kind() == 32) {
	                if (isDefinition(nd2)) {
	                    if (sn.contains(nd2)) continue;
	                    sn.add(null);
	                    sn.add(nd2);
	                }
	            }
	        }
	    }
	    return sn.iterator();
	}

	/**
	 * Only kind-2 children are collected and only kind-1 children are descended into, so kind-2
	 * nodes nested inside kind-2 nodes are not listed.
	 */
	private void collectTree(Node q, List result) {
	    Iterator it = q.children(2);
	    while (it.hasNext()) {
	        Node c = (Node) it.next();
	        result.add(c);
	    }
	    it = q.children(1);
	    while (it.hasNext()) {
	        Node c = (Node) it.next();
	        collectTree(c, result);
	    }
	}	
	/**
	 * A definition named astrCurrentTypeName whose scope equals the package, with both null
	 * counting as equal, becomes the primary pair. If several match, the last one wins. If none
	 * matches, the last pair with that name is used, or two nulls when no name matched.
	 * Definitions whose qualified name starts with qName plus "::" follow the primary.
	 */
	public Iterator<Node> findOverloads(DocumentNode nd, String astrCurrentTypePackage, String astrCurrentTypeName, NameSet nest) {
	    List out = new ArrayList();
	    DeclEditor deEditor = new app.refactor.DeclEditor();
	    Iterator it = findDefinitions(nd);
	    Node decl = null;
	    Node def = null;
	    Node decl2 = null;
	    Node def2 = null;
	    // If formatTemplateArgs returns "<T>" for type Foo, members are recognised by the prefix
	    // Foo<T>::.
	    String qName = astrCurrentTypeName + CppCodeGenerator.formatTemplateArgs(nest);
	    while (it.hasNext()) {
	        Node decl1 = (Node) it.next();
	        Node def1 = (Node) it.next();
	        String nName = deEditor.getName((Node2) def1);
	        if (astrCurrentTypeName.equals(nName)) {
	            String ns = deEditor.getScopeName((Node2) def1);
	            if (ns == null) {
	                if (astrCurrentTypePackage == null) {
	                    decl = decl1;
	                    def = def1;
	                }
	            } else if (ns.equals(astrCurrentTypePackage)) {
	                decl = decl1;
	                def = def1;
	            }
	            decl2 = decl1;
	            def2 = def1;
	        } else {
	            String nn = deEditor.getQualifiedName((Node2) def1);
	            if (nn.startsWith(qName+"::")) {
	                out.add(decl1);
	                out.add(def1);
	            }
	        }
	    }
	    if (def == null) {
	        decl = decl2;
	        def = def2;
	    }
	    out.addAll(0, Arrays.asList(new Node[]{
	        decl, def
	    }));
	    return out.iterator();
	}

	private boolean isDefinition(Node q) {
	    // A third token of ";" means a declaration only: for "class Foo;" the tokens class, Foo, ;
	    // give false.
	    Token t = q.firstToken().next().next();
	    if (t != null) {
	        if (";".equals(t.image)) return false;
	    }
	    return true;
	}
	public boolean saveDocument(Node2 nd, FileAccess io, String path) {
    	boolean ok = false;
    	OutputStream os = null;
        try {
	        InputStreamReader r = null;
	        OutputStreamWriter w = null;
	        OutputStreamWriter w2 = null;
	        // Rendering goes to memory first, so a TreeWriter failure is logged and rethrown
	        // before the target file is opened.
	        ByteArrayOutputStream os2 = new ByteArrayOutputStream();
	        if (GeneratorSettings.getInstance().isTextFileEncodingUseSystemDefault()) {
	            w2 = new OutputStreamWriter(os2);
	        } else {
	            String encoding = GeneratorSettings.getInstance().getTextFileEncoding();
	            w2 = new OutputStreamWriter(os2, encoding);
	        }
	        TreeWriter v = new TreeWriter(w2);
	        try {
	            nd.accept(v, null);
	        } catch (Throwable th) {
	        	Logger.error("Save error: "+path);
	        	Logger.exception(th);
	        	throw th;
	        }
	        w2.flush();
	        w2.close();
	        char[] buf = null;
	        os = io.openOutput(path);
	        if (GeneratorSettings.getInstance().isTextFileEncodingUseSystemDefault()) {
	            w = new OutputStreamWriter(os);
	            // The bytes are decoded with the same encoding they were written in, so marker
	            // stripping sees the rendered characters.
	            r = new InputStreamReader(new ByteArrayInputStream(os2.toByteArray()));
	        } else {
	            String encoding = GeneratorSettings.getInstance().getTextFileEncoding();
	            w = new OutputStreamWriter(os, encoding);
	            r = new InputStreamReader(new ByteArrayInputStream(os2.toByteArray()), encoding);
	        }
	        buf = new char[8192];
	        StringBuffer sb = new StringBuffer();
	        int n = r.read(buf);
	    	// read returns -1 at end of input, which ends the loop.
	    	while (n > 0) {
	    		sb.append(new String(buf, 0, n));
	    		n = r.read(buf);
	    	}
	        r.close();
	        w.write(new PreprocessorMarkers().stripPreprocessorMarkers(sb.toString()));
	        w.close();
	        ok = true;
        } catch (Throwable ex) {
        	Logger.message("error occur when save... " + path);
        	Logger.trace(ex);
        } finally {
        	if (os != null) {
        		try { os.close(); } catch (Throwable t) { Logger.trace(t); }
        	}
        }
	    // ok is true only when both the tree render and the file write succeeded.
	    if (!ok) MessageLog.getInstance().addMessage(4, "Unable to write file: ", path);
	    return ok;
	}
	public String buildPath(String name, String fileName) {
		// With folder-by-package on, name a.b, fileName Foo and extension setting .h give
		// a/b/Foo.h where the separator is /. Otherwise, or with a null or empty name, the result
		// is just Foo.h.
		String result = fileName+GeneratorSettings.getInstance().getHeaderFileExtension();
		if (GeneratorSettings.getInstance().isFolderStructureFollowPackage()
			&& (name != null) && (name.length() > 0)) {
				result = name.replace('.', File.separatorChar)+File.separator+result;
		}
		return result;
	}

}
