/*
 * Layer panel made of a scrollable layer table under a toolbar of add, remove, move up and move
 * down buttons. Each button's action calls one of the panel's layer methods, which forward to the
 * current document's layer controller. The action then calls refresh so the table rereads the
 * document. A frame listener registered on the host keeps the panel refreshed and repainted as
 * frames are added, activated and changed.
 */
package app.layers.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.startpage.AltaLix;
import app.stencil.dialog2.UiFactory;
import app.options.Refreshable;
import app.document.Document2;

public class LayerPanel extends JPanel implements Refreshable {

    private AltaLix host;
    private LayerTable table;

    public LayerPanel(AltaLix host) {
        this.host = host;
        initLayout();
        registerListener();
    }

    private void registerListener() {
        host.getActionRegistry().addFrameSelectionListener(new DocumentFrameListener(this));
    }

    private void initLayout() {
        setLayout(new BorderLayout());
        table = new LayerTable(host);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // Both scroll bars are turned off, so a narrow panel clips the toolbar instead of adding
        // scrollbars.
        final JScrollPane toolbarScrollPane = new JScrollPane(createToolbar());
        toolbarScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        toolbarScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        add(toolbarScrollPane, BorderLayout.NORTH);
    }

    private Component createToolbar() {
        UiFactory f = UiFactory.getInstance();
        Container toolbar = f.createToolBar();
        toolbar.add(createToolbarButton(f, new AddLayerAction(this)));
        toolbar.add(createToolbarButton(f, new RemoveLayerAction(this)));
        toolbar.add(createToolbarButton(f, new MoveUpAction(this)));
        toolbar.add(createToolbarButton(f, new MoveDownAction(this)));

        return toolbar;
    }


    private Component createToolbarButton(final UiFactory f, final Action action) {
        JButton b = f.createToolBarButton();
        b.setAction(action);
        //hide the action's name, show the icon only
        b.setText("");
        return b;
    }

    /**
     * Each layer method here does nothing when the host has no current document.
     */
    protected void removeLayer() {
        Document2 document = host.getDiagram();

        if (document == null) return;

        document.getLayerController().deleteLayer();
    }

    protected void addLayer() {
        Document2 document = host.getDiagram();

        if (document == null) return;

        document.getLayerController().addLayer();
    }

    //towards end of list 1->2
    protected void moveDown() {
        Document2 document = host.getDiagram();

        if (document == null) return;

        // The selected row is the document's active layer index, because LayerSelectionModel
        // reports that index as the selection; for example, row 1 swaps with row 2.
        int row = selectedRow();
        document.getLayerController().swapLayers(row, row + 1);
    }

    //towards start of list 2->1
    final void moveUp() {
        Document2 document = host.getDiagram();

        if (document == null) return;

        int row = selectedRow();
        document.getLayerController().swapLayers(row, row - 1);
    }

    private int selectedRow() {
        return table.getSelectedRow();
    }

    public void refresh() {
        if (table != null) table.refresh();
    }
}
