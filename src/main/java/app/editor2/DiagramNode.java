/*
 * Panel showing a wrapped, read-only notice that edits go to a named branch, with an OK button
 * that runs the supplied listener. No layout manager is used. doLayout puts the button at its
 * preferred size against the right inset, then gives the text area the width to the button's left
 * and its preferred height for that width. getPreferredSize measures the same way, wrapping the
 * text at the current width minus the button's width and taking the taller of text and button.
 */
package app.editor2;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;

public class DiagramNode extends JComponent {

	private static final String BRANCH_NOTICE_FORMAT =
		"This user story is being modified under branch {0}. Your changes will not be applied to UeXceler until merging to that branch."; 
	
	private JTextArea notificationArea;
	private JButton okButton;
	
	private final String branchName; 
	private final ActionListener okListener; 
	
	public DiagramNode(String branchName, ActionListener okListener) {
		this.branchName = branchName;
		this.okListener = okListener;
		// With no layout manager, child positions come only from the doLayout override.
		this.setLayout(null); 	

		initTextArea();
		initButton();
	}
	
	private void initTextArea() {
		notificationArea = new JTextArea(
				LanguageManager.getInstance().formatOne(BRANCH_NOTICE_FORMAT, branchName));
		// Disabling blocks editing and focus. Using the label foreground as the disabled color
		// keeps the notice in normal text color.
		notificationArea.setDisabledTextColor(UIManager.getColor("Label.foreground")); 
		notificationArea.setOpaque(false);
		notificationArea.setWrapStyleWord(true); 
		notificationArea.setLineWrap(true); 
		notificationArea.setEnabled(false);	
		add(notificationArea);
	}

	@Override
	public Dimension getPreferredSize() {
		if (this.isPreferredSizeSet()) {
			return super.getPreferredSize();
		} 
		
		int width = getWidth(); 
		int height = getHeight(); 
		
		Dimension d = okButton.getPreferredSize(); 
		int h = d.height;
		// A width with zero height makes the wrapping text area report the height it needs at that
		// width. For example, a 400-wide panel with an 80-wide button wraps the text at 320.
		notificationArea.setSize(width - d.width, 0);
		h = maxHeight(h, notificationArea.getPreferredSize().height);
		Insets insets = getInsets();
		return new Dimension(insets.left + width + insets.right, insets.top + h + insets.bottom);
		
	}
	
	private static int maxHeight(int a, int b) {
		return b > a ? b : a; 
	}

	@Override
	public void doLayout() {
		int width = getWidth();
		int height = getHeight(); 
		Insets insets = getInsets();
		int x0 = insets.left;
		int y0 = insets.top;
		int x1 = width - insets.right; 
		int y1 = height - insets.bottom; 
		int w = x1 - x0;
		int h = y1 - y0;

		// We compute position of the button; and align to 
		// right most of the diagram node!!
		Dimension d = okButton.getPreferredSize(); 
		// The button sits flush right when it is narrower than the content width, and otherwise
		// starts at the left inset. For example, x0=10, x1=310, w=300 and an 80-wide button give
		// x=230.
		int x = d.width < w ? x1 - d.width : x0;
		int y = y0;
		
		okButton.setBounds(x, y, d.width, d.height);

		// Now that button's position is set; position text-area to the 
		// top-left corner of the diagram node! 
		x = x0; 
		y = y0;
		// The text runs from the left inset up to the button's left edge, so its width is zero
		// when the button was pushed to the left inset.
		w = okButton.getX() - x0;
		notificationArea.setSize(w, 0);
		d = notificationArea.getPreferredSize();
		notificationArea.setBounds(x, y, w, d.height);

	}
	
	private void initButton() {
		okButton = new JButton(LanguageManager.getInstance().translate("OK"));
		// okListener is attached here, so the constructor must assign it before calling
		// initButton.
		okButton.addActionListener(okListener);
		this.add(okButton); 
		
		ButtonBar bar = new ButtonBar();
		bar.addButton(okButton); 
		bar.setStyle(ButtonBar.DEFAULT_STYLE); 
	}

}
