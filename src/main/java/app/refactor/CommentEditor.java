/*
 * Edits comments and whitespace held in a doubly linked chain of Token objects, where text is read
 * by following getPrevious. The read path first takes the text after a token from
 * TreeWriter.textOf, then strips preprocessor lines, markers and comment delimiters to get plain
 * comment text. setComment compares that text with the wanted text and then adds a formatted block
 * comment, blanks the current one or rewrites it in place. The remaining methods splice, count,
 * cut and indent tokens, and are shared by these steps. The single instance keeps no state of its
 * own, so every result depends only on the tokens passed in.
 */
package app.refactor;

import java.io.BufferedReader;
import java.io.StringReader;

import app.dump.TreeWriter;
import cpp.settings.GeneratorSettings;
import app.util.Logger;
import syntax.nodes.Node2;
import app.ast.Token;

public class CommentEditor {

    /**
     * Created on first call to getInstance; it is the only field, so the methods share no data
     * between calls.
     */
    private static CommentEditor instance;
    public static CommentEditor getInstance() {
        if (instance==null) { instance=new CommentEditor(); }
        return instance;
    }
    private CommentEditor() { }



    // INTERFACE

    public boolean relocateNode(Token anchor, Node2 out) {
        // A null anchor leaves every link unchanged and reports false.
        if (anchor==null) { return false; }
        out.getEnd().setPrevious(anchor.getPrevious());
        out.getBegin().setNext(anchor);
        if (anchor.getPrevious()!=null) { anchor.getPrevious().setNext(out.getEnd()); }
        anchor.setPrevious(out.getBegin());
        return true;
    }


    /**
     * Same splice as relocateNode for one token: out ends up between anchor and its old previous
     * token.
     */
    public boolean relocateNodeBefore(Token anchor, Token out) {
        if (anchor==null) { return false; }
        out.setPrevious(anchor.getPrevious());
        out.setNext(anchor);
        if (anchor.getPrevious()!=null) { anchor.getPrevious().setNext(out); }
        anchor.setPrevious(out);
        return true;
    }

    public Token createNode(String text) {
        return createNodePair(text, null);
    }

    /**
     * Builds a free chain of one or two tokens; when text2 is given, the two are linked both ways
     * (first.next and second.previous), so insertAfter can add them as one unit.
     */
    public Token createNodePair(String text, String text2) {
        Token first = new Token();
        first.image=text;
        if (text2!=null) {
            Token second = new Token();
            second.image=text2;
            first.next=second;
            second.previous=first;
        }
        return first;
    }

    /**
     * propoji uzly
     */
    public boolean linkNodes(Token a, Token b) {
        return linkNodesWithSwap(a,b,false);
    }

    /**
     * propoji uzly i s moznosti odpovidajici swapNext
     */
    public boolean linkNodesWithSwap(Token a, Token b, boolean swap) {
        // Either end null means nothing is linked and false is returned.
        if (a==null || b==null) { return false; }
        a.setNext(b);
        b.setPrevious(a);
        // swapNext runs only after a and b are linked, so it sees b as a's successor.
        if (swap) { swapNext(a,b); }
        return true;
    }


    // formatting

    public String getRangeText(Node2 e) {
        return textBetween(e.getBegin(), e.getEnd());
    }

    public String getBracketedRangeText(Node2 in) {
        Token a=in.getBegin();
        Token b=in.getEnd();
        StringBuffer out=new StringBuffer();
        // Walks from begin by getPrevious and stops one step past end, so both ends are included,
        // e.g. tokens "int" and "x" give "[int][x]".
        for (Token lex=a, end=b.getPrevious() ; lex!=end ; lex=lex.getPrevious()) {
            out.append("[");
            out.append(lex.image);
            out.append("]");
        }
        return out.toString();
    }

    /**
        vraci text blokoveho komentare bez hvezdickovych konvenci,
        null pokud blokovy komentar neni; vyjimky se vypisi do Loggeru
    */
    public String getBlockCommentText(Token begin) {
        // naformatuje text komentare po radcich, tedy bez hvezdickove konvence
        // a bez oddelovacu zacatku a konce
        String out=TreeWriter.textOf(begin).trim();
        // Stays null when no closed block comment is found, which is how callers tell "no block
        // comment" apart from an empty one.
        String out2=null;
        int left=out.indexOf("/*");
        int right=left>=0 ? out.indexOf("*/", left+2) : -1;
        if (right>=0) {
            out2=out.substring(Math.min(left+(out.charAt(left+2)=='*'?3:2), right), right).trim();
            // Only a '*' that leads the line is dropped, so a star inside the text stays.
            out2=stripLinePrefix(out2, "*");
        }
        return out2;
    }

    /**
        Vraci pouze text komentare bez perexu. Maze z nej konstrukci preprocesoru
        VP_C_PP_BEGIN a soucasne predchazejici/navazujici #ifdef/#endif
        Jinak vraci posledni komentar. Null pokud neni.
        V pripade exception vraci to co zpracoval a do Loggeru hodi vyjimku
    */
    public String getCommentText(Token node) {
        // The whole text after node is taken, so it can hold several comments as well as
        // preprocessor lines.
        String text=TreeWriter.textOf(node).trim();
        String result=null;

        text=stripPreprocessorMarkers(text);

        // After stripping, empty text means there is no comment at all, and setComment reads this
        // null as "add a comment".
        if (text.length()==0) { return null; } // neni komentar


        int commentIndex=text.lastIndexOf("/*");
        int commentEnd=text.indexOf("*/", commentIndex);
        if (commentIndex<0 || commentEnd<commentIndex+2) { // pouze radkovy komentar
            result=stripLinePrefix(text, "//");
        } else { // hlavni komentar je blokovy
            result=stripLinePrefix(text.substring(Math.min(commentIndex
              +(text.charAt(commentIndex+2)=='*'?3:2), commentEnd), commentEnd).trim(), "*");
        }

        return result;
    }


    /**
     * Keeps the lines that do not start with "#", drops lines left empty, and joins the rest with
     * the system line separator; on a read error the lines read so far are still returned.
     */
    private String stripPreprocessorMarkers(String text) {
        String[] defs={"VP_C_PP_BEGIN","VP_C_PP_END","VP_C_PP_BEGIN_SKIP","VP_C_PP_END_SKIP"};
        // vrati text bez radku preprocesoru, prazdnych radku a znacek /* @@... */
        BufferedReader reader=new BufferedReader(new StringReader(text));
        StringBuffer buffer=new StringBuffer();
        try {
            String line=reader.readLine();
            while (line!=null) {
                if (!line.startsWith("#")) {
                    // The "@@" test only chooses which lines are scanned for the four markers.
                    if (line.indexOf("@@")>0) {
                        for (int i=0 ; i<defs.length ; i++) {
                            int index=line.indexOf("/* @@"+defs[i]);
                            if (index>=0) {
                                int ending=line.indexOf(" */", index);
                                if (ending>index) {
                                    line=line.substring(0, index)
                                      +line.substring(ending+3);
                                }
                            }
                        }
                    }
                    // A line whose only content was a marker becomes empty and is dropped here, so
                    // it adds no blank line to the text.
                    if (line.length()>0) {
                        buffer.append(line);
                        buffer.append(System.getProperties().getProperty("line.separator"));
                    }
                }
                line=reader.readLine();
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        try {
            reader.close();
        } catch (Throwable e) {
            // ignore
        }
        return buffer.toString().trim();
    }

    /**
     * For each line the prefix is removed only where it leads the trimmed line, and what follows
     * it is trimmed as well, e.g. "  * foo" with prefix "*" gives "foo".
     */
    private String stripLinePrefix(String text, String prefix) {
        BufferedReader reader2=new BufferedReader(new StringReader(text));
        int length=prefix.length();
        StringBuffer buffer2=new StringBuffer();
        try {
            String line=reader2.readLine();
            while (line!=null) {
                // A prefix that leads the line (after whitespace) is dropped; other lines pass
                // through unchanged, as text.
                String trimmed=line.trim();
                if (trimmed.startsWith(prefix)) {
                    line=trimmed.substring(length).trim();
                }
                buffer2.append(line);
                buffer2.append(System.getProperties().getProperty("line.separator"));
                line=reader2.readLine();
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        try {
            reader2.close();
        } catch (Throwable e) {
            // ignore
        }
        // The final trim removes the separator added after the last line, together with any blank
        // lines at the start or end.
        return buffer2.toString().trim();

    }

    // UPDATE (how to write it)

    private String formatLineComment(String in, String indent) {
        StringBuffer buffer=new StringBuffer();
        buffer.append("// ");
        buffer.append(in);
        buffer.append(GeneratorSettings.LINE_SEPARATOR);
        return buffer.toString();
    }


    private String formatBlockComment(String in, String indent) {
        StringBuffer buffer=new StringBuffer();  // NOTE nesmi byt trimovana delimitacni syntaxe !!!
        // Each new line starts with the separator and then indent, so the continuation lines line
        // up under the comment's first line.
        String delimiter=GeneratorSettings.LINE_SEPARATOR+indent;

        String text=in.trim();
        // odstrani komentar konvenci uvnitr (pokud uzivatel vlozi */ uvnitr komentare, stejne nezajima)
        if (text.startsWith("/*") && text.endsWith("*/")) {
            text=text.substring(2, text.length()-2);
            text=text.replaceAll("/\\*\\*", "");
            text=text.replaceAll("/\\*", "");
            text=text.replaceAll("\\*/", "");
            text="/*"+text+"*/";
            BufferedReader reader=new BufferedReader(new StringReader(text));
            try {
                String line=reader.readLine();
                while (line!=null) {
                    buffer.append(line);
                    line=reader.readLine();
                    if (line!=null) {
                        buffer.append(delimiter);
                    }
                }
             } catch (Throwable e) {
                Logger.error(e);
            }
            try {
                reader.close();
            } catch (Throwable e) {
                // ignore
            }
         } else {
            buffer.append("/**"+delimiter);
            in=in.replaceAll("/\\*\\*", "");
            in=in.replaceAll("/\\*", "");
            in=in.replaceAll("\\*/", "");
            BufferedReader reader=new BufferedReader(new StringReader(in));
            try {
                String line=reader.readLine();
                while (line!=null) {
                    buffer.append(" * "+line+delimiter);
                    line=reader.readLine();
                }
           } catch (Throwable e) {
                Logger.error(e);
            }
            try {
                reader.close();
            } catch (Throwable e) {
                // ignore
            }
            buffer.append(" */");
         }
        return buffer.toString();
    }

    /**
     * Scans forward by next from the token after node and returns the first token whose whole
     * image is one block comment, or null when none is found.
     */
    private Token findBlockCommentNode(Token node) {
        Token it=node.next;
        while (it!=null && (it.image==null || !it.image.startsWith("/*") || !it.image.endsWith("*/"))) {
            it=it.next;
        }
        return it;
    }

    /**
     * Same forward scan as findBlockCommentNode, matching the first image that starts with "//".
     */
    private Token findLineCommentNode(Token node) {
        Token it=node.next;
        while (it!=null && (it.image==null || !it.image.startsWith("//"))) {
            it=it.next;
        }
        return it;
    }

    public void setComment(Token node, String in, String indent) {
        // updatuje v tokenu bud blokovy komentar nebo radkovy oproti zadanemu, nebo komentar prida ci odstrani
        if (in!=null && in.trim().length()==0) { in=null; }
        String search=getCommentText(node);
        if (search==null) { // pridani komentare
            if (in==null) { return; }

            // With no comment present, a block comment token is linked right after node first; the
            // indentation token is then put between the two, giving node, indentation, comment,
            // then node's old successor.
            Token blockComment=createNode(formatBlockComment(in, indent));
            Token next1=node.next;
            node.next=blockComment;
            if (next1!=null) {
                blockComment.next=next1;
                next1.setPrevious(blockComment);
            }
            Token indentation=createNode(GeneratorSettings.LINE_SEPARATOR+indent);
            Token next2=node.next;
            node.next=indentation;
            indentation.next=next2;
            indentation.setPrevious(node);
            // next2 is the comment token just linked, so this call cannot get null.
            next2.setPrevious(indentation);
        } else if (in==null) { // odstraneni komentare
            // odstranit existujici blokovy komentar
            Token blockComment=findBlockCommentNode(node);
            if (blockComment!=null) {
                // The comment is blanked rather than unlinked, so the chain's links and any
                // positions held elsewhere stay valid.
                blockComment.image="";
                // odstranit oddelovac radku pred komentarem
                Token before=blockComment.getPrevious();
                if (before!=null) {
                    // The line break in front of the comment is cleared whether it is one token or
                    // two tokens whose images together form LINE_SEPARATOR; a lone token with no
                    // predecessor is cleared as well.
                    if (GeneratorSettings.LINE_SEPARATOR.equals(before.image)) {
                            before.image="";
                    } else {
                        Token before2=before.getPrevious();
                        if (before2!=null) {
                            if (GeneratorSettings.LINE_SEPARATOR.equals(before.image+before2.image)) {
                                before.image="";
                                before2.image="";
                            }
                        } else {
                            before.image="";
                        }
                    }
                }
                // Clears the indentation token that setComment puts directly after node, when its
                // image matches indent.
                if (node.next!=null && indent.equals(node.next.image)) { node.next.image=""; } // odsazeni za komentarem
            }
            return;
        } else if (search.equals(in)) { return; // shoda, nedelej nic
        } else { // ruzne komentare, updatuj pouze nejvyssi komentar
            Token up=findBlockCommentNode(node);
            boolean motherIsNative=false;
            boolean block=true;
            // With no block comment present, the line comment is replaced instead; it becomes a
            // block only if the new text has more than one line.
            if (up==null) {
                up=findLineCommentNode(node);
                block=isMultiLine(in);
                motherIsNative=block; // viceradkovy text misto radkoveho komentare dostane za sebou oddelovac radku
            }
            if (block) {
                in=formatBlockComment(in, indent);
                // A multi-line block that replaces a line comment gets a trailing separator, since
                // the line comment's image had carried its own line end (see formatLineComment).
                if(motherIsNative) { in=in+GeneratorSettings.LINE_SEPARATOR; }
                up.image=in;
            } else {
                up.image=formatLineComment(in, indent);
            }
            return;
        }

    }

    /**
     * True when a second line exists, e.g. "a\nb" is true and "a" is false; a read error leaves
     * the default true.
     */
    private boolean isMultiLine(String in) {
        boolean result=true;
        try {
            BufferedReader reader=new BufferedReader(new StringReader(in));
            try {
                reader.readLine();
                String md=reader.readLine();
                if (md==null) { result=false; }
            } catch (Throwable e) {
                Logger.warning(e);
            }
            reader.close();
        } catch (Throwable e) {
            Logger.warning(e);
        }
        return result;
    }


    // INTERNAL


    /**
     * prohodi naslednika uzlu a a b
     */
    public void swapNext(Token a, Token b) {
        // Only the next links are exchanged; previous links are not touched.
        Token c=a.next;
        a.next=b.next;
        b.next=c;
    }

    /**
     * vrati text od a do b, oboji vcetne
     */
    public String textBetween(Token a, Token b) {
        StringBuffer buffer=new StringBuffer();
        Token lex=a;
        // Stopping one step past b makes b inclusive; if b is not reachable from a via
        // getPrevious, the loop runs until lex is null and then throws on lex.image.
        Token end=b.getPrevious();
        while (lex!=end) {
            buffer.append(lex.image);
            lex=lex.getPrevious();
        }
        return buffer.toString();
    }


    // INTERNAL LINKED LISTS (structures)

    /**
     * pripoji uzel s textem na konec retezu
     */
    public void appendText(Token a, String out) {
        // Wraps out in a new token and hangs it at the end of a's next chain.
        appendNode(a, createNode(out));
    }

    /**
     * pripoji uzel b na konec retezu
     */
    public void appendNode(Token a, Token b) {
        // Walks next links from a.next to the last token; when a has no successor, b becomes
        // a.next directly.
        Token node1=a.next;
        while (node1!=null && node1.next!=null) { node1=node1.next; }
        if (node1!=null) {
            node1.next=b;
            b.setPrevious(node1);
        } else { a.next=b; }
    }

    /**
     * vlozi uzel s textem pred param
     */
    public void insertTextBefore(Token param, String out) {
        insertNodeBefore(param, createNode(out));
    }

    /**
     * vlozi uzel userParam pred param
     */
    public void insertNodeBefore(Token param, Token userParam) {
        // Puts userParam between param and its old previous token in both directions; a token with
        // no previous simply gets userParam as its new previous.
        Token before=param.previous;
        userParam.previous=param.previous;
        userParam.next=param;
        param.previous=userParam;
        if (before!=null) { before.next=userParam; }
    }

    /**
     * Links the chain that starts at first (as createNodePair gives it) right after anchor.
     */
    public void insertAfter(Token anchor, Token first) {
        // The chain's last token is found first so the whole chain can be spliced in between
        // anchor and its old successor.
        Token last = first;
        while (last.next != null) { last = last.next; }
        Token after = anchor.next;
        anchor.next = first;
        first.previous = anchor;
        last.next = after;
        if (after != null) { after.previous = last; }
    }

    // UTILITIES

    public int countBlankLines(Token from) {
        // A null start yields 0; on an error the count reached so far is returned.
        int out=0;
        if (from!=null) {
        Token node=from.next;
        while (node!=null && node.next!=null) { node=node.next; }
        // ted je node = zacatek, retez se cte odzadu
        try {
            StringBuffer buffer2=new StringBuffer();
            while (node!=null) {
                String f=node.image;
                int lenth=f.length();
                // A single "\r" or "\n" ends a line; it is counted only if the text gathered since
                // the last break is blank, and the first non-blank line stops the count.
                if (lenth==1 && (f.charAt(0)=='\r' || f.charAt(0)=='\n')) {
                    if (f.charAt(0)=='\r') {
                        Token next=node.getPrevious();
                        // A "\r" followed by a "\n" token is taken as one line break, so Windows
                        // line ends are not counted twice.
                        if (next!=null && next.image.length()==1 && next.image.charAt(0)=='\n') { node=next; }
                    }
                    // Example in reading order: "\n", "  ", "\n", "x" gives 1, then 2 (the spaces
                    // trim to empty); "x" is only collected and the loop ends with 2.
                    if (buffer2.toString().trim().length()==0) {
                        out++;
                        buffer2=new StringBuffer();
                    } else { break; }
                } else if (lenth>1 && f.startsWith(GeneratorSettings.LINE_SEPARATOR)) {
                    // A token starting with LINE_SEPARATOR adds one per separator in it.
                    for (int at=f.indexOf(GeneratorSettings.LINE_SEPARATOR) ; at>=0 ;
                         at=f.indexOf(GeneratorSettings.LINE_SEPARATOR, at+GeneratorSettings.LINE_SEPARATOR.length())) {
                        // Each LINE_SEPARATOR inside such a token adds one, and the collected text
                        // is not reset here.
                        out++;
                    }
                } else {
                    buffer2.append(node.image);
                }
                node=node.getPrevious();
            }
        } catch (Throwable e) {
            Logger.warning(e);
        }
        }
        return out;
    }

    /**
     * Walks the same way as countBlankLines and removes up to out leading blank lines, stopping at
     * the first line with content.
     */
    public void removeLeadingLines(Token from, int out) {
        Token node=from.next;
        while (node!=null && node.next!=null) { node=node.next; }
        // ted je node = zacatek, retez se cte odzadu
        try {
            StringBuffer buffer2=new StringBuffer();
            while (node!=null && out>0) {
                String f=node.image;
                int lenth=f.length();
                if (lenth==1 && (f.charAt(0)=='\r' || f.charAt(0)=='\n')) {
                    if (f.charAt(0)=='\r') {
                        Token next=node.getPrevious();
                        if (next!=null && next.image.length()==1 && next.image.charAt(0)=='\n') { node=next; }
                    }
                    String tail=buffer2.toString().trim();
                    if (tail.length()==0) {
                        out--;
                        buffer2=new StringBuffer();
                        // Cutting the next link in front of the break drops the break and every
                        // token already scanned from the next chain, while the previous links are
                        // left as they were.
                        Token next1=node.getPrevious();
                        if (next1!=null) {
                            next1.next=null;
                        } else {
                            // When the break has no previous token, the whole chain hanging from
                            // from is cut off.
                            from.next=null;
                        }
                    } else { break; }
                } else {
                    buffer2.append(f);
                }
                node=node.getPrevious();
            }
        } catch (Throwable e) {
            Logger.warning(e);
        }
    }

    /**
     * Walks from left by previous up to and including right; each "\r\n", "\n" or "\r" token gets
     * shift copies of indent inserted after it in reading order, or loses up to -shift of the
     * tokens that follow it.
     */
    public void indentRange(Token left, Token right, String indent, int shift) {
        Token line=left;
        while (line!=right.previous) {
            Token node=line;
            if (node.image.equals("\r\n") || node.image.equals("\n") || node.image.equals("\r")) {
                if (shift>0) {
                    for (int i=0 ; i<shift ; i++) { insertTextBefore(node, indent); }
                } else if (shift<0) {
                    for (int i=0 ; i>shift && node.previous!=null ; i--) {
                        // Each call removes whatever token now follows the break, and the loop
                        // stops early when no token follows it.
                        unlinkNode(line, node.previous);
                    }
                }
            }
            line=line.previous;
        }
    }

    /**
     * Joins node's neighbours to each other; a node with no previous token is treated as the head,
     * so first.next moves past it, and node keeps its own links.
     */
    public void unlinkNode(Token first, Token node) {
        Token next=node.next;
        Token pred=node.previous;
        if (pred==null) {
            first.next=next;
            if (next!=null) { next.previous=null; }
        } else {
            pred.next=next;
            if (next!=null) { next.previous=pred; }
        }
    }


}
