/*
 * A panel with a labelled text area for a comment and, below it, a combo box of earlier comments.
 * Choosing an earlier comment copies it into the text area through HistoryItemListener. The combo
 * lists the placeholder first, then the given comments in reverse order.
 */
package teamwork.ui;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class CommentPanel extends JPanel {

    public CommentPanel(String description, String[] comments) {
        this.history = comments;
        
        JTextArea area = new JTextArea();
        
        JLabel label = SwingUtil.createLabel(description, 'E', area);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        
        this.textArea = area;
        
        // build (arrange)
        JPanel panel = this;
        panel.setLayout(new BorderLayout(5, 5));
        
        panel.add(label, BorderLayout.NORTH);
        panel.add(new JScrollPane(area), BorderLayout.CENTER);
        
        panel.add(createHistoryBox(), BorderLayout.SOUTH);
        
    }
    

    private JComponent createHistoryBox() {
        return createHistoryCombo(this.history, this.textArea);
    }
    
    public static JComponent createHistoryCombo(String[] comments, JTextArea area) {
    	Object[] aItems = null;
    	if (comments != null) {
        	// Example of the reversal: comments [a, b, c] give items [placeholder, c, b, a], so
        	// the last array entry is listed right under the placeholder.
        	aItems = new Object[comments.length + 1];
        	int length = comments.length;
        	for (int i = 0; i < length; i++)
        		aItems[length - i] = comments[i];
        	aItems[0] = CommentPanel.placeholder;
    	}
    	else aItems = new Object [] { CommentPanel.placeholder };
    	
    	
        @SuppressWarnings("unchecked")
        JComboBox box = new JComboBox(aItems);
        
        // The listener reselects the placeholder after each pick, so the same comment can be
        // chosen again.
        box.addItemListener(new HistoryItemListener(box, area));
        
        return box;
    }

    
    public String getComment() {
        return this.textArea.getText();
    }
    
    
    public JTextArea getTextArea() {
    	return this.textArea;
    }
    
    /**
     * Shared by every combo built here; HistoryItemListener reselects it after copying a comment.
     */
    static Object placeholder = new PlaceholderItem();
    
    private final String[] history;
    private JTextArea textArea;
}
