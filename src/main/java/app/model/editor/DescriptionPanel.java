/*
 * Panel that shows a message in a BasePanel text component, built with an HTML parser callback and
 * options, which fills the panel's center. The text component cannot take focus and is
 * transparent, so the panel background shows through. Its minimum size stays at a four-row text
 * area's preferred size.
 */
package app.model.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import docx.parser.HtmlParserCallback;
import app.text.BasePanel;
import docx.engine.HtmlParserOptions;

class DescriptionPanel extends JPanel 
{
	private final PropertyPanel owner;
	
	private BasePanel editor;
	private Dimension preferredSize;
	
	public DescriptionPanel(PropertyPanel owner0)
	{
		super();
		
		owner = owner0;
		
		// This text area is only measured and never added; its preferred size at 4 rows and 1
		// column becomes the panel's minimum size.
		JTextArea sizer = new JTextArea(4, 1);		
		preferredSize = sizer.getPreferredSize();
		
		editor = new BasePanel(new HtmlParserCallback(), 
						new HtmlParserOptions());		

		editor.getTextComponent().setFocusable(false);
		editor.getTextComponent().setOpaque(false);
		
		setLayout(new BorderLayout());
		add(editor, BorderLayout.CENTER);
	}
	
	public void setMessage(String message)
	{
		editor.setText(message);	
	}
	
	public Dimension getMinimumSize()
	{
		return preferredSize;
	}
}
