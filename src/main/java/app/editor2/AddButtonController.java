/*
 * Shows the header's add button while the pointer is over the header, title or button and the
 * editor is editable, and on click opens a popup of new-tag choices. The menuOpen flag is set and
 * cleared by PopupVisibilityListener; it keeps the button shown while its popup is up, and the
 * listener hides the button once the popup closes.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import app.i18n.Translator;
import app.model.ReferenceUtils;
import app.tags.TagEnumeration;

class AddButtonController implements ActionListener, MouseListener
{
		final JButton addButton;
		/**
		 * True while the popup is showing; the mouse handlers then leave the button's visibility
		 * alone, so leaving the header to reach the menu doesn't hide the button the menu hangs
		 * from.
		 */
		boolean menuOpen;
		final TaggedValuesEditor owner;
		
		
		public AddButtonController(TaggedValuesEditor owner, JPanel header, JLabel title, JButton add)
		{
			this.owner = owner;
			
			menuOpen = false;
			
			this.addButton = add;
			
			header.addMouseListener(this);
			title.addMouseListener(this);
			add.addMouseListener(this);
			add.addActionListener(this);
			
			// Starts hidden; only hovering reveals it.
			add.setVisible(false);
		}
		
		public void mouseEntered(MouseEvent e)
		{
			if (menuOpen)
			{
				return;
			}
		
			// Shown only when the owner is editable, so a read-only editor never offers the
			// button.
			addButton.setVisible(owner.editable);
		}
		
		public void mouseExited(MouseEvent e)
		{
			if (menuOpen)
			{
				return;
			}
		
			addButton.setVisible(false);
		}
		
		public void mousePressed(MouseEvent e) {}
		public void mouseReleased(MouseEvent e) {}
		public void mouseClicked(MouseEvent e) {}
		
		
		public void actionPerformed(ActionEvent e)
		{
			JPopupMenu menu = new JPopupMenu();
			
			// One entry for each fixed type code from 1 to 8; enumeration-backed tags use code 9
			// and get their own submenu below.
			menu.add(new NewTagAction(owner, (short) 1));
			menu.add(new NewTagAction(owner, (short) 2));
			menu.add(new NewTagAction(owner, (short) 3));
			menu.add(new NewTagAction(owner, (short) 4));
			menu.add(new NewTagAction(owner, (short) 5));
			menu.add(new NewTagAction(owner, (short) 6));
			menu.add(new NewTagAction(owner, (short) 7));
			menu.add(new NewTagAction(owner, (short) 8));
			
			boolean creatorInstalled = owner.context.getPermissions().canCreateEnumerations();
			
			TagEnumeration[] enums =  ReferenceUtils.getEnumerations(owner.context);
					
			
			// The submenu appears if enumerations exist or new ones may be created; with neither,
			// it is left out.
			if (creatorInstalled || (enums != null && enums.length > 0))
			{
				JMenu enumMenu = new JMenu(Translator.translate(ReferenceUtils.getTypeName((short) 9)));
				
				menu.add(enumMenu);
			
				if (enums != null && enums.length > 0)
				{
					for (TagEnumeration enumeration: enums)
					{
						enumMenu.add(new NewTagAction(owner, enumeration));
					}
					
					// The separator goes only between existing enumerations and the create item,
					// so it never sits at an edge of the submenu.
					if (creatorInstalled)
					{
						enumMenu.addSeparator();
					}
				}
				
				if (creatorInstalled)
				{
					JMenuItem addEnum = new JMenuItem(Translator.translate("Create Enumeration..."));
					addEnum.addActionListener(new CreateEnumAction(this));
					enumMenu.add(addEnum);
				}
			}			
			
			menu.addPopupMenuListener(new PopupVisibilityListener(this));
			
			// Opens just below the button, with y equal to the button's height.
			menu.show(addButton, 0, addButton.getHeight());
		}
}
