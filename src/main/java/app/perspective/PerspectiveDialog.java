/*
 * Lists the layout manager's perspectives in a modal dialog so one can be opened or, when
 * removable, deleted after confirmation. The list is built with a custom renderer, model and
 * double-click listener, and each button gets its own action listener. Open and Close are also
 * passed to WindowUtils.registerDefaultActions through OpenActionListener and
 * CancelActionListener. onOpen loads the selected perspective by id and disposes the dialog;
 * onRemove deletes it through the store and refreshes the list.
 */
package app.perspective;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.startpage.AltaLix;
import app.stencil.dialog2.DeleteDialog;
import app.stencil.dialog2.WindowUtils;

public class PerspectiveDialog extends JDialog {
    private final AltaLix owner;
    private PerspectiveManager store;
    PerspectiveList perspectives;
    private JList list;
    private boolean removable;
    
    /**
     * Builds the dialog without a Remove button and shows it.
     */
    public static void show(AltaLix owner)
    {
        PerspectiveDialog dialog = new PerspectiveDialog(owner, false);
        dialog.setVisible(true);
    }
    
    /**
     * Builds the dialog with a Remove button and shows it.
     */
    public static void showModal(AltaLix owner)
    {
        PerspectiveDialog dialog = new PerspectiveDialog(owner, true);
        dialog.setVisible(true);
    }
    
    public PerspectiveDialog(AltaLix owner, boolean removable)
    {
        // The dialog is created modal in both cases; the store and its perspective list are taken
        // from the owner before the list model is built.
        super(owner, "Perspective", true);
        this.owner = owner;
        this.store = this.owner.getLayoutManager();
        this.perspectives = this.store.getPerspectiveList(); 
        this.removable = removable;
        layoutContent();
        setSize(400, 300);
        WindowUtils.centerWindow(this);

        addListeners();
    }
    
    private void addListeners()
    {
        WindowUtils.registerDefaultActions(this, new OpenActionListener(this), new CancelActionListener(this));
    }

    private void layoutContent()
    {
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(new JScrollPane(createList()), BorderLayout.CENTER);
        contentPane.add(createButtons(), BorderLayout.SOUTH);
    }

    private Component createList()
    {
        list = new JList();
        list.setCellRenderer(new PerspectiveCellRenderer(this));
        list.setModel(new PerspectiveListModel(this));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Preselects the first entry, so Open can act without a click when the list is not empty.
        list.setSelectedIndex(0);
        list.addMouseListener(new DoubleClickListener(this));
        
        return list;
    }

    private Component createButtons()
    {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        // The Remove button exists only when removable is true; Open and Close are always added.
        if (removable) {
            JButton removeButton = new JButton("Remove");
            removeButton.addActionListener(new PrimaryActionListener(this));
            panel.add(removeButton);
        }
        
        JButton openButton = new JButton("Open");
        openButton.addActionListener(new SecondaryActionListener(this));
        panel.add(openButton);

        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new TertiaryActionListener(this));
        panel.add(closeButton);

        return panel;
    }

    protected void onRemove()
    {
        // getSelectedValue gives null when nothing is selected, which fails the instanceof test,
        // so the method returns without asking.
        Object obj = list.getSelectedValue();
        if (!(obj instanceof Perspective)) {
            return;
        }

        Perspective p = (Perspective) obj;
        int answer = DeleteDialog.confirmDelete(this, p.getName());

        if (answer != JOptionPane.OK_OPTION) {
            return;
        }

        // After deletion the selection returns to the first entry, and updateUI makes the list
        // render again.
        store.deletePerspective(p.getId());
        list.setSelectedIndex(0);
        list.updateUI();
    }

    protected void onOpen()
    {
        Object obj = list.getSelectedValue();
        if (!(obj instanceof Perspective)) {
            return;
        }

        Perspective p = (Perspective) obj;
        // The perspective is loaded by id through the store, not through the object held in the
        // list.
        store.loadPerspective(p.getId());
        
        dispose();
    }

    protected void onClose()
    {
        dispose();
    }
}
