/*
 * Shows a non-focusable popup below a text component, holding a scrollable single-selection list
 * of suggested strings. The constructor fills the list from the items array and then registers
 * document, caret and mouse listeners on the text component and the list. Those listeners and most
 * operations read the shared items field and do nothing while it is null, so clearing the items
 * makes the popup inert. The owning editor forwards key events to handleKey for arrow navigation.
 * A mouse release on the list passes the selected string to the SelectionListener.
 */
package app.diagram5;

import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListModel;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class AutoCompletePopup extends JPopupMenu
{
    private final JTextComponent textComponent;
    /**
     * Read directly by the handler classes and PopupList. setItems turns an empty array into null,
     * but the constructor stores its array as given.
     */
    String[] items;
    PopupList list;
    private final SelectionListener listener;

    public AutoCompletePopup(JTextComponent textComponent, String[] items, SelectionListener listener)
    {
        this.textComponent = textComponent;
        this.items = items;
        this.listener = listener;
        // Keeping the popup and its list unfocusable leaves keyboard focus in the text component,
        // so typing goes on while the popup is shown.
        setFocusable(false);
        buildList();
        attachListeners();
    }

    private void buildList()
    {
        final DefaultListModel model = new DefaultListModel();
        
        if (items != null)
        {
            for (int i = 0; i < items.length; i++)
            {
                model.addElement(items[i]);
            }
        }
        
        // setItems later casts the list model back to DefaultListModel, so the model must stay of
        // that type.
        final PopupList newList = new PopupList(this, model);
        newList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        newList.setFocusable(false);
        JScrollPane scrollPane = new JScrollPane(newList);
        add(scrollPane);
        // attachListeners uses list, so the constructor must call buildList before it.
        list = newList;
    }

    private void attachListeners()
    {
        DocumentListener dl = new DocumentChangeHandler(this);
        textComponent.getDocument().addDocumentListener(dl);

        CaretListener cl = new CaretMoveHandler(this);
        textComponent.addCaretListener(cl);
        list.addMouseListener(new MouseReleaseHandler(this));
    }
    	
    protected void onTextEdited()
    {
    }

    protected void commitSelection()
    {
        if (items != null)
        {
            // With no row selected, getSelectedValue returns null, and that null is passed on to
            // the listener.
            listener.onSelected((String)list.getSelectedValue());
        }
    }

    public void showPopup(JLayeredPane layeredPane)
    {
        if (items != null)
        {
            packPopup();
            // Selects the entry equal to the current text and scrolls to it. If no entry is equal,
            // the selection is cleared.
            list.setSelectedValue(textComponent.getText(), true);
            // The offset of (0, height) places the popup just under the text component's lower
            // edge.
            show(textComponent, 0, textComponent.getHeight());
        }
    }

    public void updateLocation()
    {
        Point textFieldLocation = textComponent.getLocationOnScreen();
        setLocation(textFieldLocation.x, textFieldLocation.y + textComponent.getHeight());
    }

    private void packPopup()
    {
        pack();
    }

    public void handleKey(KeyEvent e)
    {
        if (items != null)
        {
            int selectedIndex = list.getSelectedIndex();
            int action = e.getKeyCode();
    
            // Moving up from the first entry or down from the last clears the selection instead of
            // wrapping, and consumes the key so the text component does not also act on it.
            if (selectedIndex != -1)
            {
                if ((selectedIndex == 0) && (action == KeyEvent.VK_UP))
                {
                    list.clearSelection();
                    e.consume();
                }
                else if ((selectedIndex == list.getModel().getSize() - 1) && (action == KeyEvent.VK_DOWN))
                {
                    list.clearSelection();
                    e.consume();
                }
                else
                {
                    list.navigateKey(e);
                }
            }
            else
            {
                // From the cleared state, Up enters at the last entry and Down at the first. For
                // example, with 5 items Up selects index 4. Other keys are left unconsumed for the
                // text component.
                if (action == KeyEvent.VK_UP)
                {
                    list.setSelectedIndex(list.getModel().getSize() - 1);
                    list.ensureIndexIsVisible(list.getSelectedIndex());
                    e.consume();
                }
                else if (action == KeyEvent.VK_DOWN)
                {
                    list.setSelectedIndex(0);
                    list.ensureIndexIsVisible(list.getSelectedIndex());
                    e.consume();
                }
            }
        }
    }

    public boolean hasSelection()
    {
        return list.getSelectedIndex() != -1;
    }

    public void hidePopup()
    {
        setVisible(false);
    }

    public void closePopup()
    {
        setVisible(false);
    }

    public String getSelectedItem()
    {
        return (String)list.getSelectedValue();
    }

    public void setItems(String[] items)
    {
        // Normalising an empty array to null makes the listeners and handleKey treat it as having
        // no suggestions.
        if ((items != null) && (items.length == 0))
        {
            items = null;
        }
        
        this.items = items;

        // The model is refilled in place, so the list and its registered mouse listener are kept.
        final DefaultListModel model = (DefaultListModel)list.getModel();
        model.clear();

        if (this.items != null)
        {
            for (int i = 0; i < this.items.length; i++)
            {
                model.addElement(this.items[i]);
            }
        }

        list.clearSelection();
    }

}
