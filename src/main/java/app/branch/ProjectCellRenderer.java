package app.branch;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.vcs.model.RemoteItem;

/**
 * The cell renderer for rendering a project in project list.
 */
class ProjectCellRenderer extends DefaultListCellRenderer {

    /** The default font used for unchanged module. */
    private Font defaultFont;

    /** The bold font used for changed module. */
    private Font boldFont;
    /**
     * Shows each project by name, and shows checked-out projects in bold.
     */
    final ProjectManagerDialog dialog;

    ProjectCellRenderer(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
        RemoteItem project = null;
        if (value instanceof RemoteItem) {
            project = (RemoteItem) value;
            value = project.getName();
        }

        Component component = super.getListCellRendererComponent(
                list, value, index, isSelected, cellHasFocus);
        Font font = defaultFont;
        if (project != null) {
            // Change font style to bold if it has been checked out.
            if (project.isDirty()) {
                // The bold font is derived once, from the font of the first dirty cell, and then
                // reused.
                if (defaultFont == null) {
                    defaultFont = getFont();
                    boldFont = defaultFont.deriveFont(Font.BOLD);
                }
                font = boldFont;
            }
        }
        // Once the fonts exist, clean cells are reset to the default font, because the renderer
        // component is shared between cells. Before that, no font is set.
        if (font != null) {
            setFont(font);
        }
        return component;
    }
}
