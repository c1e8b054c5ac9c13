/*
 * Static helpers that wrap and split text into TextSegment rows, invert colors, and read or write
 * an EditorNode's value. Each segment keeps offsets into the text it came from. Reads and writes
 * check the node class first, so DocumentationNode and ResourceNode reach their source Classifier2
 * through documentation and access helpers. Any other node falls through to a switch on getKind
 * over its TaggedValue. DocumentationNode caches its last HTML and plain text, so
 * buildDocumentation converts HTML to plain text only when the HTML has changed.
 */
package app.diagram5;

import java.awt.Color;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import app.docs.DocumentationUtils;
import app.edits.ModelEdit;
import app.text.TextSegment;
import app.util.ColorUtil;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.TaggedValue;
import app.naming.AccessPolicy;
import app.dispatch.Dispatcher;
import app.text.TextUtils;
import app.undo4.UndoManager2;

class TextUtil {
    /**
     Devuelve el color invertido para cumplir la operación Xor del
     color de entrada con el color blanco.
     */
    public static Color invert(Color c) {
        // Each RGB channel becomes 255 minus itself and alpha is not carried over, so the result
        // is opaque; for example (10, 200, 255) becomes (245, 55, 0).
        return new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue());
    }

    public static Color invertColor(Color c) {
        return invert(c);
    }

    /** Parte el texto en {@link TextSegment} que caben en el ancho dado.
     * @param g Gfx usado para calcular el ancho.
     * @param txt Texto a partir.
     * @param maxW Ancho maximo para cada fila.
     * @return Los segmentos de texto.
     */
    public static TextSegment[] wrapText(FontMetrics g, String txt, double maxW) {
        // Holds the finished rows. Rows built from words get offsets in the whole txt by adding
        // the line's start to the word's offset within that line.
        ArrayList list = new ArrayList();
        TextSegment[] lines = splitLines(txt);
        for (int idx = 0; idx < lines.length; idx++) {
            int w = SwingUtilities.computeStringWidth(g, lines[idx].text);
            // A line that fits is kept whole, with the offsets splitLines gave it; only wider
            // lines are broken at the word and space segments from splitWords.
            if (w <= maxW)
              list.add(lines[idx]);
            else {
                TextSegment[] words = splitWords(lines[idx].text);
                if (words != null && words.length > 0) {
                    // temp is a mutable copy because the loop inserts characters and a requeued
                    // remainder into it while it iterates.
                    ArrayList temp = new ArrayList();
                    temp.addAll(Arrays.asList(words));
                    // line is the row being built and posA and posB are its absolute start and
                    // end. found is 1 while line holds text still to emit, and insert records that
                    // the remainder was already requeued once.
                    String line = "";
                    int posA = -1;
                    int posB = -1;
                    int found = 0;
                    boolean insert = false;
                    for (int i = 0; i < temp.size(); i++) {
                        TextSegment word = (TextSegment)temp.get(i);
                        String next = line + word.text;
                        w = SwingUtilities.computeStringWidth(g, next);
                        // A row that reaches exactly maxW is emitted at once, including this word,
                        // and the next word starts a new row.
                        if (w == maxW) {
                            if (posA == -1)
                              posA = lines[idx].start + word.start;
                            posB = lines[idx].start + word.end;
                            list.add(new TextSegment(next, posA, posB));
                            line = "";
                            posA = -1;
                            posB = -1;
                            found = 0;
                        } else if (w > maxW) {
                            // When the row already has content it is emitted without this word,
                            // and i is stepped back so the same word is tried again against an
                            // empty row.
                            if (found != 0) {
                                list.add(new TextSegment(line, posA, posB));
                                line = "";
                                posA = -1;
                                posB = -1;
                                i--;
                                found = 0;
                            } else {
                                // la palabra no cabe sola: se reemplaza por sus caracteres
                                temp.remove(i);
                                // Characters are inserted in reverse at index i so they end up in
                                // reading order, with offsets relative to the line. For example
                                // "abc" at index 4 becomes "a", "b", "c" at 4, 5, 6. The first
                                // character goes straight into line, and the loop continues from
                                // the second.
                                char[] chars = word.text.toCharArray();
                                for (int j = chars.length - 1; j >= 0; j--)
                                  temp.add(i, new TextSegment("" + chars[j], word.start + j, word.start + j + 1));
                                if (chars.length > 0) {
                                    line = "" + chars[0];
                                    posA = lines[idx].start + word.start;
                                    posB = posA + 1;
                                } else {
                                    line = "";
                                    posA = -1;
                                    posB = -1;
                                }
                                found = 1;
                            }
                        } else {
                            // The word fits, so it is appended; the first word of the row sets
                            // posA and each later one moves posB to its end.
                            line = next;
                            if (posA == -1)
                              posA = lines[idx].start + word.start;
                            posB = lines[idx].start + word.end;
                            found = 1;
                        }
                        // On the last element, pending text is appended to temp as one more word,
                        // with its offsets made relative to the line again, so it is measured once
                        // more as a whole. This happens at most once per line because insert then
                        // stays true.
                        if (!insert && i + 1 == temp.size() && found != 0) {
                            temp.add(new TextSegment(line, posA - lines[idx].start, posB - lines[idx].start));
                            insert = true;
                            line = "";
                            posA = -1;
                            posB = -1;
                            found = 0;
                        }
                    }
                    // Whatever is still pending after the loop becomes the last row of this line.
                    if (found != 0)
                      list.add(new TextSegment(line, posA, posB));
                }
            }
        }
        // Rows from all input lines come out in order. With a non-negative maxW, an empty line
        // yields an empty segment, since its width 0 fits.
        TextSegment[] segs = new TextSegment[list.size()];
        list.toArray(segs);
        return segs;
    }

    /** Parte el texto de entrada por los saltos de línea.
     * @param txt Cadena a dividir.
     * @return Los fragmentos de texto, uno por fila.
     */
    public static TextSegment[] splitLines(String txt) {
        if (txt == null)
          return null;
        ArrayList list = new ArrayList();
        // The added newline makes the last line end like the others, so the loop emits it too.
        // Ends are the newline positions: "a\nbc" gives "a" 0-1 and "bc" 2-4, and "a\n" gives "a"
        // 0-1 and an empty 2-2.
        txt = txt + '\n';
        int cur = 0;
        int pos = txt.indexOf('\n');
        while (pos != -1) {
            String frag = txt.substring(cur, pos);
            list.add(new TextSegment(frag, cur, pos));
            cur = pos + 1;
            // Stops right after the added newline, so no segment starts past the end of the text.
            if (cur >= txt.length())
              break;
            pos = txt.indexOf('\n', cur);
        }
        TextSegment[] segs = new TextSegment[list.size()];
        segs = (TextSegment[])list.toArray(segs);
        return segs;
    }

    /** Divide el texto de entrada por palabras.
     * @param txt Cadena a dividir.
     * @return Un vector con fragmentos de texto en cada item.
     */
    public static TextSegment[] splitWords(String txt) {
        if (txt == null)
          return null;
        ArrayList list = new ArrayList();
        char[] chars = txt.toCharArray();
        String str = "";
        int cur = 0;
        int pos = 0;
        int len = chars.length;
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                char ch = chars[i];
                // A space character, as Character.isSpaceChar decides (tabs are not included),
                // closes the current word and becomes a one-character segment. The word before it
                // is added even when empty, so "a  b" gives "a", " ", "", " ", "b".
                if (Character.isSpaceChar(ch))  {
                    list.add(new TextSegment(str, cur, pos));
                    str = "";
                    list.add(new TextSegment("" + ch, i, i + 1));
                    cur = i + 1;
                    pos = cur;
                } else {
                    str += ch;
                    // The end index points past the word's last character, as the spaces' and the
                    // lines' do. Example: "ab cd" gives "ab" 0-2, " " 2-3, "cd" 3-5.
                    pos = i + 1;
                }
            }
            // The last word is added even when empty; an empty txt skips all of this and returns
            // an empty array.
            list.add(new TextSegment(str, cur, pos));
        }
        TextSegment[] segs = new TextSegment[list.size()];
        segs = (TextSegment[])list.toArray(segs);
        return segs;
    }

    /** Establece el nuevo valor del modelo contenido en el nodo basado
     *  sobre el tipo de nodo.
     * @param n Nodo.
     * @param txt Cadena.
     * @param quiet true para registrar el cambio en el gestor de deshacer.
     */
    public static void setNodeValue(EditorNode n, String txt, boolean quiet) {
        // DocumentationNode and ResourceNode are checked before getKind because their value lives
        // in the source Classifier2, not in the TaggedValue. Both return early, so modified() at
        // the end is not called for them.
        if (n instanceof DocumentationNode) {
            Classifier2 el =  ((DocumentationNode)n).getSource();
            UndoManager2 undo = UndoManager2.getCurrent();
            // Undo is recorded only when quiet is true and the current manager exists, is enabled
            // and is not already running. Otherwise quiet is cleared, so later remember calls are
            // skipped.
            if (quiet && (undo == null || !undo.isEnabled() || undo.isRunning()))
              quiet = false;
            if (quiet)
              undo.remember(new ModelEdit(el));
            DocumentationUtils.setDocumentation(el, txt);
            return;
        } else if (n instanceof ResourceNode) {
            // Resource text is written with no undo record.
            AccessPolicy.setText(((ResourceNode)n).getSource(), txt, true);
            return;
        }
        TaggedValue v = n.getModel();
        UndoManager2 undo = UndoManager2.getCurrent();
        if (quiet && (undo == null || !undo.isEnabled() || undo.isRunning()))
          quiet = false;
        // Kinds 0, 2 to 7 and 10 store txt as the value, first remembering the value property when
        // undo is recorded. Kinds 1, 8, 9 and NONE match no case, so the value stays as it was,
        // but modified() still runs.
        switch (n.getKind()) {
                case 0:
                case 10: {
                    if (quiet)
                      undo.remember(v.getModelPropertyByName("value"));
                    v.setValue(txt);
                    break;
                }
                case 2: {
                    if (quiet)
                      undo.remember(v.getModelPropertyByName("value"));
                    v.setValue(txt);
                    break;
                }
                case 3: {
                    if (quiet)
                      undo.remember(v.getModelPropertyByName("value"));
                    v.setValue(txt);
                    break;
                }
                case 4: {
                    if (quiet)
                      undo.remember(v.getModelPropertyByName("value"));
                    v.setValue(txt);
                    break;
                }
                case 5: {
                    if (quiet)
                      undo.remember(v.getModelPropertyByName("value"));
                    v.setValue(txt);
                    break;
                }
                case 6: {
                    if (quiet)
                      undo.remember(v.getModelPropertyByName("value"));
                    v.setValue(txt);
                    break;
                }
                case 7: {
                    if (quiet)
                      undo.remember(v.getModelPropertyByName("value"));
                    v.setValue(txt);
                    break;
                }
            }
        v.modified();
    }

    public static String getDocumentation(EditorNode n, boolean decorated, DocFormatter fmt) {
        // Always takes the flushed path of buildDocumentation.
        return buildDocumentation(n, decorated, fmt, true);
    }

    /** Devuelve el texto manejado por el nodo, basado en su tipo.
     * @param n Nodo.
     * @return Valor.
     */
    static String buildDocumentation(EditorNode n, boolean decorated, DocFormatter fmt, boolean flush) {
        if (n instanceof DocumentationNode) {
            DocumentationNode dn = (DocumentationNode)n;
            Classifier2 el = dn.getSource();
            // With no model repository the HTML path is skipped and plain documentation is
            // returned at the end.
            ModelRepository2 m = el.getModelRepository();
            if (m != null) {
                // With flush set the HTML comes through DocumentationUtils; without it the stored
                // documentation property is read as HTML directly.
                String doc = flush ? DocumentationUtils.getHtmlDocumentation(el, false) : el.getModelPropertyAsHTMLString("documentation", false);
                // Decoration needs both the flag and a formatter, and the formatter is called with
                // slice false.
                if (decorated && fmt != null)
                  doc = fmt.formatDocumentation(el, doc, el.getModelRepository(), false);
                if (doc != null) {
                    // The resolved HTML, not the raw doc, is what is compared with the node's
                    // cache and stored in it.
                    String htmlDoc = ColorUtil.resolve(doc, el, el.getModelRepository());
                    // se reutiliza el texto plano si el html no cambió
                    if (equalStrings(htmlDoc, dn.getHtmlDoc()))
                      return dn.getPlainDoc();
                    else {
                        // The conversion runs only when the HTML has changed. Both cache fields
                        // are updated together, so a later call with the same HTML returns this
                        // plain text.
                        String plainDoc = TextUtils.toPlainText(htmlDoc);
                        dn.setHtmlDoc(htmlDoc);
                        dn.setPlainDoc(plainDoc);
                        return plainDoc;
                    }
                }
            }
            // Reached when there is no repository or no HTML; flush again chooses
            // DocumentationUtils over the raw property.
            return flush ? DocumentationUtils.getDocumentation(el) : el.getModelPropertyAsString("documentation");
        } else if (n instanceof ResourceNode) {
            Classifier2 model = ((ResourceNode)n).getSource();
            // Resource text comes decorated from Dispatcher, or plain from the AccessPolicy
            // instance.
            if (decorated)
              return Dispatcher.getDecoratedText(model);
            return AccessPolicy.getInstance().getText(model);
        }
        TaggedValue v = n.getModel();
        // Kind 1 gives the referenced element's name, or null when there is none. Kinds 0 and 2 to
        // 10 give the raw value, and any other kind, NONE included, gives null.
        switch (n.getKind()) {
                case 0: {
                    return v.getValue();
                }
                case 1: {
                    ModelElement3 el = v.getReferencedElement();
                    if (el != null)
                      return el.getName();
                    return null;
                }
                case 2: {
                    return v.getValue();
                }
                case 3: {
                    return v.getValue();
                }
                case 4: {
                    return v.getValue();
                }
                case 5: {
                    return v.getValue();
                }
                case 6: {
                    return v.getValue();
                }
                case 7: {
                    return v.getValue();
                }
                case 8: {
                    return v.getValue();
                }
                case 9: {
                    return v.getValue();
                }
                case 10: {
                    return v.getValue();
                }
            }
        return null;
    }

    private static boolean equalStrings(String s1, String s2) {
        // Equality that accepts null: two nulls are equal, a single null is not, and lengths are
        // compared before equals.
        if (s1 == s2)
          return true;
        else if (s1 != null && s2 == null)
          return false;
        else if (s1 == null && s2 != null)
          return false;
        else if (s1.length() != s2.length())
          return false;
        else
          return s1.equals(s2);
    }

    /** Establece la documentación con el valor HTML de entrada.
     * @param node Nodo.
     * @param txt Valor HTML.
     */
    public static void setHtmlValue(EditorNode node, String txt) {
        // Uses the active manager and records undo whenever one exists, without the enabled and
        // running checks of setNodeValue.
        if (node instanceof DocumentationNode) {
            Classifier2 el =  ((DocumentationNode)node).getSource();
            UndoManager2 undo = UndoManager2.getActive();
            if (undo != null)
              undo.remember(new ModelEdit(el));
            DocumentationUtils.setHtmlDocumentation(el, txt);
        } else  if (3 == node.getKind()) {
            TaggedValue v = node.getModel();
            UndoManager2 undo = UndoManager2.getActive();
            if (undo != null)
              undo.remember(v.getModelPropertyByName("htmlValue"));
            v.setHtmlValue(txt);
        }
    }

    public static String getValueText(EditorNode n, boolean decorated, DocFormatter fmt) {
        // Returns HTML, not plain text. A DocumentationNode gives its documentation HTML,
        // decorated through the three-argument formatDocumentation when asked and a formatter is
        // given. Other kind 3 nodes give the value's HTML, and any other node gives null.
        if (n instanceof DocumentationNode) {
            Classifier2 el = ((DocumentationNode)n).getSource();
            String doc = DocumentationUtils.getHtmlDocumentation(el, false);
            if (decorated && fmt != null)
              doc = fmt.formatDocumentation(el, doc, el.getModelRepository());
            return doc;
        } else  if (3 == n.getKind()) {
            TaggedValue v = n.getModel();
            return v.getHtmlValue(true);
        }
        return null;
    }
}
