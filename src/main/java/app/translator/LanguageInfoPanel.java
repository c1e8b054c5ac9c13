/*
 * Status strip of three bevelled labels showing a language's name, English name and item count,
 * laid out left to right with a blank spacer panel after them. The labels start empty, and each
 * setter replaces its label's whole text with a fixed prefix plus the value.
 */
package app.translator;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class LanguageInfoPanel extends JPanel
	{
	private JLabel nameLabel = new JLabel();
	private JLabel nameInEnglishLabel = new JLabel();
	private JLabel countLabel = new JLabel();

	public LanguageInfoPanel()
		{
		super();
		initLabels();
		}

	private void initLabels()
		{
		setLayout(new FlowLayout(FlowLayout.LEFT));

		Border b1 = BorderFactory
				.createLoweredBevelBorder();
		Border b2 = BorderFactory
				.createLoweredBevelBorder();
		Border b3 = BorderFactory
				.createLoweredBevelBorder();
		nameLabel
				.setBorder(b1);
		nameInEnglishLabel
				.setBorder(b2);
		countLabel
				.setBorder(b3);

		nameLabel
				.setPreferredSize(new Dimension(
						150,
						20));
		nameInEnglishLabel
				.setPreferredSize(new Dimension(
						200,
						20));
		countLabel
				.setPreferredSize(new Dimension(
						150,
						20));

		// Right-aligns the count inside its fixed 150-pixel width.
		countLabel
				.setHorizontalAlignment(JLabel.RIGHT);
		// Empty 100-pixel panel that pads the row after the count label.
		JPanel blanker = new JPanel();
		blanker
				.setPreferredSize(new Dimension(
						100,
						20));
		add(nameLabel);
		add(nameInEnglishLabel);
		add(countLabel);
		add(blanker);
		}

	public void setLanguageName(String name)
		{
		// A null name is shown as the text null, because string concatenation converts it.
		nameLabel
				.setText("Name: "
						+ name);
		}

	public void setLanguageNameInEnglish(String name)
		{
		nameInEnglishLabel
				.setText("Name in English: "
						+ name);
		}

	public void setItemCount(int count)
		{
		countLabel
				.setText("Item Count: "
						+ count);
		}
	}
