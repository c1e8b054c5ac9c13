/*
 * Canvas Tool that EditorFrame installs on the CanvasControl; it keeps the handler and renderer so
 * that the menu's actions can reach them.
 */
package app.stencil.frame;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.editor.view.CanvasControl;
import app.editor.view.ShapeRenderer2;
import app2.document.Tool;

// Контекстное меню холста
class CanvasPopupProvider implements Tool
{
	final CanvasControl shapeHandler;
	final ShapeRenderer2 controller;
	final EditorFrame frame;

	CanvasPopupProvider(EditorFrame frame, CanvasControl handler, ShapeRenderer2 controller)
	{
		this.frame = frame;
		this.shapeHandler = handler;
		this.controller = controller;
	}

	/**
	 * Создает контекстное меню для точки (x, y).
	 */
	public JPopupMenu createPopupMenu(int x, int y)
	{
		// The same three items are built on each call whatever (x, y) is; only the first gets a
		// listener, a DeleteLineAction that reads this provider's fields.
		JPopupMenu menu = new JPopupMenu();
		JMenuItem item = new JMenuItem("del line");
		item.addActionListener(new DeleteLineAction(this));
		menu.add(item);
		menu.add(new JMenuItem("test1"));
		menu.add(new JMenuItem("test2"));
		return menu;
	}
}
