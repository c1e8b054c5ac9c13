/*
 * Toggle button for a dock toolbar item whose look comes from its own ToolbarButtonUI instance,
 * created with the button and installed by configureUI. Layout and theme answers (compact,
 * expanded, split, title and named icons) are fetched from the item's host pane on each call.
 * Without an item or host they fall back to false or null. ToolbarButtonState passes these answers
 * to the painter. The text shown is the label of the item's state model when there is one.
 */
package app.ui.laf;

import javax.swing.Icon;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import app.dock.CategoryPane;
import app.dock.CategoryPanel;
import app.dock.ToolItem2;
import app.dock.ToolbarButtonGroup;
import app.icons.DisabledIcon;
import app.icons.ScaledIcon;

/**
	This button delegates all painting to ToolbarButtonUI and holds the state used for drawing.
*/
public class ToolbarButton extends SmartToggleButton
{
//================================================================================
//	Attributes
//================================================================================
	/** Item associated with this button */
	protected app.dock.ToolbarButton item;

	/** Delegated UI */
	private ButtonUI2 uiDelegate = new ToolbarButtonUI(this);

	/** Hightlight */
	private boolean highlighted;

	/** Rich tooltip */
	private boolean richToolTip = false;

//================================================================================
//	Ctors
//================================================================================
	public ToolbarButton(app.dock.ToolbarButton item)
	{
		super();
		// Field initialisers run after super(), so by this point the UI delegate exists and has
		// loaded the shared defaults, and configureUI can install it.
		setItem(item);
		configureUI();
	}

	protected void setItem(app.dock.ToolbarButton item)
	{
		this.item = item;
	}

	public final app.dock.ToolbarButton getItem()
	{
		return this.item;
	}

	/**
		detect DisabledIcon - UIResource, & ScaledIcon.
	*/
	public void setIcon(Icon defaultIcon)
	{
		// The old icon is read before super.setIcon replaces it, so a ScaledIcon built from it can
		// still be recognised. Only a generated disabled icon (a UIResource, or a ScaledIcon of
		// the old icon) is replaced with a DisabledIcon of the new one. Any other disabled icon
		// set by a caller is kept, and a null icon clears a generated one.
		Icon oldIcon = getIcon();
		super.setIcon(defaultIcon);
		Icon disabledIcon = getDisabledIcon();
		if ((disabledIcon instanceof UIResource) ||
			((disabledIcon instanceof ScaledIcon) &&
			 (((ScaledIcon) disabledIcon).getSourceIcon() == oldIcon)))
		{
			setDisabledIcon(defaultIcon == null ? null : new DisabledIcon(defaultIcon));
		}
	}

//================================================================================
//	Methods
//================================================================================
	/**
		Polymorphic call
	*/
	public ButtonUI2 getButtonUi()
	{
		return uiDelegate;
	}

	public void setHighlighted(boolean highlighted)
	{
		this.highlighted = highlighted;
	}

	public boolean isHighlighted2()
	{
		return highlighted;
	}

	public void configureUI()
	{
		// The delegate is installed only when it is not already the UI, so repeated calls keep the
		// same instance. No border and non-opaque leave all drawing to the painter.
		if (getUI() != getButtonUi()) setUI((ComponentUI)getButtonUi());
		setVerticalAlignment(CENTER);
		setBorder(null);
		setOpaque(false);
	}

	public void setToolTipText(String text)
	{
		super.setToolTipText(text);
	}

	/**
		Text is the label of the item's state model, if there is one.
	*/
	public String getText()
	{
		if (getItem() != null) {
			// A non-null state model wins even when its label is null; the plain button text
			// applies only when there is no item or no state model.
			ToolItem2 toolItem = getItem().getStateModel();
			if (toolItem != null) return toolItem.getLabel();
		}
		return super.getText();
	}

	protected int getAvailableWidth()
	{
		if (getItem() != null) {
			// With a parent group, the width is that panel's width, minus
			// ToolbarButtonGroup.BUTTON_SIZE when the item is a ToolbarButtonGroup; otherwise it
			// is the button's own width.
			CategoryPanel panel = getItem().getParentGroup();
			if (panel != null) {
				int width = panel.getWidth();
				if (getItem() instanceof ToolbarButtonGroup) {
					width -= ToolbarButtonGroup.BUTTON_SIZE;
				}
				return width;
			}
		}
		return getWidth();
	}


	protected String getTitle()
	{
		if (getItem() != null) {
			// Returns the host's display mode. ToolbarButtonUI compares it with "TOOL_MODE" to
			// centre the icon and hide the text.
			CategoryPane pane = getItem().getHost();
			if (pane != null) return pane.getDisplayMode();
		}
		return null;
	}

	protected String getSubtitle()
	{
		if (getItem() != null) {
			// Reads the same display mode as getTitle.
			CategoryPane pane = getItem().getHost();
			if (pane != null) return pane.getDisplayMode();
		}
		return null;
	}

	protected boolean isCompact()
	{
		if (getItem() != null) {
			CategoryPane pane = getItem().getHost();
			// Classic on the host maps to compact here, Sleek maps to expanded, and a selected
			// list button on the host maps to split.
			if (pane != null) return pane.isClassic();
		}
		return false;
	}

	protected boolean isExpanded()
	{
		if (getItem() != null) {
			CategoryPane pane = getItem().getHost();
			if (pane != null) return pane.isSleek();
		}
		return false;
	}

	protected boolean isSplit()
	{
		if (getItem() != null) {
			CategoryPane pane = getItem().getHost();
			if (pane != null) return pane.isListButtonSelected();
		}
		return false;
	}

	public Icon getNamedIcon(String name)
	{
		if (getItem() != null) {
			CategoryPane pane = getItem().getHost();
			// Looks the name up in the host's theme; without an item or host the result is null.
			if (pane != null) return pane.getTheme().getIcon(name);
		}
		return null;
	}

	public void setRichToolTip(boolean value)
	{
		richToolTip = value;
	}

	/**
		Polymorphic call
	*/
	public JToolTip createToolTip()
	{
		// A ToolTipDelayHandler serves as the tooltip after setRichToolTip(true); otherwise the
		// standard Swing tooltip is made.
		return richToolTip ? new ToolTipDelayHandler(this) : super.createToolTip();
	}
	/**
	 * Shows the button pressed while the popup of its group is up, and gives it back its look when
	 * the popup closes.
	 */
	public void enterPopupState()
	{
		getModel().setSelected(true);
	}

	public void leavePopupState()
	{
		// The model change fires a change event, so if this button is registered with a
		// ButtonGroupModel, that group resynchronises its selection.
		getModel().setSelected(false);
	}
}
