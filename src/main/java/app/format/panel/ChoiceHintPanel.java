/*
 * Builds a bordered information box with three parts: an icon in the left column, an optional
 * title, and a read-only text area. The text area holds a translated note on where the choice can
 * be changed, followed by each hint prefixed with " > ". All the work happens once in buildUi. The
 * four constructors only fill in a null title and -1 for insertNewline.
 */
package app.format.panel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class ChoiceHintPanel extends JComponent {

	private JLabel iconLabel;
	private JLabel titleLabel;
	private JTextArea textArea;

	public ChoiceHintPanel(boolean isProjectScope, String[] hints) {
		this(isProjectScope, hints, -1);
	}

	public ChoiceHintPanel(boolean isProjectScope, String[] hints,
			int insertNewline) {
		this(null, isProjectScope, hints, insertNewline);
	}

	public ChoiceHintPanel(String optional, boolean isProjectScope,
			String[] hints) {
		this(optional, isProjectScope, hints, -1);
	}

	public ChoiceHintPanel(String title, boolean isProjectScope,
			String[] hints, int insertNewline) {
		buildUi(title, isProjectScope, hints, insertNewline);
	}

	private void buildUi(String optional, boolean isProjectScope,
			String[] hints, int insertNewline) {

		{
			setLayout(new GridBagLayout());
			setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(8,
					8, 8, 8)));

			iconLabel = new JLabel();
			iconLabel.setIcon(IconLoader.loadIcon("icons/toolbar/Information.png"));
			// The icon fills the full height in
			// column 0 beside the title and the text.
			add(iconLabel, new GridBagConstraints(0, 0, 1, GridBagConstraints.REMAINDER, 0.0, 1.0,
					GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
					new Insets(0, 0, 0, 5), 0, 0));

			// A null title adds no title row. The text area still goes in row 1, so row 0 stays
			// empty beside the icon.
			if (optional != null) {
				titleLabel = new JLabel();
				titleLabel.setText(optional);
				add(titleLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTH,
						GridBagConstraints.HORIZONTAL, new Insets(0, 0, 8, 0),
						0, 0));
			}

			textArea = new JTextArea();

			Font f = UIManager.getFont("Label.font");
			// The text uses the label font at 90 % of its size and is transparent, read-only and
			// unfocusable, so it reads as a multi-line label.
			textArea.setFont(f.deriveFont(Font.PLAIN, f.getSize() * 0.9f));
			textArea.setOpaque(false);
			textArea.setEditable(false);
			textArea.setFocusable(false);

			StringBuffer sb = new StringBuffer();

			LanguageManager languageManager = LanguageManager.getInstance();

			if (isProjectScope) {
				sb.append(languageManager
						.translate("You can update your choice in Project Options"));
			} else {
				sb
						.append(languageManager
								.translate("You can update your choice in Application Options"));
			}

			// insertNewline is the index of the hint that starts on a new line; -1, or any value
			// outside 0..length-1, adds no break. E.g. hints {A, B} with 1 give the note, then " >
			// A", a line break, then " > B".
			if (hints != null) {
				for (int h = 0; h < hints.length; h++) {
					if (insertNewline == h) {
						sb.append("\n");
					}
					sb.append(" > ");
					sb.append(hints[h]);
				}
			}

			textArea.setText(sb.toString());

			add(textArea, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 0), 0, 0));
		}
	}
}
