package app.launcher.ui;

import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * A file list whose selected entries can be moved to an adjacent list.
 */
public class FileListPanel2 extends FileListPanel {

    /**
     * A reference to the adjacent list to which the selected files are moved.
     */
    FileListPanel2 otherList;

    /**
     * The button that moves the selected files to the other list.
     */
    private JButton actionButton;

    /**
     * Enables the move button only while there's a selection.
     */
    @Override
    public void updateButtons() {
        // Guarded because updateButtons can run before setupButton has created the button.
        if (actionButton != null) {
            int[] indices = getList().getSelectedIndices();
            actionButton.setEnabled(indices.length != 0);
        }

        super.updateButtons();
    }

    /**
     * Constructs a new empty panel with a small border.
     */
    public FileListPanel2() {
        super();

        setBorder(BorderFactory.createEmptyBorder(2, 10, 1, 10));
    }

    public void setupButton(String label, FileListPanel2 otherList) {
        actionButton = new JButton(label);
        actionButton.setEnabled(false);

        super.addCustomButton(actionButton);

        this.otherList = otherList;

        actionButton.addActionListener(new FileListAddListener(this));
    }

    /**
     * Insertion skips files that are already in this list or in the other list,
     * if one exists.
     * 
     * @param index the position to insert at
     * @param fileToInsert the files to insert
     */
    @Override
    public void insertFiles(int index, File[] fileToInsert) {
        // Counts the files actually inserted, so the selection covers only those.
        int length = 0;

        if (otherList != null) {
            length = fileToInsert.length;

            // add the files only if they do not exist in this model
            for (int i = 0; i < fileToInsert.length; ++i) {
                if (!containsFile(fileToInsert[i])
                        && !otherList.containsFile(fileToInsert[i])) {
                    // Every file goes in at the same index, so the inserted files end up in
                    // reverse order ahead of the earlier entries.
                    model.insertFile(fileToInsert[i], index);
                } else {
                    --length;
                }
            }

            // Example: 3 files with 1 duplicate at index 2 select 2 to 3; if every file is skipped
            // the selection is left as it was.
            if (length > 0) {
                getList().setSelectionInterval(index, index + length - 1);
            }
        } else {
            super.insertFiles(index, fileToInsert);
        }
    }
}
