/*
 * Builds an options page with three titled groups (grid, snapping and canvas) whose widgets edit
 * eleven keys of the shared ApplicationOptions. The constructor first creates and lays out the
 * widgets. Then apply copies the stored values into them, and only after that are the listeners
 * attached, each constructed with this panel. keys returns the same eleven keys that apply reads.
 * Group and row panels are made non-opaque so the background behind them shows through.
 */
package app.options;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.grid.GridControls;
import app.grid.GridTypeCombo;
import app.grid.GridUnitCombo;
import app.dialog2.CanvasInputs;
import app.stencil.dialog2.UiFactory;
import app.ui.colorpicker.ColorPanel;
import app.util.UiScale;
import v.settings.ApplicationOptions;

/**
 * The widget fields stay null until buildLayout2 assigns them, so apply and buildLayout must run
 * after it.
 */
public class AppearancePanel extends OptionPanel {
	/*
	成員變數
	 */

	//格線
	/// 格線類型/下拉框
	GridTypeCombo gridTypeCombo;
	/// 格線大小/數字
	SpinnerNumberModel gridSizeModel;
	/// 格線大小類型/下拉框
	GridUnitCombo gridSizeTypeCombo;
	/// 格線顏色(選色按鈕)
	ColorPanel gridColorButton;

	//吸附
	/// 圖形吸附到格線/勾選框
	JCheckBox snapShapesBox;
	/// 節點吸附到格線/勾選框
	JCheckBox snapNodeGridBox;
	/// 節點吸附到節點/勾選框
	JCheckBox snapNodeNodeBox;
	/// 節點吸附到線上/勾選框
	JCheckBox snapNodeLineBox;


	//畫布欄位
	/// 畫布 寬
	SpinnerNumberModel canvasWidthModel;
	/// 畫布 高
	SpinnerNumberModel canvasHeightModel;
	/// 背景顏色(選色按鈕)
	ColorPanel canvasBackgroundButton;

/**
 * The order matters. apply and buildLayout dereference the fields that buildLayout2 fills.
 * Registering listeners last means the values loaded by apply are not reported to them.
 */
public AppearancePanel(ApplicationOptions owner) {
   super(owner);
   buildLayout2();
   apply();
   buildLayout();
}

////////////// 事件處理 /////////////////
private void buildLayout() {
	gridTypeCombo.addItemListener(new GridTypeListener(this));
	gridSizeModel.addChangeListener(new GridSizeListener(this));
	gridSizeTypeCombo.addItemListener(new GridSizeTypeListener(this));
	gridColorButton.addColorListener(new GridColorListener(this));
	snapShapesBox.addItemListener(new SnapShapesListener(this));
	snapNodeGridBox.addItemListener(new SnapNodeToGridListener(this));
	snapNodeNodeBox.addItemListener(new SnapNodeToNodeListener(this));
	snapNodeLineBox.addItemListener(new SnapNodeToLineListener(this));
	canvasBackgroundButton.addColorListener(new CanvasBackgroundListener(this));
	canvasWidthModel.addChangeListener(new CanvasWidthListener(this));
	canvasHeightModel.addChangeListener(new CanvasHeightListener(this));
}

///////////////////////////////////////////

private void buildLayout2() {
	// 建立格線表單項目
	GridControls gridControls = new GridControls();
	// GridControls creates the grid widgets. Only the size spinner's model is kept as a field; the
	// spinner itself is used just for layout.
	gridTypeCombo = gridControls.getTypeCombo();
	gridSizeModel = gridControls.getSizeModel();
	gridSizeTypeCombo = gridControls.getUnitCombo();
	gridColorButton = gridControls.getColorButton();
	JSpinner gridSizeSpinner = gridControls.getSizeSpinner();

	// 建立格線表單的面板
	JPanel gridPanel = new JPanel();
	gridPanel.setBorder(
			BorderFactory.createTitledBorder("Grid")
	);
	// A BoxLayout on the Y axis stacks the labelled rows top to bottom in the order they are
	// added.
	gridPanel.setLayout(new BoxLayout(gridPanel, BoxLayout.Y_AXIS));
	gridPanel.add(createLabeledRow("Type:", gridTypeCombo));
	gridPanel.add(createLabeledRow("Size:", gridSizeSpinner));
	gridPanel.add(createLabeledRow("Size type:", gridSizeTypeCombo));
	gridPanel.add(createLabeledRow("Color:", gridColorButton));
	gridPanel.setOpaque(false);

	//建立吸附功能勾選框項目
	snapShapesBox = new JCheckBox("Snap shapes to grid");
	snapNodeGridBox = new JCheckBox("Snap node to grid");
	snapNodeNodeBox = new JCheckBox("Snap node to node");
	snapNodeLineBox = new JCheckBox("Snap node to line");

	//建立吸附功能勾選框面板
	JPanel snapPanel = new JPanel();
	snapPanel.setOpaque(false);
	snapPanel.setBorder(BorderFactory.createTitledBorder("Snap"));
	snapPanel.setLayout(new BoxLayout(snapPanel, BoxLayout.Y_AXIS));
	// Each check box gets its own left-aligned FlowLayout row, so it keeps its preferred size
	// inside the vertical BoxLayout.
	snapPanel.add(wrapComponent(snapShapesBox));
	snapPanel.add(wrapComponent(snapNodeGridBox));
	snapPanel.add(wrapComponent(snapNodeNodeBox));
	snapPanel.add(wrapComponent(snapNodeLineBox));


	//建立畫布表單項目
	CanvasInputs canvasInputs = new CanvasInputs();
	// CanvasInputs supplies the width and height models, their spinners and the background colour
	// chooser. As with the grid, the models are kept as fields and the spinners are only laid out.
	canvasWidthModel = canvasInputs.getWidthModel();
	canvasHeightModel = canvasInputs.getHeightModel();
	JSpinner canvasWidthSpinner = canvasInputs.getWidthSpinner();
	JSpinner canvasHeightSpinner = canvasInputs.getHeightSpinner();
	canvasBackgroundButton = canvasInputs.getColorChooser();

	//建立畫布表單面板
	JPanel canvasPanel = new JPanel();
	canvasPanel.setOpaque(false);
	canvasPanel.setBorder(BorderFactory.createTitledBorder("Canvas"));
	canvasPanel.setLayout((new BoxLayout(canvasPanel, BoxLayout.Y_AXIS)));
	canvasPanel.add(createLabeledRow("Width: ", canvasWidthSpinner));
	canvasPanel.add(createLabeledRow("Height: ", canvasHeightSpinner));
	canvasPanel.add(createLabeledRow("Background: ", canvasBackgroundButton));

	//將所有面板放入設定面板中
	JPanel content = getContent();
	content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
	content.add(gridPanel);
	content.add(snapPanel);
	content.add(canvasPanel);
	// The trailing glue takes up leftover height, so the three groups stay packed at the top.
	content.add(Box.createGlue());
}

	/**
	 * Wraps comp in a non-opaque FlowLayout row with left alignment and zero gaps, and also makes
	 * comp itself non-opaque.
	 */
	private Component wrapComponent(JComponent comp) {
		comp.setOpaque(false);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT,
				0, 0));

		panel.setOpaque(false);
		panel.add(comp);
		return panel;
	}

	/**
	 * 將左右標籤與表單項目連接成一行
	 * @param label 左側標籤 String
	 * @param comp 表單項目 JComponent
	 * @return 已連接好的行面板 JPanel
	 */
	private Component createLabeledRow(String label,
									   JComponent comp) {
		JLabel lbl = new JLabel(label);
		// The minimum widths are given in base pixels, 100 for the label and 180 for the field,
		// and pass through scale() before use.
		UiFactory.getInstance().setMinimumWidth(lbl, scale(100));
		UiFactory.getInstance().setMinimumWidth(comp, scale(180));
		// The gaps of 2 go through UiScale's layout factory rather than a plain FlowLayout
		// constructor.
		JPanel panel = new JPanel(createFlowLayout(FlowLayout.LEFT, 2, 2));
		panel.setOpaque(false);
		panel.add(lbl);
		panel.add(comp);
		return panel;
	}


	/**
	 * left receives the FlowLayout alignment constant, for example FlowLayout.LEFT.
	 */
	private FlowLayout createFlowLayout(int left, int horizontal, int vertical) {
		return UiScale.getInstance().createFlowLayout(left,horizontal, vertical);
	}

	private static int scale( int l) {
		return UiScale.getInstance().scale(l);
	}

	public String getName() {
		return "Appearance";
	}

	/**
	 * Copies each stored value into its widget. The snap values must be Boolean and the colours
	 * Color: a missing Boolean throws NullPointerException at booleanValue, and a wrong type
	 * throws ClassCastException. The numeric values go to SpinnerNumberModel.setValue, which
	 * rejects null or non-Number values with IllegalArgumentException.
	 */
	public void apply() {
		gridTypeCombo.setSelectedItem(owner.get("KEY_INT_GRID_TYPE"));
		gridSizeModel.setValue(owner.get("KEY_DOUBLE_GRID_SIZE"));
		gridSizeTypeCombo.setSelectedItem(owner.get("KEY_INT_GRID_SIZE_TYPE"));
		gridColorButton.setColor((Color) owner.get("KEY_COLOR_GRID_COLOR"));
		snapShapesBox.setSelected(((Boolean) owner.get("KEY_BOOLEAN_SNAP_SHAPES_TO_GRID")).booleanValue());
		snapNodeGridBox.setSelected(((Boolean) owner.get("KEY_BOOLEAN_SNAP_NODE_TO_GRID")).booleanValue());
		snapNodeNodeBox.setSelected(((Boolean) owner.get("KEY_BOOLEAN_SNAP_NODE_TO_NODE")).booleanValue());
		snapNodeLineBox.setSelected(((Boolean) owner.get("KEY_BOOLEAN_SNAP_NODE_TO_LINE")).booleanValue());
		canvasBackgroundButton.setColor((Color) owner.get("KEY_COLOR_DRAW_CANVAS_BACKGROUND_COLOR"));
		canvasWidthModel.setValue(owner.get("KEY_INT_DRAW_CANVAS_WIDTH"));
		canvasHeightModel.setValue(owner.get("KEY_INT_DRAW_CANVAS_HEIGHT"));
	}

	/**
	 * Lists exactly the keys that apply reads. When a setting is added, keep this list and apply
	 * in step.
	 */
	protected String[] keys() {
		return new String[] {
				"KEY_INT_GRID_TYPE",
				"KEY_DOUBLE_GRID_SIZE",
				"KEY_INT_GRID_SIZE_TYPE",
				"KEY_COLOR_GRID_COLOR",
				"KEY_BOOLEAN_SNAP_SHAPES_TO_GRID",
				"KEY_BOOLEAN_SNAP_NODE_TO_GRID",
				"KEY_BOOLEAN_SNAP_NODE_TO_NODE",
				"KEY_BOOLEAN_SNAP_NODE_TO_LINE",
				"KEY_COLOR_DRAW_CANVAS_BACKGROUND_COLOR",
				"KEY_INT_DRAW_CANVAS_WIDTH",
				"KEY_INT_DRAW_CANVAS_HEIGHT"};
	}
}
