package v.gui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

/**
 * GUI Comment Converter.
 */
public class CommentConverterFrame extends JFrame {
	JTextArea inputArea, outputArea;
	private JButton toDocButton;
	private JButton toCommentButton;

	/** Builds and shows the frame. */
	public CommentConverterFrame() {
		super();
		setBounds(100, 100, 600, 400);	
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		inputArea = new JTextArea();	
		inputArea.setFont(new Font("Courier New", Font.PLAIN, 12));

		outputArea = new JTextArea();	
		outputArea.setFont(new Font("Courier New", Font.PLAIN, 12));

		toDocButton = new JButton("To Documentation");
		toDocButton.addActionListener(new ToDocumentationListener(this));

		toCommentButton = new JButton("To Comment Block");
		toCommentButton.addActionListener(new ToCommentBlockListener(this));

		JPanel pane1 = new JPanel(new BorderLayout(0, 0));
		// The left pane holds the input area with the To Documentation button under it.
		pane1.add( new JScrollPane(inputArea), "Center");
		pane1.add(toDocButton, "South");

		JPanel pane2 = new JPanel(new BorderLayout(0, 0));
		pane2.add( new JScrollPane(outputArea), "Center");
		pane2.add(toCommentButton, "South");

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, pane1, pane2);
		splitPane.setDividerSize(3);
		// With the frame 600 pixels wide, a divider at 300 gives both panes about half the width.
		splitPane.setDividerLocation(300);
		
		getContentPane().add(splitPane, "Center");
		setVisible(true);
	}

	public static void launch(String [] args) {
		new CommentConverterFrame();
	}

}
