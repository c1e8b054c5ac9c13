/*
 * Mouse listener on one editable text cell of a confirmation panel. Hover is reported to the
 * panel's event filter and sets or clears the cell's flag. A left press on a span or result cell
 * clears the row selection, and Ctrl plus release opens the glossary link under the pointer. A
 * popup trigger builds a context menu from several parts: the link or text selection under the
 * click, the formatting, move and delete commands, and spelling suggestions. The target cell is
 * what the menu actions later act on.
 */
package app.editor2;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import app.editor.ui.ModelBinding;
import app.commands.DeleteCommand;
import app.commands.MoveDownAction;
import app.commands.MoveUpAction;
import app.config2.PlatformFlags;
import app.support.DiagramSupport;
import app.diagram.LinkParser;
import app.format.FontBoldAction;
import app.format.FontColorAction;
import app.format.FontItalicAction;
import app.i18n.Translator;
import app.altalix.Icons;
import app.icons.IconFactory;
import app.links.TextLink;
import app.menu.MenuItemCommand;
import app.menu.MenuCommand;
import app.model.ModelElement3;
import app.util.ColorUtil;
import app.text.Element2;

/**
 * Mouse handling for an editable text cell: hover flags, link
 * opening with Ctrl+click, and the context menu.
 */
class EditorMouseAdapter extends MouseAdapter
{
	/**
	 * @param input the text cell to edit
	 * @param owner the parent panel
	 */
	EditorMouseAdapter(ConfirmationItem input, ConfirmationPanel owner)
	{
		this.target = input;
		this.owner = owner;
	}

	/**
	 * @param input the text cell to edit
	 * @param owner the parent panel
	 */
	EditorMouseAdapter(SpanNode input, ConfirmationPanel owner)
	{
		this.target = input;
		this.owner = owner;
	}

	/**
	 * @param input the text cell to edit
	 * @param owner the parent panel
	 */
	EditorMouseAdapter(ResultCell input, ConfirmationPanel owner)
	{
		this.target = input;
		this.owner = owner;
	}

	public void mouseEntered(MouseEvent e)
	{
		if (e.getComponent() instanceof Element2)
		{
			owner.eventFilter.enter(
				(Element2)e.getComponent());
		}

		// The flag is set on entry only for editable targets.
		if (target.isEditable())
		{
			target.setFlag(true);
		}
	}

	public void mouseExited(MouseEvent e)
	{
		if (e.getComponent() instanceof Element2)
		{
			owner.eventFilter.exit(
				(Element2)e.getComponent());
		}

		// On exit the flag is cleared only when the target reports dirty; otherwise it is left as
		// it was.
		if (target.isDirty())
		{
			target.setFlag(false);
		}
	}

	public void mousePressed(MouseEvent e)
	{
		super.mousePressed(e);

		// On spans and result cells a left press clears the row selection and other buttons go to
		// the popup check. Every other target only goes to the popup check.
		if ((target instanceof SpanNode) ||
			(target instanceof ResultCell))
		{
			if (e.getButton() == MouseEvent.BUTTON1)
			{
				owner.selection.clear();
			}
			else
			{
				showPopupMenu(e);
			}
		}
		else
		{
			showPopupMenu(e);
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		super.mouseReleased(e);
		// The popup check runs on both press and release because Swing reports isPopupTrigger on
		// different events depending on the platform.
		showPopupMenu(e);

		/* opens hyperlink if any */

		if (!e.isPopupTrigger() && e.isControlDown())
		{
			// Any exception, including a failed JTextArea cast, is caught and ignored, so a
			// Ctrl+click on a cell without a link has no effect.
			try
			{
				JTextArea tc = (JTextArea)e.getComponent();
				TextLink la = Element2.linkAtPoint(tc, e.getPoint());

				if (la != null)
				{
					DiagramSupport.openTerm(la.key,
						owner.referenceSource.getDiagram(), owner.project.getModel(),
							true, target);
				}
			}
			catch (Exception oops)
			{
			}
		}
	}

	private void showPopupMenu(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			// The row selection is cleared and the panel's focus is updated before the menu is
			// built, so menu actions apply to this cell alone.
			owner.clearSelection();

			ConfirmationPanel.updateFocus(owner, e.getComponent());

			if (!target.canSave())
			{
				JPopupMenu popup = new JPopupMenu();

				if ((e.getComponent() instanceof Element2))
				{
					Element2 serc = (Element2)e.getComponent();
					// The click point is converted to a document offset. That offset locates a
					// link and is compared with the text selection bounds below.
					int pos = serc.getUI().viewToModel(serc, e.getPoint());
					TextLink la = Element2.linkAt(serc, pos);

					if (la != null)
					{
						/* select the text of the link */
						serc.select(la.start, la.end);

						if (la.model.getModelType().equals("Glossary"))
						{
							String slabel;
							// When the key matches more than one term in the scope, the label gets
							// an ellipsis; exactly one match uses the plain label.
							if (LinkParser.findMatches(la.key, DiagramSupport.getScope(
										owner.project.getModel(), true,
										true), owner.referenceSource.getDiagram()).length > 1)
							{
								slabel = Translator.translate("Open Glossary Term...");
							}
							else
							{
								slabel = Translator.translate("Open Glossary Term");
							}

							JMenuItem bitem = new JMenuItem(slabel);
							bitem.setIcon(Icons.glossaryIcon);
							bitem.addActionListener(new
								GlossaryLookupAction(this, la));
							popup.add(bitem);
						}
					}
					else if (serc.isEditable())
					{
						/* Adding to glossary. */
						String selSlotText =
							serc.getSelectedText();
						// A click outside the selected text, including one on its end offset, adds
						// no glossary item and only moves the caret. Example: with selection
						// 5..10, offset 10 counts as outside and offset 5 as inside.
						if (selSlotText == null
							|| selSlotText.length() == 0
							|| pos < serc.getSelectionStart()
							|| pos >= serc.getSelectionEnd())
						{
							serc.requestFocus();
							if (pos >= 0)
							{
								/* move the caret to the click position */
								serc.setCaretPosition(pos);
							}
						}
						else if (PlatformFlags.enabledEB)
						{
							// No class is chosen here; null goes both to the term conversion and
							// to the AddGlossaryAction.
							ModelElement3 tclass = null;
							selSlotText =
								ColorUtil.toTerm
									(selSlotText, tclass, owner.project.getModel())
									.trim();
							// Text that is blank after conversion and trimming adds no menu item.
							if (selSlotText.length() > 0)
							{
								JMenuItem popupClass = new JMenuItem(Translator
									.format("Add \"{0}\" to Glossary",
										ModelBinding
											.toLabel(selSlotText)));
								popupClass.setIcon(Icons.glossaryIcon);
								popupClass.addActionListener(
									new AddGlossaryAction
										(this, tclass, selSlotText, serc));
								popup.add(popupClass);
							}
						}
					}
				}

				// The formatting, move and delete items appear only for editable targets. A
				// separator is added first only when glossary items already exist.
				if (target.isEditable())
				{
					if (popup.getComponentCount() > 0)
					{
						popup.addSeparator();
					}

					Collection<MenuCommand> commands = new ArrayList<MenuCommand>();
					commands.add(new MenuItemCommand
						(Translator.translate("Bold"),
							new FontBoldAction(), "fontBold"));
					commands.add(new MenuItemCommand
						(Translator.translate("Italic"),
							new FontItalicAction(), "fontItalic"));
					commands.add(new MenuItemCommand
						(Translator.translate("Font Color"),
							new FontColorAction(), "fontColor"));
					// A null entry marks a separator for the loop below.
					commands.add(null);
					commands.add(new MenuItemCommand
						(Translator.translate("Move Up"),
							new MoveUpAction(), "moveUpPoint"));
					commands.add(new MenuItemCommand
						(Translator.translate("Move Down"),
							new MoveDownAction(), "moveDownPoint"));
					for (MenuCommand cmd : commands)
					{
						if (cmd == null)
						{
							popup.addSeparator();
						}
						else
						{
							JMenuItem item = cmd.createMenuItem();
							if (item.getIcon() == null)
							{
								// Items without their own icon get a blank icon, so every entry
								// carries one.
								item.setIcon(IconFactory.blank());
							}
							// The accelerator shown comes from the panel's key bindings for the
							// command's action key. No binding leaves the item without one.
							KeyStroke ks = owner.keyBindings.getKeyStroke(cmd.actionKey);
							if (ks != null)
							{
								item.setAccelerator(ks);
							}
							popup.add(item);
						}
					}

					popup.addSeparator();

					JMenuItem c = new JMenuItem(Translator.translate("Delete"),
						IconFactory.toIcon(
							new DeleteCommand()));

					// The Shift+Delete hint is shown only when the target is a ConfirmationItem.
					if ((target instanceof ConfirmationItem))
					{
						c.setAccelerator(
							KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
								InputEvent.SHIFT_MASK));
					}

					DeleteAction d = new DeleteAction(this);
					c.addActionListener(d);
					popup.add(c);
				}

				if ((e.getComponent() instanceof EditableTextCell))
				{
					EditableTextCell tc = (EditableTextCell)e.getComponent();
					// Spelling suggestions are added only for editable cells with a spelling error
					// under the click point.
					if (tc.isEditable() && tc.spellSupport.hasErrorAt(e.getPoint()))
					{
						if (popup.getComponentCount() > 0)
						{
							popup.addSeparator();
						}
						tc.spellSupport
							.addSuggestions(popup, e.getX(), e.getY(), 10);
					}
				}

				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	/**
	 * All three constructors store their cell here, so every handler reaches it through the
	 * EditableTextCell type.
	 */
	final EditableTextCell target;
	final ConfirmationPanel owner;
}
