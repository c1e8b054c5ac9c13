/*
 * Panel shown when several conflicts are picked at once. It builds one resolver for all of them
 * through DiffNodeFactory, then shows a header with the entry count. In mass mode it adds an
 * action panel driven by that resolver; otherwise it shows only a wrapped notice.
 */
package teamwork.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import app.i18n.LanguageManager;
import app.project.Project2;
import app.util.UiScale;
import app.vcs.nodes.FileChangeNode;
import app.vcs.nodes.ValueHolder;

public class MassConflictPanel extends JPanel {
    private final Project2 context;
    private final ValueHolder[] conflicts;
    private final ActionHandler resolver;
    private final boolean massMode;

    public MassConflictPanel(Project2 context, ValueHolder[] conflicts, boolean massMode) {
        this.context = context;
        this.conflicts = conflicts;
        this.massMode = massMode;
        // Created before buildUi, because buildUi hands this resolver to the action panel.
        this.resolver = DiffNodeFactory.getInstance().createNode(this.conflicts);
        buildUi();
    }

    protected void buildUi() {
        setLayout(new BorderLayout());
        LanguageManager messages = LanguageManager.getInstance();
        JLabel label = new JLabel(messages.translate("Mass conflict resolution for ") + this.conflicts.length + messages.translate(" entries."));
        add(label, BorderLayout.NORTH);
        if (this.massMode) {
            // Both flags start true and are narrowed by AND across FileChangeNode entries only;
            // other holders leave them unchanged. Example: one directory-only change and one
            // file-only change leave both flags false.
            boolean directory = true;
            boolean file = true;
            for (ValueHolder conflict : this.conflicts) {
                if (conflict instanceof FileChangeNode) {
                    directory &= ((FileChangeNode) conflict).isDirectoryChange();
                    file &= ((FileChangeNode) conflict).isFileChange();
                }
            }
            // If both flags stay true, the shorter overload is used; that happens with no
            // FileChangeNode entries, or when every one reports both kinds. Otherwise the two
            // flags are passed along with a trailing false.
            JPanel panel = (directory && file) ? SwingUtil.createActionPanel(this.context, this.resolver, new ScrollToVisibleTask()) : SwingUtil.createActionPanel(this.context, this.resolver, new ScrollToVisibleTask(), directory, file, false);
            add(panel);
            // Returning here keeps the notice below from being added in mass mode.
            return;
        }
        JTextArea text = new JTextArea(LanguageManager.getInstance().translate("Multiple conflict resolution can only be performed on continuous selection start from the 1st unresolved conflict."));
        // The text area is styled as a read-only, word-wrapped label: label font, no background,
        // not opaque.
        text.setFont(UIManager.getFont("Label.font"));
        text.setEditable(false);
        text.setBackground(null);
        text.setOpaque(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setBorder(UiScale.getInstance().createBorder(10, 0, 0, 0));
        add(text);
    }
}
