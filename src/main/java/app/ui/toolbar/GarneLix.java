package app.ui.toolbar;

import com.jidesoft.combobox.JideColorSplitButton;
import com.jidesoft.swing.JideToggleButton;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

import app.fontpicker.FontComboBox;
import app.fontpicker.SizeComboBox;
import app.contrib.FormatContributor;
import app.startpage.AltaLix;
import app.format.DefaultFormat;
import app.shape.Shape2;
import app.text.TextFormat;

/**
 * Toolbar component providing font formatting controls.
 * Includes font name selector, size selector, color picker, and style buttons (bold/italic).
 * Updates based on selected shape's text formatting capabilities.
 */
public class GarneLix extends ShapeCommandBar implements FormatContributor {

	/** Action ID constant for color format changes */
	private final int colorActionId = 1;
	/** Action ID constant for font name changes */
	private final int nameActionId = 2;
	/** Action ID constant for font style changes */
	private final int styleActionId = 3;
	/** Action ID constant for font size changes */
	private final int sizeActionId = 4;

	/** Current text format state */
	TextFormat format = new TextFormat();

	/** Set when control changes may fire format actions */
	boolean ready = false;

	/** Combo box for font name selection */
	JComboBox fontNameCombo;

	/** Combo box for font size selection */
	JComboBox fontSizeCombo;

	/** Button for color selection */
	JideColorSplitButton colorButton;

	/** Toggle button for bold style */
	JideToggleButton boldButton;

	/** Toggle button for italic style */
	JideToggleButton italicButton;

	/** Format applied when no shape is given */
	private TextFormat defaultFormat = new DefaultFormat();

	/**
	 * Creates a new GarneLix for the specified editor.
	 * Initializes all formatting controls and event bindings.
	 * 
	 * @param editor the shape editor to control
	 */
	public GarneLix(AltaLix editor) {
		super(editor, "Font");
		buildFontNameCombo();
		buildFontSizeCombo();
		buildStyleButtons();
		buildColorButton();
		// Runs while ready is false, so selecting the defaults updates format but fires no format
		// action.
		selectDefaults();
		// The controls start disabled until a frame becomes active.
		setStyleControlsEnabled(false);
		bindListeners();
		// Set last so that building and default selection never send commands to the editor.
		ready = true;
	}

	/**
	 * Enables or disables all formatting controls.
	 * 
	 * @param enabled true to enable controls, false to disable
	 */
	void setStyleControlsEnabled(boolean enabled) {
		fontNameCombo.setEnabled(enabled);
		fontSizeCombo.setEnabled(enabled);
		colorButton.setEnabled(enabled);
		boldButton.setEnabled(enabled);
		italicButton.setEnabled(enabled);
	}

	/**
	 * Binds event listeners for frame activation/deactivation.
	 */
	private void bindListeners() {
		getEditor().addFrameListener(new FontStateHandler(this));
	}

	/**
	 * Creates bold and italic toggle buttons.
	 */
	private void buildStyleButtons() {
		boldButton = createStyleButton("Bold", "icons/toolbar/FontBold.png");
		italicButton = createStyleButton("Italic", "icons/toolbar/FontItalic.png");
	}

	/**
	 * Creates a style toggle button (bold or italic).
	 * 
	 * @param toolTip the tooltip text for the button
	 * @param iconName the icon filename
	 * @return the created toggle button
	 */
	private JideToggleButton createStyleButton(String toolTip, String iconName) {
		StyleActionListener listener = new StyleActionListener(this);
		JideToggleButton button = new JideToggleButton();

		button.addActionListener(listener);
		button.setToolTipText(toolTip);
		button.setIcon(app.icons.IconResolver.resolveIcon(iconName));
		add(button);
		return button;
	}

	/**
	 * Selects default font name and size.
	 */
	private void selectDefaults() {
		// If the combo has no such item, the selection may stay as it was.
		fontNameCombo.setSelectedItem("Arial");
		fontSizeCombo.setSelectedItem("12");
	}

	/**
	 * Creates and configures the font name combo box.
	 */
	private void buildFontNameCombo() {
		fontNameCombo = new FontComboBox();
		fontNameCombo.setPreferredSize(new Dimension(160, 20));
		fontNameCombo.addItemListener(new FontNameListener(this));
		add(fontNameCombo);
	}

	/**
	 * Creates and configures the font size combo box.
	 */
	private void buildFontSizeCombo() {
		fontSizeCombo = new SizeComboBox();
		fontSizeCombo.setPreferredSize(new Dimension(50, 20));
		fontSizeCombo.addItemListener(new FontSizeListener(this));
		add(fontSizeCombo);
	}

	/**
	 * Creates and configures the color selection button.
	 */
	private void buildColorButton() {
		colorButton = new FontColorButton(this, app.icons.IconResolver.resolveIcon("icons/toolbar/FontColorToolbar.png"));
		colorButton.setToolTipText("Font Color");
		colorButton.setSelectedColor(format.getColor());
		colorButton.addActionListener(new FontColorListener(this));
		add(colorButton);
	}

	/**
	 * Fires a format action event to apply changes to selected shapes.
	 * 
	 * @param event the triggering event
	 * @param actionId the action type identifier
	 */
	void fireFormatAction(AWTEvent event, int actionId) {
		// Nothing is sent while ready is false, which covers construction and applyFormat syncing
		// the controls.
		if (ready) {
			switch (actionId) {
			case colorActionId:
				getEditor().actionPerformed(new ActionEvent(event.getSource(), event.getID(), "cmd.graph.fontformat.color"));
				break;

			case nameActionId:
				getEditor().actionPerformed(new ActionEvent(event.getSource(), event.getID(), "cmd.graph.fontformat.name"));
				break;

			case styleActionId:
				getEditor().actionPerformed(new ActionEvent(event.getSource(), event.getID(), "cmd.graph.fontformat.style"));
				break;

			case sizeActionId:
				getEditor().actionPerformed(new ActionEvent(event.getSource(), event.getID(), "cmd.graph.fontformat.size"));
				break;
			}
		}
	}

	/**
	 * Returns the toolbar title.
	 * 
	 * @return the toolbar title
	 */
	public String getTitle() {
		return "Font";
	}

	/**
	 * Gets the current format from the selected shape.
	 * 
	 * @param shape the shape to get format from
	 * @return the current text format
	 */
	public TextFormat getFormat(Shape2 shape) {
		// The shape is ignored; the toolbar's own format is returned for any shape.
		return format;
	}

	/**
	 * Applies a format to the selected shape.
	 * 
	 * @param source the format to apply
	 */
	public void applyFormat(TextFormat source) {
		// Temporarily disable event handling
		ready = false;

		// Update UI controls to reflect format
		fontNameCombo.setSelectedItem(source.getName());
		// Size items are strings, so the int is turned into text to match an item such as "12".
		fontSizeCombo.setSelectedItem("" + source.getSize());
		colorButton.setSelectedColor(source.getColor());
		colorButton.repaint();

		// Update style buttons: 0 plain, 1 bold, 2 italic, 3 bold and italic
		switch (source.getStyle()) {
		case 0:
			boldButton.setSelected(false);
			italicButton.setSelected(false);
			break;

		case 1:
			boldButton.setSelected(true);
			italicButton.setSelected(false);
			break;

		case 2:
			boldButton.setSelected(false);
			italicButton.setSelected(true);
			break;

		case 3:
			boldButton.setSelected(true);
			italicButton.setSelected(true);
			break;
		}
		// Copy format to internal state
		format.copyFrom(source);
		// Re-enable event handling
		ready = true;
	}

	/**
	 * Updates toolbar state based on the selected shape.
	 * Applies the default format when no shape is given.
	 * 
	 * @param shape the selected shape
	 */
	public void updateForDocument(Shape2 shape) {
		// With a shape present, only the enabled state changes and the controls keep their values;
		// with no shape, the default format is loaded into them.
		if (shape != null) {
			setStyleControlsEnabled(shape.supportsTextFormat());
		} else {
			applyFormat(defaultFormat);
		}
	}

	/**
	 * Returns the format applied when no shape is given.
	 * 
	 * @return the default text format
	 */
	public TextFormat getDefaultFormat() {
		return defaultFormat;
	}

	/**
	 * Sets the format applied when no shape is given.
	 * 
	 * @param format the default text format
	 */
	public void setDefaultFormat(TextFormat format) {
		defaultFormat = format;
	}
}
