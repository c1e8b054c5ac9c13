/*
 * Places a content component in the centre of a BorderLayout and, when asked, can add a branch
 * notice above it. The notice is added only when ReferenceValidator.check accepts the reference's
 * key against the project's active key, with a message built by ModelUtil. The notice's close
 * action calls removeNotice. markUnsupported disables the whole content tree while leaving it
 * visible.
 */
package app.editor2;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import app.model.ModelUtil;

/**
 * Hosts a component with an optional dismissable notice above it.
 */
public class ReferenceContainer extends JComponent {
    private final JComponent content;
    private final app.usecase.ElementInfo reference;
    private final app.project.Project2 model;
    /**
     * Notice text, set only when the notice is created.
     */
    private String message;

    public ReferenceContainer(JComponent content,
                                     app.usecase.ElementInfo reference,
                                     app.project.Project2 model,
                                     boolean createNotice) {
        this.content = content;
        this.reference = reference;
        this.model = model;

        setLayout(new BorderLayout());
        add(BorderLayout.CENTER, this.content);

        // The check runs only when a notice is requested, and the message must be built before
        // createNotice, which reads it.
        if (createNotice && app.validation.ReferenceValidator.check(
                this.reference.getKey(),
                model.getActiveKey()) ) {
                    message = ModelUtil.buildMessage(this.reference, this.model);
            createNotice();
            add(BorderLayout.NORTH, notice);
            revalidate();
        }
    }

    /**
     * Works on the inner content, so the notice above it is left in place.
     */
    public void clearContent() {
        content.removeAll();
    }

    public void addContent(JComponent component) {
        content.add(component);
    }

    /**
     * Null when no notice was created or after it has been removed.
     */
    private BranchWarningPanel notice = null;

    private void createNotice() {
        notice = new BranchWarningPanel(message, new NoticeCloseListener(this));
        notice.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    /**
     * The tab's editing is not in this edition: its content is shown but takes no input.
     */
    void markUnsupported() {
        setEnabledTree(content, false);
    }

    /**
     * Sets the enabled flag on the component and then, depth first, on every descendant.
     */
    private static void setEnabledTree(java.awt.Component component, boolean enabled) {
        component.setEnabled(enabled);
        if (component instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) component).getComponents()) {
                setEnabledTree(child, enabled);
            }
        }
    }

    void removeNotice() {
        // The null check makes a second close harmless.
        if (notice != null) {
            remove(notice);
            notice = null;
            revalidate();
        }
    }
}
