package app.shapes;

import app.i18n.Translator;

/**
 * A shape whose drawers (the lists of its members) are laid out by a choice of its own: 1 follows
 * the diagram, 2 lists the members one under another, 3 wraps them into rows.
 */
public interface DrawerLayoutElement {

    int FOLLOW_DIAGRAM = 1;
    int LIST = 2;
    int WRAP = 3;

    int getLayout();

    void setLayout(int layout);

    static String listLabel() {
        return Translator.translate("List");
    }

    static String wrapLabel() {
        return Translator.translate("Wrap");
    }

    /**
     * The layout the element is drawn with: its own choice, and for one that follows the diagram,
     * the diagram's, which is the list layout.
     */
    static int currentLayoutOf(Object element) {
        if (element instanceof DrawerLayoutElement) {
            int layout = ((DrawerLayoutElement) element).getLayout();
            if (layout == LIST || layout == WRAP) {
                return layout;
            }
        }
        return LIST;
    }
}
