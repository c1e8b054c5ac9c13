/*
 * Builds the options page for selection, rendering and format behaviour, bound to six keys of
 * ApplicationOptions. The constructor lays out the widgets, lets apply load the stored values, and
 * only then attaches the listeners, so loading is not echoed back through setValue. Some values
 * are transformed between store and widget by apply and the listeners. The edit delay is stored in
 * milliseconds but shown in seconds, and the drag flag is stored inverted. The pick type and
 * rendering hint are integer codes mapped to radio buttons.
 */
package app.options;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import v.settings.ApplicationOptions;

public class EnvironmentPanel extends OptionPanel {
	/**
	 * The fields the listener classes read are package-private. The radio buttons that no listener
	 * reads stay private.
	 */
	JCheckBox showEditModeBox;
	SpinnerNumberModel editDelayModel;
	JRadioButton pickContainButton;
	private JRadioButton pickIntersectButton;
	JCheckBox dragOutlineBox;
	private JRadioButton speedButton;
	private JRadioButton defaultButton;
	private JRadioButton qualityButton;
	JCheckBox globalFormatBox;

	public EnvironmentPanel(ApplicationOptions owner) {
		super(owner);
		buildLayout();
		apply();
		addListeners();
	}

	/**
	 * The pick pair has a listener only on pickContainButton. In a ButtonGroup, choosing either
	 * button changes Contain's state, so that one listener sees every switch. Each rendering
	 * button instead has its own listener, which reacts only to its own SELECTED event.
	 */
	private void addListeners() {
		showEditModeBox.addItemListener(new EditModeListener(this));
		editDelayModel.addChangeListener(new ExpandTimeListener(this));
		pickContainButton.addItemListener(new PickByTypeListener(this));
		dragOutlineBox.addItemListener(new RepaintDragListener(this));
		speedButton.addItemListener(new SpeedListener(this));
		defaultButton.addItemListener(new DefaultRenderListener(this));
		qualityButton.addItemListener(new QualityListener(this));
		globalFormatBox.addItemListener(new GlobalFormatListener(this));
	}

	protected void buildLayout() {
		// (1) 第一組：選擇圖元的選項
		showEditModeBox = new JCheckBox("Show edit mode when select shapes");
		JPanel pSelectionEdit = new JPanel(new FlowLayout(FlowLayout.LEFT));

		pSelectionEdit.add(showEditModeBox);
		pSelectionEdit.setOpaque(false);

		// The preferred width of a blank check box, used to indent the delay and pick rows under
		// the check box above them.
		int iphit = new JCheckBox().getPreferredSize().width;
		// The delay is in seconds: default 1.0, range 0 to 10, step 0.1. The stored value is in
		// milliseconds; see apply and ExpandTimeListener.
		editDelayModel =
				new SpinnerNumberModel(1.0,
						0.0, 10.0, 0.1);

		JSpinner spEditDelay = new JSpinner(editDelayModel);

		// Shows two decimals, so 1.5 displays as 1.50.
		spEditDelay.setEditor(new JSpinner.NumberEditor(spEditDelay, "#0.00"));

		JPanel pDelay = new JPanel(new FlowLayout(FlowLayout.LEFT));

		pDelay.add(Box.createHorizontalStrut(iphit));
		pDelay.add(new JLabel("Show edit mode delay time:(second)"));
		pDelay.add(spEditDelay);
		pDelay.setOpaque(false);

		JRadioButton pickContain = new JRadioButton("Contain");
		JRadioButton pickIntersect = new JRadioButton("Intersect");
		// The group makes Contain and Intersect mutually exclusive.
		ButtonGroup group = new ButtonGroup();

		group.add(pickContain);
		group.add(pickIntersect);

		JPanel pPickRange = new JPanel(new FlowLayout(FlowLayout.LEFT));

		pickContain.setOpaque(false);
		pickIntersect.setOpaque(false);
		pPickRange.setOpaque(false);
		pPickRange.add(Box.createHorizontalStrut(iphit));
		pPickRange.add(new JLabel("Selector range pick by: "));
		pPickRange.add(pickContain);
		pPickRange.add(pickIntersect);
		pickContainButton = pickContain;
		pickIntersectButton = pickIntersect;

		JPanel pSelection = new JPanel();

		pSelection.setLayout(new BoxLayout(pSelection, BoxLayout.Y_AXIS));
		pSelection.add(pSelectionEdit);
		pSelection.add(pDelay);
		pSelection.add(pPickRange);
		pSelection.setBorder(BorderFactory.createTitledBorder("Selection"));
		showEditModeBox.setOpaque(false);
		pSelection.setOpaque(false);

		// (2) 第二組：繪圖模式
		dragOutlineBox = new JCheckBox("Show outline when dragging");
		dragOutlineBox.setOpaque(false);

		JPanel outlinePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		outlinePanel.setOpaque(false);
		outlinePanel.add(dragOutlineBox);

		speedButton = new JRadioButton("Speed");
		defaultButton = new JRadioButton("Default");
		qualityButton = new JRadioButton("Quality");
		speedButton.setOpaque(false);
		defaultButton.setOpaque(false);
		qualityButton.setOpaque(false);

		// Only one of Speed, Default and Quality can be selected at a time.
		ButtonGroup radioGroup = new ButtonGroup();

		radioGroup.add(speedButton);
		radioGroup.add(defaultButton);
		radioGroup.add(qualityButton);

		JPanel rendering = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel renderingPanel = new JPanel();

		rendering.setOpaque(false);
		rendering.add(speedButton);
		rendering.add(defaultButton);
		rendering.add(qualityButton);

		renderingPanel.setLayout(new BoxLayout(renderingPanel, BoxLayout.Y_AXIS));
		renderingPanel.add(rendering);
		renderingPanel.add(outlinePanel);
		renderingPanel.setBorder(BorderFactory.createTitledBorder("Rendering"));
		renderingPanel.setOpaque(false);
		// (3) 第三組：格式

		globalFormatBox = new JCheckBox("Use global format");
		JPanel formatPanel = new JPanel();

		formatPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		formatPanel.add(globalFormatBox);
		formatPanel.setBorder(BorderFactory.createTitledBorder("Format"));
		formatPanel.setOpaque(false);
		
		JPanel content = getContent();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.add(pSelection);
		content.add(renderingPanel);
		content.add(formatPanel);
		// The glue absorbs spare height, keeping the three groups at the top.
		content.add(Box.createGlue());
	}

	public String getName() {
		return "Environment";
	}

	public void apply() {
		// Every value here is cast from owner.get. A missing Boolean or Integer throws
		// NullPointerException when unboxed, and a wrong type throws ClassCastException.
		boolean bShowEditMode = ((Boolean) owner.get("KEY_BOOLEAN_SHOW_EDIT_MODE_WHEN_SELECT_SHAPE")).booleanValue();

		showEditModeBox.setSelected(bShowEditMode);

		Integer i = ((Integer) owner.get("KEY_INT_EDIT_MODE_EXPAND_TIME"));

		// The stored milliseconds are divided as a double, so 1500 becomes 1.5 seconds.
		editDelayModel.setValue(new Double((double) i.intValue() / 1000));

		// Code 1 selects Contain. Any other value, including 0, selects Intersect.
		if (((Integer) owner.get("KEY_INT_PICK_BY_TYPE")).intValue() == 1) {
			pickContainButton.setSelected(true);
		} else {
			pickIntersectButton.setSelected(true);
		}

		boolean bRepaint = ((Boolean) owner.get("KEY_BOOLEAN_REPAINT_WHEN_DRAG")).booleanValue();

		// The stored flag is inverted because the box shows outlines while dragging, the opposite
		// of repainting. A stored true leaves the box clear.
		dragOutlineBox.setSelected(!bRepaint);

		int iRenderingHints = ((Integer) owner.get("KEY_INT_RENDERING_HINT_RENDERING")).intValue();

		// Code 1 selects Quality, code 2 selects Speed and anything else selects Default. These
		// match the 1, 2 and 0 written by QualityListener, SpeedListener and
		// DefaultRenderListener.
		switch (iRenderingHints) {
			case 1:
				qualityButton.setSelected(true);
				break;
			case 2:
				speedButton.setSelected(true);
				break;
			default:
				defaultButton.setSelected(true);
				break;
		}

		boolean globalFormat = ((Boolean) owner.get("KEY_BOOLEAN_USE_GLOBAL_FORMAT")).booleanValue();

		globalFormatBox.setSelected(globalFormat);
	}

	/**
	 * The six keys that apply reads and the listeners write.
	 */
	protected String[] keys() {
		return new String[] { "KEY_BOOLEAN_SHOW_EDIT_MODE_WHEN_SELECT_SHAPE",
				"KEY_INT_EDIT_MODE_EXPAND_TIME", "KEY_INT_PICK_BY_TYPE", "KEY_BOOLEAN_REPAINT_WHEN_DRAG",
				"KEY_INT_RENDERING_HINT_RENDERING", "KEY_BOOLEAN_USE_GLOBAL_FORMAT" };
	}
}
