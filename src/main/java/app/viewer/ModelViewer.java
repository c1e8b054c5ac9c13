package app.viewer;

import java.awt.Color;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import app.diagram.ElementSource;
import app.editor.Controller;
import app.model.ModelElement2;
import app.model.ModelRepository2;
import app.report.export.ModelElementSource;
import app.tree.StepElement;

/**
 * What the text cells of a model link to: the names of the model's elements and glossary terms.
 * A viewer of a repository marks those names in the texts of a step editor's steps.
 */
public class ModelViewer {

    private static final Highlighter.HighlightPainter LINK = new DefaultHighlighter.DefaultHighlightPainter(
            new Color(0xD8, 0xE8, 0xFF));

    private final ModelRepository2 repository;
    private ElementSource elements;
    /** The editor whose steps are marked; null while none is bound. */
    private Controller bound;

    public ModelViewer(ModelRepository2 repository) {
        this.repository = repository;
        this.elements = getElements(repository);
    }

    /** A fresh source of the repository's element names, so terms added since are found. */
    public static ElementSource getElements(ModelRepository2 repository) {
        return new ModelElementSource(repository);
    }

    public static ElementSource sourceFor(ModelRepository2 repository) {
        return getElements(repository);
    }

    /** Whether the model may be edited: the cells of the story editors follow it. */
    public static boolean stateOf(ModelRepository2 repository) {
        return repository == null || repository.isWritable();
    }

    /** Reads the repository's names again, so elements added or renamed since are marked. */
    public void refresh() {
        elements = getElements(repository);
    }

    /** Marks the names in the text of each step of the editor. */
    public void show(Controller editor) {
        for (StepElement step : editor.getElements()) {
            mark(step.text);
        }
    }

    /** Marks the names in the steps of the editor just given its content (show). */
    public void attach(Controller editor) {
        show(editor);
    }

    /** Marks the names in the editor's steps, and keeps it to unbind later. */
    public void bind(Controller editor) {
        bound = editor;
        show(editor);
    }

    /** Takes the marks off the steps of the editor bound last. */
    public void unbind() {
        if (bound != null) {
            for (StepElement step : bound.getElements()) {
                step.text.getHighlighter().removeAllHighlights();
            }
        }
        bound = null;
    }

    public void clear() {
        unbind();
    }

    public void refreshAll() {
        refresh();
    }

    public void refreshElement(ModelElement2 oldSelection, ModelElement2 newSelection) {
        update(oldSelection, newSelection);
    }

    /** Reads the repository's names again before the editor's content is reloaded (refresh). */
    public void flush() {
        refresh();
    }

    /** Marks the names again in the steps left and newly selected, whose texts may have been edited. */
    public void update(ModelElement2 oldSelection, ModelElement2 newSelection) {
        for (ModelElement2 step : new ModelElement2[] { oldSelection, newSelection }) {
            if (step instanceof StepElement) {
                mark(((StepElement) step).text);
            }
        }
    }

    private void mark(JTextArea area) {
        Highlighter highlighter = area.getHighlighter();
        highlighter.removeAllHighlights();
        String text = area.getText();
        for (String key : elements.getKeys()) {
            if (key == null || key.length() == 0) {
                continue;
            }
            for (int at = text.indexOf(key); at >= 0; at = text.indexOf(key, at + key.length())) {
                try {
                    highlighter.addHighlight(at, at + key.length(), LINK);
                } catch (BadLocationException e) {
                    // the text changed under the search: the next show marks it again
                }
            }
        }
    }
}
