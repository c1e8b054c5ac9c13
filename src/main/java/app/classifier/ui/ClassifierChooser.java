package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.project.Project2;

/**
 * The dialog content that picks classifiers for a classifier page: the project's elements of the
 * allowed model types that the page does not list yet; OK takes those selected.
 */
class ClassifierChooser extends BaseDialog2 {

    private static final long serialVersionUID = 1L;

    private final JList<ModelElement3> list;

    private List<ModelElement3> selected = new ArrayList<ModelElement3>();

    ClassifierChooser(Project2 project, ModelElement3[] listed, String[] modelTypes, String title) {
        setLayout(new BorderLayout());
        setDialogTitle(title);
        DefaultListModel<ModelElement3> model = new DefaultListModel<ModelElement3>();
        List<ModelElement3> already = Arrays.asList(listed);
        for (int i = 0; project != null && modelTypes != null && i < modelTypes.length; i++) {
            for (ModelElement3 element : project.getRepository().findElementsOfType(modelTypes[i])) {
                if (!already.contains(element) && !model.contains(element)) {
                    model.addElement(element);
                }
            }
        }
        list = new JList<ModelElement3>(model);
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public java.awt.Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean isSelected, boolean focus) {
                return super.getListCellRendererComponent(l, NameUtil.nameOf((ModelElement3) value, false, false), index, isSelected, focus);
            }
        });
        add(new JScrollPane(list), BorderLayout.CENTER);
        LanguageManager languages = LanguageManager.getInstance();
        JButton ok = new JButton(languages.translate("OK"));
        ok.setName("OK");
        ok.addActionListener(e -> {
            selected = list.getSelectedValuesList();
            close(DialogWindow.OK);
        });
        JButton cancel = new JButton(languages.translate("Cancel"));
        cancel.addActionListener(e -> close(DialogWindow.CANCEL));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        add(buttons, BorderLayout.SOUTH);
    }

    /** The elements chosen on OK; none before. */
    ModelElement3[] getSelectedElements() {
        return selected.toArray(new ModelElement3[selected.size()]);
    }
}
