package app.tree;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * A step of a step editor's tree: the model element the step shows (a goal of an actor, ...), the
 * repository it is edited in, and the steps under it.
 */
public class StepNode {

    private ModelElement3 element;
    private ModelRepository2 repository;
    /** The text typed into the step and not yet written to its element; null for none. */
    private String pendingText;
    private final List<StepNode> children = new ArrayList<StepNode>();

    public StepNode(ModelElement3 element, ModelRepository2 repository) {
        this.element = element;
        this.repository = repository;
    }

    public ModelElement3 getElement() {
        return element;
    }

    /** Binds the step to its element, once the element is made for it or found again. */
    public void setElement(ModelElement3 element) {
        this.element = element;
    }

    public ModelRepository2 getRepository() {
        return repository;
    }

    /** The repository the step's edits go to, set again when the project changes. */
    public void setRepository(ModelRepository2 repository) {
        this.repository = repository;
    }

    public void add(StepNode child) {
        children.add(child);
    }

    /** Takes the step out of the tree under this one, wherever it lies; false where it is not in it. */
    public boolean remove(StepNode step) {
        if (children.remove(step)) {
            return true;
        }
        for (StepNode child : children) {
            if (child.remove(step)) {
                return true;
            }
        }
        return false;
    }

    /** Moves the step among its siblings by offset places; false where it would leave them. */
    public boolean move(StepNode step, int offset) {
        int at = children.indexOf(step);
        if (at >= 0) {
            int to = at + offset;
            if (to < 0 || to >= children.size()) {
                return false;
            }
            children.remove(at);
            children.add(to, step);
            return true;
        }
        for (StepNode child : children) {
            if (child.move(step, offset)) {
                return true;
            }
        }
        return false;
    }

    public StepNode[] getChildren() {
        return children.toArray(new StepNode[children.size()]);
    }

    /** The steps directly under this one, as the editor shows them (getChildren). */
    public StepNode[] getDescendants() {
        return getChildren();
    }

    public StepNode[] getDisplayedChildren() {
        return getChildren();
    }

    /** The step's text: the one typed and not yet written, else the element's name, empty where it has none. */
    public String getText() {
        if (pendingText != null) {
            return pendingText;
        }
        String name = element == null ? null : element.getNickname();
        return name == null ? "" : name;
    }

    public String getName() {
        return getText();
    }

    /** Whether a text was typed into the step that its element does not hold yet. */
    public boolean isModified() {
        return pendingText != null;
    }

    /** Keeps the text typed into the step until the editor's changes are applied (commitText). */
    public void editText(String text) {
        pendingText = text.equals(element == null ? "" : getElementText()) ? null : text;
    }

    /** Writes the text typed into the step to its element. */
    public void commitText() {
        String text = pendingText;
        pendingText = null;
        if (text != null) {
            setText(text);
        }
    }

    private String getElementText() {
        String name = element.getNickname();
        return name == null ? "" : name;
    }

    /** Names the element; no edit is made where the text did not change. */
    public void setText(String text) {
        if (element != null && !getElementText().equals(text)) {
            element.setNickname(text);
        }
    }

    /** A step made to wrap an empty row, so an element without steps has one to type into. */
    public static class StepBase {

        public final StepNode node;

        public StepBase(StepNode node) {
            this.node = node;
        }
    }
}
