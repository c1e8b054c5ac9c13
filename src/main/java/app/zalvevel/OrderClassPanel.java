/*
 * Draws a sample Order class box with a title, an attribute section and an operation section.
 * buildLayout creates every label once and gives them a shared width. updateDiagram refills the
 * content panel from the attribute state, method state, prefix and argument flags and reference
 * style. When both sections are hidden it switches to a small collapsed box instead. createIcon
 * renders into an image at the preferred size.
 */
package app.zalvevel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class OrderClassPanel extends JPanel {
	private static final char GUILLEMET = '»';
	private static final String QUALIFIED_NAME = "order_sys.model.OrderLine";
	private static final String SIMPLE_NAME = "OrderLine";
	private static final String STEREOTYPED_NAME = "»OrderLine";
	/**
	 * Background of the title, both sections and the collapsed box.
	 */
	private static final Color HEADER_COLOR = new Color(122, 207, 245);
	private JLabel titleLabel;
	private JPanel attributesPanel;
	private JPanel operationsPanel;
	private JLabel noLabel;
	private JLabel orderLinesLabel;
	private JLabel noPrefixLabel;
	private JLabel getNoLabel;
	private JLabel getOrderLinesLabel;
	private JLabel setNoLabel;
	private JLabel setOrderLinesLabel;
	private JPanel miniaturepanel;
	private JPanel contentPanel;

	public OrderClassPanel() {
		buildLayout();
	}

	private void buildLayout() {
		this.titleLabel = new JLabel("<html><body><b>Order</b></body></html>",
				SwingConstants.CENTER);
		this.noLabel = new JLabel("-no : String");
		this.orderLinesLabel = new JLabel(
				"-orderLines : order_sys.model.OrderLine[]");
		this.noPrefixLabel = new JLabel(
				"<html><body><u>+NO_PREFIX : String = \"O\"</u></body></html>");
		this.attributesPanel = new BorderedPanel(this);
		this.attributesPanel
				.setLayout(new BoxLayout(this.attributesPanel, BoxLayout.Y_AXIS));
		this.attributesPanel.add(this.noLabel);
		this.attributesPanel.add(this.orderLinesLabel);
		this.attributesPanel.add(this.noPrefixLabel);
		this.getNoLabel = new JLabel("<html><body>+getNo() : String</body></html>");
		this.getOrderLinesLabel = new JLabel(
				"+getOrderLines() : order_sys.model.OrderLine[]");
		this.setNoLabel = new JLabel("#setNo( n :String )");
		this.setOrderLinesLabel = new JLabel(
				"+setOrderLines(o : order_sys.model.OrderLine[])");
		this.operationsPanel = new BorderedPanel(this);
		this.operationsPanel.setLayout(new BoxLayout(this.operationsPanel, BoxLayout.Y_AXIS));
		this.operationsPanel.add(this.getNoLabel);
		this.operationsPanel.add(this.getOrderLinesLabel);
		this.operationsPanel.add(this.setNoLabel);
		this.operationsPanel.add(this.setOrderLinesLabel);
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(this.titleLabel);
		panel.add(this.attributesPanel);
		panel.add(this.operationsPanel);
		// Each member label is made non-opaque so the section background shows through, and the
		// widest preferred label width plus 10 becomes the shared width. Example: widths 120, 190
		// and 150 give 200 for both sections and every label, so all rows line up.
		JComponent[] components = { this.noLabel, this.orderLinesLabel,
				this.noPrefixLabel, this.getNoLabel, this.getOrderLinesLabel,
				this.setNoLabel, this.setOrderLinesLabel };
		int maxWidth = 0;
		int length = components.length;
		for (int j = 0; j < length; j++) {
			JComponent component = components[j];
			component.setOpaque(false);
			maxWidth = Math.max(maxWidth, component.getPreferredSize().width);
		}
		maxWidth += 10;
		panel.setOpaque(false);
		this.titleLabel.setOpaque(true);
		this.attributesPanel.setOpaque(true);
		this.operationsPanel.setOpaque(true);
		setUniformWidth(this.attributesPanel, maxWidth);
		setUniformWidth(this.operationsPanel, maxWidth);
		for (int j = 0; j < length; j++)
			setUniformWidth(components[j], maxWidth);
		// The inner panel is kept so that updateDiagram can empty and refill it.
		this.contentPanel = panel;
		this.titleLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		setLayout(new BorderLayout());
		// Struts leave 40 pixels above and 15 pixels on each side of the class box.
		add(Box.createVerticalStrut(40), "North");
		add(Box.createHorizontalStrut(15), "West");
		add(Box.createHorizontalStrut(15), "East");
		add(panel, "Center");
		// The collapsed form is a fixed 80 by 40 panel with a null layout, so its bordered title
		// label is placed only by its explicit bounds.
		JLabel collapsedLabel = new JLabel(
				"<html><body><b>Order</b></body></html>", SwingConstants.CENTER);
		collapsedLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		collapsedLabel.setBounds(0, 0, 80, 40);
		JPanel collapsedPanel = new JPanel();
		collapsedPanel.setAlignmentX(0.0F);
		collapsedPanel.setMinimumSize(new Dimension(80, 40));
		collapsedPanel.setMaximumSize(new Dimension(80, 40));
		collapsedPanel.setPreferredSize(new Dimension(80, 40));
		collapsedPanel.setLayout(null);
		collapsedPanel.add(collapsedLabel);
		this.miniaturepanel = collapsedPanel;
	}

	/**
	 * Replaces only the preferred width, keeping the component's own preferred height.
	 */
	private void setUniformWidth(JComponent component, int width) {
		Dimension d = component.getPreferredSize();
		d.width = width;
		component.setPreferredSize(d);
	}

	/**
	 * Painting is skipped while the panel is hidden; updateDiagram makes it visible again.
	 */
	@Override
	public void paint(Graphics g) {
		if (!isVisible())
			return;
		super.paint(g);
	}

	/**
	 * Draws the panel's border into an image of type 1, BufferedImage.TYPE_INT_RGB, at the
	 * preferred size, then disposes the graphics and wraps the image as an icon.
	 */
	public ImageIcon createIcon(int attributeState, int methodState,
			boolean includeNoPrefix, boolean includeNoArgument,
			int referenceStyle) {
		Dimension size = getPreferredSize();
		BufferedImage bufferedImage = new BufferedImage(size.width, size.height,
				1);
		Graphics2D graphics2D = bufferedImage.createGraphics();
		printBorder(graphics2D);
		graphics2D.dispose();
		return new ImageIcon(bufferedImage);
	}

	/**
	 * State 3 hides a section, and when both states are 3 the content panel holds only the
	 * collapsed box. Otherwise attributeState 1 lists all three attributes and any other value
	 * lists only NO_PREFIX. methodState 1 lists all four operations and any other value leaves out
	 * setNo. Each section is emptied before refilling, so repeated calls never pile up labels.
	 */
	public void updateDiagram(int attributeState, int methodState,
			boolean includeNoPrefix, boolean includeNoArgument,
			int referenceStyle) {
		setVisible(true);
		if (attributeState == 3 && methodState == 3) {
			this.miniaturepanel.setOpaque(true);
			this.miniaturepanel.setBackground(HEADER_COLOR);
			this.contentPanel.removeAll();
			this.contentPanel.add(this.miniaturepanel);
			updateUI();
			return;
		}
		this.contentPanel.removeAll();
		this.contentPanel.add(this.titleLabel);
		if (attributeState != 3) {
			this.attributesPanel.removeAll();
			if (attributeState == 1) {
				this.attributesPanel.add(this.noLabel);
				this.attributesPanel.add(this.orderLinesLabel);
				this.orderLinesLabel.setText(orderLinesText(referenceStyle));
			}
			this.attributesPanel.add(this.noPrefixLabel);
			this.noPrefixLabel.setText(noText(includeNoPrefix));
			this.contentPanel.add(this.attributesPanel);
		}
		if (methodState != 3) {
			this.operationsPanel.removeAll();
			if (methodState == 1) {
				this.operationsPanel.add(this.getNoLabel);
				this.operationsPanel.add(this.getOrderLinesLabel);
				this.operationsPanel.add(this.setNoLabel);
				this.operationsPanel.add(this.setOrderLinesLabel);
				this.setNoLabel.setText(setNoText(includeNoArgument));
			} else {
				this.operationsPanel.add(this.getNoLabel);
				this.operationsPanel.add(this.getOrderLinesLabel);
				this.operationsPanel.add(this.setOrderLinesLabel);
			}
			// setNo's text is set only in the state that shows it; the orderLines getter and
			// setter are refreshed in either state.
			this.getOrderLinesLabel
					.setText(orderLinesGetterText(referenceStyle));
			this.setOrderLinesLabel.setText(setOrderLinesText(
					includeNoArgument, referenceStyle));
			this.contentPanel.add(this.operationsPanel);
		}
		this.titleLabel.setBackground(HEADER_COLOR);
		this.attributesPanel.setBackground(HEADER_COLOR);
		this.operationsPanel.setBackground(HEADER_COLOR);
		// updateUI reinstalls the panel's UI delegate, which makes Swing lay out and repaint it
		// with the new children.
		updateUI();
	}

	private String orderLinesText(int referenceStyle) {
		return "-orderLines : " + typeName(referenceStyle) + "[]";
	}

	/**
	 * The flag decides whether the initial value "O" is shown; the underline, the UML mark of a
	 * static member, stays either way.
	 */
	private String noText(boolean includePrefix) {
		if (includePrefix)
			return "<html><body><u>+NO_PREFIX : String = \"O\"</u></body></html>";
		return "<html><body><u>+NO_PREFIX : String</u></body></html>";
	}

	private String orderLinesGetterText(int referenceStyle) {
		return "+getOrderLines() : " + typeName(referenceStyle) + "[]";
	}

	/**
	 * Without the flag the setter shows empty parentheses, for example #setNo() instead of
	 * #setNo(n :String).
	 */
	private String setNoText(boolean includeParameter) {
		if (includeParameter)
			return "#setNo(n :String)";
		return "#setNo()";
	}

	private String setOrderLinesText(boolean includeParameter,
			int referenceStyle) {
		if (includeParameter)
			return "+setOrderLines(o : " + typeName(referenceStyle) + "[])";
		return "+setOrderLines()";
	}

	/**
	 * Style 1 gives the package-qualified name, 2 the simple name and 3 the name after a
	 * guillemet. Any other value returns null, which the callers' concatenation prints as null.
	 * Example: style 2 makes the attribute read -orderLines : OrderLine[].
	 */
	private String typeName(int referenceStyle) {
		switch (referenceStyle) {
		case 1:
			return "order_sys.model.OrderLine";
		case 2:
			return "OrderLine";
		case 3:
			return STEREOTYPED_NAME;
		}
		return null;
	}
}
