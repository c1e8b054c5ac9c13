/*
 * Shows help HTML pages read from the zip resources. loadPage records the page path, clears the
 * image cache, installs a fresh HelpEditorKit, and rewrites the markup into a form the Swing HTML
 * parser accepts. It then sets the text and adjusts the stylesheet: it imports content.css, drops
 * the body background color, and rescales font sizes by UiScale and the configured font scale.
 */
package app.help.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.JEditorPane;
import javax.swing.text.Style;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import app.io.files.FileUtils;
import app.io.files.ZipResourceLoader;
import app.util.Logger;
import app.util.UiScale;
import app.settings2.OptionsRegistry;

/**
 * Displays help pages read from resources.
 * Images are resolved relative to the current page's path.
 */
public class HelpPane extends JEditorPane {
    
    /**
     * Path of the page being shown; HelpImageView resolves relative image srcs against it.
     */
    String currentPath;
    /**
     * Images keyed by src for the current page, filled by HelpImageView.
     */
    HashMap imageCache = new HashMap();
    
    public HelpPane() {
        installListeners();
        
    }
    
    private void installListeners() {

        addHyperlinkListener(new HelpHyperlinkListener(this));
    }

    public void loadPage(String ___path) {
        
        currentPath = ___path;
        // Clearing happens before the new editor kit creates any image views, so an image from the
        // previous page is never reused for a same-named src.
        imageCache.clear();
        
        // custom editor kit supplies a view factory for images.
        setEditorKit(new HelpEditorKit(this));
        
        InputStream in = null;
        String text = null;
        in = ZipResourceLoader.getInstance().openStream(___path);
        try {
            // If reading throws, text stays null and the pane keeps its previous content.
            text = FileUtils.readStream(in);
            
            // remove the utf-8 content type meta tag.
            text = text.replaceAll("<meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\"/>", "");

            // replace self-closing br tags.

            text = text.replaceAll("<br />", "<br>");
            
            // turn self-closing img tags into plain ones.
            int ix = 0;
            
            // Each pass finds the next "<img". If the first "/>" after it comes before the next
            // '<', the slash is removed, so <img src="a.png"/> becomes <img src="a.png">. The
            // search resumes at that "/>" and stops when no further "<img" or "/>" is found.
            do {
                int imgStart = text.indexOf("<img", ix);
                if (imgStart == -1) {
                    ix = -1;
                    continue;
                }
                int imgEnd = text.indexOf("/>", imgStart);
                if (imgEnd != -1) {
                    int nextTag = text.indexOf('<', imgStart + 1);
                    if (imgEnd < nextTag  || nextTag == -1) {
                        text = text.substring(0, imgEnd) + text.substring(imgEnd + 1);
                    }
                }
                ix = imgEnd;
            } while (ix != -1);
            
            text = text.replaceAll("border=\"0\"", "");
                
        } catch (Exception exc) {
            Logger.logError("read html fail, path: " + ___path);
            Logger.logException(exc);
            
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException exc) {
                Logger.logException(exc);
            }
        }
        
        // Text, styles and caret are only replaced when the read produced text.
        if (text != null) {
            setContentType("text/html");
            setText(text);
            setCaretPosition(0);
            
            try {
                StyleSheet ss = ((HTMLDocument) getDocument()).getStyleSheet();
                // content.css is located through the current thread's context class loader. Any
                // exception in this block is logged by the catch below.
                ss.importStyleSheet(
                    Thread
                        .currentThread()
                        .getContextClassLoader()
                        .getResource("content.css"));
 
                // drop the background color of the body style.
                Style s = ss.getStyle("body");
                // The background color is removed from the style that body resolves to, not from
                // body's own attributes.
                if (s != null) {
                    Object o = s.getAttribute(Style.ResolveAttribute);
                    if (o instanceof Style) {
                        ((Style) o).removeAttribute(CSS.Attribute.BACKGROUND_COLOR);
                    }
                }

                // resize fonts in stylesheets by ui scale.
                double scale =
                    OptionsRegistry.getInstance().getUiOptions().getFontScale();

                // CSS fonts sizes described by these tokens.
                HashMap sizes = new HashMap();
                // Each CSS size keyword maps to a point size passed through UiScale; for example,
                // medium starts at 14 before scaling.
                sizes.put("xx-small", new Integer(UiScale.getInstance().scale(8)));
                sizes.put("x-small", new Integer(UiScale.getInstance().scale(10)));
                sizes.put("small", new Integer(UiScale.getInstance().scale(12)));
                sizes.put("medium", new Integer(UiScale.getInstance().scale(14)));
                sizes.put("large", new Integer(UiScale.getInstance().scale(18)));
                sizes.put("x-large", new Integer(UiScale.getInstance().scale(24)));
                sizes.put("xx-large", new Integer(UiScale.getInstance().scale(36)));
                
                // Walks every linked stylesheet. For each style that sets font-size, it adds an
                // overriding rule of the same name to ss, with the size multiplied by the font
                // scale.
                StyleSheet[] sheets = ss.getStyleSheets();
                if (sheets != null) {
                    for (int x = 0; x < sheets.length; x++) {
                        StyleSheet sx = sheets[x];
                        Enumeration styles = sx.getStyleNames();
                        if (styles != null) {
                            while (styles.hasMoreElements()) {
                                String name = (String) styles.nextElement();
                                Style style = sx.getStyle(name);
                                
                                Object o = style.getAttribute(CSS.Attribute.FONT_SIZE);
                                if (o != null) {
                                    // Keyword example: if UiScale leaves medium at 14 and the font
                                    // scale is 1.5, the added rule reads "font-size: 21.0pt".
                                    Integer ax= (Integer) sizes.get(o.toString());
                                    if (ax != null) {
                                        ss.addRule(
                                            name + " { font-size: "  + ax.intValue() * scale + "pt }");

                                    } else {
                                        // if the token is not found, then it is
                                        // assumed to be a measurement such as 10pt
                                        String sx2 = o.toString();
                                        String units = "";
                                        boolean run = true;
                                        double d = 0.0d;
                                        // Moves trailing characters into units until the rest
                                        // parses. For example, "10pt" fails twice, then parses as
                                        // 10.0 with units "pt", and the rule becomes UiScale's
                                        // scale of 10 times the font scale followed by pt.
                                        do {
                                            try {
                                                d = Double.parseDouble(sx2);
                                                run = false;
                                                
                                            } catch (NumberFormatException nfe) {
                                                units =
                                                    sx2.substring(sx2.length() - 1) + units;
                                                sx2 = sx2.substring(0, sx2.length() - 1);
                                            }
                                        } while (run && sx2.length() > 0);
                                        
                                        // A value that never parses, or parses to zero or less,
                                        // leaves d at or below zero and adds no rule.
                                        if (d > 0) {
                                            ss.addRule(
                                                name + 
                                                " { font-size: " +
                                                UiScale.getInstance().scale(d) * scale +
                                                units +
                                                " }");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }
        
        // The pane is set read-only whether or not loading succeeded; a JEditorPane only delivers
        // hyperlink events when it is not editable.
        setEditable(false);
    }
}
