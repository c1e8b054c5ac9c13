package app.shapestyle;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionListener;

import app.shape4.ArrowRegistry;
import app.shape4.BaseArrow;
import app.colors.ColorDefaults;
import app.ui.colorpicker.ColorButton;
import app.colorchooser.ColorPalette;
import app.colorui.ColorSwatch;
import app.colorui.GradientStyleButton;
import app.colorui.GradientSwatchPicker;
import app.colorui.GradientTheme;
import app.colorui.SolidColorPicker;
import app.colorui.ThemeCellRenderer;
import app.colorui.ThemeStore;
import app.widgets.TransparencySlider;
import app.config.Features;
import app.context.ContextSource;
import app.dialog.BaseDialog2;
import app.dad.FontDialogStrings;
import app.dad.SuggestBox;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.diagram.link2.ArrowChooser;
import app.diagram.link2.CaptionChooser;
import app.diagram.link2.FontChooserPanel;
import app.diagram.link2.LinkPanel;
import app.diagram.link2.LinkStyle;
import app.diagram.link2.PrimitiveChooser;
import app.diagram.link2.StrokeCellRenderer;
import v.cfg.Primitive;
import app.project.Project2;
import app.dialog.Dialogs;
import app.session.Session;
import app.session.TransactionHelper;
import app.color.ColorSettings;
import app.diagram7.DashPatterns;
import app.undo.CompoundEdit;
import app.util.FontFamilies;
import app.util.Logger;
import app.util.UiScale;
import app.format.panel.ButtonBar;
import app.format.panel.OpaqueTabbedPane;
import app.format.panel.Spacing;

/**
 * Dialog for configuring Element and Link Styles.
 */
public class ShapeStyleDialog extends BaseDialog2 {

	private static final String SOLID_CARD_KEY = "solid";
	private static final String GRADIENT_CARD_KEY = "gradient";

	private static final int[] gradientStyleIds = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16};

	/**
	 * Creates a new dialog instance for the given context.
	 */
	protected ShapeStyleDialog(Project2 context, ContextSource source) {
		this(context, new WorkspaceSettings(source));
	}

	/**
	 * Creates a new dialog instance for the given context.
	 */
	protected ShapeStyleDialog(Project2 context, StyleSettings settings) {
		// The whole build runs inside one session bracket. A failed begin is only logged, and end
		// is still attempted in finally whatever initialize does.
		Session session = context.getSession();
		try {
			if (session != null) {
				try {
					TransactionHelper.attach(session);
					session.begin();
				} catch (Exception ex) {
					Logger.error(ex);
				}
			}
			initialize(context, settings);
		} finally {
			if (session != null) {
				try {
					session.end();
				} catch (Exception ex) {
					Logger.error(ex);
				}
			}
		}
	}

	/**
	 * Initializes this dialog.
	 */
	protected void initialize(Project2 context, StyleSettings settings) {
		// Context and settings must be set before buildLayout, since every builder reads
		// getSettings.
		setContext(context);
		setSettings(settings);
		buildLayout();
	}

	/** 
	 * Builds the layout for this class.
	 */
	protected void buildLayout() {
		StyleSettings settings = getSettings();

		// Previews and tabs must exist before the listeners and layout below, and loadInitialStyle
		// runs last so loading values can fire listeners that update the completed previews.
		buildPreviews();
		buildTabs();

		Container headerPanel = getHeaderPanel();
		JTabbedPane tabPane = getTabs();

		AbstractButton okButton = getOkButton();
		AbstractButton cancelButton = getCancelButton();
		if (settings.hasReset()) {
			getResetButton().addActionListener(new ResetListener(this));
		}
		okButton.setEnabled(Features.editingEnabled);
		okButton.addActionListener(new OkListener(this));
		cancelButton.addActionListener(new CancelListener(this));
		if (settings.hasApply()) {
			JButton applyButton = getApplyButton();
			applyButton.setEnabled(Features.editingEnabled);
			applyButton.addActionListener(new ApplyListener(this));
		}

		ButtonBar buttonBar = new ButtonBar();
		if (settings.hasReset()) {
			buttonBar.add(getResetButton());
		}
		buttonBar.add(okButton);
		buttonBar.add(cancelButton);
		if (settings.hasApply()) {
			buttonBar.add(getApplyButton());
		}
		// This bar is filled but never added to the dialog. The visible buttons come from the
		// containers below.
		buttonBar.add(ButtonBar.END);

		Container westPanel = new Container();
		westPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// A component can have only one parent, so adding buttons here takes them out of
		// buttonBar.
		if (settings.hasReset()) {
			westPanel.add(getResetButton());
		}

		Container southEastButtonBar = new Container();
		southEastButtonBar.setLayout(new FlowLayout(FlowLayout.RIGHT));
		southEastButtonBar.add(okButton);
		southEastButtonBar.add(cancelButton);
		if (settings.hasApply()) {
			southEastButtonBar.add(getApplyButton());
		}

		Container southPanel = new Container();
		southPanel.setLayout(new BorderLayout());
		southPanel.add(westPanel, BorderLayout.WEST);
		southPanel.add(southEastButtonBar, BorderLayout.CENTER);

		setLayout(spacedBorderLayout(4, 4));
		add(headerPanel, BorderLayout.NORTH);
		add(tabPane, BorderLayout.CENTER);
		add(southPanel, BorderLayout.SOUTH);

		// Load initial settings.
		loadInitialStyle();
	}

	private static BorderLayout spacedBorderLayout(int hgap, int vgap) {
		return UiScale.getInstance().borderLayout(hgap, vgap);
	}

	/** 
	 * Builds and initializes the preview area.
	 */
	protected void buildPreviews() {
		StyleSettings settings = getSettings();

		Container headerPanel = getHeaderPanel();
		headerPanel.setLayout(spacedBorderLayout(8, 8));

		if (settings.hasShapePreview() || settings.hasConnectorPreview()) {
			Container previewPanel = new Container();
			// Two previews share a row side by side; one fills the whole row.
			if (settings.hasShapePreview() && settings.hasConnectorPreview()) {
				previewPanel.setLayout(new GridLayout(1, 2));
			} else {
				previewPanel.setLayout(new GridLayout(1, 1));
			}

			// Shape preview.
			if (settings.hasShapePreview()) {
				LinkPanel shapePreview = getShapePreview();
				JPanel shapePanel = new JPanel();
				shapePanel.setBorder(
					BorderFactory.createCompoundBorder(
						BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Shape Preview")),
						paddingBorder(5, 10, 10, 10)
					)
				);
				shapePanel.setPreferredSize(sizeOf(195, 160));
				shapePanel.setLayout(new BorderLayout());
				shapePanel.add(shapePreview, BorderLayout.CENTER);

				previewPanel.add(shapePanel);
			}

			// Connector preview
			if (settings.hasConnectorPreview()) {
				LinkPanel connectorPreview = getConnectorPreview();
				JPanel connectorPanel = new JPanel();
				connectorPanel.setBorder(
					BorderFactory.createCompoundBorder(
						BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Connector Preview")),
						paddingBorder(5, 10, 10, 10)
					)
				);
				connectorPanel.setPreferredSize(sizeOf(195, 160));
				connectorPanel.setLayout(new BorderLayout());
				connectorPanel.add(connectorPreview, BorderLayout.CENTER);

				previewPanel.add(connectorPanel);
			}

			headerPanel.add(previewPanel, BorderLayout.CENTER);
		}

		// Name field
		if (settings.hasName()) {
			JLabel nameLabel = getNameLabel();
			JTextField nameField = getNameField();

			JPanel panel = new JPanel();
			panel.setBorder( paddingBorder(0, 0, 15, 0));
			panel.setLayout(new BorderLayout());
			panel.add(nameLabel, BorderLayout.WEST);
			panel.add(nameField, BorderLayout.CENTER);
			headerPanel.add(panel, BorderLayout.NORTH);
		}
	}

	private static Dimension sizeOf(int width, int height) {
		return UiScale.getInstance().dimension(width, height);
	}

	private static Border paddingBorder(int top, int left, int bottom, int right) {
		return UiScale.getInstance().emptyBorder(top, left, bottom, right);
	}

	/**
	 * Builds and initializes the property tabs.
	 */
	protected void buildTabs() {
		StyleSettings settings = getSettings();

		JTabbedPane tabbedPane = getTabs();
		buildForegroundTab();
		buildFillTab();
		if (settings.hasArrows()) {
			buildArrowPanel();
		}
		if (settings.hasPrimitive()) {
			buildPrimitivePanel();
		}

		JPanel foregroundPanel = getForegroundPanel();
		JPanel fillPanel = getFillPanel();

		tabbedPane.add(
			LanguageManager.getInstance().translate("Foreground"),
			foregroundPanel
		);
		tabbedPane.add(
			LanguageManager.getInstance().translate("Background"),
			fillPanel
		);
		if (settings.hasArrows()) {
			JPanel arrowPanel = getArrowPanel();
			tabbedPane.add(
				LanguageManager.getInstance().translate("Arrow"),
				arrowPanel
			);
		}
		if (settings.hasPrimitive()) {
			JPanel primitivePanel = getPrimitivePanel();
			tabbedPane.add(
				LanguageManager.getInstance().translate("Primitive"),
				primitivePanel
			);
		}
	}

	/**
	 * Builds and initializes the foreground tab.
	 */
	protected void buildForegroundTab() {
		buildLinePanel();
		buildFontTab();

		JPanel foregroundPanel = getForegroundPanel();
		JPanel linePanel = getLinePanel();
		JTabbedPane fontTabs = getFontTabs();

		foregroundPanel.setLayout(spacedBorderLayout(8, 8));
		foregroundPanel.setBorder(Spacing.PANEL_BORDER);
		foregroundPanel.add(linePanel, BorderLayout.NORTH);
		foregroundPanel.add(fontTabs, BorderLayout.CENTER);
	}

	/**
	 * Builds and initializes the line panel.
	 */
	protected void buildLinePanel() {
		StyleSettings settings = getSettings();

		JPanel linePanel = getLinePanel();

		JLabel styleLabel = getStyleLabel();
		JComboBox styleCombo = getStyleCombo();
		JLabel weightLabel = getWeightLabel();
		JSpinner weightSpinner = getWeightSpinner();
		JLabel colorLabel = getColorLabel();
		ColorButton colorButton = getColorButton();
		JLabel transparencyLabel = getTransparencyLabel();
		TransparencySlider transparencySlider = getTransparencySlider();

		if (settings.isLineOptional()) {
			getLineUseCheck().addItemListener(new LineUseListener(this));
		}

		styleCombo.addActionListener(new LineStyleListener(this));
		weightSpinner.addChangeListener(new LineWeightListener(this));
		colorButton.addPropertyChangeListener("color", new LineColorListener(this));
		// Transparency is cleared through the whole component tree so the panel background shows
		// through.
		setOpaqueRecursive(transparencySlider, false);
		transparencySlider.addPropertyChangeListener("transparency", new LineTransparencyListener(this));

		// Every label gets the widest label's width so the controls line up in one column.
		int titleWidth = 0;
		titleWidth = (int) Math.max(titleWidth, styleLabel.getPreferredSize().getWidth());
		titleWidth = (int) Math.max(titleWidth, weightLabel.getPreferredSize().getWidth());
		titleWidth = (int) Math.max(titleWidth, colorLabel.getPreferredSize().getWidth());
		titleWidth = (int) Math.max(titleWidth, transparencyLabel.getPreferredSize().getWidth());
		styleLabel.setDisplayedMnemonic('s');
		styleLabel.setLabelFor(styleCombo);
		styleLabel.setPreferredSize(
			new Dimension(titleWidth, (int) styleLabel.getPreferredSize().getHeight())
		);
		styleCombo.setRenderer(new StrokeCellRenderer());

		weightLabel.setDisplayedMnemonic('w');
		weightLabel.setLabelFor(weightSpinner);
		weightLabel.setPreferredSize(
			new Dimension(titleWidth, (int) weightLabel.getPreferredSize().getHeight())
		);

		colorLabel.setDisplayedMnemonic('l');
		colorLabel.setLabelFor(colorButton);
		colorLabel.setPreferredSize(
			new Dimension(titleWidth, (int) colorLabel.getPreferredSize().getHeight())
		);

		transparencyLabel.setDisplayedMnemonic('t');
		transparencyLabel.setLabelFor(transparencySlider);
		transparencyLabel.setPreferredSize(
			new Dimension(titleWidth, (int) transparencyLabel.getPreferredSize().getHeight())
		);

		Container panel = new Container();
		panel.setLayout(new GridBagLayout());
		// y starts at -1 so the first pre-increment puts the first row at 0.
		int y = -1;
		
		// GridBagHelper keeps insets as shared state, so every layout sets them again before
		// adding components.
		GridBagHelper.setInsets(scaled(2), scaled(2), scaled(2), scaled(2));

		GridBagHelper.addAnchored(panel, styleLabel, 0, ++y, GridBagConstraints.WEST);
		GridBagHelper.addFilled(panel, styleCombo, 1, y, true, false);

		GridBagHelper.addAnchored(panel, weightLabel, 0, ++y, GridBagConstraints.WEST);
		GridBagHelper.addFilled(panel, weightSpinner, 1, y, true, false);

		GridBagHelper.addAnchored(panel, colorLabel, 0, ++y, GridBagConstraints.WEST);
		GridBagHelper.addFilled(panel, colorButton, 1, y, true, false);

		GridBagHelper.addAnchored(panel, transparencyLabel, 0, ++y, GridBagConstraints.WEST);
		GridBagHelper.addFilled(panel, transparencySlider, 1, y, true, false);

		linePanel.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Line")),
				paddingBorder(5, 5, 5, 5)
			)
		);
		linePanel.setLayout(new BorderLayout());
		if (settings.isLineOptional()) {
			linePanel.add(getLineUseCheck(), BorderLayout.NORTH);
		}
		linePanel.add(panel, BorderLayout.CENTER);

		if (settings.isLineOptional()) {
			updateLineEnabled();
		}
	}

	private static int scaled(int value) {
		return UiScale.getInstance().scale(value);
	}
	
	/**
	 * Builds and initializes the font configuration tab.
	 */
	protected void buildFontTab() {
		StyleSettings settings = getSettings();

		buildFontPanel(true);
		if (settings.hasMemberFont()) {
			buildMemberFontPanel(true);
		}

		JTabbedPane fontTabs = getFontTabs();
		JPanel fontPanel = getFontPanel();
		fontTabs.add(
			LanguageManager.getInstance().translate("Font"),
			fontPanel
		);
		if (settings.hasMemberFont()) {
			JPanel memberFontPanel = getMemberFontPanel();
			fontTabs.add(LanguageManager.getInstance().translate("Member Element Font"), memberFontPanel);
		}
	}

	/**
	 * Builds and initializes the font configuration panel.
	 */
	protected void buildFontPanel(boolean simple) {
		StyleSettings settings = getSettings();

		JPanel fontPanel = getFontPanel();

		SuggestBox fontFamilyChooser = getFontFamilyChooser();
		SuggestBox fontStyleChooser = getFontStyleChooser();
		SuggestBox fontSizeChooser = getFontSizeChooser();

		JLabel fontColorLabel = getFontColorLabel();
		ColorButton fontColorButton = getFontColorButton();

		if (settings.hasCaption()) {
			buildCaptionPanel();
		}

		if (settings.isFontOptional()) {
			getFontUseCheck().addItemListener(new FontUseListener(this));
		}

		fontFamilyChooser.addSelectionListener(new FontFamilyListener(this));
		fontStyleChooser.addSelectionListener(new FontStyleListener(this));
		fontSizeChooser.addSelectionListener(new FontSizeListener(this));
		fontColorButton.addPropertyChangeListener("color", new FontColorListener(this));

		if (!simple) {
			fontPanel.setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Font")),
					paddingBorder(5, 5, 5, 5)
				)
			);
		} else {
			fontPanel.setBorder(paddingBorder(5, 5, 5, 5));
		}

		// Simple layout.
		int y = -1;
		Container fontColorPanel = new Container();
		fontColorPanel.setLayout(new GridBagLayout());
		// Zero insets apply to the color column; the chooser row uses its own constraints below.
		GridBagHelper.setInsets(0, 0, 0, 0);
	
		GridBagHelper.addFilled(fontColorPanel, fontColorLabel, 0, ++y, true, false);
		GridBagHelper.addFilled(fontColorPanel, fontColorButton, 0, ++y, true, false);
		// The empty filler takes the remaining height so the label and button stay at the top.
		GridBagHelper.addFilled(fontColorPanel, new Container(), 0, ++y, true, true);

		JPanel chooserPanel = new JPanel();
		chooserPanel.setOpaque(false);
		chooserPanel.setLayout(new GridBagLayout());

		// The weights 0.5, 0.3, 0.2 and 0.2 give the family chooser the widest share of the row.
		GridBagConstraints constraints = new GridBagConstraints(
			0, 0, 1, 1, 0.5, 0.5,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			insetsOf(2, 2, 2, 2),
			0, 0
		);
		chooserPanel.add(fontFamilyChooser, constraints);

		constraints = new GridBagConstraints(
			1, 0, 1, 1, 0.3, 0.5,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			insetsOf(2, 2, 2, 2),
			0, 0
		);
		chooserPanel.add(fontStyleChooser, constraints);

		constraints = new GridBagConstraints(
			2, 0, 1, 1, 0.2, 0.5,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			insetsOf(2, 2, 2, 2),
			0, 0
		);
		chooserPanel.add(fontSizeChooser, constraints);

		constraints = new GridBagConstraints(
			3, 0, 1, 1, 0.2, 0.5,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			insetsOf(2, 2, 2, 2),
			0, 0
		);
		chooserPanel.add(fontColorPanel, constraints);

		fontPanel.setLayout(new BorderLayout());
		if (settings.isFontOptional()) {
			fontPanel.add(getFontUseCheck(), BorderLayout.NORTH);
		}
		fontPanel.add(BorderLayout.CENTER, chooserPanel);
		if (settings.hasCaption()) {
			fontPanel.add(BorderLayout.SOUTH, getCaptionPanel());
		}

		if (settings.isFontOptional()) {
			updateFontEnabled();
		}
	}

	private static Insets insetsOf(int top, int left, int bottom, int right) {
		return UiScale.getInstance().insets(top, left, bottom, right);
	}
	
	/**
	 * Builds and initializes the caption panel.
	 */
	protected void buildCaptionPanel() {
		StyleSettings settings = getSettings();

		JPanel captionPanel = getCaptionPanel();

		CaptionChooser chooser = getCaptionChooser();

		if (settings.isCaptionOptional()) {
			getCaptionUseCheck().addItemListener(new CaptionUseListener(this));
		}

		chooser.getComboBox().addItemListener(new CaptionChangeListener(this));

		captionPanel.setBorder(
			BorderFactory.createCompoundBorder(
				paddingBorder(5, 0, 0, 0),
				BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Caption Placement")),
					paddingBorder(5, 5, 5, 5)
				)
			)
		);
		captionPanel.setLayout(new BorderLayout());
		if (settings.isCaptionOptional()) {
			captionPanel.add(getCaptionUseCheck(), BorderLayout.NORTH);
		}
		captionPanel.add(BorderLayout.CENTER, chooser);

		if (settings.isCaptionOptional()) {
			updateCaptionEnabled();
		}
	}

	/**
	 * Builds and initializes the member font panel.
	 */
	protected void buildMemberFontPanel(boolean simple) {
		StyleSettings settings = getSettings();

		JPanel memberFontPanel = getMemberFontPanel();

		FontChooserPanel memberFontChooser = getMemberFontChooser();
		SuggestBox memberFontFamilyChooser = getMemberFontFamilyChooser();
		SuggestBox memberFontStyleChooser = getMemberFontStyleChooser();
		SuggestBox memberFontSizeChooser = getMemberFontSizeChooser();

		if (settings.isMemberFontOptional()) {
			getMemberFontUseCheck().addItemListener(new MemberFontUseListener(this));
		}
		memberFontChooser.addChangeListener(new MemberFontChooserListener(this));
		memberFontFamilyChooser.addSelectionListener(new MemberFontFamilyListener(this));
		memberFontStyleChooser.addSelectionListener(new MemberFontStyleListener(this));
		memberFontSizeChooser.addSelectionListener(new MemberFontSizeListener(this));

		if (!simple) {
			memberFontPanel.setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Font")),
					paddingBorder(5, 5, 5, 5)
				)
			);
		} else {
			memberFontPanel.setBorder(paddingBorder(5, 5, 5, 5));
		}

		JPanel chooserPanel = new JPanel();
		chooserPanel.setOpaque(false);
		chooserPanel.setLayout(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints(
			0, 0, 1, 1, 0.5, 0.5,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			insetsOf(2, 2, 2, 2),
			0, 0
		);
		chooserPanel.add(memberFontFamilyChooser, constraints);

		constraints = new GridBagConstraints(
			1, 0, 1, 1, 0.3, 0.5,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			insetsOf(2, 2, 2, 2),
			0, 0
		);
		chooserPanel.add(memberFontStyleChooser, constraints);

		constraints = new GridBagConstraints(
			2, 0, 1, 1, 0.2, 0.5,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			insetsOf(2, 2, 2, 2),
			0, 0
		);
		chooserPanel.add(memberFontSizeChooser, constraints);

		JPanel fontPanel = new JPanel();
		fontPanel.setOpaque(false);
		fontPanel.setLayout(new BorderLayout());
		fontPanel.add(BorderLayout.NORTH, memberFontChooser);
		fontPanel.add(BorderLayout.CENTER, chooserPanel);

		memberFontPanel.setLayout(new BorderLayout());
		if (settings.isMemberFontOptional()) {
			memberFontPanel.add(getMemberFontUseCheck(), BorderLayout.NORTH);
		}
		memberFontPanel.add(BorderLayout.CENTER, fontPanel);

		// The size, style and family boxes follow whether the member font chooser currently has a
		// font.
		refreshMemberFontEnabled();

		if (settings.isMemberFontOptional()) {
			updateMemberFontEnabled();
		}
	}

	final void refreshMemberFontEnabled() {
		FontChooserPanel memberFontChooser = getMemberFontChooser();
		SuggestBox memberFontFamilyChooser = getMemberFontFamilyChooser();
		SuggestBox memberFontStyleChooser = getMemberFontStyleChooser();
		SuggestBox memberFontSizeChooser = getMemberFontSizeChooser();

		boolean enabled = memberFontChooser.hasFont();
		memberFontFamilyChooser.setEnabled(enabled);
		memberFontStyleChooser.setEnabled(enabled);
		memberFontSizeChooser.setEnabled(enabled);
	}

	/**
	 * Builds and initializes the fill configuration tab.
	 */
	protected void buildFillTab() {
		StyleSettings settings = getSettings();

		buildFillPaintCards();
		buildFillSwatchCards();

		JPanel fillPanel = getFillPanel();
		Container paintPanel = new Container();
		Container fillStylePanel = new Container();
		Container fillPaintCards = getFillPaintCards();
		Container swatchPanel = new Container();
		Container fillSwatchCards = getFillSwatchCards();

		JLabel fillStyleLabel = getFillStyleLabel();
		JRadioButton solidRadio = getSolidRadio();
		JRadioButton gradientRadio = getGradientRadio();
		JLabel fillTransparencyLabel = getFillTransparencyLabel();
		TransparencySlider fillTransparencySlider = getFillTransparencySlider();
		JLabel solidColorLabel = getSolidColorLabel();
		JLabel gradientColor1Label = getGradientColor1Label();
		JLabel gradientColor2Label = getGradientColor2Label();

		if (settings.isFillOptional()) {
			getFillUseCheck().addItemListener(new FillUseListener(this));
		}

		setOpaqueRecursive(solidRadio, false);
		solidRadio.addActionListener(new SolidFillListener(this));
		setOpaqueRecursive(gradientRadio, false);
		gradientRadio.addActionListener(new GradientFillListener(this));
		setOpaqueRecursive(fillTransparencySlider, false);
		fillTransparencySlider.addPropertyChangeListener("transparency", new FillTransparencyListener(this));

		// The group keeps solid and gradient fill mutually exclusive.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(solidRadio);
		buttonGroup.add(gradientRadio);

		int titleWidth = 0;
		titleWidth = (int) Math.max(titleWidth, fillStyleLabel.getPreferredSize().getWidth());
		titleWidth = (int) Math.max(titleWidth, fillTransparencyLabel.getPreferredSize().getWidth());
		titleWidth = (int) Math.max(titleWidth, solidColorLabel.getPreferredSize().getWidth());
		titleWidth = (int) Math.max(titleWidth, gradientColor1Label.getPreferredSize().getWidth());
		titleWidth = (int) Math.max(titleWidth, gradientColor2Label.getPreferredSize().getWidth());
		fillStyleLabel.setPreferredSize(
			new Dimension(titleWidth, (int) fillStyleLabel.getPreferredSize().getHeight())
		);
		fillTransparencyLabel.setPreferredSize(
			new Dimension(titleWidth, (int) fillTransparencyLabel.getPreferredSize().getHeight())
		);
		solidColorLabel.setPreferredSize(
			new Dimension(titleWidth, (int) solidColorLabel.getPreferredSize().getHeight())
		);
		gradientColor1Label.setPreferredSize(
			new Dimension(titleWidth, (int) gradientColor1Label.getPreferredSize().getHeight())
		);
		gradientColor2Label.setPreferredSize(
			new Dimension(titleWidth, (int) gradientColor2Label.getPreferredSize().getHeight())
		);

		Container radioPanel = new Container();
		radioPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		radioPanel.add(solidRadio);
		radioPanel.add(gradientRadio);

		fillStylePanel.setLayout(new GridBagLayout());
		GridBagHelper.setInsets(scaled(2), scaled(2), scaled(2), scaled(2));
		GridBagHelper.addAnchored(fillStylePanel, fillStyleLabel, 0, 0, GridBagConstraints.WEST);
		GridBagHelper.addFilled(fillStylePanel, radioPanel, 1, 0, true, false);
		GridBagHelper.addAnchored(fillStylePanel, fillTransparencyLabel, 0, 1, GridBagConstraints.WEST);
		GridBagHelper.addFilled(fillStylePanel, fillTransparencySlider, 1, 1, true, false);

		paintPanel.setLayout(new BorderLayout());
		paintPanel.add(fillStylePanel, BorderLayout.NORTH);
		paintPanel.add(fillPaintCards, BorderLayout.CENTER);

		swatchPanel.setLayout(new BorderLayout());
		swatchPanel.add(fillSwatchCards, BorderLayout.CENTER);

		fillPanel.setLayout(new BorderLayout());
		fillPanel.setBorder(Spacing.PANEL_BORDER);
		if (settings.isFillOptional()) {
			fillPanel.add(getFillUseCheck(), BorderLayout.NORTH);
		}
		fillPanel.add(paintPanel, BorderLayout.CENTER);
		fillPanel.add(swatchPanel, BorderLayout.EAST);

		if (settings.isFillOptional()) {
			updateFillEnabled();
		}
	}

	/**
	 * Builds and initializes the solid and gradient paint cards for the fill tab.
	 */
	protected void buildFillPaintCards() {
		buildSolidPaintPanel();
		buildGradientPaintPanel();

		Container fillCards = getFillPaintCards();
		Container solidPaintPanel = getSolidPaintPanel();
		Container gradientPaintPanel = getGradientPaintPanel();

		CardLayout cardLayout = new CardLayout();

		fillCards.setLayout(cardLayout);
		// Both card containers use the same keys so showFillCard can switch them together.
		fillCards.add(SOLID_CARD_KEY, solidPaintPanel);
		fillCards.add(GRADIENT_CARD_KEY, gradientPaintPanel);
	}

	/**
	 * Builds and initializes the solid and gradient swatch cards for the fill tab.
	 */
	protected void buildFillSwatchCards() {
		buildSolidSwatchPanel();
		buildGradientStylePanel();

		Container fillSwatchCards = getFillSwatchCards();
		Container swatchSolidPanel = getSwatchSolidPanel();
		Container gradientSwatchPanel = getGradientSwatchPanel();

		CardLayout cardLayout = new CardLayout();

		fillSwatchCards.setLayout(cardLayout);
		fillSwatchCards.add(SOLID_CARD_KEY, swatchSolidPanel);
		fillSwatchCards.add(GRADIENT_CARD_KEY, gradientSwatchPanel);
	}

	/**
	 * Builds and initializes the solid paint panel for the fill tab.
	 */
	protected void buildSolidPaintPanel() {
		Container solidPaintPanel = getSolidPaintPanel();
		JLabel solidColorLabel = getSolidColorLabel();
		ColorButton solidColorButton = getSolidColorButton();
		SolidColorPicker solidColorPicker = getSolidColorPicker();

		solidColorButton.setEditable(false);
		// The picker updates the solid button, which is not editable, so colors come only from the
		// pickers.
		solidColorPicker.addChangeListener(new SolidPickerListener(this, solidColorButton));

		Container colorButtonPanel = new Container();
		colorButtonPanel.setLayout(new GridBagLayout());
		GridBagHelper.setInsets(0, 0, 0, 0);
		GridBagHelper.addAnchored(colorButtonPanel, solidColorLabel, 0, 0, GridBagConstraints.WEST);
		
		GridBagHelper.setInsets(0, scaled(4), 0, 0);
		GridBagHelper.addFilled(colorButtonPanel, solidColorButton, 1, 0, true, false);

		solidPaintPanel.setLayout(new GridBagLayout());
		
		GridBagHelper.setInsets(scaled(2), scaled(2), scaled(2), scaled(2));
		GridBagHelper.addFilled(solidPaintPanel, colorButtonPanel, 0, 0, true, false);
		
		GridBagHelper.addFilled(solidPaintPanel, solidColorPicker, 0, 1, true, true);
	}

	/**
	 * Builds and initializes the solid swatch panel for the fill tab.
	 */
	protected void buildSolidSwatchPanel() {
		Container solidPaintPanel = getSwatchSolidPanel();
		ColorButton solidColorButton = getSolidColorButton();
		GradientSwatchPicker swatchPicker = getGradientSwatchPicker();

		setOpaqueRecursive(swatchPicker, false);
		swatchPicker.addChangeListener(new SwatchPickerListener(this, solidColorButton));

		solidPaintPanel.setLayout(new BorderLayout());
		solidPaintPanel.add(swatchPicker, BorderLayout.CENTER);
	}

	/**
	 * Builds and initializes the gradient panel for the fill tab.
	 */
	protected void buildGradientPaintPanel() {
		Container gradientPaintPanel = getGradientPaintPanel();

		JLabel gradientColor1Label = getGradientColor1Label();
		ColorButton gradientColor1Button = getGradientColor1Button();
		JLabel gradientColor2Label = getGradientColor2Label();
		ColorButton gradientColor2Button = getGradientColor2Button();

		JPanel gradientThemesPanel = getGradientThemesPanel();
		JList themeList = getThemeList();
		
		JButton addThemeButton = getAddThemeButton();
		JButton removeThemeButton = getRemoveThemeButton();
		JButton renameThemeButton = getRenameThemeButton();

		// Called only to create the style panel early, since the theme sync code repaints it.
		getGradientStylePanel();

		gradientColor1Button.addPropertyChangeListener("color", new GradientColor1Listener(this));
		gradientColor2Button.addPropertyChangeListener("color", new GradientColor2Listener(this));

		DefaultListModel listModel = new DefaultListModel();
		GradientTheme[] themes = getThemes();
		for (int i = 0; i < themes.length; i++) {
			listModel.addElement(themes[i]);
		}
		themeList.setModel(listModel);
		themeList.addMouseListener(new ThemeListMouseListener(this, renameThemeButton));
		themeList.addKeyListener(new ThemeListKeyListener(this, removeThemeButton));
		themeList.setCellRenderer(new ThemeCellRenderer());
		themeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		ListSelectionListener selectionListener = new ThemeSelectionListener(this);
		// Called once with null before registration so the remove and rename buttons start in the
		// state matching the empty selection.
		selectionListener.valueChanged(null);
		themeList.addListSelectionListener(selectionListener);
		
		themeList.setFixedCellHeight(scaled(30));
		
		addThemeButton.addActionListener(new AddThemeListener(this));
		removeThemeButton.addActionListener(new RemoveThemeListener(this));
		renameThemeButton.addActionListener(new RenameThemeListener(this));

		ButtonBar buttons = new ButtonBar();
		buttons.add(addThemeButton);
		buttons.add(removeThemeButton);
		buttons.add(renameThemeButton);
		buttons.add(ButtonBar.END);

		Container colorPanel = new Container();
		colorPanel.setLayout(new GridBagLayout());
		
		GridBagHelper.setInsets(scaled(2), scaled(2), scaled(2), scaled(2));

		GridBagHelper.addAnchored(colorPanel, gradientColor1Label, 0, 0, GridBagConstraints.WEST);
		GridBagHelper.addFilled(colorPanel, gradientColor1Button, 1, 0, true, false);

		GridBagHelper.addAnchored(colorPanel, gradientColor2Label, 0, 1, GridBagConstraints.WEST);
		GridBagHelper.addFilled(colorPanel, gradientColor2Button, 1, 1, true, false);
		
		Container buttonPanel = new Container();
		buttonPanel.setLayout(new GridBagLayout());
		
		GridBagHelper.setInsets(0, 0, scaled(4), 0);
		GridBagHelper.addFilled(buttonPanel, addThemeButton, 0, 0, true, false);
		GridBagHelper.addFilled(buttonPanel, removeThemeButton, 0, 1, true, false);
		GridBagHelper.addFilled(buttonPanel, renameThemeButton, 0, 2, true, false);
		
		Container nPanel = new Container();
		nPanel.setLayout(new BorderLayout(0, 0));
		nPanel.add(buttonPanel, BorderLayout.NORTH);

		gradientThemesPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Gradient Color Themes")), paddingBorder(0, 5, 5, 5)));
		gradientThemesPanel.setLayout(spacedBorderLayout(4, 4));
		gradientThemesPanel.add(new JScrollPane(themeList), BorderLayout.CENTER);
		gradientThemesPanel.add(nPanel, BorderLayout.EAST);

		gradientPaintPanel.setLayout(new BorderLayout(0, 0)); 
		gradientPaintPanel.add(colorPanel, BorderLayout.NORTH);
		gradientPaintPanel.add(gradientThemesPanel, BorderLayout.CENTER);
	}

	final void syncThemeSelection() {
		ColorButton gradientColor1Button = getGradientColor1Button();
		ColorButton gradientColor2Button = getGradientColor2Button();
		JList themeList = getThemeList();
		JButton addThemeButton = getAddThemeButton();
		JPanel gradientStylePanel = getGradientStylePanel();

		Color baseColor = gradientColor1Button.getColor();
		Color mimicColor = gradientColor2Button.getColor();
		
		// The start and end colors are set through static calls, so every style button draws with
		// the current gradient pair before the panel repaints.
		GradientStyleButton.setStartColor(baseColor);
		GradientStyleButton.setEndColor(mimicColor);

		// A theme is selected only when both gradient colors match one exactly. "Add To Theme"
		// stays enabled only while the pair matches none, so the same pair is not stored twice.
		GradientTheme theme = findThemeByColors(baseColor, mimicColor);
		if (theme != null) {
			themeList.setSelectedValue(theme, true);
		} else {
			themeList.clearSelection();
		}
		addThemeButton.setEnabled(theme == null);
		gradientStylePanel.repaint();
		
		updateStylePreviews();
	}

	final void refreshThemeSelection() {
		ColorButton gradientColor1Button = getGradientColor1Button();
		ColorButton gradientColor2Button = getGradientColor2Button();
		JList themeList = getThemeList();
		JButton addThemeButton = getAddThemeButton();
		JPanel gradientStylePanel = getGradientStylePanel();

		Color baseColor = gradientColor1Button.getColor();
		Color mimicColor = gradientColor2Button.getColor();
		
		GradientStyleButton.setStartColor(baseColor);
		GradientStyleButton.setEndColor(mimicColor);

		GradientTheme theme = findThemeByColors(baseColor, mimicColor);
		if (theme != null) {
			themeList.setSelectedValue(theme, true);
		} else {
			themeList.clearSelection();
		}
		addThemeButton.setEnabled(theme == null);
		gradientStylePanel.repaint();
		
		updateStylePreviews();
	}

	final void onThemeSelected() {
		ColorButton gradientColor1Button = getGradientColor1Button();
		ColorButton gradientColor2Button = getGradientColor2Button();
		JList themeList = getThemeList();
		JButton removeThemeButton = getRemoveThemeButton();
		JButton renameThemeButton = getRenameThemeButton();

		// Selecting a theme copies both of its colors into the gradient buttons. With no selection
		// the buttons keep their colors and only the remove and rename buttons are disabled.
		GradientTheme theme = (GradientTheme) themeList.getSelectedValue();
		if (theme != null) {
			gradientColor1Button.setColor(theme.getColor1());
			gradientColor2Button.setColor(theme.getColor2());
		}

		boolean enabled = theme != null;

		// Rename and remove need a selected theme.
		removeThemeButton.setEnabled(enabled);
		renameThemeButton.setEnabled(enabled);
	}

	/**
	 * Builds and initializes the gradient style panel for the swatch cards.
	 */
	protected void buildGradientStylePanel() {
		Container gradientSwatchPanel = getGradientSwatchPanel();
		JPanel gradientStylePanel = getGradientStylePanel();

		// One button per id, in array order.
		GradientStyleButton[] styleButtons = new GradientStyleButton[gradientStyleIds.length];
		for (int i = 0; i < styleButtons.length; i++) {
			styleButtons[i] = new GradientStyleButton(gradientStyleIds[i]);
		}
		setGradientStyleButtons(styleButtons);

		// The group keeps a single gradient style selected at a time.
		ButtonGroup buttonGroup = new ButtonGroup();

		gradientStylePanel.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Gradient Style")),
				paddingBorder(0, 5, 5, 5)
			)
		);
		// 4 by 4 cells match the 16 style ids.
		gradientStylePanel.setLayout(new GridLayout(4, 4, scaled(3), scaled(3)));
		for (int i = 0; i < styleButtons.length; i++) {
			styleButtons[i].setPreferredSize(
				sizeOf(40, 40)
			);
			styleButtons[i].addActionListener(new GradientStyleListener(this));
			buttonGroup.add(styleButtons[i]);
			gradientStylePanel.add(styleButtons[i]);
		}
		
		gradientSwatchPanel.setLayout(new BorderLayout(0, 0));
		gradientSwatchPanel.add(gradientStylePanel, BorderLayout.NORTH);
	}

	/**
	 * Builds and initializes the arrow panel.
	 */
	protected void buildArrowPanel() {
		StyleSettings settings = getSettings();

		JPanel arrowPanel = getArrowPanel();
		ArrowChooser beginArrowChooser = getArrowBeginChooser();
		ArrowChooser endArrowChooser = getArrowEndChooser();

		if (settings.isArrowOptional()) {
			getArrowUseCheck().addItemListener(new ArrowUseListener(this));
		}

		setOpaqueRecursive(beginArrowChooser, false);
		beginArrowChooser.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Begin")),
				Spacing.CHOOSER_BORDER
			)
		);
		beginArrowChooser.addPropertyChangeListener(new ArrowBeginListener(this));

		setOpaqueRecursive(endArrowChooser, false);
		endArrowChooser.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("End")),
				Spacing.CHOOSER_BORDER
			)
		);
		endArrowChooser.addPropertyChangeListener(new ArrowEndListener(this));

		JPanel choosersPanel = new JPanel();
		choosersPanel.setLayout(new GridLayout(1, 2, scaled(8), scaled(8)));
		choosersPanel.add(beginArrowChooser);
		choosersPanel.add(endArrowChooser);

		JPanel pathsPanel = new JPanel();
		pathsPanel.setLayout(new BorderLayout());
		pathsPanel.add(choosersPanel, BorderLayout.NORTH);

		arrowPanel.setLayout(new BorderLayout());
		arrowPanel.setBorder(Spacing.PANEL_BORDER);
		if (settings.isArrowOptional()) {
			arrowPanel.add(getArrowUseCheck(), BorderLayout.NORTH);
		}
		arrowPanel.add(pathsPanel, BorderLayout.CENTER);

		if (settings.isArrowOptional()) {
			updateArrowEnabled();
		}
	}

	/**
	 * Builds and initializes the primitive panel.
	 */
	protected void buildPrimitivePanel() {
		StyleSettings settings = getSettings();
		JPanel primitivePanel = getPrimitivePanel();
		PrimitiveChooser primitiveChooser = getPrimitiveChooser();

		if (settings.isPrimitiveOptional()) {
			getPrimitiveUseCheck().addItemListener(new PrimitiveUseListener(this));
		}
		primitiveChooser.addPropertyChangeListener(new PrimitiveChangeListener(this));
		primitiveChooser.setBorder(
			paddingBorder(2, 2, 2, 2)
		);

		primitivePanel.setLayout(new BorderLayout());
		primitivePanel.setBorder(Spacing.PANEL_BORDER);
		if (settings.isPrimitiveOptional()) {
			primitivePanel.add(getPrimitiveUseCheck(), BorderLayout.NORTH);
		}
		primitivePanel.add(BorderLayout.CENTER, primitiveChooser);

		if (settings.isPrimitiveOptional()) {
			updatePrimitiveEnabled();
		}
	}

	// UTIL METHODS

	/**
	 * Returns the font style name for the given properties.
	 */
	protected String fontStyleName(boolean isBold,
		boolean isItalic) {
		String result;
		if (isBold && isItalic) {
			result = FontDialogStrings.BOLD_ITALIC;
		} else if (isBold) {
			result = FontDialogStrings.BOLD;
		} else if (isItalic) {
			result = FontDialogStrings.ITALIC;
		} else {
			result = FontDialogStrings.PLAIN;
		}
		return result;
	}

	/**
	 * Returns the font style value corresponding to the name.
	 */
	protected int fontStyleIndex(String name) {
		int result = 0;
		if (FontDialogStrings.PLAIN.equals(name)) {
			result = Font.PLAIN;
		} else if (FontDialogStrings.BOLD.equals(name)) {
			result = Font.BOLD;
		} else if (FontDialogStrings.ITALIC.equals(name)) {
			result = Font.ITALIC;
		} else if (FontDialogStrings.BOLD_ITALIC.equals(name)) {
			result = Font.BOLD | Font.ITALIC;
		}
		return result;
	}

	/**
	 * Returns the theme with the given name or <code>null</code>.
	 */
	protected GradientTheme findThemeByName(String name) {
		// Name matching is exact and case sensitive. A null name returns null without reading the
		// themes.
		if (name != null) {
			GradientTheme[] themes = this.getThemes();
			if (themes != null) {
				for (int i = 0; i < themes.length; i++) {
					GradientTheme theme = themes[i];
					if (name.equals(theme.getName())) {
						return theme;
					}
				}
			}
		} 
		return null;
	}

	/**
	 * Returns the theme with the given color combination.
	 */
	protected GradientTheme findThemeByColors(Color color1, Color color2) {
		GradientTheme currentTheme = null;
		if ((color1 != null) && (color2 != null)) {
			GradientTheme[] themes = getThemes();
			// The loop stops at the first theme whose two colors both match, so with duplicate
			// color pairs the earliest theme in the array wins. Null colors never match anything.
			for (int i = 0; currentTheme == null && i < themes.length; i++) {
				if (color1.equals(themes[i].getColor1()) && color2.equals(themes[i].getColor2())) {
					currentTheme = themes[i];
				}
			}
		}
		return currentTheme;
	}

	// UI Methods
	protected LinkStyle readStyle(boolean complete) {
		StyleSettings settings = getSettings();

		LinkStyle style = new LinkStyle(getContext());

		// General
		if (settings.hasName()) {
			String name = getNameField().getText();

			// Name checks and size errors raise dialogs and return null only when complete is
			// true. Preview reads skip them.
			if (complete) {
				if (name == null || name.trim().length() == 0) {
					LanguageManager languageManager = LanguageManager.getInstance();
					String message = languageManager.translate("Style name cannot empty.");
					Dialogs.showError(this, message);
					return null;
				} else if (!settings.isNameUnique(name)) {
					String message = LanguageManager.getInstance().translate("Style name must unique.");
					Dialogs.showError(this, message);
					return null;
				}
			}

			style.setUserDefined(true);
			style.setDefault(false);
			style.setName(name);
		}
		// initStyle runs after the name is set and before the other categories, so anything it
		// sets can be overwritten by the fields read below.
		settings.initStyle(style);

		// Line
		if (settings.isLineOptional()) {
			style.setUseLine(getLineUseCheck().isSelected());
		}
		style.setStroke((BasicStroke) getStyleCombo().getSelectedItem());
		style.setLineWeight(((Number) getWeightSpinner().getValue()).doubleValue());

		ColorButton colorButton = getColorButton();
		Color color = colorButton.getColor();
		color = new Color(
			color.getRed(), color.getGreen(), color.getBlue(),
			(int) (255.0 * (100.0 - getTransparencySlider().getTransparency()) / 100.0))
		;
		style.setLineColor(color);
		// The raw percentage is stored next to the color that already carries the derived alpha,
		// so both describe the same transparency.
		style.setLineTransparency(getTransparencySlider().getTransparency());

		// Font
		if (settings.isFontOptional()) {
			style.setUseFont(getFontUseCheck().isSelected());
		}
		SuggestBox fontFamilyChooser = getFontFamilyChooser();
		SuggestBox fontStyleChooser = getFontStyleChooser();
		SuggestBox fontSizeChooser = getFontSizeChooser();
		{
			String fontFamily = fontFamilyChooser.getValue();
			String fontStyle = fontStyleChooser.getValue();
			String fontSize = fontSizeChooser.getValue();

			try {
				// A non-numeric size throws and a size of zero or less is rejected. On either,
				// with complete false, the previous font is left in the style.
				int fontSizeValue = Integer.parseInt(fontSize);
				if (fontSizeValue > 0) {
					Font font = new Font(fontFamily, fontStyleIndex(fontStyle), fontSizeValue);
					style.setFont(font);
				} else if (complete) {
					LanguageManager languageManager = LanguageManager.getInstance();
					String message = languageManager.translate("Invalid Font Size");
					Dialogs.showError(this, message);
					return null;
				}
			} catch (Exception ex) {
				if (complete) {
					LanguageManager languageManager = LanguageManager.getInstance();
					String message = languageManager.translate("Invalid Font Size");
					Dialogs.showError(this, message);
					return null;
				}
			}
		}
		style.setFontColor(getFontColorButton().getColor());

		// Member Element Fonts
		if (settings.hasMemberFont()) {
			if (settings.isMemberFontOptional()) {
				style.setUseMemberFont(getMemberFontUseCheck().isSelected());
			}

			FontChooserPanel memberFontChooser = getMemberFontChooser();
			SuggestBox memberFontFamilyChooser = getMemberFontFamilyChooser();
			SuggestBox memberFontStyleChooser = getMemberFontStyleChooser();
			SuggestBox memberFontSizeChooser = getMemberFontSizeChooser();

			String fontFamily = memberFontFamilyChooser.getValue();
			String fontStyle = memberFontStyleChooser.getValue();
			String fontSize = memberFontSizeChooser.getValue();
			// A member font is read only when the chooser has one. Otherwise it is stored as null.
			if (memberFontChooser.hasFont()) {
				try {
					int fontSizeValue = Integer.parseInt(fontSize);
					if (fontSizeValue > 0) {
						Font font = new Font(fontFamily, fontStyleIndex(fontStyle), fontSizeValue);
						style.setMemberFont(font);
					} else if (complete) {
						LanguageManager languageManager = LanguageManager.getInstance();
						String message = languageManager.translate("Invalid Font Size");
						Dialogs.showError(this, message);
						return null;
					}
				} catch (Exception ex) {
					if (complete) {
						LanguageManager languageManager = LanguageManager.getInstance();
						String message = languageManager.translate("Invalid Font Size");
						Dialogs.showError(this, message);
						return null;
					}
				}
			} else {
				style.setMemberFont((Font) null);
			}
		}

		// Fill
		if (settings.isFillOptional()) {
			style.setUseFill(getFillUseCheck().isSelected());
		}

		JRadioButton solidRadio = getSolidRadio();
		JRadioButton gradientRadio = getGradientRadio();
		// Fill type 1 is solid and 2 is gradient, matching loadStyle. With neither radio selected
		// the fill type and color are not set.
		if (solidRadio.isSelected()) {
			style.setFillType(1);
			style.setFillColor(getSolidColorButton().getColor());
		} else if (gradientRadio.isSelected()) {
			style.setFillType(2);
			style.setFillColor(getGradientColor1Button().getColor());

			GradientStyleButton[] styleButtons = getGradientStyleButtons();
			for (int i = 0; i < styleButtons.length; i++) {
				if (styleButtons[i].isSelected()) {
					style.setGradientStyle(styleButtons[i].getStyleId());
					break;
				}
			}
		}
		// The second gradient color and the fill transparency are stored for either fill type.
		style.setFillColor2(getGradientColor2Button().getColor());
		style.setFillTransparency(getFillTransparencySlider().getTransparency());

		// Arrow
		if (settings.hasArrows()) {
			if (settings.isArrowOptional()) {
				style.setUseArrow(getArrowUseCheck().isSelected());
			}
			BaseArrow arrow = null;

			ArrowChooser beginChooser = getArrowBeginChooser();
			arrow = beginChooser.getArrow();
			if (arrow != null) {
				arrow = arrow.copy();
				// The arrow is a copy, so the chooser's instance is never altered. Its line width
				// follows the line weight truncated to a whole number: a weight of 2.5 gives 2.0.
				arrow.setLineWidth((float) (int) style.getLineWeight());
			} else {
				// No chosen arrow is stored as the registry's "None" arrow, never as null.
				arrow = ArrowRegistry.getInstance().getArrow("None");
			}
			style.setBeginArrow(arrow);

			ArrowChooser endChooser = getArrowEndChooser();
			arrow = endChooser.getArrow();
			if (arrow != null) {
				arrow = arrow.copy();
				arrow.setLineWidth((float) (int) style.getLineWeight());
			} else {
				arrow = ArrowRegistry.getInstance().getArrow("None");
			}
			style.setEndArrow(arrow);
		}

		// Primitive
		if (settings.hasPrimitive()) {
			if (settings.isPrimitiveOptional()) {
				style.setUsePrimitive(getPrimitiveUseCheck().isSelected());
			}

			Primitive currentPrimitive = getPrimitiveChooser().getPrimitive();
			style.setNoPrimitive(currentPrimitive == null);
			style.setPrimitive(currentPrimitive);

			PrimitiveChooser primitiveChooser = getPrimitiveChooser();
			style.setPrimitiveOption(primitiveChooser.isOptionSelected());
			style.setPrimitiveValue(primitiveChooser.getPrimitiveValue());
		}

		// Caption
		if (settings.hasCaption()) {
			if (settings.isCaptionOptional()) {
				style.setUseCaption(getCaptionUseCheck().isSelected());
			}

			style.setCaptionPlacement(getCaptionChooser().getPlacement());
		}

		return style;
	}

	/**
	 * Rebuilds a style from the current settings and updates the preview.
	 */
	protected void updateStylePreviews() {
		StyleSettings settings = getSettings();

		if (settings.hasShapePreview() || settings.hasConnectorPreview()) {
			// The preview reads the style without validation, so bad input shows no error here and
			// only the font is left unset.
			LinkStyle style = readStyle(false);

			// Determine which optional categories are not used by the current
			// style and have to be taken from the base settings.
			boolean baseFill = settings.isFillOptional() && !style.isUseFill();
			boolean baseFont = settings.isFontOptional() && !style.isUseFont();
			boolean baseMemberFont = settings.isMemberFontOptional() && !style.isUseMemberFont();
			boolean baseLine = settings.isLineOptional() && !style.isUseLine();
			boolean baseArrow = settings.isArrowOptional() && !style.isUseArrow();
			boolean basePrimitive = settings.isPrimitiveOptional() && !style.isUsePrimitive();
			boolean baseCaption = settings.isCaptionOptional() && !style.isUseCaption();

			boolean requiresBaseElementStyle =
				baseFill || baseFont || baseMemberFont || baseLine
				|| baseArrow || basePrimitive || baseCaption;

			if (requiresBaseElementStyle) {
				StyleSettings baseSettings = settings.getBaseSettings();
				// Without base settings, unused categories keep the dialog's own values in the
				// preview.
				if (baseSettings != null) {
					if (baseFill) {
						style.setFillType(baseSettings.getFillType());
						style.setGradientStyle(baseSettings.getGradientStyle());
						style.setFillTransparency(baseSettings.getFillTransparency());
						style.setFillColor(baseSettings.getFillColor());
						style.setFillColor2(baseSettings.getFillColor2());
					}

					if (baseFont) {
						// The inherited font and color come from baseSettings' values.
						LinkStyle baseStyle = baseSettings.getValues();
						style.setFontColor(baseStyle.getFontColor());
						style.setFont(baseStyle.getFont());
					}

					if (baseMemberFont) {
						style.setMemberFont(baseSettings.getMemberFont());
					}

					if (baseLine) {
						style.setStroke(baseSettings.getStroke());
						style.setLineWeight(baseSettings.getLineWeight());
						style.setLineColor(baseSettings.getLineColor());
						style.setLineTransparency(baseSettings.getLineTransparency());
					}

					if (baseArrow) {
						style.setBeginArrow(baseSettings.getBeginArrow());
						style.setEndArrow(baseSettings.getEndArrow());
					}

					if (basePrimitive) {
						style.setPrimitive(baseSettings.getPrimitive());
						style.setPrimitiveValue(baseSettings.getPrimitiveValue());
					}

					if (baseCaption) {
						style.setCaptionPlacement(baseSettings.getCaptionPlacement());
					}
				}
			}

			if (settings.hasShapePreview()) {
				getShapePreview().showStyle(style);
			}
			if (settings.hasConnectorPreview()) {
				getConnectorPreview().showStyle(style);
			}
		}
	}

	/**
	 * Updates the UI based on the "use" checkbox for the line properties.
	 */
	protected void updateLineEnabled() {
		// Line
		boolean enabled = getLineUseCheck().isSelected();
		JComboBox styleCombo = getStyleCombo();
		JSpinner weightSpinner = getWeightSpinner();
		ColorButton colorButton = getColorButton();
		TransparencySlider transparencySlider = getTransparencySlider();

		styleCombo.setEnabled(enabled);
		weightSpinner.setEnabled(enabled);
		colorButton.setEnabled(enabled);
		transparencySlider.setEnabled(enabled);

		updateStylePreviews();
	}

	/**
	 * Updates the UI based on the "use" checkbox for the font properties.
	 */
	protected void updateFontEnabled() {
		// Font
		boolean enabled = getFontUseCheck().isSelected();
		SuggestBox fontFamilyChooser = getFontFamilyChooser();
		SuggestBox fontStyleChooser = getFontStyleChooser();
		SuggestBox fontSizeChooser = getFontSizeChooser();
		ColorButton fontColorButton = getFontColorButton();

		fontFamilyChooser.setEnabled(enabled);
		fontStyleChooser.setEnabled(enabled);
		fontSizeChooser.setEnabled(enabled);
		fontColorButton.setEnabled(enabled);

		updateStylePreviews();
	}

	/**
	 * Updates the UI based on the "use" checkbox for the caption properties.
	 */
	protected void updateCaptionEnabled() {
		boolean enabled = getCaptionUseCheck().isSelected();
		getCaptionChooser().getComboBox().setEnabled(enabled);
		updateStylePreviews();
	}

	/**
	 * Updates the UI based on the "use" checkbox for the member font properties.
	 */
	protected void updateMemberFontEnabled() {
		boolean enabled = getMemberFontUseCheck().isSelected();

		FontChooserPanel memberFontChooser = getMemberFontChooser();
		SuggestBox memberFontFamilyChooser = getMemberFontFamilyChooser();
		SuggestBox memberFontStyleChooser = getMemberFontStyleChooser();
		SuggestBox memberFontSizeChooser = getMemberFontSizeChooser();

		memberFontChooser.setEditable(enabled);
		// Member font fields are editable only when the category is in use and a font exists.
		memberFontFamilyChooser.setEnabled(enabled && memberFontChooser.hasFont());
		memberFontStyleChooser.setEnabled(enabled && memberFontChooser.hasFont());
		memberFontSizeChooser.setEnabled(enabled && memberFontChooser.hasFont());
		
		updateStylePreviews();
	}

	/**
	 * Updates the UI based on the "use" checkbox for the fill properties.
	 */
	protected void updateFillEnabled() {
		boolean enabled = getFillUseCheck().isSelected();

		// Solid
		ColorButton solidColorButton = getSolidColorButton();
		SolidColorPicker swatchPicker = getSolidColorPicker();

		solidColorButton.setEditable(enabled);
		solidColorButton.setEnabled(enabled);
		swatchPicker.getChooser().setEnabled(enabled);

		// Gradient
		ColorButton gradientColor1Button = getGradientColor1Button();
		ColorButton gradientColor2Button = getGradientColor2Button();
		JList themeList = getThemeList();
		JButton addThemeButton = getAddThemeButton();
		JButton removeThemeButton = getRemoveThemeButton();
		JButton renameThemeButton = getRenameThemeButton();

		gradientColor1Button.setEditable(enabled);
		gradientColor1Button.setEnabled(enabled);
		
		gradientColor2Button.setEditable(enabled);
		gradientColor2Button.setEnabled(enabled);
		
		themeList.setEnabled(enabled);
		addThemeButton.setEnabled(enabled);
		removeThemeButton.setEnabled(enabled);
		renameThemeButton.setEnabled(enabled);

		ColorButton solidColorButton2 = getSolidColorButton();
		GradientSwatchPicker gradientSwatchPicker = getGradientSwatchPicker();

		solidColorButton2.setEnabled(enabled);
		gradientSwatchPicker.getPalette().setEnabled(enabled);
		gradientSwatchPicker.getControls().setEnabled(enabled);

		ColorSwatch[] swatches = gradientSwatchPicker.getSwatches();
		if (swatches != null) {
			for (ColorSwatch swatch : swatches) {
				swatch.setEnabled(enabled);
			}
		}

		GradientStyleButton[] styleButtons = getGradientStyleButtons();
		if ( styleButtons != null ) {
			for ( GradientStyleButton styleButton : styleButtons) {
				styleButton.setEnabled(enabled);
			}
		}

		JRadioButton solidRadio = getSolidRadio();
		JRadioButton gradientRadio = getGradientRadio();
		TransparencySlider fillTransparencySlider = getFillTransparencySlider();

		solidRadio.setEnabled(enabled);
		gradientRadio.setEnabled(enabled);
		fillTransparencySlider.setEnabled(enabled);
		
		// Theme sync runs only when the fill is enabled, so reenabling recomputes list selection
		// and button states that the blanket enable above overwrote.
		if (enabled) {
			syncThemeSelection();
			refreshThemeSelection();
			onThemeSelected();
		}

		updateStylePreviews();
	}

	/**
	 * Sets the visibility of the card component based on the solid and
	 * gradient radio buttons in the fill tab.
	 */
	protected void showFillCard() {
		JRadioButton solidRadio = getSolidRadio();
		JRadioButton gradientRadio = getGradientRadio();

		Container fillPaintCards = getFillPaintCards();
		Container fillSwatchCards = getFillSwatchCards();

		if (solidRadio.isSelected()) {
			CardLayout cardLayout = (CardLayout) fillPaintCards.getLayout();
			cardLayout.show(fillPaintCards, SOLID_CARD_KEY);

			cardLayout = (CardLayout) fillSwatchCards.getLayout();
			cardLayout.show(fillSwatchCards, SOLID_CARD_KEY);
		} else if (gradientRadio.isSelected()) {
			CardLayout cardLayout = (CardLayout) fillPaintCards.getLayout();
			cardLayout.show(fillPaintCards, GRADIENT_CARD_KEY);

			cardLayout = (CardLayout) fillSwatchCards.getLayout();
			cardLayout.show(fillSwatchCards, GRADIENT_CARD_KEY);
		}

		updateStylePreviews();
	}

	/**
	 * Updates the UI based on the "use" checkbox for the arrow properties.
	 */
	protected void updateArrowEnabled() {
		boolean enabled = getArrowUseCheck().isSelected();
		ArrowChooser beginArrowChooser = getArrowBeginChooser();
		ArrowChooser endArrowChooser = getArrowEndChooser();
		beginArrowChooser.setEditable(enabled);
		endArrowChooser.setEditable(enabled);
		updateStylePreviews();
	}

	/**
	 * Updates the UI based on the "use" checkbox for the primitive properties.
	 */
	protected void updatePrimitiveEnabled() {
		boolean enabled = getPrimitiveUseCheck().isSelected();
		getPrimitiveChooser().setEditable(enabled);
		updateStylePreviews();
	}

	/**
	 * Called when a theme should be added.
	 */
	final void addTheme() {
		LanguageManager languageManager = LanguageManager.getInstance();
		String name = "";

		// The outer loop repeats until a non-empty name that no theme uses is entered, or the
		// prompt returns null (cancel), which ends both loops.
		while (name != null) {
			// The name starts as "" so the first pass trims it, finds it empty and opens the
			// prompt. Blank or all-space input prompts again.
			for (; name != null; name = Dialogs.prompt(
					SwingUtilities.getRoot(this),
					languageManager.translate("Please enter theme name:"))) {
				name = name.trim();
				if (name.length() != 0) {
					break;
				}
			}
			if (name == null) {
				// With name null the outer condition fails, so this ends the loop instead of
				// repeating it.
				continue;
			}
			GradientTheme duplicateTheme = this.findThemeByName(name);
			if (duplicateTheme == null) {
				break;
			}
			String msg = languageManager.formatOne(
				"The theme \"{0}\" already exists.\n"
					+ "Please enter another name: ", name);
			// On a duplicate the user is prompted again with the rejected name filled in, and the
			// loop validates the new answer from the top.
			name = Dialogs.promptWithDefault(SwingUtilities.getRoot(this), msg, name);
		}
		if (name != null) {

			// The theme takes the fill colors as the style reads them, without validation, so
			// invalid fields elsewhere do not block adding a theme.
			LinkStyle style = readStyle(false);

			JList themeList = getThemeList();

			GradientTheme theme = getThemeStore().addTheme(
				style.getFillColor(), style.getFillColor2(), name);
			// reloadThemes drops the cached array before selection so the list holds the store's
			// current themes, including the new one.
			reloadThemes();

			themeList.setSelectedValue(theme, true);
		}
	}

	/**
	 * Called when a theme should be removed.
	 */
	final void removeTheme() {
		LanguageManager languageManager = LanguageManager.getInstance();
		JList themeList = getThemeList();
		// Assumes a selected theme. The remove and rename buttons are enabled only while one is
		// selected.
		GradientTheme theme = (GradientTheme) themeList.getSelectedValue();
		String msg = languageManager.formatOne("Remove \"{0}\"?", theme.getName());
		String title = languageManager.translate("Confirm Remove Theme");
		if (Dialogs.confirm(SwingUtilities.getRoot(this), msg, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			getThemeStore().removeTheme(theme.getId());
			reloadThemes();
			themeList.clearSelection();
		}
	}

	/**
	 * Called when a theme should be renamed.
	 */
	final void renameTheme() {
		LanguageManager languageManager = LanguageManager.getInstance();
		JList themeList = getThemeList();
		GradientTheme theme = (GradientTheme) themeList.getSelectedValue();
		// Renaming starts from the current name. Entering that unchanged name is reported as a
		// duplicate, because it matches the theme itself.
		String name = Dialogs.promptWithDefault(
			SwingUtilities.getRoot(this),
			languageManager.translate("Please enter theme name:"),
			theme.getName());

		while (name != null) {
			for (; name != null; name = Dialogs.prompt(
					SwingUtilities.getRoot(this),
					languageManager.translate("Please enter theme name:"))) {
				name = name.trim();
				if (name.length() != 0) {
					break;
				}
			}
			if (name == null) {
				continue;
			}
			GradientTheme duplicateTheme = this.findThemeByName(name);
			if (duplicateTheme == null) {
				break;
			}
			String msg = languageManager.formatOne(
				"The theme \"{0}\" already exists.\n"
					+ "Please enter another name: ", name);
			name = Dialogs.promptWithDefault(SwingUtilities.getRoot(this), msg, name);
		}
		if (name != null) {
			theme.setName(name);
			getThemeStore().renameTheme(theme.getId(), name);
			themeList.repaint();
		}
	}

	private void reloadThemes() {
		// Clearing the cache makes getThemes read the store again instead of returning the stale
		// array.
		setThemes(null);
		DefaultListModel listModel = (DefaultListModel) getThemeList().getModel();
		listModel.removeAllElements();
		GradientTheme[] themes = getThemes();
		if (themes != null) {
			for (int i = 0; i < themes.length; i++) {
				listModel.addElement(themes[i]);
			}
		}
	}

	/**
	 * Loads the initial style.
	 */
	protected void loadInitialStyle() {
		StyleSettings settings = getSettings();
	
		loadStyle(new LinkStyle(getContext(), settings));
	}

	/**
	 * Loads the given style into the UI.
	 */
	protected void loadStyle(LinkStyle style) {
		StyleSettings settings = getSettings();
		

		// General
		if (settings.hasName()) {
			String name = style.getName();
			getNameField().setText(name);
		}

		// Line
		if (settings.isLineOptional()) {
			getLineUseCheck().setSelected(style.isUseLine());
		}
		JComboBox styleCombo = getStyleCombo();
		BasicStroke stroke = style.getStroke();
		if (stroke != null) {
			// The stroke table is matched at width 1.0, so a stroke of any other width is rebuilt
			// at 1.0 with the same cap, join, miter and dash before lookup. The real weight is
			// loaded into the spinner separately.
			if (stroke.getLineWidth() != 1.0f) {
				stroke = new BasicStroke(
					1.0f,
					stroke.getEndCap(),
					stroke.getLineJoin(),
					stroke.getMiterLimit(),
					stroke.getDashArray(),
					stroke.getDashPhase()
				);
			}
			// The index is used as returned; the combo receives whatever StrokeTable reports for a
			// stroke it does not list.
			int index = DashPatterns.indexOf(stroke);
			styleCombo.setSelectedIndex(index);
		} else {
			styleCombo.setSelectedIndex(0);
		}
		getWeightSpinner().setValue(new Double(style.getLineWeight()));
		getColorButton().setColor(style.getLineColor());
		{
			getTransparencySlider().setTransparency(style.getLineTransparency());
		}

		// Font
		if (settings.isFontOptional()) {
			getFontUseCheck().setSelected(style.isUseFont());
		}
		SuggestBox fontFamilyChooser = getFontFamilyChooser();
		SuggestBox fontStyleChooser = getFontStyleChooser();
		SuggestBox fontSizeChooser = getFontSizeChooser();
		{
			Font font = style.getFont();
			String fontFamily = font.getFamily();
			int fontSize = font.getSize();

			fontFamilyChooser.setValue(fontFamily);
			fontStyleChooser.setValue(
				fontStyleName(font.isBold(), font.isItalic())
			);
			// A size of -1 is treated as unset and shown as 11.
			if (fontSize != -1) {
				fontSizeChooser.setValue(String.valueOf(fontSize));
			} else {
				fontSizeChooser.setValue(String.valueOf(11));
			}
		}
		getFontColorButton().setColor(style.getFontColor());

		// Member Element Fonts
		if (settings.hasMemberFont()) {
			if (settings.isMemberFontOptional()) {
				getMemberFontUseCheck().setSelected(style.isUseMemberFont());
			}

			FontChooserPanel memberFontChooser = getMemberFontChooser();
			SuggestBox memberFontFamilyChooser = getMemberFontFamilyChooser();
			SuggestBox memberFontStyleChooser = getMemberFontStyleChooser();
			SuggestBox memberFontSizeChooser = getMemberFontSizeChooser();

			memberFontChooser.load(style, true);
			{
				Font font = style.getMemberFont();
				if (font != null) {
					String fontFamily = font.getFamily();
					int fontSize = font.getSize();

					memberFontFamilyChooser.setValue(fontFamily);
					memberFontStyleChooser.setValue(
						fontStyleName(font.isBold(), font.isItalic())
					);

					if (fontSize != -1) {
						memberFontSizeChooser.setValue(String.valueOf(fontSize));
					} else {
						memberFontSizeChooser.setValue(String.valueOf(11));
					}

				}
			}
			refreshMemberFontEnabled();
		}

		// Fill
		if (settings.isFillOptional()) {
			getFillUseCheck().setSelected(style.isUseFill());
		}
		int fillType = style.getFillType();
		// Only fill types 1 and 2 select a radio and switch the cards. Any other value leaves both
		// unchanged.
		if (1 == fillType) {
			getSolidRadio().setSelected(true);
			showFillCard();
		} else if (2 == fillType) {
			getGradientRadio().setSelected(true);
			showFillCard();
		}
		getSolidColorButton().setColor(style.getFillColor());

		getGradientColor1Button().setColor(style.getFillColor());
		ColorButton gradientColor2Button = getGradientColor2Button();
		// A missing second color falls back to the first, so the gradient starts as a single
		// color.
		if (style.getFillColor2() == null) {
			gradientColor2Button.setColor(style.getFillColor());
		} else {
			gradientColor2Button.setColor(style.getFillColor2());
		}
		{
			// Gradient style
			int selectedStyleId = style.getGradientStyle();
			GradientStyleButton[] gradientStyles = getGradientStyleButtons();
			// Only the first button with the stored style id is selected. An unknown id leaves the
			// previous selection.
			for (int i = 0; i < gradientStyles.length; i++) {
				if (selectedStyleId == (gradientStyles[i]).getStyleId()) {
					gradientStyles[i].setSelected(true);
					break;
				}
			}

			getFillTransparencySlider().setTransparency(style.getFillTransparency());
		}

		// Arrow
		if (settings.hasArrows()) {
			if (settings.isArrowOptional()) {
				getArrowUseCheck().setSelected(style.isUseArrow());
			}

			ArrowChooser beginArrowChooser = getArrowBeginChooser();
			BaseArrow beginArrow = style.getBeginArrow();
			if (beginArrow != null) {
				// Copies are handed to the choosers so editing in the dialog does not change the
				// style's own arrows. A null arrow is shown as "None".
				beginArrow = beginArrow.copy();
			} else {
				beginArrow = ArrowRegistry.getInstance().getArrow("None");
			}
			beginArrowChooser.setArrow(beginArrow);
			beginArrowChooser.refresh();

			ArrowChooser endArrowChooser = getArrowEndChooser();
			BaseArrow endArrow = style.getEndArrow();
			if (endArrow != null) {
				endArrow = endArrow.copy();
			} else {
				endArrow = ArrowRegistry.getInstance().getArrow("None");
			}
			endArrowChooser.setArrow(endArrow);
			endArrowChooser.refresh();
		}

		// Primitive
		if (settings.hasPrimitive()) {
			if (settings.isPrimitiveOptional()) {
				getPrimitiveUseCheck().setSelected(style.isUsePrimitive());
			}
			getPrimitiveChooser().load(style, true);
		}

		// Caption
		if (settings.isCaptionOptional()) {
			getCaptionUseCheck().setSelected(style.isUseCaption());
		}
		getCaptionChooser().load(style, true);
	}

	protected boolean applyStyle() {
		// The compound edit is always ended in finally, including when validation fails and
		// returns false.
		CompoundEdit edit = new CompoundEdit();
		edit.setType(0);
		try {
			LinkStyle style = readStyle(true);
			if (style == null) {
				return false;
			}

			StyleSettings settings = getSettings();
			// The edit is handed to the settings before applyTo so the changes it makes are
			// recorded under this edit.
			settings.setEdit(edit);

			style.applyTo(settings, true);

			// Applied is set only after a successful apply. A failed validation leaves it
			// unchanged.
			setApplied(true);
		} finally {
			edit.end();
		}
		return true;
	}

	/**
	 * Called when the OK button is clicked.
	 */
	protected void onOk() {
		if (applyStyle()) {
			// The dialog closes only if the style validated and was applied. Otherwise it stays
			// open on the error.
			setResult(0);
			closeDialog();
		}
	}

	/**
	 * Closes the dialog with the result code 2.
	 */
	protected void onApply() {
		// Closes with result 2 without reading or applying the style.
		setResult(2);
		closeDialog();
	}

	/**
	 * Sets the opaque property in the given component recursively.
	 */
	protected void setOpaqueRecursive(JComponent component,
		boolean isOpaque) {
		// Only panels, sliders, radio buttons and check boxes are changed, but the walk covers
		// every child JComponent.
		if (component instanceof JPanel) {
			component.setOpaque(isOpaque);
		} else if (component instanceof JSlider) {
			component.setOpaque(isOpaque);
		} else if (component instanceof JRadioButton) {
			component.setOpaque(isOpaque);
		} else if (component instanceof JCheckBox) {
			component.setOpaque(isOpaque);
		}

		Component[] subComponents = component.getComponents();
		for (int i = 0; i < subComponents.length; i++) {
			Component subComponent = subComponents[i];
			if (subComponent instanceof JComponent) {
				setOpaqueRecursive((JComponent) subComponent, isOpaque);
			}
		}
	}

	// BEAN PROPERTY ACCESSORS

	/** 
	 * The context in which this dialog is executing.
	 */
	private Project2 context;
	
	/**
	 * Sets the context in which this dialog is executing.
	 * @param context The context in which this dialog is executing.
	 */
	public void setContext(Project2 context) {
		this.context = context;
	}

	/**
	 * Returns the context in which this dialog is executing.
	 * @return The context in which this dialog is executing.
	 */
	public Project2 getContext() {
		return context;
	}

	/** 
	 * The settings that define which style properties are edited.
	 */
	private StyleSettings settings;
	
	/**
	 * Sets the settings that define which style properties are edited.
	 * @param settings The settings that define which style properties are edited.
	 */
	public void setSettings(StyleSettings settings) {
		this.settings = settings;
	}

	/**
	 * Returns the settings that define which style properties are edited.
	 * @return The settings that define which style properties are edited.
	 */
	public StyleSettings getSettings() {
		return settings;
	}

	/**
	 * The header that appears at the top of the dialog.
	 */
	private Container headerPanel;
	
	/**
	 * Sets the header that appears at the top of the dialog.
	 * @param headerPanel The header that appears at the top of the dialog.
	 */
	protected void setHeaderPanel(Container headerPanel) {
		this.headerPanel = headerPanel;
	}

	/**
	 * Returns the header that appears at the top of the dialog.
	 * @return The header that appears at the top of the dialog.
	 */
	protected Container getHeaderPanel() {
		if (this.headerPanel == null) {
			setHeaderPanel(new Container());
		}
		return this.headerPanel;
	}

	/**
	 * A label with the name of the style.
	 */
	private JLabel nameLabel;
	
	/**
	 * Sets a label with the name of the style.
	 * @param nameLabel A label with the name of the style.
	 */
	protected void setNameLabel(JLabel nameLabel) {
		this.nameLabel = nameLabel;
	}

	/**
	 * Returns a label with the name of the style.
	 * @return A label with the name of the style.
	 */
	protected JLabel getNameLabel() {
		if (this.nameLabel == null) {
			setNameLabel(new JLabel(LanguageManager.getInstance().translate("Name") + ": "));
		}
		return this.nameLabel;
	}

	/**
	 * A text field for the name property of the style.
	 */
	private JTextField nameField;
	
	/**
	 * Sets a text field for the name property of the style.
	 * @param nameField A text field for the name property of the style.
	 */
	protected void setNameField(JTextField nameField) {
		this.nameField = nameField;
	}

	/**
	 * Returns a text field for the name property of the style.
	 * @return A text field for the name property of the style.
	 */
	protected JTextField getNameField() {
		if (this.nameField == null) {
			setNameField(new JTextField());
		}
		return this.nameField;
	}

	/** 
	 * The preview panel for shapes.
	 */
	private LinkPanel shapePreview;
	
	/**
	 * Sets the preview panel for shapes.
	 * @param shapePreview The preview panel for shapes.
	 */
	protected void setShapePreview(LinkPanel shapePreview) {
		this.shapePreview = shapePreview;
	}

	/**
	 * Returns the preview panel for shapes.
	 * @return The preview panel for shapes.
	 */
	protected LinkPanel getShapePreview() {
		if (this.shapePreview == null) {
			setShapePreview(new LinkPanel((byte) 1, null));
		}
		return this.shapePreview;
	}

	/** 
	 * The preview panel for links.
	 */
	private LinkPanel connectorPreview;
	
	/**
	 * Sets the preview panel for links.
	 * @param connectorPreview The preview panel for links.
	 */
	protected void setConnectorPreview(LinkPanel connectorPreview) {
		this.connectorPreview = connectorPreview;
	}

	/**
	 * Returns the preview panel for links.
	 * @return The preview panel for links.
	 */
	protected LinkPanel getConnectorPreview() {
		if (this.connectorPreview == null) {
			setConnectorPreview(new LinkPanel((byte) 2, null));
		}
		return this.connectorPreview;
	}

	/**
	 * A tabbed pane that contains the property tabs.
	 */
	private JTabbedPane tabs;
	
	/**
	 * Sets a tabbed pane that contains the property tabs.
	 * @param tabs A tabbed pane that contains the property tabs.
	 */
	protected void setTabs(JTabbedPane tabs) {
		this.tabs = tabs;
	}

	/**
	 * Returns a tabbed pane that contains the property tabs.
	 * @return A tabbed pane that contains the property tabs.
	 */
	protected JTabbedPane getTabs() {
		if (this.tabs == null) {
			setTabs(new OpaqueTabbedPane());
		}
		return this.tabs;
	}

	/**
	 * The foreground tab.
	 */
	private JPanel foregroundPanel;
	
	/**
	 * Sets the foreground tab.
	 * @param foregroundPanel The foreground tab.
	 */
	protected void setForegroundPanel(JPanel foregroundPanel) {
		this.foregroundPanel = foregroundPanel;
	}

	/**
	 * Returns the foreground tab.
	 * @return The foreground tab.
	 */
	protected JPanel getForegroundPanel() {
		if (this.foregroundPanel == null) {
			setForegroundPanel(new JPanel());
		}
		return this.foregroundPanel;
	}

	/**
	 * The line panel.
	 */
	private JPanel linePanel;
	
	/**
	 * Sets the line panel.
	 * @param linePanel The line panel.
	 */
	protected void setLinePanel(JPanel linePanel) {
		this.linePanel = linePanel;
	}

	/**
	 * Returns the line panel.
	 * @return The line panel.
	 */
	protected JPanel getLinePanel() {
		if (this.linePanel == null) {
			setLinePanel(new JPanel());
		}
		return this.linePanel;
	}

	/**
	 * Enables the line settings.
	 */
	private JCheckBox lineUseCheck;
	
	/**
	 * Sets the enables the line settings.
	 * @param lineUseCheck The enables the line settings.
	 */
	protected void setLineUseCheck(JCheckBox lineUseCheck) {
		this.lineUseCheck = lineUseCheck;
	}

	/**
	 * Returns the enables the line settings.
	 * @return The enables the line settings.
	 */
	protected JCheckBox getLineUseCheck() {
		if (this.lineUseCheck == null) {
			setLineUseCheck(new JCheckBox(LanguageManager.getInstance().translate("Use")));
		}
		return this.lineUseCheck;
	}

	/**
	 * The label for the style combo box.
	 */
	private JLabel styleLabel;
	
	/**
	 * Sets the label for the style combo box.
	 * @param styleLabel The label for the style combo box.
	 */
	protected void setStyleLabel(JLabel styleLabel) {
		this.styleLabel = styleLabel;
	}

	/**
	 * Returns the label for the style combo box.
	 * @return The label for the style combo box.
	 */
	protected JLabel getStyleLabel() {
		if (this.styleLabel == null) {
			setStyleLabel(new JLabel(LanguageManager.getInstance().translate("Style") + ": "));
		}
		return this.styleLabel;
	}

	/**
	 * The line stroke chooser.
	 */
	private JComboBox styleCombo;
	
	/**
	 * Sets the line stroke chooser.
	 * @param styleCombo The line stroke chooser.
	 */
	protected void setStyleCombo(JComboBox styleCombo) {
		this.styleCombo = styleCombo;
	}

	/**
	 * Returns the line stroke chooser.
	 * @return The line stroke chooser.
	 */
	protected JComboBox getStyleCombo() {
		if (this.styleCombo == null) {
			setStyleCombo(new JComboBox(DashPatterns.STROKES));
		}
		return this.styleCombo;
	}

	/**
	 * A label for the line weight.
	 */
	private JLabel weightLabel;
	
	/**
	 * Sets a label for the line weight.
	 * @param weightLabel A label for the line weight.
	 */
	protected void setWeightLabel(JLabel weightLabel) {
		this.weightLabel = weightLabel;
	}

	/**
	 * Returns a label for the line weight.
	 * @return A label for the line weight.
	 */
	protected JLabel getWeightLabel() {
		if (this.weightLabel == null) {
			setWeightLabel(new JLabel(LanguageManager.getInstance().translate("Weight") + ": "));
		}
		return this.weightLabel;
	}

	/**
	 * The line weight.
	 */
	private JSpinner weightSpinner;
	
	/**
	 * Sets the line weight.
	 * @param weightSpinner The line weight.
	 */
	protected void setWeightSpinner(JSpinner weightSpinner) {
		this.weightSpinner = weightSpinner;
	}

	/**
	 * Returns the line weight.
	 * @return The line weight.
	 */
	protected JSpinner getWeightSpinner() {
		if (this.weightSpinner == null) {
			setWeightSpinner(new JSpinner(new SpinnerNumberModel(1.0, 1.0, 20.0, 0.5)));
		}
		return this.weightSpinner;
	}

	/**
	 * A label for the line color property.
	 */
	private JLabel colorLabel;
	
	/**
	 * Sets a label for the line color property.
	 * @param colorLabel A label for the line color property.
	 */
	protected void setColorLabel(JLabel colorLabel) {
		this.colorLabel = colorLabel;
	}

	/**
	 * Returns a label for the line color property.
	 * @return A label for the line color property.
	 */
	protected JLabel getColorLabel() {
		if (this.colorLabel == null) {
			setColorLabel(new JLabel(LanguageManager.getInstance().translate("Color") + ": "));
		}
		return this.colorLabel;
	}

	/**
	 * A button for editing the line color property.
	 */
	private ColorButton colorButton;
	
	/**
	 * Sets a button for editing the line color property.
	 * @param colorButton A button for editing the line color property.
	 */
	protected void setColorButton(ColorButton colorButton) {
		this.colorButton = colorButton;
	}

	/**
	 * Returns a button for editing the line color property.
	 * @return A button for editing the line color property.
	 */
	protected ColorButton getColorButton() {
		if (this.colorButton == null) {
			setColorButton(new ColorButton(ColorDefaults.getDefaultColor()));
		}
		return this.colorButton;
	}

	/**
	 * A label for the transparency property.
	 */
	private JLabel transparencyLabel;
	
	/**
	 * Sets a label for the transparency property.
	 * @param transparencyLabel A label for the transparency property.
	 */
	protected void setTransparencyLabel(JLabel transparencyLabel) {
		this.transparencyLabel = transparencyLabel;
	};

	/**
	 * Returns a label for the transparency property.
	 * @return A label for the transparency property.
	 */
	protected JLabel getTransparencyLabel() {
		if (this.transparencyLabel == null) {
			setTransparencyLabel(new JLabel(LanguageManager.getInstance().translate("Transparency") + ": "));
		}
		return this.transparencyLabel;
	};

	/**
	 * A slider for the transparency property.
	 */
	private TransparencySlider transparencySlider;
	
	/**
	 * Sets a slider for the transparency property.
	 * @param transparencySlider A slider for the transparency property.
	 */
	protected void setTransparencySlider(TransparencySlider transparencySlider) {
		this.transparencySlider = transparencySlider;
	};

	/**
	 * Returns a slider for the transparency property.
	 * @return A slider for the transparency property.
	 */
	protected TransparencySlider getTransparencySlider() {
		if (this.transparencySlider == null) {
			setTransparencySlider(new TransparencySlider());
		}
		return this.transparencySlider;
	};

	/**
	 * A tabbed pane that contains the font tabs.
	 */
	private JTabbedPane fontTabs;
	
	/**
	 * Sets a tabbed pane that contains the font tabs.
	 * @param fontTabs A tabbed pane that contains the font tabs.
	 */
	protected void setFontTabs(JTabbedPane fontTabs) {
		this.fontTabs = fontTabs;
	}

	/**
	 * Returns a tabbed pane that contains the font tabs.
	 * @return A tabbed pane that contains the font tabs.
	 */
	protected JTabbedPane getFontTabs() {
		if (this.fontTabs == null) {
			setFontTabs(new OpaqueTabbedPane());
		}
		return this.fontTabs;
	}

	/**
	 * The font tab.
	 */
	private JPanel fontPanel;
	
	/**
	 * Sets the font tab.
	 * @param fontPanel The font tab.
	 */
	protected void setFontPanel(JPanel fontPanel) {
		this.fontPanel = fontPanel;
	}

	/**
	 * Returns the font tab.
	 * @return The font tab.
	 */
	protected JPanel getFontPanel() {
		if (this.fontPanel == null) {
			setFontPanel(new JPanel());
		}
		return this.fontPanel;
	}

	/**
	 * Enables the font settings.
	 */
	private JCheckBox fontUseCheck;
	
	/**
	 * Sets the enables the font settings.
	 * @param fontUseCheck The enables the font settings.
	 */
	protected void setFontUseCheck(JCheckBox fontUseCheck) {
		this.fontUseCheck = fontUseCheck;
	}

	/**
	 * Returns the enables the font settings.
	 * @return The enables the font settings.
	 */
	protected JCheckBox getFontUseCheck() {
		if (this.fontUseCheck == null) {
			setFontUseCheck(new JCheckBox(LanguageManager.getInstance().translate("Use")));
		}
		return this.fontUseCheck;
	}

	/**
	 * A combo box for the font family.
	 */
	private SuggestBox fontFamilyChooser;
	
	/**
	 * Sets a combo box for the font family.
	 * @param fontFamilyChooser A combo box for the font family.
	 */
	protected void setFontFamilyChooser(SuggestBox fontFamilyChooser) {
		this.fontFamilyChooser = fontFamilyChooser;
	}

	/**
	 * Returns a combo box for the font family.
	 * @return A combo box for the font family.
	 */
	protected SuggestBox getFontFamilyChooser() {
		if (this.fontFamilyChooser == null) {
			setFontFamilyChooser(
				new SuggestBox(LanguageManager.getInstance().translate(FontDialogStrings.FAMILY_TITLE), FontFamilies.getNames())
			);
		}
		return this.fontFamilyChooser;
	}

	/**
	 * A combo box for the font style.
	 */
	private SuggestBox fontStyleChooser;
	
	/**
	 * Sets a combo box for the font style.
	 * @param fontStyleChooser A combo box for the font style.
	 */
	protected void setFontStyleChooser(SuggestBox fontStyleChooser) {
		this.fontStyleChooser = fontStyleChooser;
	}

	/**
	 * Returns a combo box for the font style.
	 * @return A combo box for the font style.
	 */
	protected SuggestBox getFontStyleChooser() {
		if (this.fontStyleChooser == null) {
			String[] fontStyleNames = FontDialogStrings.STYLE_NAMES;
			setFontStyleChooser(
				new SuggestBox(LanguageManager.getInstance().translate(FontDialogStrings.STYLE_TITLE), fontStyleNames)
			);
		}
		return this.fontStyleChooser;
	}

	/**
	 * A combo box for the font size.
	 */
	private SuggestBox fontSizeChooser;
	
	/**
	 * Sets a combo box for the font size.
	 * @param fontSizeChooser A combo box for the font size.
	 */
	protected void setFontSizeChooser(SuggestBox fontSizeChooser) {
		this.fontSizeChooser = fontSizeChooser;
	}

	/**
	 * Returns a combo box for the font size.
	 * @return A combo box for the font size.
	 */
	protected SuggestBox getFontSizeChooser() {
		if (this.fontSizeChooser == null) {
			setFontSizeChooser(
				new SuggestBox(LanguageManager.getInstance().translate(FontDialogStrings.SIZE_TITLE), FontDialogStrings.SIZE_OPTIONS)
			);
		}
		return this.fontSizeChooser;
	}

	/**
	 * The label for the font color property.
	 */
	private JLabel fontColorLabel;
	
	/**
	 * Sets the label for the font color property.
	 * @param fontColorLabel The label for the font color property.
	 */
	protected void setFontColorLabel(JLabel fontColorLabel) {
		this.fontColorLabel = fontColorLabel;
	}

	/**
	 * Returns the label for the font color property.
	 * @return The label for the font color property.
	 */
	protected JLabel getFontColorLabel() {
		if (this.fontColorLabel == null) {
			setFontColorLabel(new JLabel(FontDialogStrings.COLOR_LABEL));
		}
		return this.fontColorLabel;
	}

	/**
	 * Button for editing the font color property.
	 */
	private ColorButton fontColorButton;
	
	/**
	 * Sets a button for editing the font color property.
	 * @param fontColorButton A button for editing the font color property.
	 */
	protected void setFontColorButton(ColorButton fontColorButton) {
		this.fontColorButton = fontColorButton;
	}

	/**
	 * Returns a button for editing the font color property.
	 * @return A button for editing the font color property.
	 */
	protected ColorButton getFontColorButton() {
		if (this.fontColorButton == null) {
			setFontColorButton(new ColorButton(ColorPalette.getDefaultColor()));
		}
		return this.fontColorButton;
	}

	/**
	 * Panel for containing the member font tab settings.
	 */
	private JPanel memberFontPanel;
	
	/**
	 * Sets a panel for containing the member font tab settings.
	 * @param memberFontPanel A panel for containing the member font tab settings.
	 */
	protected void setMemberFontPanel(JPanel memberFontPanel) {
		this.memberFontPanel = memberFontPanel;
	}

	/**
	 * Returns a panel for containing the member font tab settings.
	 * @return A panel for containing the member font tab settings.
	 */
	protected JPanel getMemberFontPanel() {
		if (this.memberFontPanel == null) {
			setMemberFontPanel(new JPanel());
		}
		return this.memberFontPanel;
	}

	/**
	 * Enables the member font settings.
	 */
	private JCheckBox memberFontUseCheck;
	
	/**
	 * Sets the enables the member font settings.
	 * @param memberFontUseCheck The enables the member font settings.
	 */
	protected void setMemberFontUseCheck(JCheckBox memberFontUseCheck) {
		this.memberFontUseCheck = memberFontUseCheck;
	}

	/**
	 * Returns the enables the member font settings.
	 * @return The enables the member font settings.
	 */
	protected JCheckBox getMemberFontUseCheck() {
		if (this.memberFontUseCheck == null) {
			setMemberFontUseCheck(new JCheckBox(LanguageManager.getInstance().translate("Use")));
		}
		return this.memberFontUseCheck;
	}

	/**
	 * Chooser for the member font.
	 */
	private FontChooserPanel memberFontChooser;
	
	/**
	 * Sets the chooser for the member font.
	 * @param memberFontChooser The chooser for the member font.
	 */
	protected void setMemberFontChooser(FontChooserPanel memberFontChooser) {
		this.memberFontChooser = memberFontChooser;
	}

	/**
	 * Returns the chooser for the member font.
	 * @return The chooser for the member font.
	 */
	protected FontChooserPanel getMemberFontChooser() {
		if (this.memberFontChooser == null) {
			setMemberFontChooser(new FontChooserPanel(null));
		}
		return this.memberFontChooser;
	}

	/**
	 * A combo box for the font family.
	 */
	private SuggestBox memberFontFamilyChooser;
	
	/**
	 * Sets a combo box for the font family.
	 * @param memberFontFamilyChooser A combo box for the font family.
	 */
	protected void setMemberFontFamilyChooser(SuggestBox memberFontFamilyChooser) {
		this.memberFontFamilyChooser = memberFontFamilyChooser;
	}

	/**
	 * Returns a combo box for the font family.
	 * @return A combo box for the font family.
	 */
	protected SuggestBox getMemberFontFamilyChooser() {
		if (this.memberFontFamilyChooser == null) {
			setMemberFontFamilyChooser(
				new SuggestBox(LanguageManager.getInstance().translate(FontDialogStrings.FAMILY_TITLE), FontFamilies.getNames())
			);
		}
		return this.memberFontFamilyChooser;
	}

	/**
	 * A combo box for the font style.
	 */
	private SuggestBox memberFontStyleChooser;
	
	/**
	 * Sets a combo box for the font style.
	 * @param memberFontStyleChooser A combo box for the font style.
	 */
	protected void setMemberFontStyleChooser(SuggestBox memberFontStyleChooser) {
		this.memberFontStyleChooser = memberFontStyleChooser;
	}

	/**
	 * Returns a combo box for the font style.
	 * @return A combo box for the font style.
	 */
	protected SuggestBox getMemberFontStyleChooser() {
		if (this.memberFontStyleChooser == null) {
			String[] fontStyleNames = FontDialogStrings.STYLE_NAMES;
			setMemberFontStyleChooser(
				new SuggestBox(LanguageManager.getInstance().translate(FontDialogStrings.STYLE_TITLE), fontStyleNames)
			);
		}
		return this.memberFontStyleChooser;
	}

	/**
	 * A combo box for the font size.
	 */
	private SuggestBox memberFontSizeChooser;
	
	/**
	 * Sets a combo box for the font size.
	 * @param memberFontSizeChooser A combo box for the font size.
	 */
	protected void setMemberFontSizeChooser(SuggestBox memberFontSizeChooser) {
		this.memberFontSizeChooser = memberFontSizeChooser;
	}

	/**
	 * Returns a combo box for the font size.
	 * @return A combo box for the font size.
	 */
	protected SuggestBox getMemberFontSizeChooser() {
		if (this.memberFontSizeChooser == null) {
			setMemberFontSizeChooser(
				new SuggestBox(LanguageManager.getInstance().translate(FontDialogStrings.SIZE_TITLE), FontDialogStrings.SIZE_OPTIONS)
			);
		}
		return this.memberFontSizeChooser;
	}

	/**
	 * The background tab.
	 */
	private JPanel fillPanel;
	
	/**
	 * Sets the background tab.
	 * @param fillPanel The background tab.
	 */
	protected void setFillPanel(JPanel fillPanel) {
		this.fillPanel = fillPanel;
	}

	/**
	 * Returns the background tab.
	 * @return The background tab.
	 */
	protected JPanel getFillPanel() {
		if (this.fillPanel == null) {
			setFillPanel(new JPanel());
		}
		return this.fillPanel;
	}

	/** 
	 * Enables the fill settings.
	 */
	private JCheckBox fillUseCheck;
	
	/**
	 * Sets enables the fill settings.
	 * @param fillUseCheck Enables the fill settings.
	 */
	protected void setFillUseCheck(JCheckBox fillUseCheck) {
		this.fillUseCheck = fillUseCheck;
	}

	/**
	 * Returns Enables the fill settings.
	 * @return Enables the fill settings.
	 */
	protected JCheckBox getFillUseCheck() {
		if (this.fillUseCheck == null) {
			setFillUseCheck(new JCheckBox(LanguageManager.getInstance().translate("Use")));
		}
		return this.fillUseCheck;
	}

	/** 
	 * The label for the fill style.
	 */
	private JLabel fillStyleLabel;
	
	/**
	 * Sets the label for the fill style.
	 * @param fillStyleLabel The label for the fill style.
	 */
	protected void setFillStyleLabel(JLabel fillStyleLabel) {
		this.fillStyleLabel = fillStyleLabel;
	}

	/**
	 * Returns the label for the fill style.
	 * @return The label for the fill style.
	 */
	protected JLabel getFillStyleLabel() {
		if (this.fillStyleLabel == null) {
			setFillStyleLabel(new JLabel(LanguageManager.getInstance().translate("Fill Style") + ": "));
		}
		return this.fillStyleLabel;
	}

	/** 
	 * The radio button for a solid fill style.
	 */
	private JRadioButton solidRadio;
	
	/**
	 * Sets the radio button for a solid fill style.
	 * @param solidRadio The radio button for a solid fill style.
	 */
	protected void setSolidRadio(JRadioButton solidRadio) {
		this.solidRadio = solidRadio;
	}

	/**
	 * Returns the radio button for a solid fill style.
	 * @return The radio button for a solid fill style.
	 */
	protected JRadioButton getSolidRadio() {
		if (this.solidRadio == null) {
			setSolidRadio(new JRadioButton(LanguageManager.getInstance().translate("Solid")));
		}
		return this.solidRadio;
	}

	/** 
	 * The radio button for a gradient fill style.
	 */
	private JRadioButton gradientRadio;
	
	/**
	 * Sets the radio button for a gradient fill style.
	 * @param gradientRadio The radio button for a gradient fill style.
	 */
	protected void setGradientRadio(JRadioButton gradientRadio) {
		this.gradientRadio = gradientRadio;
	}

	/**
	 * Returns the radio button for a gradient fill style.
	 * @return The radio button for a gradient fill style.
	 */
	protected JRadioButton getGradientRadio() {
		if (this.gradientRadio == null) {
			setGradientRadio(new JRadioButton(LanguageManager.getInstance().translate("Gradient")));
		}
		return this.gradientRadio;
	}

	/** 
	 * The label for the fill transparency.
	 */
	private JLabel fillTransparencyLabel;
	
	/**
	 * Sets the label for the fill transparency.
	 * @param fillTransparencyLabel The label for the fill transparency.
	 */
	protected void setFillTransparencyLabel(JLabel fillTransparencyLabel) {
		this.fillTransparencyLabel = fillTransparencyLabel;
	}

	/**
	 * Returns the label for the fill transparency.
	 * @return The label for the fill transparency.
	 */
	protected JLabel getFillTransparencyLabel() {
		if (this.fillTransparencyLabel == null) {
			setFillTransparencyLabel(new JLabel(LanguageManager.getInstance().translate("Transparency") + ": "));
		}
		return this.fillTransparencyLabel;
	}

	/** 
	 * The fill transparency property.
	 */
	private TransparencySlider fillTransparencySlider;
	
	/**
	 * Sets the fill transparency property.
	 * @param fillTransparencySlider The fill transparency property.
	 */
	protected void setFillTransparencySlider(TransparencySlider fillTransparencySlider) {
		this.fillTransparencySlider = fillTransparencySlider;
	}

	/**
	 * Returns the fill transparency property.
	 * @return The fill transparency property.
	 */
	protected TransparencySlider getFillTransparencySlider() {
		if (this.fillTransparencySlider == null) {
			setFillTransparencySlider(new TransparencySlider());
		}
		return this.fillTransparencySlider;
	}

	/** 
	 * A container that flips between the solid and gradient panels.
	 */
	private Container fillPaintCards;
	
	/**
	 * Sets a container that flips between the solid and gradient panels.
	 * @param fillPaintCards A container that flips between the solid and gradient panels.
	 */
	protected void setFillPaintCards(Container fillPaintCards) {
		this.fillPaintCards = fillPaintCards;
	}

	/**
	 * Returns a container that flips between the solid and gradient panels.
	 * @return A container that flips between the solid and gradient panels.
	 */
	protected Container getFillPaintCards() {
		if (this.fillPaintCards == null) {
			setFillPaintCards(new Container());
		}
		return this.fillPaintCards;
	}

	/** 
	 * A container that flips between the solid and gradient panels.
	 */
	private Container fillSwatchCards;
	
	/**
	 * Sets a container that flips between the solid and gradient panels.
	 * @param fillSwatchCards A container that flips between the solid and gradient panels.
	 */
	protected void setFillSwatchCards(Container fillSwatchCards) {
		this.fillSwatchCards = fillSwatchCards;
	}

	/**
	 * Returns a container that flips between the solid and gradient panels.
	 * @return A container that flips between the solid and gradient panels.
	 */
	protected Container getFillSwatchCards() {
		if (this.fillSwatchCards == null) {
			setFillSwatchCards(new Container());
		}
		return this.fillSwatchCards;
	}

	/** 
	 * The panel for editing solid fill properties.
	 */
	private Container solidPaintPanel;
	
	/**
	 * Sets the panel for editing solid fill properties.
	 * @param solidPaintPanel The panel for editing solid fill properties.
	 */
	protected void setSolidPaintPanel(Container solidPaintPanel) {
		this.solidPaintPanel = solidPaintPanel;
	}

	/**
	 * Returns the panel for editing solid fill properties.
	 * @return The panel for editing solid fill properties.
	 */
	protected Container getSolidPaintPanel() {
		if (this.solidPaintPanel == null) {
			setSolidPaintPanel(new Container());
		}
		return this.solidPaintPanel;
	}

	/** 
	 * The label for the solid color button.
	 */
	private JLabel solidColorLabel;
	
	/**
	 * Sets the label for the solid color button.
	 * @param solidColorLabel The label for the solid color button.
	 */
	protected void setSolidColorLabel(JLabel solidColorLabel) {
		this.solidColorLabel = solidColorLabel;
	}

	/**
	 * Returns the label for the solid color button.
	 * @return The label for the solid color button.
	 */
	protected JLabel getSolidColorLabel() {
		if (this.solidColorLabel == null) {
			setSolidColorLabel(new JLabel(LanguageManager.getInstance().translate("Color") + ": "));
		}
		return this.solidColorLabel;
	}

	/** 
	 * The button for the solid color.
	 */
	private ColorButton solidColorButton;
	
	/**
	 * Sets the button for the solid color.
	 * @param solidColorButton The button for the solid color.
	 */
	protected void setSolidColorButton(ColorButton solidColorButton) {
		this.solidColorButton = solidColorButton;
	}

	/**
	 * Returns the button for the solid color.
	 * @return The button for the solid color.
	 */
	protected ColorButton getSolidColorButton() {
		if (this.solidColorButton == null) {
			setSolidColorButton(new ColorButton(ColorDefaults.getDefaultColor()));
		}
		return this.solidColorButton;
	}

	/** 
	 * The solid color picker.
	 */
	private SolidColorPicker solidColorPicker;
	
	/**
	 * Sets the solid color picker.
	 * @param solidColorPicker The solid color picker.
	 */
	protected void setSolidColorPicker(SolidColorPicker solidColorPicker) {
		this.solidColorPicker = solidColorPicker;
	}

	/**
	 * Returns the solid color picker.
	 * @return The solid color picker.
	 */
	protected SolidColorPicker getSolidColorPicker() {
		if (this.solidColorPicker == null) {
			setSolidColorPicker(new SolidColorPicker());
		}
		return this.solidColorPicker;
	}

	/** 
	 * The panel for editing solid fill properties in the Swatch tab.
	 */
	private Container swatchSolidPanel;
	
	/**
	 * Sets the panel for editing solid fill properties in the Swatch tab.
	 * @param swatchSolidPanel The panel for editing solid fill properties in the Swatch tab.
	 */
	protected void setSwatchSolidPanel(Container swatchSolidPanel) {
		this.swatchSolidPanel = swatchSolidPanel;
	}

	/**
	 * Returns the panel for editing solid fill properties in the Swatch tab.
	 * @return The panel for editing solid fill properties in the Swatch tab.
	 */
	protected Container getSwatchSolidPanel() {
		if (this.swatchSolidPanel == null) {
			setSwatchSolidPanel(new Container());
		}
		return this.swatchSolidPanel;
	}

	/**
	 * The gradient swatch picker.
	 */
	private GradientSwatchPicker gradientSwatchPicker;
	
	/**
	 * Sets the gradient swatch picker.
	 * @param gradientSwatchPicker The gradient swatch picker.
	 */
	protected void setGradientSwatchPicker(GradientSwatchPicker gradientSwatchPicker) {
		this.gradientSwatchPicker = gradientSwatchPicker;
	}

	/**
	 * Returns the gradient swatch picker.
	 * @return The gradient swatch picker.
	 */
	protected GradientSwatchPicker getGradientSwatchPicker() {
		if (this.gradientSwatchPicker == null) {
			setGradientSwatchPicker(new GradientSwatchPicker(ColorDefaults.getDefaultColor()));
		}
		return this.gradientSwatchPicker;
	}

	/** 
	 * The panel for editing gradient fill properties.
	 */
	private Container gradientPaintPanel;
	
	/**
	 * Sets the panel for editing gradient fill properties.
	 * @param gradientPaintPanel The panel for editing gradient fill properties.
	 */
	protected void setGradientPaintPanel(Container gradientPaintPanel) {
		this.gradientPaintPanel = gradientPaintPanel;
	}

	/**
	 * Returns the panel for editing gradient fill properties.
	 * @return The panel for editing gradient fill properties.
	 */
	protected Container getGradientPaintPanel() {
		if (this.gradientPaintPanel == null) {
			setGradientPaintPanel(new Container());
		}
		return this.gradientPaintPanel;
	}

	/** 
	 * The label for the first gradient color.
	 */
	private JLabel gradientColor1Label;
	
	/**
	 * Sets the label for the first gradient color.
	 * @param gradientColor1Label The label for the first gradient color.
	 */
	protected void setGradientColor1Label(JLabel gradientColor1Label) {
		this.gradientColor1Label = gradientColor1Label;
	}

	/**
	 * Returns the label for the first gradient color.
	 * @return The label for the first gradient color.
	 */
	protected JLabel getGradientColor1Label() {
		if (this.gradientColor1Label == null) {
			setGradientColor1Label(new JLabel(LanguageManager.getInstance().translate("Color 1") + ": "));
		}
		return this.gradientColor1Label;
	}

	/** 
	 * Button for the first gradient color.
	 */
	private ColorButton gradientColor1Button;
	
	/**
	 * Sets Button for the first gradient color.
	 * @param gradientColor1Button Button for the first gradient color.
	 */
	protected void setGradientColor1Button(ColorButton gradientColor1Button) {
		this.gradientColor1Button = gradientColor1Button;
	}

	/**
	 * Returns Button for the first gradient color.
	 * @return Button for the first gradient color.
	 */
	protected ColorButton getGradientColor1Button() {
		if (this.gradientColor1Button == null) {
			setGradientColor1Button(new ColorButton(ColorDefaults.getDefaultColor()));
		}
		return this.gradientColor1Button;
	}

	/** 
	 * The label for the second gradient color.
	 */
	private JLabel gradientColor2Label;
	
	/**
	 * Sets the label for the second gradient color.
	 * @param gradientColor2Label The label for the second gradient color.
	 */
	protected void setGradientColor2Label(JLabel gradientColor2Label) {
		this.gradientColor2Label = gradientColor2Label;
	}

	/**
	 * Returns the label for the second gradient color.
	 * @return The label for the second gradient color.
	 */
	protected JLabel getGradientColor2Label() {
		if (this.gradientColor2Label == null) {
			setGradientColor2Label(new JLabel(LanguageManager.getInstance().translate("Color 2") + ": "));
		}
		return this.gradientColor2Label;
	}

	/** 
	 * Button for the second gradient color.
	 */
	private ColorButton gradientColor2Button;
	
	/**
	 * Sets Button for the second gradient color.
	 * @param gradientColor2Button Button for the second gradient color.
	 */
	protected void setGradientColor2Button(ColorButton gradientColor2Button) {
		this.gradientColor2Button = gradientColor2Button;
	}

	/**
	 * Returns Button for the second gradient color.
	 * @return Button for the second gradient color.
	 */
	protected ColorButton getGradientColor2Button() {
		if (this.gradientColor2Button == null) {
			setGradientColor2Button(new ColorButton(ColorDefaults.getDefaultColor()));
		}
		return this.gradientColor2Button;
	}

	/** 
	 * Panel for gradient color themes.
	 */
	private JPanel gradientThemesPanel;
	
	/**
	 * Sets Panel for gradient color themes.
	 * @param gradientThemesPanel Panel for gradient color themes.
	 */
	protected void setGradientThemesPanel(JPanel gradientThemesPanel) {
		this.gradientThemesPanel = gradientThemesPanel;
	}

	/**
	 * Returns Panel for gradient color themes.
	 * @return Panel for gradient color themes.
	 */
	protected JPanel getGradientThemesPanel() {
		if (this.gradientThemesPanel == null) {
			setGradientThemesPanel(new JPanel());
		}
		return this.gradientThemesPanel;
	}

	/** 
	 * Theme list.
	 */
	private JList themeList;
	
	/**
	 * Sets Theme list.
	 * @param themeList Theme list.
	 */
	protected void setThemeList(JList themeList) {
		this.themeList = themeList;
	}

	/**
	 * Returns Theme list.
	 * @return Theme list.
	 */
	protected JList getThemeList() {
		if (this.themeList == null) {
			setThemeList(new JList());
		}
		return this.themeList;
	}

	/** 
	 * Button for adding a style to a theme.
	 */
	private JButton addThemeButton;
	
	/**
	 * Sets Button for adding a style to a theme.
	 * @param addThemeButton Button for adding a style to a theme.
	 */
	protected void setAddThemeButton(JButton addThemeButton) {
		this.addThemeButton = addThemeButton;
	}

	/**
	 * Returns Button for adding a style to a theme.
	 * @return Button for adding a style to a theme.
	 */
	protected JButton getAddThemeButton() {
		if (this.addThemeButton == null) {
			setAddThemeButton(new JButton(LanguageManager.getInstance().translate("Add To Theme")));
		}
		return this.addThemeButton;
	}

	/** 
	 * Button for removing a theme.
	 */
	private JButton removeThemeButton;
	
	/**
	 * Sets Button for removing a theme.
	 * @param removeThemeButton Button for removing a theme.
	 */
	protected void setRemoveThemeButton(JButton removeThemeButton) {
		this.removeThemeButton = removeThemeButton;
	}

	/**
	 * Returns Button for removing a theme.
	 * @return Button for removing a theme.
	 */
	protected JButton getRemoveThemeButton() {
		if (this.removeThemeButton == null) {
			setRemoveThemeButton(new JButton(LanguageManager.getInstance().translate("Remove")));
		}
		return this.removeThemeButton;
	}

	/** 
	 * Button for renaming a theme.
	 */
	private JButton renameThemeButton;
	
	/**
	 * Sets Button for renaming a theme.
	 * @param renameThemeButton Button for renaming a theme.
	 */
	protected void setRenameThemeButton(JButton renameThemeButton) {
		this.renameThemeButton = renameThemeButton;
	}

	/**
	 * Returns Button for renaming a theme.
	 * @return Button for renaming a theme.
	 */
	protected JButton getRenameThemeButton() {
		if (this.renameThemeButton == null) {
			setRenameThemeButton(new JButton(LanguageManager.getInstance().translate("Rename")));
		}
		return this.renameThemeButton;
	}

	/** 
	 * The Swatch tab for gradient properties.
	 */
	private Container gradientSwatchPanel;
	
	/**
	 * Sets the Swatch tab for gradient properties.
	 * @param gradientSwatchPanel The Swatch tab for gradient properties.
	 */
	protected void setGradientSwatchPanel(Container gradientSwatchPanel) {
		this.gradientSwatchPanel = gradientSwatchPanel;
	}

	/**
	 * Returns the Swatch tab for gradient properties.
	 * @return The Swatch tab for gradient properties.
	 */
	protected Container getGradientSwatchPanel() {
		if (this.gradientSwatchPanel == null) {
			setGradientSwatchPanel(new Container());
		}
		return this.gradientSwatchPanel;
	}

	/** 
	 * Panel for handling gradient styles.
	 */
	private JPanel gradientStylePanel;
	
	/**
	 * Sets Panel for handling gradient styles.
	 * @param gradientStylePanel Panel for handling gradient styles.
	 */
	protected void setGradientStylePanel(JPanel gradientStylePanel) {
		this.gradientStylePanel = gradientStylePanel;
	}

	/**
	 * Returns Panel for handling gradient styles.
	 * @return Panel for handling gradient styles.
	 */
	protected JPanel getGradientStylePanel() {
		if (this.gradientStylePanel == null) {
			setGradientStylePanel(new JPanel());
		}
		return this.gradientStylePanel;
	}

	/** 
	 * Array of gradient style buttons.
	 */
	private GradientStyleButton[] gradientStyleButtons;
	
	/**
	 * Sets Array of gradient style buttons.
	 * @param gradientStyleButtons Array of gradient style buttons.
	 */
	protected void setGradientStyleButtons(GradientStyleButton[] gradientStyleButtons) {
		this.gradientStyleButtons = gradientStyleButtons;
	}

	/**
	 * Returns Array of gradient style buttons.
	 * @return Array of gradient style buttons.
	 */
	protected GradientStyleButton[] getGradientStyleButtons() {
		// Null until buildGradientStylePanel runs. There is no lazy creation.
		return this.gradientStyleButtons;
	}

	/** 
	 * Store for themes.
	 */
	private ThemeStore themeStore;
	
	/**
	 * Sets Store for themes.
	 * @param themeStore Store for themes.
	 */
	protected void setThemeStore(ThemeStore themeStore) {
		this.themeStore = themeStore;
	}

	/**
	 * Returns Store for themes.
	 * @return Store for themes.
	 */
	protected ThemeStore getThemeStore() {
		if (this.themeStore == null) {
			setThemeStore(ColorSettings.getThemeStore());
		}
		return this.themeStore;
	}

	/** 
	 * Array of themes.
	 */
	private GradientTheme[] themes;

	/**
	 * Sets Array of themes.
	 * @param themes Array of themes.
	 */
	protected void setThemes(GradientTheme[] themes) {
		this.themes = themes;
	}

	/**
	 * Returns Array of themes.
	 * @return Array of themes.
	 */
	protected GradientTheme[] getThemes() {
		// The themes are loaded from the store once and cached until reloadThemes clears them.
		if (this.themes == null) {
			setThemes(getThemeStore().getThemes());
		}
		return this.themes;
	}

	/** 
	 * Panel for containing the arrow settings.
	 */
	private JPanel arrowPanel;
	
	/**
	 * Sets Panel for containing the arrow settings.
	 * @param arrowPanel Panel for containing the arrow settings.
	 */
	protected void setArrowPanel(JPanel arrowPanel) {
		this.arrowPanel = arrowPanel;
	}

	/**
	 * Returns Panel for containing the arrow settings.
	 * @return Panel for containing the arrow settings.
	 */
	protected JPanel getArrowPanel() {
		if (this.arrowPanel == null) {
			setArrowPanel(new JPanel());
		}
		return this.arrowPanel;
	}

	/** 
	 * Enables the arrow settings.
	 */
	private JCheckBox arrowUseCheck;
	
	/**
	 * Sets Enables the arrow settings.
	 * @param arrowUseCheck Enables the arrow settings.
	 */
	protected void setArrowUseCheck(JCheckBox arrowUseCheck) {
		this.arrowUseCheck = arrowUseCheck;
	}

	/**
	 * Returns Enables the arrow settings.
	 * @return Enables the arrow settings.
	 */
	protected JCheckBox getArrowUseCheck() {
		if (this.arrowUseCheck == null) {
			setArrowUseCheck(new JCheckBox(LanguageManager.getInstance().translate("Use")));
		}
		return this.arrowUseCheck;
	}

	/** 
	 * Chooser for the begin arrow.
	 */
	private ArrowChooser arrowBeginChooser;
	
	/**
	 * Sets Chooser for the begin arrow.
	 * @param arrowBeginChooser Chooser for the begin arrow.
	 */
	protected void setArrowBeginChooser(ArrowChooser arrowBeginChooser) {
		this.arrowBeginChooser = arrowBeginChooser;
	}

	/**
	 * Returns Chooser for the begin arrow.
	 * @return Chooser for the begin arrow.
	 */
	protected ArrowChooser getArrowBeginChooser() {
		if (this.arrowBeginChooser == null) {
			setArrowBeginChooser(
				new ArrowChooser(null)
			);
		}
		return this.arrowBeginChooser;
	}

	/** 
	 * Chooser for the end arrow.
	 */
	private ArrowChooser arrowEndChooser;
	
	/**
	 * Sets Chooser for the end arrow.
	 * @param arrowEndChooser Chooser for the end arrow.
	 */
	protected void setArrowEndChooser(ArrowChooser arrowEndChooser) {
		this.arrowEndChooser = arrowEndChooser;
	}

	/**
	 * Returns Chooser for the end arrow.
	 * @return Chooser for the end arrow.
	 */
	protected ArrowChooser getArrowEndChooser() {
		if (this.arrowEndChooser == null) {
			setArrowEndChooser(
				new ArrowChooser(null)
			);
		}
		return this.arrowEndChooser;
	}

	/** 
	 * Panel for containing the primitive settings.
	 */
	private JPanel primitivePanel;
	
	/**
	 * Sets Panel for containing the primitive settings.
	 * @param primitivePanel Panel for containing the primitive settings.
	 */
	protected void setPrimitivePanel(JPanel primitivePanel) {
		this.primitivePanel = primitivePanel;
	}

	/**
	 * Returns Panel for containing the primitive settings.
	 * @return Panel for containing the primitive settings.
	 */
	protected JPanel getPrimitivePanel() {
		if (this.primitivePanel == null) {
			setPrimitivePanel(new JPanel());
		}
		return this.primitivePanel;
	}

	/** 
	 * Enables the primitive settings.
	 */
	private JCheckBox primitiveUseCheck;
	
	/**
	 * Sets Enables the primitive settings.
	 * @param primitiveUseCheck Enables the primitive settings.
	 */
	protected void setPrimitiveUseCheck(JCheckBox primitiveUseCheck) {
		this.primitiveUseCheck = primitiveUseCheck;
	}

	/**
	 * Returns Enables the primitive settings.
	 * @return Enables the primitive settings.
	 */
	protected JCheckBox getPrimitiveUseCheck() {
		if (this.primitiveUseCheck == null) {
			setPrimitiveUseCheck(new JCheckBox(LanguageManager.getInstance().translate("Use")));
		}
		return this.primitiveUseCheck;
	}

	/** 
	 * Chooser for the primitive.
	 */
	private PrimitiveChooser primitiveChooser;
	
	/**
	 * Sets Chooser for the primitive.
	 * @param primitiveChooser Chooser for the primitive.
	 */
	protected void setPrimitiveChooser(PrimitiveChooser primitiveChooser) {
		this.primitiveChooser = primitiveChooser;
	}

	/**
	 * Returns Chooser for the primitive.
	 * @return Chooser for the primitive.
	 */
	protected PrimitiveChooser getPrimitiveChooser() {
		if (this.primitiveChooser == null) {
			setPrimitiveChooser(new PrimitiveChooser(null, null));
		}
		return this.primitiveChooser;
	}

	/** 
	 * Panel for containing the caption settings.
	 */
	private JPanel captionPanel;
	
	/**
	 * Sets Panel for containing the caption settings.
	 * @param captionPanel Panel for containing the caption settings.
	 */
	protected void setCaptionPanel(JPanel captionPanel) {
		this.captionPanel = captionPanel;
	}

	/**
	 * Returns Panel for containing the caption settings.
	 * @return Panel for containing the caption settings.
	 */
	protected JPanel getCaptionPanel() {
		if (this.captionPanel == null) {
			setCaptionPanel(new JPanel());
		}
		return this.captionPanel;
	}

	/** 
	 * Enables the caption settings.
	 */
	private JCheckBox captionUseCheck;
	
	/**
	 * Sets Enables the caption settings.
	 * @param captionUseCheck Enables the caption settings.
	 */
	protected void setCaptionUseCheck(JCheckBox captionUseCheck) {
		this.captionUseCheck = captionUseCheck;
	}

	/**
	 * Returns Enables the caption settings.
	 * @return Enables the caption settings.
	 */
	protected JCheckBox getCaptionUseCheck() {
		if (this.captionUseCheck == null) {
			setCaptionUseCheck(new JCheckBox(LanguageManager.getInstance().translate("Use")));
		}
		return this.captionUseCheck;
	};

	/** 
	 * The chooser for the caption panel.
	 */
	private CaptionChooser captionChooser;
	
	/**
	 * The chooser for the caption panel.
	 * @param captionChooser The chooser for the caption panel.
	 */
	protected void setCaptionChooser(CaptionChooser captionChooser) {
		this.captionChooser = captionChooser;
	}

	/**
	 * The chooser for the caption panel.
	 * @return The chooser for the caption panel.
	 */
	protected CaptionChooser getCaptionChooser() {
		if (this.captionChooser == null) {
			this.setCaptionChooser(
				new CaptionChooser(null, true, true)
			);
		}
		return this.captionChooser;
	}

	/** 
	 * Button for reseting all modifications.
	 */
	private JButton resetButton;
	
	/**
	 * Sets Button for reseting all modifications.
	 * @param resetButton Button for reseting all modifications.
	 */
	protected void setResetButton(JButton resetButton) {
		this.resetButton = resetButton;
	}

	/**
	 * Returns Button for reseting all modifications.
	 * @return Button for reseting all modifications.
	 */
	protected JButton getResetButton() {
		if (this.resetButton == null) {
			setResetButton(new JButton(LanguageManager.getInstance().translate("Reset")));
		}
		return this.resetButton;
	}

	/** 
	 * Button for applying all settings without exiting dialog.
	 */
	private JButton applyButton;
	
	/**
	 * Sets Button for applying all settings without exiting dialog.
	 * @param applyButton Button for applying all settings without exiting dialog.
	 */
	protected void setApplyButton(JButton applyButton) {
		this.applyButton = applyButton;
	}

	/**
	 * Returns Button for applying all settings without exiting dialog.
	 * @return Button for applying all settings without exiting dialog.
	 */
	protected JButton getApplyButton() {
		if (this.applyButton == null) {
			setApplyButton(new JButton(LanguageManager.getInstance().translate("Apply")));
		}
		return this.applyButton;
	}

	/** 
	 * Whether a style has been applied.
	 */
	private boolean applied;
	
	/**
	 * Sets whether a style has been applied.
	 * @param applied Whether a style has been applied.
	 */
	protected void setApplied(boolean applied) {
		this.applied = applied;
	}

	/**
	 * Returns whether a style has been applied.
	 * @return Whether a style has been applied.
	 */
	public boolean isApplied() {
		return this.applied;
	}
	
	@Override
	public AbstractButton getOkButton() {
		AbstractButton okButton = super.getOkButton();
		if (okButton == null) {
			okButton = new JButton(
				LanguageManager.getInstance().translate("OK")
			);
			setOkButton(okButton);
		}
		return okButton;
	}

	@Override
	public AbstractButton getCancelButton() {
		AbstractButton cancelButton = super.getCancelButton();
		if (cancelButton == null) {
			cancelButton = new JButton(
				LanguageManager.getInstance().translate("Cancel")
			);
			setCancelButton(cancelButton);
		}
		return cancelButton;
	}

	@Override
	public void showDialog() {
	    StyleDialogs.setActiveDialog(this);
	    setDialogType(4);
		setDialogSize(
			640, 750
		);
		super.showDialog();
		if (getSettings().hasName()) {
			// With a name field present, the follow-up task is deferred until after the dialog is
			// shown.
			SwingUtilities.invokeLater(new DeferredShowTask(this));
		}
	}

	@Override
	public void onClosed() {
		
		super.onClosed();
		
		// The active dialog is cleared after the base close handling.
		StyleDialogs.setActiveDialog((BaseDialog2)null);
	}
}
