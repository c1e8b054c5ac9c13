package app.spellcheck;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import app.util.Logger;

/**
 * Marks the misspelled words of a text component with the wavy underline and offers the spell
 * checker's suggestions for the word under a point. Checks again when the text or the spell
 * checker's settings change.
 */
public class SpellCheckHighlighter implements DocumentListener, SpellCheckListener {

    private final JTextComponent component;
    private final Highlighter.HighlightPainter painter;
    private final List<Object> tags = new ArrayList<Object>();
    private final List<int[]> misspelled = new ArrayList<int[]>();

    public SpellCheckHighlighter(JTextComponent component) {
        this(component, new WavyUnderlinePainter());
    }

    /** Letters with diacritics always count as parts of words, so the accent flag needs no handling. */
    public SpellCheckHighlighter(JTextComponent component, boolean accents) {
        this(component, new WavyUnderlinePainter());
    }

    public SpellCheckHighlighter(JTextComponent component, Highlighter.HighlightPainter painter) {
        this.component = component;
        this.painter = painter;
        component.getDocument().addDocumentListener(this);
        SpellChecker.getInstance().addListener(this);
        check();
    }

    private boolean active = true;

    /** An inactive highlighter marks nothing; turning it on checks the text afresh. */
    public void setActive(boolean active) {
        this.active = active;
        check();
    }

    public void start() {
        check();
    }

    public void recheck() {
        check();
    }

    /** Marks the misspelled words of the whole text afresh. */
    public void check() {
        Highlighter h = component.getHighlighter();
        for (Object tag : tags) {
            if (h != null) {
                h.removeHighlight(tag);
            }
        }
        tags.clear();
        misspelled.clear();
        SpellChecker checker = SpellChecker.getInstance();
        if (!active || !checker.isCheckingEnabled()) {
            return;
        }
        String text = component.getText();
        int i = 0;
        while (i < text.length()) {
            while (i < text.length() && !Character.isLetterOrDigit(text.charAt(i))) {
                i++;
            }
            int start = i;
            while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '\'')) {
                i++;
            }
            if (i > start && !checker.isCorrect(text.substring(start, i))) {
                misspelled.add(new int[] {start, i});
                if (h != null) {
                    try {
                        tags.add(h.addHighlight(start, i, painter));
                    } catch (BadLocationException e) {
                        Logger.reportException(e);
                    }
                }
            }
        }
    }

    private int[] wordAt(Point p) {
        int pos = component.viewToModel2D(p);
        for (int[] w : misspelled) {
            if (pos >= w[0] && pos <= w[1]) {
                return w;
            }
        }
        return null;
    }

    public boolean hasMisspellingAt(Point p) {
        return SpellChecker.getInstance().isSuggestionsEnabled() && wordAt(p) != null;
    }

    public boolean hasErrorAt(Point p) {
        return hasMisspellingAt(p);
    }

    /** Adds the suggestions for the misspelled word at x, y to the menu. */
    public void addSuggestions(JPopupMenu menu, int x, int y, int max) {
        for (java.awt.Component item : buildMenu(x, y, max).getComponents()) {
            menu.add(item);
        }
    }

    public boolean hasPopupAt(Point p) {
        return hasMisspellingAt(p);
    }

    /** A menu of the suggestions for the misspelled word at x, y; choosing one replaces the word. */
    public JPopupMenu buildMenu(int x, int y, int max) {
        JPopupMenu menu = new JPopupMenu();
        final int[] w = wordAt(new Point(x, y));
        if (w == null) {
            return menu;
        }
        String word = component.getText().substring(w[0], w[1]);
        for (final String s : SpellChecker.getInstance().suggestWords(word, max)) {
            JMenuItem item = new JMenuItem(s);
            item.addActionListener(e -> {
                component.select(w[0], w[1]);
                component.replaceSelection(s);
            });
            menu.add(item);
        }
        if (menu.getComponentCount() == 0) {
            JMenuItem none = new JMenuItem("(no suggestions)");
            none.setEnabled(false);
            menu.add(none);
        }
        return menu;
    }

    public JPopupMenu createPopupMenu(int x, int y, int max) {
        return buildMenu(x, y, max);
    }

    public void onSettingsChanged() {
        check();
    }

    public void insertUpdate(DocumentEvent e) {
        check();
    }

    public void removeUpdate(DocumentEvent e) {
        check();
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
