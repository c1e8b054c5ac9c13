/*
 * Mouse handler for one item editor. Enter and exit events go to the owner's event filter, and
 * both presses and releases try to raise a context menu built from the item's state: a glossary
 * link under the pointer, an add-to-glossary entry for a selection, then formatting, move, indent
 * and delete commands and spelling suggestions. A Ctrl+click release that is not a popup trigger
 * opens the glossary term under the pointer directly. New items get no menu.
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

import app.config2.PlatformFlags;
import app.editor.ui.ModelBinding;
import app.i18n.Translator;
import app.format.FontBoldAction;
import app.format.FontColorAction;
import app.format.FontItalicAction;
import app.glossary.GlossaryHit;
import app.icons.IconFactory;
import app.commands.DeleteCommand;
import app.commands.MoveDownAction;
import app.commands.MoveUpAction;
import app.indent.DecreaseIndentAction;
import app.indent.IncreaseIndentAction;
import app.model.ModelElement3;
import app.support.DiagramSupport;
import app.diagram.LinkParser;
import app.util.ColorUtil;
import app.menu.MenuCommand;
import app.menu.MenuItemCommand;
import app.text.Element2;
import app.altalix.Icons;

/**
 * Raises the popup for {@link ItemTextArea} and opens glossary terms on Ctrl+click.
 */
class ItemPopupListener extends MouseAdapter {
    final ItemTextArea item;
    final ConversationEditor owner;
    
    public ItemPopupListener(ItemTextArea aPanel, ConversationEditor owner) {
        this.item = aPanel;
        this.owner = owner;
    }
    @Override
    public void mouseEntered(MouseEvent e) {
    	if (e.getComponent() instanceof ItemTextArea) {
    		owner.eventFilter.enter((JTextArea)e.getComponent());
    	}
    }
    @Override
	public void mouseExited(MouseEvent e) {
		if (e.getComponent() instanceof ItemTextArea) {
    		owner.eventFilter.exit((JTextArea)e.getComponent());
    	}
	}
    /**
     * Both press and release call showPopup because the popup trigger comes with the press on some
     * platforms and with the release on others; showPopup does nothing unless isPopupTrigger is
     * true.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    	super.mousePressed(e);
        showPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    	super.mouseReleased(e);
    	showPopup(e);				
		// Ctrl+click opens a term directly; any failure while finding or opening it is ignored, so
		// the click then has no further effect.
		if (!e.isPopupTrigger() && e.isControlDown()) {
			try {
				GlossaryHit hit = Element2.hitAt(
						(JTextArea)e.getComponent(), e.getPoint());
				if (hit != null) {
					DiagramSupport.openTerm(
							hit.name,
							owner.userStory.getDiagram(),
							owner.settings.getModel(), true, item);
				}
			} catch (Exception ignored) {
			}
		}
    }
    
    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
        	// Focus goes to the clicked component even for a new item, which then gets no menu.
        	owner.focusComponent(e.getComponent());
            if (!item.isNew()){
                final JPopupMenu p = new JPopupMenu();
                if (e.getComponent() == item) {
                	// Maps the click point to a text offset; it can be negative, which is checked
                	// before it is used as a caret position below.
                	int caretPosition = item.getUI().viewToModel(item, e.getPoint());
                	GlossaryHit hit = Element2.hitAt(item, caretPosition);
                	if (hit != null) {
                		item.select(hit.start, hit.end);
                		if(hit.element.getModelType().equals("Glossary")) {
                			String label;
                			// A label with an ellipsis is used when the name matches more than one
                			// element in the diagram scope; a single match gets the plain label.
                			if  (LinkParser.findMatches(hit.name, DiagramSupport.getScope(owner.settings.getModel(), true, true), owner.userStory.getDiagram()).length > 1)
                				label = Translator.translate("Open Glossary Term...");
                			else
                				label = Translator.translate("Open Glossary Term");
       		                JMenuItem open = new JMenuItem(label);
       		                open.setIcon(Icons.GLOSSARY);
       		                open.addActionListener(new GlossaryTermAction(this, hit));
       		                p.add(open);
                		}
                	}
                	else if (item.isEditable()) {
	                    String selected = item.getSelectedText();
	                    // The add-to-glossary entry is offered only when the click lands inside a
	                    // non-empty selection; start is inclusive and end exclusive, so with a
	                    // selection from 4 to 9, offsets 4 through 8 qualify.
	                    if (selected != null && selected.length() != 0 
	                    		&& caretPosition >= item.getSelectionStart() 
	                    		&& caretPosition < item.getSelectionEnd()) {
	                    	if (PlatformFlags.glossaryEnabled) {
	                            ModelElement3 e1 = null;
	                            // The selection is turned into term form and trimmed; a result
	                            // that is empty after trimming adds no entry.
	                            selected = ColorUtil.toTerm(selected, e1, 
	                            		owner.settings.getModel()).trim();
	                            if (selected.length() > 0) {
		                            String menuLabel = Translator.format("Add \"{0}\" to Glossary", ModelBinding.toLabel(selected));
		                            JMenuItem addGlossary = new JMenuItem(menuLabel);
		                            addGlossary.setIcon(Icons.GLOSSARY);
		                            addGlossary.addActionListener(new AddGlossaryAction2(this, e1, selected));
		                            p.add(addGlossary);
		                        }
	                    	}
	                    }
	                    else {
	                    	// A click outside the selection moves focus and the caret to the
	                    	// clicked offset instead.
	                    	item.requestFocus();
							if (caretPosition >= 0)
								item.setCaretPosition(caretPosition);
	                    }
	                }
                }
                if(item.isEditable()) {
	                // A separator is added only when glossary entries came before, so the menu
	                // never starts with one.
	                if (p.getComponentCount() > 0)
	                    p.addSeparator();
	                // Null entries in this list mark where separators go; each command's action
	                // key also looks up its accelerator from the owner's key bindings.
	                Collection<MenuCommand> commands = new ArrayList<MenuCommand>();
	                commands.add(new MenuItemCommand(Translator.translate("Bold"), new FontBoldAction(), "fontBold"));
	                commands.add(new MenuItemCommand(Translator.translate("Italic"), new FontItalicAction(), "fontItalic"));
	                commands.add(new MenuItemCommand(Translator.translate("Font Color"), new FontColorAction(), "fontColor"));
	                commands.add(null);
	                
	                commands.add(new MenuItemCommand(Translator.translate("Move Up"), new MoveUpAction(), "moveUpPoint"));
	                commands.add(new MenuItemCommand(Translator.translate("Move Down"), new MoveDownAction(), "moveDownPoint"));
	                commands.add(null);
	                
	                commands.add(new MenuItemCommand(Translator.translate("Increase Indent"), new IncreaseIndentAction(), 
	                		"increaseIndent"));
	                commands.add(new MenuItemCommand(Translator.translate("Decrease Indent"), new DecreaseIndentAction(), 
	                		"decreaseIndent"));
	                for (MenuCommand cmd : commands) {
	                	if (cmd == null) {
	                		p.addSeparator();
	                		continue;
	                	}
	                	JMenuItem	jmi = cmd.createMenuItem();
	                	if (jmi.getIcon() == null)
	                		jmi.setIcon(IconFactory.blank());
	                	KeyStroke accelerator = owner.keyBindings.getKeyStroke(cmd.actionKey);
	                	if (accelerator != null)
	                		jmi.setAccelerator(accelerator);
	                	p.add(jmi);
	                }
	                p.addSeparator();
	                final JMenuItem delete = new JMenuItem(Translator.translate("Delete"), IconFactory.toIcon(new DeleteCommand()));
	                // The Delete accelerator is set directly to Shift+Delete, not taken from the
	                // key bindings.
	                delete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_MASK));
	                delete.addActionListener(new DeleteItemAction(this));
	                p.add(delete);
                }
                // Spelling suggestions are appended only for a click on this item's text where the
                // checker reports an error.
                if (e.getComponent() == item && item.isEditable() && item.checker.hasErrorAt(e.getPoint())) {
	                if (p.getComponentCount() > 0)
	                    p.addSeparator();
	                item.checker.addSuggestions(p, e.getX(), e.getY(), 10); 
                }
                // The menu opens at the click position, relative to the component that received
                // the event.
                p.show(e.getComponent(), e.getX(), e.getY());

            }
        }
    }
    
}
