package app.print.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.DefaultFormatterFactory;

import app.format.panel.MarginFormatParser;
import app.format.panel.MarginFormatter;
import app.format.panel.UnitConverter;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.util.UiScale;
import v.printpreview.actions.PageSetupListener2;

/**
 * Layout panel combining spinner-based margin entry with a live preview.
 */
public class MarginPanel extends JComponent implements PageSetupListener2 {

	/**
	 * Standard PageFormat object.
	 */
	private PageFormat pageFormat;

	/**
	 * Header and footer positions in points.
	 */
	private double headerMargin, footerMargin;

	/**
	 * Unit selector and margin spinners.
	 */
	JComboBox unitCombo;

	JSpinner leftSpinner;

	JSpinner rightSpinner;

	JSpinner topSpinner;

	JSpinner bottomSpinner;

	JSpinner headerSpinner;

	JSpinner footerSpinner;

	MarginPreview preview;

	public static final int DEFAULT_SIZE = 60;

	/**
	 * Spinner step size.
	 */
	private final static Double stepSize = new Double(0.1);

	double paperWidth, paperHeight;

	/**
	 * Panel on which the preview and handles lay.
	 */
	private PageSlot pageView;

	/**
	 * Container for both preview and handles.
	 */
	private JPanel previewHolder;

	/**
	 * Fraction of the smaller panel dimension used for the preview area.
	 */
	private final static float PercentPreview = 0.6F;

	/**
	 * Number of pixels to space between the border of the viewable area and the actual page.
	 */
	private final static int gapPixels = UiScale.current().scale(10);

	/**
	 * False while applyUnit rewrites the spinner models.
	 */
	boolean updating;

	/**
	 * Create a new margin panel.
	 */
	public MarginPanel() {
		// Starts true. applyUnit sets it to false only while it rewrites the spinner models.
		updating = true;
		pageFormat = new PageFormat();
		buildUi();
	}

	/**
	 * Build the panel and add the spinners.
	 */
	public void buildUi() {
		LanguageManager lang = LanguageManager.getInstance();
		byte unit = OptionsRegistry.getInstance().getGeneralOptions().getMeasurementUnit();
		// Margin Panel
		setBorder(BorderFactory.createTitledBorder(lang.translate("Margin")));
		setLayout(new BorderLayout(UiScale.current().scale(5), UiScale.current().scale(5)));
		/*
		 * NORTH Panel to select the margin unit (inches or cm); CENTER Panel to display the margin preview and the spinner panels
		 */
		JPanel center = new JPanel();
		center.setLayout(new GridBagLayout());
		// North Panel
		JLabel unitLabel = new JLabel();
		unitLabel.setText(lang.translate("Measurement Unit: "));
		unitCombo = new JComboBox();
		unitCombo.addItem(lang.translate("inch"));
		unitCombo.addItem(lang.translate("cm"));
		// The combo index follows the unit code: 1 selects "cm", and any other code leaves index 0
		// ("inch").
		if (1 == unit)
			unitCombo.setSelectedIndex(1);
		// Registered after the initial selection is made, so choosing the stored unit here does
		// not run applyUnit.
		unitCombo.addActionListener(new UnitChangeListener(this));
		JPanel north = new JPanel();
		north.setLayout(new GridBagLayout());
		north.add(unitLabel, new GridBagConstraints(0, 0, 1, // width/height
				1, 0.0, 0.0, // weight x/y
				GridBagConstraints.WEST, GridBagConstraints.NONE, UiScale.current().scale(new Insets(2, 2, 2, 1)), 0, 0));
		north.add(unitCombo, new GridBagConstraints(1, 0, 1, // width/height
				1, 1.0, 0.0, // weight x/y
				GridBagConstraints.WEST, GridBagConstraints.NONE, UiScale.current().scale(new Insets(2, 1, 2, 2)), 0, 0));
		add(north, BorderLayout.NORTH);
		// Center Panel
		// The Panel holding the Left spinner
		leftSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 1.0, 0.1));
		// The index passed here and to addEditorFocusListener names the margin: header 0, footer
		// 1, left 2, right 3, top 4, bottom 5.
		leftSpinner.addChangeListener(new SpinnerChangeListener(this, 2));
		leftSpinner.addChangeListener(new LeftSpinnerChangeListener(this));
		Component comp = wrapSpinner(leftSpinner, lang.translate("Left: "));
		center.add(comp, new GridBagConstraints(0, 3, 1, // width/height
				1, 0.0, 0.0, // weight x/y
				GridBagConstraints.CENTER, GridBagConstraints.NONE, UiScale.current().scale(new Insets(0, 1, 0, 10)), 15, 0));
		addEditorFocusListener(leftSpinner, 2);
		JComponent editor = leftSpinner.getEditor();
		// The custom formatter and focus listener are only installed when the spinner uses a
		// DefaultEditor.
		if (editor instanceof JSpinner.DefaultEditor) {
			JSpinner.DefaultEditor e = (JSpinner.DefaultEditor) editor;
			JFormattedTextField field = e.getTextField();
			field.setFormatterFactory(new DefaultFormatterFactory(new MarginFormatter((SpinnerNumberModel) leftSpinner.getModel(),
					new MarginFormatParser())));
			field.addFocusListener(new LeftFocusListener(this));
		}
		// The Panel holding the Top spinner
		topSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 1.0, 0.1));
		topSpinner.addChangeListener(new SpinnerChangeListener(this, 4));
		topSpinner.addChangeListener(new TopSpinnerChangeListener(this));
		comp = wrapSpinner(topSpinner, lang.translate("Top: "));
		center.add(comp, new GridBagConstraints(2, 1, 1, // width/height
				1, 0.0, 0.0, // weight x/y
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 15, 0));
		addEditorFocusListener(topSpinner, 4);
		editor = topSpinner.getEditor();
		if (editor instanceof JSpinner.DefaultEditor) {
			JSpinner.DefaultEditor e = (JSpinner.DefaultEditor) editor;
			JFormattedTextField field = e.getTextField();
			field.setFormatterFactory(new DefaultFormatterFactory(new MarginFormatter((SpinnerNumberModel) topSpinner.getModel(),
					new MarginFormatParser())));
			field.addFocusListener(new TopFocusListener(this));
		}

		// The Panel holding the Right spinner
		rightSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 1.0, 0.1));
		rightSpinner.addChangeListener(new SpinnerChangeListener(this, 3));
		rightSpinner.addChangeListener(new RightSpinnerChangeListener(this));
		comp = wrapSpinner(rightSpinner, lang.translate("Right: "));
		center.add(comp, new GridBagConstraints(2, 3, 1, // width/height
				1, 0.0, 0.0, // weight x/y
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 15, 0));
		addEditorFocusListener(rightSpinner, 3);
		editor = rightSpinner.getEditor();
		if (editor instanceof JSpinner.DefaultEditor) {
			JSpinner.DefaultEditor e = (JSpinner.DefaultEditor) editor;
			JFormattedTextField field = e.getTextField();
			field.setFormatterFactory(new DefaultFormatterFactory(new MarginFormatter((SpinnerNumberModel) rightSpinner.getModel(),
					new MarginFormatParser())));
			field.addFocusListener(new RightFocusListener(this));
		}
		// The Panel holding the Bottom spinner
		bottomSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 1.0, 0.1));
		bottomSpinner.addChangeListener(new SpinnerChangeListener(this, 5));
		bottomSpinner.addChangeListener(new BottomSpinnerChangeListener(this));
		comp = wrapSpinner(bottomSpinner, lang.translate("Bottom: "));
		center.add(comp, new GridBagConstraints(2, 5, 1, // width/height
				1, 0.0, 0.0, // weight x/y
				GridBagConstraints.CENTER, GridBagConstraints.NONE, UiScale.current().scale(new Insets(0, 10, 0, 0)), 15, 0));
		addEditorFocusListener(bottomSpinner, 5);
		editor = bottomSpinner.getEditor();
		if (editor instanceof JSpinner.DefaultEditor) {
			JSpinner.DefaultEditor e = (JSpinner.DefaultEditor) editor;
			JFormattedTextField field = e.getTextField();
			field.setFormatterFactory(new DefaultFormatterFactory(new MarginFormatter((SpinnerNumberModel) bottomSpinner.getModel(),
					new MarginFormatParser())));
			field.addFocusListener(new BottomFocusListener(this));
		}
		// The Panel holding the Header spinner
		headerSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 1.0, 0.1));
		headerSpinner.addChangeListener(new SpinnerChangeListener(this, 0));
		headerSpinner.addChangeListener(new HeaderSpinnerChangeListener(this));
		comp = wrapSpinner(headerSpinner, lang.translate("Header: "));
		center.add(comp, new GridBagConstraints(1, 1, 1, // width/height
				1, 0.0, 0.0, // weight x/y
				GridBagConstraints.CENTER, GridBagConstraints.NONE, UiScale.current().scale(new Insets(0, 0, 10, 0)), 15, 0));
		addEditorFocusListener(headerSpinner, 0);
		editor = headerSpinner.getEditor();
		if (editor instanceof JSpinner.DefaultEditor) {
			JSpinner.DefaultEditor e = (JSpinner.DefaultEditor) editor;
			JFormattedTextField field = e.getTextField();
			field.setFormatterFactory(new DefaultFormatterFactory(new MarginFormatter((SpinnerNumberModel) headerSpinner.getModel(),
					new MarginFormatParser())));
			field.addFocusListener(new HeaderFocusListener(this));
		}
		// The Panel holding the Footer spinner
		footerSpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 1.0, 0.1));
		footerSpinner.addChangeListener(new SpinnerChangeListener(this, 1));
		footerSpinner.addChangeListener(new FooterSpinnerChangeListener(this));
		comp = wrapSpinner(footerSpinner, lang.translate("Footer: "));
		center.add(comp, new GridBagConstraints(1, 5, 1, // width/height
				1, 0.0, 0.0, // weight x/y
				GridBagConstraints.CENTER, GridBagConstraints.NONE, UiScale.current().scale(new Insets(20, 0, 0, 0)), 15, 0));
		addEditorFocusListener(footerSpinner, 1);
		editor = footerSpinner.getEditor();
		if (editor instanceof JSpinner.DefaultEditor) {
			JSpinner.DefaultEditor e = (JSpinner.DefaultEditor) editor;
			JFormattedTextField field = e.getTextField();
			field.setFormatterFactory(new DefaultFormatterFactory(new MarginFormatter((SpinnerNumberModel) footerSpinner.getModel(),
					new MarginFormatParser())));
			field.addFocusListener(new FooterFocusListener(this));
		}
		// Margin Preview Panel
		previewHolder = new JPanel(null);
		pageView = new PageSlot();
		preview = new MarginPreview(pageView, false);
		preview.changeListener = new HandleReleaseListener(this);
		// The preview is added before pageView, so it has the lower index and Swing paints it
		// above the page.
		previewHolder.add(preview);
		previewHolder.add(pageView);
		center.add(previewHolder, new GridBagConstraints(1, 3, 1, // width/height
				1, 0.0, 0.0, // weight x/y
				GridBagConstraints.CENTER, GridBagConstraints.NONE, UiScale.current().scale(new Insets(10, 0, 10, 0)), 0, 0));
		add(center, BorderLayout.CENTER);
	}

	/**
	 * Utility method to create a panel containing the specified spinner and an accompanying label.
	 * 
	 * @param spin the JSpinner to add to the panel
	 * @param title the label for the JSpinner
	 * @return A panel containing the spinner.
	 */
	public JPanel wrapSpinner(JSpinner spin, String title) {
		JPanel p = new JPanel(new BorderLayout());
		p.add(new JLabel(title), BorderLayout.WEST);
		Dimension d = spin.getPreferredSize();
		// Only the width is fixed, at 80 scaled pixels; the spinner keeps its preferred height.
		d.width = UiScale.current().scale(80);
		spin.setPreferredSize(d);
		p.add(spin, BorderLayout.CENTER);
		return p;
	}

	/**
	 * Updates the preview when the page changes. Note: If the source of the PageFormat, pf, is in orientation PORTRAIT, then the preview
	 * will also appear in portrait.
	 * 
	 * @param pf The PageFormat of the page.
	 * @param headerValue margin length of the Header.
	 * @param footerValue margin length of the Footer.
	 */
	public void setPageFormat(final PageFormat pf, double headerValue, double footerValue) {
		// A new PageFormat is built here, so the imageable-area changes made later in
		// getPageFormat go into this panel's copy rather than into pf.
		pageFormat = new PageFormat();
		if (pf.getOrientation() == PageFormat.PORTRAIT) {
			pageFormat.setPaper(pf.getPaper());
			paperWidth = pageFormat.getPaper().getWidth();
			paperHeight = pageFormat.getPaper().getHeight();
		} else {
			// For landscape, pf is turned to portrait only to read its paper and is then turned
			// back. paperWidth and paperHeight are swapped so they describe the page as shown; for
			// example, paper 612 by 792 points gives paperWidth 792.
			pf.setOrientation(PageFormat.PORTRAIT);
			pageFormat.setPaper(pf.getPaper());
			pf.setOrientation(PageFormat.LANDSCAPE);
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
			paperWidth = pageFormat.getPaper().getHeight();
			paperHeight = pageFormat.getPaper().getWidth();
		}

		headerMargin = headerValue;
		footerMargin = footerValue;
		preview.setPageFormat(pageFormat, headerMargin, footerMargin);
		// The preview receives the new format before the spinner models are rewritten, because
		// updateSpinnerModels ends with preview.update().
		updateSpinnerModels(pageFormat, headerValue, footerValue);
		doLayout();
		repaint();
	}

	/**
	 * Sets the models of the Spinners.
	 * @param pf PageFormat of the page.
	 * @param headerValue header position in points.
	 * @param footerValue footer position in points.
	 */
	private void updateSpinnerModels(PageFormat pf, double headerValue, double footerValue) {
		// Bounds are computed in points and converted to the current display unit. Margins keep at
		// least 10 points, and each maximum leaves a 20 point gap to the opposite edge or line.
		// Each model is changed in place and set back on its spinner.
		SpinnerNumberModel leftSN = (SpinnerNumberModel) leftSpinner.getModel();
		leftSN.setMinimum(new Double(toDisplayUnit(10.0)));
		leftSN.setMaximum(new Double(toDisplayUnit(pf.getImageableX() + pf.getImageableWidth() - 20.0)));
		leftSN.setStepSize(stepSize);
		leftSN.setValue(new Double(toDisplayUnit(pf.getImageableX())));
		leftSpinner.setModel(leftSN);
		SpinnerNumberModel topSN = (SpinnerNumberModel) topSpinner.getModel();
		topSN.setMinimum(new Double(toDisplayUnit(pf.getImageableY() + 10.0)));
		// The top bounds depend on the footer position, and the header maximum depends on
		// headerValue, so these models must be rebuilt whenever either position changes.
		topSN.setMaximum(new Double(toDisplayUnit(footerValue - 20.0)));
		topSN.setStepSize(stepSize);
		topSN.setValue(new Double(toDisplayUnit(headerValue)));
		topSpinner.setModel(topSN);
		SpinnerNumberModel rightSN = (SpinnerNumberModel) rightSpinner.getModel();
		rightSN.setMinimum(new Double(toDisplayUnit(10.0)));
		rightSN.setMaximum(new Double(toDisplayUnit(paperWidth - pf.getImageableX() - 20.0)));
		rightSN.setStepSize(stepSize);
		rightSN.setValue(new Double(toDisplayUnit(paperWidth - pf.getImageableX() - pf.getImageableWidth())));
		rightSpinner.setModel(rightSN);
		SpinnerNumberModel bottomSN = (SpinnerNumberModel) bottomSpinner.getModel();
		bottomSN.setStepSize(stepSize);
		bottomSN.setMinimum(new Double(toDisplayUnit(paperHeight - pf.getImageableY() - pf.getImageableHeight() + 10.0)));
		bottomSN.setMaximum(new Double(toDisplayUnit(paperHeight - headerValue - 20.0)));
		bottomSN.setValue(new Double(toDisplayUnit(paperHeight - footerValue)));
		bottomSpinner.setModel(bottomSN);
		SpinnerNumberModel headerSN = (SpinnerNumberModel) headerSpinner.getModel();
		headerSN.setMinimum(new Double(toDisplayUnit(10.0)));
		headerSN.setMaximum(new Double(toDisplayUnit(headerValue)));
		headerSN.setStepSize(stepSize);
		headerSN.setValue(new Double(toDisplayUnit(pf.getImageableY())));
		headerSpinner.setModel(headerSN);
		SpinnerNumberModel footerSN = (SpinnerNumberModel) footerSpinner.getModel();
		footerSN.setMinimum(new Double(toDisplayUnit(10.0)));
		footerSN.setMaximum(new Double(toDisplayUnit(paperHeight - footerValue)));
		footerSN.setStepSize(stepSize);
		footerSN.setValue(new Double(toDisplayUnit(paperHeight - pf.getImageableY() - pf.getImageableHeight())));
		footerSpinner.setModel(footerSN);
		preview.update();
	}

	/**
	 * Lays out the preview so that the drawn page keeps the paper's aspect ratio.
	 */
	@Override
	public void doLayout() {
		Container parent = getParent();
		if (parent != null) {
			parent.doLayout();
		}
		// The holder is a square whose side is 60% of the panel's smaller side. For example, a 500
		// by 400 panel gives 240.
		final int min = (int) (Math.min(getWidth(), getHeight()) * PercentPreview);
		Dimension d = new Dimension(min, min);
		previewHolder.setPreferredSize(d);
		previewHolder.setMinimumSize(d);
		previewHolder.setSize(d);
		// width and height of the page drawn in the layout
		int h, w;

		// Portrait pages fill the height, and landscape pages fill the width, less a gap on each
		// side. For example, side 240 with a gap of 10 gives h 220 and, for paper 612 by 792, w
		// 170.
		if (pageFormat.getOrientation() == PageFormat.PORTRAIT) {
			h = min - 2 * gapPixels;
			w = (int) (h * (paperWidth) / (paperHeight));
		} else {
			w = min - 2 * gapPixels;
			h = (int) (w * (paperHeight) / (paperWidth));
		}
		// Centres the page inside the square holder.
		pageView.setBounds(min / 2 - w / 2, min / 2 - h / 2, w, h);
		preview.setSize(d);
		preview.layoutHandles();
		super.doLayout();
	}

	/**
	 * Returns the PageFormat object that corresponds to this margin panel. The Paper property of the returned PageFormat will reflect the
	 * current state of the Margin Panel
	 */
	public PageFormat getPageFormat() {
		Paper p = pageFormat.getPaper();
		double headerValue = ((Double) headerSpinner.getValue()).doubleValue();
		double footerValue = ((Double) footerSpinner.getValue()).doubleValue();
		double leftValue = ((Double) leftSpinner.getValue()).doubleValue();
		double rightValue = ((Double) rightSpinner.getValue()).doubleValue();

		byte unit = OptionsRegistry.getInstance().getGeneralOptions().getMeasurementUnit();
		// If header and footer overlap, reset both to a default
		if ((fromDisplayUnit(headerValue)) >= ((paperHeight) - fromDisplayUnit(footerValue))) {
			if (1 == unit) {
				headerValue = 2.54;
				footerValue = 2.54;
			} else {
				headerValue = 1.0;
				footerValue = 1.0;
			}
		}
		// If left and right margins overlap, reset both to a default
		if ((fromDisplayUnit(leftValue)) >= ((paperWidth) - fromDisplayUnit(rightValue))) {
			if (1 == unit) {
				leftValue = 2.54;
				rightValue = 2.54;
			} else {
				leftValue = 1.0;
				rightValue = 1.0;
			}
		}
		// The paper itself stays portrait. In landscape the header and footer therefore run along
		// the paper width, and the right and left margins run along its height.
		if (pageFormat.getOrientation() == PageFormat.PORTRAIT) {
			p.setImageableArea(fromDisplayUnit(leftValue), fromDisplayUnit(headerValue),
					p.getWidth() - fromDisplayUnit(leftValue) - fromDisplayUnit(rightValue),
					p.getHeight() - fromDisplayUnit(headerValue) - fromDisplayUnit(footerValue));
		} else {
			p.setImageableArea(fromDisplayUnit(headerValue), fromDisplayUnit(rightValue),
					p.getWidth() - fromDisplayUnit(headerValue) - fromDisplayUnit(footerValue),
					p.getHeight() - fromDisplayUnit(rightValue) - fromDisplayUnit(leftValue));
		}
		pageFormat.setPaper(p);
		return pageFormat;
	}

	/**
	 * Returns the header position in points: the larger of the header and top spinner values, reset to a default when the header and
	 * bottom spinner values overlap.
	 */
	public double getHeaderMargin() {
		double header = ((Double) headerSpinner.getValue()).doubleValue();
		double top = ((Double) topSpinner.getValue()).doubleValue();
		double footer = ((Double) bottomSpinner.getValue()).doubleValue();

		if (top < header) {
			headerMargin = header;
		} else {
			headerMargin = top;
		}
		// If header and bottom overlap, use a default
		if ((fromDisplayUnit(header)) >= ((paperHeight) - fromDisplayUnit(footer))) {
			if (OptionsRegistry.getInstance().getGeneralOptions().getMeasurementUnit() == 1) {
				headerMargin = 2.54;
			} else {
				headerMargin = 1.0;
			}
		}
		// headerMargin is converted from display units to points as the last step, including when
		// a default was set just above.
		headerMargin = fromDisplayUnit(headerMargin);
		return headerMargin;
	}

	/**
	 * Returns the footer position in points from the top of the paper: the larger of the footer and bottom spinner values subtracted from
	 * the paper height, with a default used when the top spinner value overlaps it.
	 */
	public double getFooterMargin() {
		double footer = ((Double) footerSpinner.getValue()).doubleValue();
		double bottom = ((Double) bottomSpinner.getValue()).doubleValue();
		double top = ((Double) topSpinner.getValue()).doubleValue();
		if (bottom > footer) {
			footerMargin = bottom;
		} else {
			footerMargin = footer;
		}
		// Converted to points before the overlap test, so the test and paperHeight share the same
		// unit.
		footerMargin = fromDisplayUnit(footerMargin);
		if (fromDisplayUnit(top) >= ((paperHeight) - footerMargin)) {
			if (OptionsRegistry.getInstance().getGeneralOptions().getMeasurementUnit() == 1) {
				footerMargin = UnitConverter.cmToPoints(2.54);
			} else {
				footerMargin = UnitConverter.inchesToPoints(1.0);
			}
		}
		// Turns a distance from the bottom edge into a position measured from the top. For
		// example, paper height 792 with a 72 point footer gives 720.
		footerMargin = paperHeight - footerMargin;
		return footerMargin;
	}

	/**
	 * The listener is added to every child of the spinner's editor, so focus on any part of the
	 * editor is reported with this index.
	 */
	private void addEditorFocusListener(JSpinner sp, int index) {
		JComponent c = sp.getEditor();
		EditorFocusListener focusListener = new EditorFocusListener(this, index);
		Component[] subComp = c.getComponents();
		for (int j = 0; j < subComp.length; j++)
			subComp[j].addFocusListener(focusListener);
	}

	/**
	 * Converts from points to cm/inches.
	 * @param points number in points.
	 * @return the value in the current display unit.
	 */
	private double toDisplayUnit(double points) {
		double val = 0;
		byte unit = OptionsRegistry.getInstance().getGeneralOptions().getMeasurementUnit();
		// Unit 1 means centimetres. Any other code is treated as inches, the same rule
		// fromDisplayUnit uses.
		if (1 == unit) {
			val = UnitConverter.pointsToCm(points);
		} else {
			val = UnitConverter.pointsToInches(points);
		}
		return val;
	}

	/**
	 * Converts from cm/inches to points.
	 * @param units value in the current display unit.
	 * @return the value in points.
	 */
	final double fromDisplayUnit(double units) {
		double val = 0;
		byte unit = OptionsRegistry.getInstance().getGeneralOptions().getMeasurementUnit();
		if (1 == unit) {
			val = UnitConverter.cmToPoints(units);
		} else {
			val = UnitConverter.inchesToPoints(units);
		}
		return val;
	}

	/**
	 * Updates the current measurement unit in the options, and updates all values to reflect the change.
	 * 
	 * @param i new measurement unit being set.
	 */
	void applyUnit(byte i) {
		// Every value and bound is read in points before the unit option changes, because
		// fromDisplayUnit looks up the option on each call.
		SpinnerNumberModel headerSN = (SpinnerNumberModel) headerSpinner.getModel();
		double headerValue = fromDisplayUnit(((Double) headerSN.getValue()).doubleValue());
		double headerMax = fromDisplayUnit(((Double) headerSN.getMaximum()).doubleValue());
		double headerMin = fromDisplayUnit(((Double) headerSN.getMinimum()).doubleValue());
		SpinnerNumberModel footerSN = (SpinnerNumberModel) footerSpinner.getModel();
		double footerValue = fromDisplayUnit(((Double) footerSN.getValue()).doubleValue());
		double footerMax = fromDisplayUnit(((Double) footerSN.getMaximum()).doubleValue());
		double footerMin = fromDisplayUnit(((Double) footerSN.getMinimum()).doubleValue());
		SpinnerNumberModel leftSN = (SpinnerNumberModel) leftSpinner.getModel();
		double leftValue = fromDisplayUnit(((Double) leftSN.getValue()).doubleValue());
		double leftMax = fromDisplayUnit(((Double) leftSN.getMaximum()).doubleValue());
		double leftMin = fromDisplayUnit(((Double) leftSN.getMinimum()).doubleValue());
		SpinnerNumberModel rightSN = (SpinnerNumberModel) rightSpinner.getModel();
		double rightValue = fromDisplayUnit(((Double) rightSN.getValue()).doubleValue());
		double rightMax = fromDisplayUnit(((Double) rightSN.getMaximum()).doubleValue());
		double rightMin = fromDisplayUnit(((Double) rightSN.getMinimum()).doubleValue());
		SpinnerNumberModel topSN = (SpinnerNumberModel) topSpinner.getModel();
		double topValue = fromDisplayUnit(((Double) topSN.getValue()).doubleValue());
		double topMax = fromDisplayUnit(((Double) topSN.getMaximum()).doubleValue());
		double topMin = fromDisplayUnit(((Double) topSN.getMinimum()).doubleValue());
		SpinnerNumberModel bottomSN = (SpinnerNumberModel) bottomSpinner.getModel();
		double bottomValue = fromDisplayUnit(((Double) bottomSN.getValue()).doubleValue());
		double bottomMax = fromDisplayUnit(((Double) bottomSN.getMaximum()).doubleValue());
		double bottomMin = fromDisplayUnit(((Double) bottomSN.getMinimum()).doubleValue());
		// From this point on, toDisplayUnit converts into the new unit, so the saved point values
		// are written back in that unit.
		OptionsRegistry.getInstance().getGeneralOptions().setMeasurementUnit(i);
		// Stays false until all six models have been rewritten in the new unit.
		updating = false;
		headerSN = (SpinnerNumberModel) headerSpinner.getModel();
		headerSN.setValue(new Double(toDisplayUnit(headerValue)));
		headerSN.setMaximum(new Double(toDisplayUnit(headerMax)));
		headerSN.setMinimum(new Double(toDisplayUnit(headerMin)));
		footerSN = (SpinnerNumberModel) footerSpinner.getModel();
		footerSN.setValue(new Double(toDisplayUnit(footerValue)));
		footerSN.setMaximum(new Double(toDisplayUnit(footerMax)));
		footerSN.setMinimum(new Double(toDisplayUnit(footerMin)));
		leftSN = (SpinnerNumberModel) leftSpinner.getModel();
		leftSN.setValue(new Double(toDisplayUnit(leftValue)));
		leftSN.setMaximum(new Double(toDisplayUnit(leftMax)));
		leftSN.setMinimum(new Double(toDisplayUnit(leftMin)));
		rightSN = (SpinnerNumberModel) rightSpinner.getModel();
		rightSN.setValue(new Double(toDisplayUnit(rightValue)));
		rightSN.setMaximum(new Double(toDisplayUnit(rightMax)));
		rightSN.setMinimum(new Double(toDisplayUnit(rightMin)));
		topSN = (SpinnerNumberModel) topSpinner.getModel();
		topSN.setValue(new Double(toDisplayUnit(topValue)));
		topSN.setMaximum(new Double(toDisplayUnit(topMax)));
		topSN.setMinimum(new Double(toDisplayUnit(topMin)));
		bottomSN = (SpinnerNumberModel) bottomSpinner.getModel();
		bottomSN.setValue(new Double(toDisplayUnit(bottomValue)));
		bottomSN.setMaximum(new Double(toDisplayUnit(bottomMax)));
		bottomSN.setMinimum(new Double(toDisplayUnit(bottomMin)));
		updating = true;
	}

}
