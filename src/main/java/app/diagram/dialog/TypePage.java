package app.diagram.dialog;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.catalog.DiagramTypeCatalog;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;
import app.types.DiagramType;

/**
 * The first page of the new diagram dialog: the diagram kinds of DiagramTypeCatalog that the
 * dialog has a menu path for, each with its icon. Next (the OK button) or a double click goes on
 * to the details page of the type selected.
 */
class TypePage extends BaseDialogPanel {

    private final DefaultListModel<TreeItem> items = new DefaultListModel<TreeItem>();
    private final JList<TreeItem> list = new JList<TreeItem>(items);

    TypePage(NewDiagramDialog host) {
        super(host);
        for (DiagramType type : DiagramTypeCatalog.types) {
            if (!type.isTemplate() && NewDiagramDialog.getMenuPath(type.getId()) != null) {
                items.addElement(new TreeItem(Translator.translate(type.getName()), NewDiagramDialog.getIcon(type.getId()), type.getId()));
            }
        }
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new BaseNodeLabeler());
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && list.locationToIndex(e.getPoint()) >= 0) {
                    onFinish();
                }
            }
        });
        if (!items.isEmpty()) {
            list.setSelectedIndex(0);
        }
        setLayout(new BorderLayout());
        JScrollPane scroll = new JScrollPane(list);
        NewDiagramDialog.configureScrolling(scroll);
        add(scroll, BorderLayout.CENTER);
    }

    /** The diagram type selected; null where none is. */
    public String getSelectedType() {
        TreeItem item = list.getSelectedValue();
        return item != null ? (String) item.getValue() : null;
    }

    /**
     * Selects the type where the page lists it, and gives the details page the name the new
     * diagram starts from.
     */
    public void setSelection(String type, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getValue().equals(type)) {
                list.setSelectedIndex(i);
                list.ensureIndexIsVisible(i);
            }
        }
        if (name != null && name.trim().length() > 0) {
            host.getDetailsPage().setInitialName(name);
        }
    }

    protected void onNextStep() {
        onFinish();
    }

    /** The first page has no page before it. */
    protected void onBack() {
    }

    protected void onFinish() {
        if (getSelectedType() != null) {
            host.showCard("diagramDetails");
        }
    }

    protected void ensureInitialized() {
        super.ensureInitialized();
        host.getBackButton().setEnabled(!isActive());
        if (isActive()) {
            JButton next = host.getOkButton();
            next.setText(LanguageManager.getInstance().translate("Next"));
            next.setMnemonic('n');
            list.requestFocusInWindow();
        }
    }
}
