package app.diagram.link2;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.i18n.LanguageManager;
import app.names.BorderStyle;

/**
 * The border chooser's content panel for one kind of border: it starts from the first target's
 * style where that is of its kind, and gives the style its fields make.
 */
abstract class RemoteFolder extends JPanel
{
	final BorderChooserDialog owner;

	RemoteFolder(BorderChooserDialog owner)
	{
		super(new FlowLayout(FlowLayout.LEFT, 6, 6));
		this.owner = owner;
	}

	/** The style the panel's fields make; null follows the look and feel. */
	public abstract BorderStyle getStyle();

	/** The first target's style. */
	BorderStyle currentStyle()
	{
		return owner.getFirstItem().getStyle();
	}

	static String translate(String text)
	{
		return LanguageManager.getInstance().translate(text);
	}

	/** A labelled spinner of a width from 0 to 50 pixels. */
	JSpinner addSpinner(String label, int value)
	{
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(value, 0, 50, 1));
		add(new JLabel(translate(label)));
		add(spinner);
		return spinner;
	}

	static int valueOf(JSpinner spinner)
	{
		return ((Number) spinner.getValue()).intValue();
	}

	/** Spinners of the four sides, in the order top, left, bottom, right. */
	JSpinner[] addInsets(Insets insets)
	{
		return new JSpinner[] { addSpinner("Top", insets.top), addSpinner("Left", insets.left),
				addSpinner("Bottom", insets.bottom), addSpinner("Right", insets.right) };
	}

	static Insets insetsOf(JSpinner[] sides)
	{
		return new Insets(valueOf(sides[0]), valueOf(sides[1]), valueOf(sides[2]), valueOf(sides[3]));
	}

	/** Raised and lowered choices; the raised one is selected where raised is set. */
	JRadioButton addRaisedLowered(boolean raised)
	{
		JRadioButton raisedButton = new JRadioButton(translate("Raised"), raised);
		JRadioButton loweredButton = new JRadioButton(translate("Lowered"), !raised);
		ButtonGroup group = new ButtonGroup();
		group.add(raisedButton);
		group.add(loweredButton);
		add(raisedButton);
		add(loweredButton);
		return raisedButton;
	}

	/** A button showing the colour, which picks another. */
	JButton addColorButton(Color color)
	{
		final JButton button = new JButton(translate("Color..."));
		button.setBackground(color);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color picked = JColorChooser.showDialog(button, translate("Color"), button.getBackground());
				if (picked != null)
					button.setBackground(picked);
			}
		});
		add(button);
		return button;
	}
}
