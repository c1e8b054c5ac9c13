/*
 * Standalone window: main builds an EditorFrame, which puts a new AltaLix editor in the centre and
 * a vertical column of buttons, inside a scroll pane, on the east side. Some button listeners get
 * the editor's renderer or shape handler, captured once while the panel is built. The others reach
 * the renderer through the package-visible editor field when clicked. A CanvasPopupProvider is
 * also installed as the tool of the canvas handler.
 */
package app.stencil.frame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import app.editor.view.CanvasControl;
import app.editor.view.ShapeRenderer2;
import app.util.Logger;

public class EditorFrame extends JFrame
{
	/**
	 * Package-visible so the button actions can call editor.getController() at click time.
	 */
	AltaLix editor;
	private JPanel toolPanel;

	public static void main(String[] args)
	{
		Logger.setConsoleOutput(true);
		try
		{
			// A failing look-and-feel switch is only logged; the window then opens with the
			// default look and feel.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception ex)
		{
			Logger.error(ex);
		}
		EditorFrame frame = new EditorFrame();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Full screen width and two thirds of its height, e.g. a 1920x1080 screen gives a 1920x720
		// window.
		frame.setSize(screen.width, screen.height * 2 / 3);
		frame.setVisible(true);
		
		
	}

	public EditorFrame()
	{
		// Closing this window ends the whole JVM.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		initLayout();
	}

	private void initLayout()
	{
		// The editor must exist before createToolPanel runs, since that method reads its renderer
		// and shape handler.
		editor = new AltaLix();
		getContentPane().setLayout(new BorderLayout());
		add(editor, BorderLayout.CENTER);
		add(new JScrollPane(createToolPanel()), BorderLayout.EAST);
	}

	private Component createToolPanel()
	{

		ShapeRenderer2 controller = editor.getController();
		CanvasControl handler = editor.getShapeHandler();

		// popup menu for the canvas
		CanvasPopupProvider tool = new CanvasPopupProvider(this, handler, controller);
		// From here on, the canvas handler asks this provider for its context menu.
		handler.setTool(tool);

		/*
		 * Toolbox
		 */
		toolPanel = new JPanel();
		// toolPanel must be set before the first addToolButton call, which adds to this field;
		// Y_AXIS stacks the buttons top to bottom in the order they are added.
		toolPanel.setLayout(new BoxLayout(toolPanel, BoxLayout.Y_AXIS));
		// add buttons
		addToolButton("center drawing", new ApplyStyleAction(this, controller));
		addToolButton("canvas size", new ToggleSizeAction(this));
		addToolButton("Grid type ", new ToggleOptionAction(this, handler));
		addToolButton("Ruler", new ToggleFlagAction(this, handler));
		addToolButton("fill color handler", new InsertAction(this, handler));
		addToolButton("set layer 1", new SelectFirstAction(this, handler));
		addToolButton("add layer ", new SelectLayerAction(this, handler));
		addToolButton("delete line 0 , 0 ", new ResetZoomAction(this, controller));
		addToolButton("remove port 0 , 0 ", new RemovePortAction(this, controller));
		addToolButton("add port 0 , 0 ", new AddPortAction(this, controller));
		addToolButton("image invert", new ImageInvertAction(this, controller));
		addToolButton("resize", new ResizeAction(this, controller));
		addToolButton("union", new UnionAction(this, controller));
		addToolButton("rotate + 75 ", new RotateAction(this));
		addToolButton("ungroup", new UngroupAction(this));
		addToolButton("group", new GroupAction2(this));
		addToolButton("order", new OrderAction(this));
		addToolButton("select all ", new ResetAction(this));
		addToolButton("paste", new ShowDetailsAction(this));
		addToolButton("copy", new HideAction(this));
		addToolButton("Arrow", new SetSizeSevenAction(this));
		addToolButton("Line", new SetLineBlackAction(this));
		addToolButton("Color", new DrawSampleAction(this));
		JButton button = new JButton("Default Color ");
		button.addActionListener(new PickColorAction(this));
		toolPanel.add(button);
		addToolButton("Undo", new ClearAction(this));

		button = new JButton(" selector ");
		button.addActionListener(new ScrollAction(this));
		toolPanel.add(button);

		button = new JButton(" pencil ");
		button.addActionListener(new ZoomAction(this));
		toolPanel.add(button);

		button = new JButton("import C:/1.png ");
		button.addActionListener(new ExportPngAction(this));
		toolPanel.add(button);

		return toolPanel;
	}

	private void addToolButton(String name, ActionListener a)
	{
		JButton button = new JButton(name);
		button.addActionListener(a);
		toolPanel.add(button);
	}
}
