package app.colors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.i18n.LanguageManager;

/**
 * Editor of the formats of the members of styled elements: the tree of the elements and their
 * members, the line colour, fill colour and font of the members selected in it, and Apply (the
 * changed members' formats go to their elements), Delete (the selected members lose their
 * format), Duplicate (the first selected member's format goes to the other selected ones) and
 * Import (the selected members' formats are read again from their elements).
 */
class StyleEditor extends JPanel
{
	final ElementColorTree tree = new ElementColorTree();
	final ColorEditor lineColor;
	final ColorEditor fillColor;
	final FontEditor font;
	private final StyleHandler lineHandler = new ColorHandler(false);
	private final StyleHandler fillHandler = new ColorHandler(true);
	private final StyleHandler fontHandler = new ShapeStyleAdapter(this);
	private final JButton applyButton;
	private final JButton deleteButton;
	private final JButton duplicateButton;
	private final JButton importButton;
	/** Set while the editors are shown the selection's formats, whose events change no member. */
	private boolean updating;

	StyleEditor(ColorTarget[] entries)
	{
		super(new BorderLayout());
		LanguageManager lm = LanguageManager.getInstance();
		lineColor = new ColorEditor(lm.translate("Line Color"), Color.black);
		fillColor = new ColorEditor(lm.translate("Fill Color"), Color.white);
		Font defaultFont = UIManager.getFont("Label.font");
		font = new FontEditor(lm.translate("Font"), defaultFont);
		lineColor.addPropertyChangeListener2(new LineColorListener(this, lineColor));
		fillColor.addPropertyChangeListener2(new FillColorListener(this, fillColor));
		font.addPropertyChangeListener3(new FontChangeListener(this, font));

		JPanel formats = new JPanel(new GridLayout(3, 2, 4, 4));
		formats.add(lineColor.getValueCardPanel());
		formats.add(lineColor.getColorCardPanel());
		formats.add(fillColor.getValueCardPanel());
		formats.add(fillColor.getColorCardPanel());
		formats.add(font.getValueCardPanel());
		formats.add(font.getFontCardPanel());

		applyButton = new JButton(lm.translate("Apply"));
		applyButton.addActionListener(new ApplyActionListener(this));
		deleteButton = new JButton(lm.translate("Delete"));
		deleteButton.addActionListener(new DeleteActionListener(this));
		duplicateButton = new JButton(lm.translate("Duplicate"));
		duplicateButton.addActionListener(new DuplicateActionListener(this));
		importButton = new JButton(lm.translate("Import"));
		importButton.addActionListener(new ImportActionListener(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(deleteButton);
		buttons.add(duplicateButton);
		buttons.add(importButton);
		buttons.add(applyButton);

		JPanel south = new JPanel(new BorderLayout());
		south.add(formats, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.SOUTH);
		add(new JScrollPane(tree), BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);

		tree.setEntries(entries);
		tree.addTreeSelectionListener(event -> updateState());
		SwingUtilities.invokeLater(new FocusTask(this));
	}

	Component getFocusComponent()
	{
		return tree;
	}

	/** The members selected in the tree. */
	DetailBuilder[] getSelection()
	{
		return tree.getSelectedMemberNodes();
	}

	/** The editors show the selected members' formats ("?" where they differ); the buttons follow the selection. */
	void updateState()
	{
		DetailBuilder[] members = getSelection();
		Color line = null;
		Color fill = null;
		Font shown = null;
		boolean lineDiffers = false;
		boolean fillDiffers = false;
		boolean fontDiffers = false;
		for (int i = 0; i < members.length; i++)
		{
			if (i == 0)
			{
				line = lineHandler.getColor(members[i]);
				fill = fillHandler.getColor(members[i]);
				shown = fontHandler.getFont(members[i]);
			}
			else
			{
				lineDiffers |= !Objects.equals(line, lineHandler.getColor(members[i]));
				fillDiffers |= !Objects.equals(fill, fillHandler.getColor(members[i]));
				fontDiffers |= !Objects.equals(shown, fontHandler.getFont(members[i]));
			}
		}
		updating = true;
		try
		{
			lineColor.setColor(line, lineDiffers);
			fillColor.setColor(fill, fillDiffers);
			font.setFont(shown, fontDiffers);
		}
		finally
		{
			updating = false;
		}
		deleteButton.setEnabled(members.length > 0);
		duplicateButton.setEnabled(members.length > 1);
		importButton.setEnabled(members.length > 0);
		applyButton.setEnabled(tree.hasColoredElements() && tree.canAllBeChanged());
	}

	static void applyColorValue(StyleEditor editor, Color color)
	{
		editor.apply(editor.lineHandler, color, null);
	}

	static void applyColorEnsureUsed(StyleEditor editor, Color color)
	{
		editor.apply(editor.lineHandler, color, null);
	}

	static void applyFillColorValue(StyleEditor editor, Color color)
	{
		editor.apply(editor.fillHandler, color, null);
	}

	static void applyFillColorEnsureUsed(StyleEditor editor, Color color)
	{
		editor.apply(editor.fillHandler, color, null);
	}

	static void applyFontValue(StyleEditor editor, Font font)
	{
		editor.apply(editor.fontHandler, null, font);
	}

	static void applyFontEnsureUsed(StyleEditor editor, Font font)
	{
		editor.apply(editor.fontHandler, null, font);
	}

	/** The handler gives the selected members the colour, or with the font handler the font. */
	private void apply(StyleHandler handler, Color color, Font value)
	{
		if (updating)
		{
			return;
		}
		DetailBuilder[] members = getSelection();
		for (DetailBuilder member : members)
		{
			if (handler == fontHandler)
			{
				handler.setFont(member, value);
			}
			else
			{
				handler.setColor(member, color);
			}
		}
		handler.refreshStyles(members);
	}

	/** Repaints the members and shows the state they leave. */
	static void refreshStyles(StyleEditor editor, DetailBuilder[] styles)
	{
		editor.tree.repaint();
		editor.updateState();
	}

	/** The changed members' formats go to their elements, and the tree shows them as their elements keep them. */
	void performApply()
	{
		tree.applyChangesAndReload();
		updateState();
	}

	void performDelete()
	{
		DetailBuilder[] members = getSelection();
		lineHandler.clearStyles(members);
		fillHandler.clearStyles(members);
		for (DetailBuilder member : members)
		{
			fontHandler.setFont(member, null);
		}
		refreshStyles(this, members);
	}

	void performDuplicate()
	{
		DetailBuilder[] members = getSelection();
		for (int i = 1; i < members.length; i++)
		{
			lineHandler.setColor(members[i], lineHandler.getColor(members[0]));
			fillHandler.setColor(members[i], fillHandler.getColor(members[0]));
			fontHandler.setFont(members[i], fontHandler.getFont(members[0]));
		}
		refreshStyles(this, members);
	}

	void performImport()
	{
		DetailBuilder[] members = getSelection();
		for (DetailBuilder member : members)
		{
			member.refreshColors();
		}
		refreshStyles(this, members);
	}

	/** The line (or fill) colour of the members; fonts are the font handler's. */
	private final class ColorHandler implements StyleHandler
	{
		private final boolean fill;

		ColorHandler(boolean fill)
		{
			this.fill = fill;
		}

		public void setColor(DetailBuilder style, Color color)
		{
			if (fill)
			{
				style.setFillColor(color);
			}
			else
			{
				style.setColor(color);
			}
		}

		public Color getColor(DetailBuilder style)
		{
			return fill ? style.getFillColor() : style.getColor();
		}

		public void clearStyles(DetailBuilder[] styles)
		{
			for (DetailBuilder style : styles)
			{
				setColor(style, null);
			}
		}

		public void setFont(DetailBuilder style, Font font)
		{
		}

		public Font getFont(DetailBuilder style)
		{
			return null;
		}

		public void refreshStyles(DetailBuilder[] styles)
		{
			StyleEditor.refreshStyles(StyleEditor.this, styles);
		}
	}
}
