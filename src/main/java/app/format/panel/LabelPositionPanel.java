/*
 * Lets the user choose where a label sits relative to a caption. Twelve text-less radio buttons
 * ring a central CaptionLabel, and side buttons offer hide, free move, below caption and, when
 * built with containersOnly, follow diagram. All buttons share one ButtonGroup, so at most one is
 * selected. Selecting a ring button makes its RadioTextListener write that position's translated
 * description into the caption label, while selecting a side button makes the shared
 * RadioClearListener blank it. setPosition and getPosition translate between the OPTION_ byte
 * codes and the selection, and layoutButtons moves the side buttons between two column
 * arrangements.
 */
package app.format.panel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import app.diagram7.LabelPosition;
import app.i18n.LanguageManager;
import app.util.UiScale;

public class LabelPositionPanel extends JPanel {
	/**
	 * These byte codes are exchanged through setPosition and getPosition. The position codes 2 to
	 * 13 are also what LabelPosition.describePosition is given to build the ring buttons'
	 * captions.
	 */
	public static final byte OPTION_HIDE = 0;
	public static final byte OPTION_FREE_MOVE = 1;
	
	public static final byte OPTION_TOP_LEFT = 2;
	public static final byte OPTION_TOP_MIDDLE = 3;
	public static final byte OPTION_TOP_RIGHT = 4;
	public static final byte OPTION_BOTTOM_LEFT = 5;
	public static final byte OPTION_BOTTOM_MIDDLE = 6;
	public static final byte OPTION_BOTTOM_RIGHT = 7;
	public static final byte OPTION_UPPER_LEFT = 8;
	public static final byte OPTION_MIDDLE_LEFT = 9;
	public static final byte OPTION_LOWER_LEFT = 10;
	public static final byte OPTION_UPPER_RIGHT = 11;
	public static final byte OPTION_MIDDLE_RIGHT = 12;
	public static final byte OPTION_LOWER_RIGHT = 13;
	public static final byte OPTION_FOLLOW_DIAGRAM = 14;
	public static final byte OPTION_BELOW_CAPTION = 15;
	
	private JRadioButton hideButton;
	private JRadioButton freeMoveButton;
	
	private JRadioButton topLeftButton;
	private JRadioButton topMiddleButton;
	private JRadioButton topRightButton;
	private JRadioButton bottomLeftButton;
	private JRadioButton bottomMiddleButton;
	private JRadioButton bottomRightButton;
	private JRadioButton upperLeftButton;
	private JRadioButton middleLeftButton;
	private JRadioButton lowerLeftButton;
	private JRadioButton upperRightButton;
	private JRadioButton middleRightButton;
	private JRadioButton lowerRightButton;
	
	private JRadioButton belowCaptionButton;
	
	private JRadioButton followDiagramButton;
	/**
	 * Package-private so that RadioTextListener and RadioClearListener, which hold this panel, can
	 * set its text.
	 */
	CaptionLabel captionLabel;
	
	/**
	 * Builds the panel without the follow-diagram button, so OPTION_FOLLOW_DIAGRAM can never be
	 * selected or returned.
	 */
	public LabelPositionPanel() {
		this(false);
	}
	
	/**
	 * containersOnly decides only whether followDiagramButton exists. The arrangement of the side
	 * buttons is chosen separately by layoutButtons.
	 */
	public LabelPositionPanel(boolean containersOnly) {
		buildLayout(containersOnly);
	}
	
	private void buildLayout(boolean containersOnly) {
		// One group holds every button, ring and side alike, so selecting any of them clears the
		// previous choice.
		ButtonGroup buttonGroup = new ButtonGroup();
		
		setLayout(new GridBagLayout());
		
		captionLabel = new CaptionLabel(this);
		// A scaled preferred size fixes the caption's box, since a JLabel's natural size follows
		// its text, which changes with every selection.
		captionLabel.setPreferredSize(UiScale.getInstance().scaledSize(100, 70));
		
		LanguageManager language = LanguageManager.getInstance();
		
		// one listener clears the caption for all text-less buttons
		RadioClearListener clearListener = new RadioClearListener(this);
				
		// Hide button		
		hideButton = new JRadioButton();
		hideButton.setVerticalAlignment(SwingConstants.CENTER);
		hideButton.setText(language.translate("Hide"));
		// A ChangeListener fires on rollover, arming and pressing as well as on selection. Both
		// listeners act only while their button is selected, so repeated events just rewrite the
		// same caption.
		hideButton.addChangeListener(clearListener);
		buttonGroup.add(hideButton);
		
		// Free Move Button
		freeMoveButton = new JRadioButton();
		freeMoveButton.setVerticalAlignment(SwingConstants.CENTER);
		freeMoveButton.setText(language.translate("Free Move"));
		freeMoveButton.addChangeListener(clearListener);
		buttonGroup.add(freeMoveButton);
		
		// Below Caption button
		belowCaptionButton = new JRadioButton();
		belowCaptionButton.setVerticalAlignment(SwingConstants.CENTER);
		belowCaptionButton.setText(language.translate("Below Caption"));
		belowCaptionButton.addChangeListener(clearListener);
		buttonGroup.add(belowCaptionButton);
		
		// Follow Diagram button
		if (containersOnly) {
			// Created only for containersOnly; every later use checks it for null.
			followDiagramButton = new JRadioButton();
			followDiagramButton.setVerticalAlignment(SwingConstants.CENTER);
			followDiagramButton.setText(language.translate("Follow Diagram"));
			followDiagramButton.addChangeListener(clearListener);
			buttonGroup.add(followDiagramButton);
		}
		
		// Top Left button
		topLeftButton = new JRadioButton();
		// Ring buttons get no text of their own. addOption hands the translated description to a
		// RadioTextListener, which shows it in the caption label when this button is selected.
		addOption(
				topLeftButton,
				language.translate(LabelPosition.describePosition(OPTION_TOP_LEFT)),
				buttonGroup);
		
		// Top Middle button
		topMiddleButton = new JRadioButton();
		addOption(
				topMiddleButton,
				language.translate(LabelPosition.describePosition(OPTION_TOP_MIDDLE)),
				buttonGroup);
		
		// Top right button
		topRightButton = new JRadioButton();
		addOption(
				topRightButton,
				language.translate(LabelPosition.describePosition(OPTION_TOP_RIGHT)),
				buttonGroup);
		
		// Bottom Left button
		bottomLeftButton = new JRadioButton();
		addOption(
				bottomLeftButton,
				language.translate(LabelPosition.describePosition(OPTION_BOTTOM_LEFT)),
				buttonGroup);
		
		// Bottom Middle button
		bottomMiddleButton = new JRadioButton();
		addOption(
				bottomMiddleButton,
				language.translate(LabelPosition.describePosition(OPTION_BOTTOM_MIDDLE)),
				buttonGroup);
		
		// Bottom Right button
		bottomRightButton = new JRadioButton();
		addOption(
				bottomRightButton,
				language.translate(LabelPosition.describePosition(OPTION_BOTTOM_RIGHT)),
				buttonGroup);
		
		// Left Upper button
		upperLeftButton = new JRadioButton();
		addOption(
				upperLeftButton,
				language.translate(LabelPosition.describePosition(OPTION_UPPER_LEFT)),
				buttonGroup);
		
		// Left Middle button 
		middleLeftButton = new JRadioButton();
		addOption(
				middleLeftButton,
				language.translate(LabelPosition.describePosition(OPTION_MIDDLE_LEFT)),
				buttonGroup);
		
		// Left Lower Button
		lowerLeftButton = new JRadioButton();
		addOption(
				lowerLeftButton, 
				language.translate(LabelPosition.describePosition(OPTION_LOWER_LEFT)),
				buttonGroup);
		
		// Right Upper button
		upperRightButton = new JRadioButton();
		addOption(
				upperRightButton,
				language.translate(LabelPosition.describePosition(OPTION_UPPER_RIGHT)),
				buttonGroup);
		
		// Right Middle button
		middleRightButton = new JRadioButton();
		addOption(
				middleRightButton,
				language.translate(LabelPosition.describePosition(OPTION_MIDDLE_RIGHT)),
				buttonGroup);
		
		// Right Lower button
		lowerRightButton = new JRadioButton();
		addOption(
				lowerRightButton,
				language.translate(LabelPosition.describePosition(OPTION_LOWER_RIGHT)),
				buttonGroup);
		
		// The grid has five rows and six columns. The caption spans columns 1–3 and rows 1–3, and
		// the top and bottom ring buttons sit in rows 0 and 4 over those columns. The side ring
		// buttons go in columns 0 and 4, and column 5 is left to layoutButtons.
		Insets i = new Insets(2, 2, 2, 2);
		// Position on screen
		add(Box.createGlue(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, i, 0, 0));
		add(topLeftButton, new GridBagConstraints(1, 0, 1, 1, 0.5, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, i, 0, 0));
		add(topMiddleButton, new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, i, 0, 0));
		add(topRightButton, new GridBagConstraints(3, 0, 1, 1, 0.5, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, i, 0, 0));
		add(Box.createGlue(), new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, i ,0, 0));
		
		add(upperLeftButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.5, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, i, 0, 0));
		add(captionLabel, new GridBagConstraints(1, 1, 3, 3, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, i, 0, 0));
		add(upperRightButton, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, i, 0, 0));
		
		add(middleLeftButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.5, GridBagConstraints.EAST, GridBagConstraints.NONE, i, 0, 0));
		add(middleRightButton, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.5, GridBagConstraints.WEST, GridBagConstraints.NONE, i, 0, 0));
		
		add(lowerLeftButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.5, GridBagConstraints.EAST, GridBagConstraints.NONE, i, 0, 0));		
		add(lowerRightButton, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.5, GridBagConstraints.WEST, GridBagConstraints.NONE, i, 0, 0));
		
		add(Box.createGlue(), new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, i, 0, 0));
		add(bottomLeftButton, new GridBagConstraints(1, 4, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, i, 0, 0));
		add(bottomMiddleButton, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.5, GridBagConstraints.NORTH, GridBagConstraints.NONE, i, 0, 0));
		add(bottomRightButton, new GridBagConstraints(3, 4, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, i, 0, 0));
		add(Box.createGlue(), new GridBagConstraints(4, 4, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, i, 0, 0));
		
		// Always starts in the non-container arrangement, whatever containersOnly was;
		// layoutButtons(true) switches it later.
		layoutButtons(false);
	}
	
	/**
	 * Removes the side buttons before re-adding them, so repeated calls move them rather than
	 * duplicate them. Removing a component that is not a child is ignored, which covers the first
	 * call. With containerOnly, column 5 holds hide, free move, below caption and follow diagram
	 * in rows 1–4. Otherwise hide and free move take rows 2–3 and follow diagram row 4, and below
	 * caption is left out of the layout, though it stays in the button group.
	 */
	public void layoutButtons(boolean containerOnly) {
		remove(hideButton);
		remove(freeMoveButton);
		remove(belowCaptionButton);
		if (followDiagramButton != null) {
			remove(followDiagramButton);
		}
				
		if (containerOnly) {
			add(hideButton, new GridBagConstraints(5, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 8, 1, 1), 0, 0));
			add(freeMoveButton, new GridBagConstraints(5, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 8, 1, 1), 0, 0));
			add(belowCaptionButton, new GridBagConstraints(5, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 8, 1, 1), 0, 0));
			if (followDiagramButton != null) {
				add(followDiagramButton, new GridBagConstraints(5, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 8, 1, 1), 0, 0));
			}
		} else {
			add(hideButton, new GridBagConstraints(5, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 8, 1, 1), 0, 0));
			add(freeMoveButton, new GridBagConstraints(5, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 8, 1, 1), 0, 0));
			if (followDiagramButton != null) {
				add(followDiagramButton, new GridBagConstraints(5, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 8, 1, 1), 0, 0));
			}
		}
	}
	
	
	/**
	 * Centers the button in its cell and wires its own RadioTextListener, which carries the
	 * already translated message.
	 */
	private void addOption(JRadioButton button, String message, ButtonGroup group) {
		button.setVerticalAlignment(SwingConstants.CENTER);
		button.setHorizontalAlignment(SwingConstants.CENTER);		
		button.addChangeListener(new RadioTextListener(this, button, message));		
		group.add(button);
	}
	
	/**
	 * Selecting a button through the ButtonGroup deselects the previous one. Unknown codes fall to
	 * the default and select hide, e.g. (byte) 99 gives hide. OPTION_FOLLOW_DIAGRAM on a panel
	 * without that button leaves the current selection as it was.
	 */
	public void setPosition(byte position) {
		switch(position) {
		case OPTION_FREE_MOVE :
			freeMoveButton.setSelected(true);
			break;
		case OPTION_TOP_LEFT :
			topLeftButton.setSelected(true);
			break;
		case OPTION_TOP_MIDDLE :
			topMiddleButton.setSelected(true);
			break;
		case OPTION_TOP_RIGHT :
			topRightButton.setSelected(true);
			break;
		case OPTION_BOTTOM_LEFT :
			bottomLeftButton.setSelected(true);
			break;
		case OPTION_BOTTOM_MIDDLE :
			bottomMiddleButton.setSelected(true);
			break;
		case OPTION_BOTTOM_RIGHT :
			bottomRightButton.setSelected(true);
			break;
		case OPTION_UPPER_LEFT :
			upperLeftButton.setSelected(true);
			break;
		case OPTION_MIDDLE_LEFT :
			middleLeftButton.setSelected(true);
			break;
		case OPTION_LOWER_LEFT :
			lowerLeftButton.setSelected(true);
			break;
		case OPTION_UPPER_RIGHT :
			upperRightButton.setSelected(true);
			break;
		case OPTION_MIDDLE_RIGHT :
			middleRightButton.setSelected(true);
			break;
		case OPTION_LOWER_RIGHT :
			lowerRightButton.setSelected(true);
			break;
		case OPTION_FOLLOW_DIAGRAM :
			if (followDiagramButton != null) {
				followDiagramButton.setSelected(true);
			}
			break;
		case OPTION_BELOW_CAPTION :
			belowCaptionButton.setSelected(true);
			break;
		case OPTION_HIDE :
		default:
			hideButton.setSelected(true);
		}
	}
	
	/**
	 * Tests the buttons in a fixed order and returns the first one selected. When nothing is
	 * selected, as right after construction, the result is OPTION_HIDE. For each OPTION_ constant,
	 * setPosition followed by getPosition gives the same constant back, except
	 * OPTION_FOLLOW_DIAGRAM on a panel without that button.
	 */
	public byte getPosition() {
		if (freeMoveButton.isSelected()) {
			return OPTION_FREE_MOVE;
		} else if (topLeftButton.isSelected()) {
			return OPTION_TOP_LEFT;
		} else if (topMiddleButton.isSelected()) {
			return OPTION_TOP_MIDDLE;
		} else if (topRightButton.isSelected()) {
			return OPTION_TOP_RIGHT;
		} else if (bottomLeftButton.isSelected()) {
			return OPTION_BOTTOM_LEFT;
		} else if (bottomMiddleButton.isSelected()) {
			return OPTION_BOTTOM_MIDDLE;
		} else if (bottomRightButton.isSelected()) {
			return OPTION_BOTTOM_RIGHT;
		} else if (upperLeftButton.isSelected()) {
			return OPTION_UPPER_LEFT;
		} else if (middleLeftButton.isSelected()) {
			return OPTION_MIDDLE_LEFT;
		} else if (lowerLeftButton.isSelected()) {
			return OPTION_LOWER_LEFT;
		} else if (upperRightButton.isSelected()) {
			return OPTION_UPPER_RIGHT;
		} else if (middleRightButton.isSelected()) {
			return OPTION_MIDDLE_RIGHT;
		} else if (lowerRightButton.isSelected()) {
			return OPTION_LOWER_RIGHT;
		} else if (belowCaptionButton.isSelected()) {
			return OPTION_BELOW_CAPTION;
		} else if (followDiagramButton != null && followDiagramButton.isSelected()) {
			return OPTION_FOLLOW_DIAGRAM;
		}
		return OPTION_HIDE;
	}
	
	/**
	 * Also enables or disables each direct child (buttons, caption label and glue), because
	 * disabling a Swing container alone leaves its children active.
	 */
	@Override
	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		Component[] components = this.getComponents();
		for (int c = 0; c < components.length; c++) {
			components[c].setEnabled(enable);
		}
	}
}
