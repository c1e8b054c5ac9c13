/*
 * Bold section header row for one initial letter in the word list, inserted by
 * TranslationStore.parse ahead of the words that start with that letter.
 */
package app.translator;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class LetterHeaderPanel extends WordItemPanel
	{
	private JLabel label = new JLabel();

	public LetterHeaderPanel(String text)
		{
		super(text, text);
		label = new JLabel(text);
		initHeader();
		}

	private void initHeader()
		{
		setLayout(new FlowLayout(FlowLayout.LEFT));
		Font f = new Font("Arial", Font.BOLD, 12);
		label.setFont(f);
		setBorder(BorderFactory.createRaisedBevelBorder());
		add(label);
		}

	public String getName()
		{
		return label.getText();
		}

	public String getTranslation()
		{
		return label.getText();
		}

	/**
	 * Headers never report a change, so they never make the store look unsaved.
	 */
	public boolean isModified()
		{
		return false;
		}
	}
