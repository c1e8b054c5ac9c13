package app.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Picks model elements of the given types from a repository: a list of the repository's elements
 * of those types, by name; OK closes with result 0 and the selection, Cancel with result 1. With
 * multiple set, more than one element may be chosen.
 */
public class ModelElementSelectDialog extends BaseDialog2 {

    private final JList list;

    public ModelElementSelectDialog(String title, boolean multiple, ModelRepository2 repository,
            String[] modelTypes, Object filter, boolean a, boolean b, boolean c) {
        setTitle(title);
        DefaultListModel model = new DefaultListModel();
        if (repository != null && modelTypes != null) {
            for (String type : modelTypes) {
                Iterator it = repository.getElementsByType(type);
                while (it != null && it.hasNext()) {
                    model.addElement(it.next());
                }
            }
        }
        list = new JList(model);
        list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
            @Override
            public java.awt.Component getListCellRendererComponent(JList l, Object value, int index,
                    boolean selected, boolean focus) {
                Object text = value instanceof ModelElement3 ? ((ModelElement3) value).getName() : value;
                return super.getListCellRendererComponent(l, text, index, selected, focus);
            }
        });

        LanguageManager languageManager = LanguageManager.getInstance();
        JButton okButton = new JButton(languageManager.translate("OK"));
        JButton cancelButton = new JButton(languageManager.translate("Cancel"));
        okButton.addActionListener(e -> close(0));
        cancelButton.addActionListener(e -> close(1));
        setDefaultButton(okButton);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        buttons.add(okButton);
        buttons.add(cancelButton);
        setLayout(new BorderLayout(2, 2));
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        setDialogSize(350, 400);
    }

    public ModelElementSelectDialog(String title, boolean multiple, ModelRepository2 repository,
            String[] modelTypes, Object filter, boolean a, boolean b, boolean c, boolean d) {
        this(title, multiple, repository, modelTypes, filter, a, b, c);
    }

    /** Selects the given elements among those listed. */
    public void setSelectedElements(ModelElement3[] elements) {
        List<Integer> indices = new ArrayList<Integer>();
        DefaultListModel model = (DefaultListModel) list.getModel();
        for (ModelElement3 element : elements) {
            int index = model.indexOf(element);
            if (index >= 0) {
                indices.add(index);
            }
        }
        int[] selected = new int[indices.size()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = indices.get(i);
        }
        list.setSelectedIndices(selected);
    }

    public void setSelected(ModelElement3[] elements) {
        setSelectedElements(elements);
    }

    public ModelElement3[] getSelectedElements() {
        List values = list.getSelectedValuesList();
        return (ModelElement3[]) values.toArray(new ModelElement3[values.size()]);
    }

    public ModelElement3[] getSelection() {
        return getSelectedElements();
    }
}
