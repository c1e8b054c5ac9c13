/*
 * Draws each project in the project list using its buildText(true) text, in bold when the project
 * reports isSelected(); values that are not projects are drawn by the standard renderer.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A class for converting the project object into string using a custom
 * format
 */
class ProjectCellRenderer2 extends DefaultListCellRenderer {
    /**
     * Both fonts are captured lazily from the first selected project rendered and stay null until
     * then.
     */
    private Font originalFont, boldFont;
    final ProjectManagerDialog panel;

    ProjectCellRenderer2(ProjectManagerDialog r) {
        panel = r;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        ProjectItem project = null;
        if (value instanceof ProjectItem) {
            project = (ProjectItem) value;
            value = project.buildText(true);
        }
        Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Starts from the captured normal font so a reused renderer does not carry the bold font
        // over from a previous bold cell; while it is null no font is set here and the superclass
        // result is kept.
        Font font = originalFont;
        if (project != null && project.isSelected()) {
            if (originalFont == null) {
                originalFont = getFont();
                boldFont = originalFont.deriveFont(Font.BOLD);
            }
            font = boldFont;
        }
        if (font != null) {
            setFont(font);
        }
        return comp;
    }
}
