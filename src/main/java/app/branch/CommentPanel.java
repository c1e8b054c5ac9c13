package app.branch;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * A panel that hosts a comment area, and a combobox keeping the previous
 * comments.
 */
public class CommentPanel extends JPanel {
    /**
     * Shared placeholder, also used by the history listener to reset the selection.
     */
    static Object chooserPlaceholder = new PlaceholderItem();

    /**
     * The comments cache
     */
    private final String[] previousComments;
    private JTextArea commentArea;

    /**
     * @param label the text of the comment label
     * @param previousComments the previously entered comments
     */
    public CommentPanel(String label, String[] previousComments) {
        this.previousComments = previousComments;

        JTextArea commentArea = new JTextArea();
        JLabel lblMessage = DialogUtils.createLabel(label, 'E', commentArea);
        lblMessage.setHorizontalAlignment(SwingConstants.LEFT);

        this.commentArea = commentArea;

        // compose this component
        setLayout(new BorderLayout(5, 5));

        add(lblMessage, BorderLayout.NORTH);
        add(new JScrollPane(commentArea), BorderLayout.CENTER);

        add(createChooser(), BorderLayout.SOUTH);
    }

    private JComponent createChooser() {
        return createCommentChooser(previousComments, commentArea);
    }
    
    /*
     * Create the comment combobox; the previous comments follow the
     * placeholder in reverse order
     */
    public static JComponent createCommentChooser(String[] previousComments, JTextArea commentArea) {
         Object[] options = null;
         if (previousComments == null) {
             options = new Object[] { chooserPlaceholder };
         } else {
             options = new Object[previousComments.length + 1];
             // Reverses into slots 1..n, newest last entry first; e.g. {a,b,c} gives
             // {placeholder,c,b,a}. Slot 0 is filled after the loop.
             for (int size = previousComments.length, i = size - 1; i >= 0 ; --i) {
                 options[size - i] = previousComments[i];
             }
             options[0] = chooserPlaceholder;
         }

         JComboBox commentChooser = new JComboBox(options);
         commentChooser.addItemListener(new CommentHistoryListener(commentChooser, commentArea));
         return commentChooser;
    }

    public String getComment() {
        return commentArea.getText();
    }
    
    public JTextArea getCommentArea() {
        return commentArea;
    }
}
