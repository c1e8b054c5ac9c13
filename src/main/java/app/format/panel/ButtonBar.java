package app.format.panel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * A row of buttons at one side of a panel; the default button becomes the default of the window
 * the bar is shown in. It also sizes buttons that stay in other panels: the buttons given to
 * addButton (and the other names below) share one width, the widest one's and at least the button
 * width set, wherever they are placed; add places a component in the bar itself, unless it is a
 * button that another panel holds. The bar's
 * callers use one operation under several names: the names of one operation share one body.
 */
public class ButtonBar extends JPanel implements app2.layout.ButtonHolder {

	public static final int ALIGN_RIGHT = FlowLayout.RIGHT;
	public static final int ALIGN_END = FlowLayout.TRAILING;
	/** The width a button of a bar gets at least, unless the bar is given another. */
	public static final int BUTTON_WIDTH = 75;
	public static final int minWidth = BUTTON_WIDTH;
	public static final int LEFT = FlowLayout.LEFT;
	public static final int DEFAULT_ALIGNMENT = ALIGN_RIGHT;
	public static final int ALIGNMENT = DEFAULT_ALIGNMENT;
	public static final int DEFAULT_MODE = 0;
	public static final int DEFAULT = DEFAULT_MODE;
	public static final int ALERT_STYLE = 1;
	/** The look and feel's own look for the buttons. */
	public static final int DEFAULT_STYLE = DEFAULT_MODE;

	/** Markers added with add(String) or addItem(String): an empty place, or a gap of one spacing. */
	public static final String FILLER = "filler";
	public static final String GLUE = FILLER;
	public static final String END = FILLER;
	public static final String SPACER = "spacer";

	private JButton defaultButton;
	private final List<JComponent> buttons = new ArrayList<JComponent>();
	private int buttonWidth = BUTTON_WIDTH;
	private int labelWidth;
	private boolean floatable;
	private boolean resizing;
	private int style = DEFAULT_STYLE;

	public ButtonBar() {
		super(new FlowLayout(FlowLayout.RIGHT));
	}

	/** A group of tool buttons, placed from the left, for a tool bar that the caller adds it to. */
	public ButtonBar(java.awt.Container toolBar) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
	}

	/** One of the FlowLayout alignments, such as {@link #ALIGN_RIGHT}. */
	public void setAlignment(int alignment) {
		((FlowLayout) getLayout()).setAlignment(alignment);
		revalidate();
	}

	/** The alignment of the bar's row, given as one of the alignments above. */
	public void add(int alignment) {
		setAlignment(alignment);
	}

	public void setDefaultButton(JButton button) {
		this.defaultButton = button;
		applyDefaultButton();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		applyDefaultButton();
	}

	private void applyDefaultButton() {
		JRootPane rootPane = getRootPane();
		if (rootPane != null && defaultButton != null)
			rootPane.setDefaultButton(defaultButton);
	}

	// ---- the buttons sized ----

	/** A null button (one its caller has no use for) is left out. */
	public void addButton(AbstractButton button) {
		if (button == null) {
			return;
		}
		buttons.add(button);
		alignSizes();
	}

	public void register(JButton button) {
		addButton(button);
	}

	public void addItem(JButton button) {
		addButton(button);
	}

	public void addComponent(JButton button) {
		addButton(button);
	}

	public void attach(JButton button) {
		addButton(button);
	}

	public void addMember(JButton button) {
		addButton(button);
	}

	/** Sizes each of the components as a button of the bar. */
	public void addButtons(JComponent[] components) {
		for (JComponent component : components) {
			buttons.add(component);
		}
		alignSizes();
	}

	public void addComponents(JComponent[] components) {
		addButtons(components);
	}

	public void addAll(JComponent[] components) {
		addButtons(components);
	}

	public void addMembers(JComponent[] components) {
		addButtons(components);
	}

	public void registerMembers(JComponent[] components) {
		addButtons(components);
	}

	/** The bar sizes these components alone, as its buttons. */
	public void setButtons(JComponent[] components) {
		buttons.clear();
		addButtons(components);
	}

	public void setComponents(JComponent[] components) {
		setButtons(components);
	}

	// ---- what the bar itself shows ----

	/**
	 * Places the component in the bar; a button that another panel already holds stays there and
	 * is sized as one of the bar's buttons instead.
	 */
	@Override
	public Component add(Component component) {
		if (component instanceof AbstractButton && component.getParent() != null
				&& component.getParent() != this) {
			addButton((AbstractButton) component);
			return component;
		}
		return super.add(component);
	}

	/** Adds an empty place (FILLER, GLUE, END) or a gap of one spacing (SPACER) to the bar. */
	public Component add(String marker) {
		Component place = SPACER.equals(marker)
				? Box.createHorizontalStrut(((FlowLayout) getLayout()).getHgap())
				: Box.createRigidArea(new Dimension(0, 0));
		return add(place);
	}

	public Component addItem(String marker) {
		return add(marker);
	}

	public void addSeparator() {
		JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
		separator.setPreferredSize(new Dimension(2, 20));
		add(separator);
	}

	// ---- sizes ----

	/** Every button of the bar gets at least this width. */
	public void setButtonWidth(int width) {
		this.buttonWidth = width;
		alignSizes();
	}

	public void setWidth(int width) {
		setButtonWidth(width);
	}

	public void setMinimumWidth(int width) {
		setButtonWidth(width);
	}

	public void setMinWidth(int width) {
		setButtonWidth(width);
	}

	public void setMinButtonWidth(int width) {
		setButtonWidth(width);
	}

	public void setMemberWidth(int width) {
		setButtonWidth(width);
	}

	public void setPreferredWidth(int width) {
		setButtonWidth(width);
	}

	/** The gap between two buttons. */
	public void setGap(int gap) {
		((FlowLayout) getLayout()).setHgap(gap);
		revalidate();
	}

	public void setSpacing(int gap) {
		setGap(gap);
	}

	/** Gives the bar's buttons one width: the widest one's, at least the button width. */
	public void alignSizes() {
		if (!resizing) {
			align(buttons.toArray(new JComponent[0]));
		}
	}

	/** Sizes the bar's buttons as the mode says (SizingMode.DEFAULT: alignSizes). */
	public void setSizingMode(app.layout.SizingMode mode) {
		if (mode == app.layout.SizingMode.DEFAULT) {
			layoutButtons();
		}
	}

	public void layoutButtons() {
		alignSizes();
		revalidate();
	}

	/** Holds the sizes as they are while buttons are added, until endResize. */
	public void beginResize() {
		resizing = true;
	}

	public void endResize() {
		resizing = false;
		layoutButtons();
	}

	/** Gives the components (in this bar or not) one width: the widest one's, at least the button width. */
	public void align(JComponent[] components) {
		equalWidths(components, buttonWidth);
	}

	public void alignButtons(JComponent[] components) {
		align(components);
	}

	/** Gives the labels one width: the widest one's, at least the label width. */
	public void alignLabels(JLabel[] labels) {
		equalWidths(labels, labelWidth);
	}

	public void setLabels(JComponent[] labels) {
		equalWidths(labels, labelWidth);
	}

	public void setLabelWidth(int width) {
		this.labelWidth = width;
	}

	private static void equalWidths(JComponent[] components, int least) {
		int width = least;
		for (JComponent component : components) {
			component.setPreferredSize(null);
			width = Math.max(width, component.getPreferredSize().width);
		}
		for (JComponent component : components) {
			Dimension size = new Dimension(width, component.getPreferredSize().height);
			component.setPreferredSize(size);
			component.setMinimumSize(size);
		}
	}

	// ---- sizing the buttons of another panel ----

	/**
	 * Sizes the buttons of the panel as this bar's own from now on (a later setButtonWidth sizes
	 * them too): the panel's own buttons, and where deep is true those of the panels inside it.
	 */
	public void install(JPanel panel, boolean deep) {
		collectButtons(panel, deep, buttons);
		alignSizes();
		panel.revalidate();
	}

	public void attach(JPanel panel, boolean deep) {
		install(panel, deep);
	}

	public void arrange(JPanel panel, boolean deep) {
		install(panel, deep);
	}

	public void layoutButtons(JPanel panel, boolean deep) {
		install(panel, deep);
	}

	public void addPanel(JPanel panel, boolean deep) {
		install(panel, deep);
	}

	private static void collectButtons(JComponent parent, boolean deep, List<JComponent> found) {
		for (Component child : parent.getComponents()) {
			if (child instanceof AbstractButton) {
				found.add((JComponent) child);
			} else if (deep && child instanceof JComponent) {
				collectButtons((JComponent) child, true, found);
			}
		}
	}

	public void setFloatable(boolean floatable) {
		this.floatable = floatable;
	}

	public boolean isFloatable() {
		return floatable;
	}

	public void setStyle(int style) {
		this.style = style;
		if (style == DEFAULT_STYLE) {
			for (JComponent button : buttons)
				button.updateUI();
			alignSizes();
		}
	}

	public void setMode(int mode) {
		setStyle(mode);
	}

	public int getStyle() {
		return style;
	}

	/** Puts the button into the menu as an item that presses it. */
	protected void addMenuItem(javax.swing.JButton button, javax.swing.JPopupMenu menu) {
		javax.swing.JMenuItem item = new javax.swing.JMenuItem(button.getText(), button.getIcon());
		if (item.getText() == null || item.getText().length() == 0) {
			item.setText(button.getToolTipText());
		}
		item.setEnabled(button.isEnabled());
		item.addActionListener(e -> button.doClick());
		menu.add(item);
	}
}
