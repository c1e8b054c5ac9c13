package app.widget;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.PackageElement2;
import app.view.DiagramNode;

/**
 * Asks which model elements related to a shape's model element to show around it: the
 * relationships with the element at one end, the element's children and its parent (each joined
 * by a containment line), and the package a classifier is anchored to. Those the diagram shows
 * already are not offered; each offered one starts ticked. OK gives the result
 * {@link DialogWindow#OK}.
 */
public class RelatedElementDialog extends BaseDialog2 {

    private static final long serialVersionUID = 1L;

    /** Whether the new shapes become views of each element's master view; kept between openings. */
    private static boolean enabled;

    private final Map<JCheckBox, ModelRelationship> relationships = new LinkedHashMap<JCheckBox, ModelRelationship>();
    private final Map<JCheckBox, ModelElement3> elements = new LinkedHashMap<JCheckBox, ModelElement3>();
    private final Map<JCheckBox, PackageElement2> anchors = new LinkedHashMap<JCheckBox, PackageElement2>();

    public RelatedElementDialog(DiagramNode node) {
        LanguageManager lm = LanguageManager.getInstance();
        setDialogTitle(lm.translate("Visualize Related Model Element"));
        ModelElement3 element = node.getModelElement();
        Diagram2 diagram = node.getDiagram();
        JPanel list = new JPanel();
        list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));

        List<ModelRelationship> related = new ArrayList<ModelRelationship>();
        for (Iterator it = element.getModelRepository().modelElementIterator(); it.hasNext();) {
            Object candidate = it.next();
            if (candidate instanceof ModelRelationship) {
                ModelRelationship relationship = (ModelRelationship) candidate;
                if ((relationship.getFromModelElement() == element || relationship.getToModelElement() == element)
                        && diagram.findElement(relationship) == null) {
                    related.add(relationship);
                }
            }
        }
        addSection(list, lm.translate("Relationships"), related, relationships);

        List<ModelElement3> contained = new ArrayList<ModelElement3>();
        for (Iterator it = element.childIterator(); it.hasNext();) {
            ModelElement3 child = (ModelElement3) it.next();
            if (!(child instanceof ModelRelationship) && diagram.findElement(child) == null) {
                contained.add(child);
            }
        }
        Object parent = element.getParent();
        if (parent instanceof ModelElement3 && diagram.findElement((ModelElement3) parent) == null) {
            contained.add((ModelElement3) parent);
        }
        addSection(list, lm.translate("Children and Parent"), contained, elements);

        List<PackageElement2> packages = new ArrayList<PackageElement2>();
        if (element instanceof Classifier && parent instanceof PackageElement2) {
            packages.add((PackageElement2) parent);
        }
        addSection(list, lm.translate("Anchors"), packages, anchors);

        final JCheckBox mirror = new JCheckBox(lm.translate("Show as views of the master view"), enabled);
        mirror.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                enabled = mirror.isSelected();
            }
        });
        JButton ok = new JButton(lm.translate("OK"));
        ok.setName("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setResult(DialogWindow.OK);
                closeDialog();
            }
        });
        JButton cancel = new JButton(lm.translate("Cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setResult(DialogWindow.CANCEL);
                closeDialog();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JPanel south = new JPanel(new BorderLayout());
        south.add(mirror, BorderLayout.NORTH);
        south.add(buttons, BorderLayout.SOUTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    }

    private static <T extends ModelElement3> void addSection(JPanel list, String title, List<T> items, Map<JCheckBox, T> boxes) {
        if (items.isEmpty()) {
            return;
        }
        list.add(new JLabel(title));
        for (T item : items) {
            JCheckBox box = new JCheckBox(item.getModelType() + " " + (item.getName() == null ? "" : item.getName()), true);
            boxes.put(box, item);
            list.add(box);
        }
        list.add(Box.createVerticalStrut(6));
    }

    private static <T> List<T> ticked(Map<JCheckBox, T> boxes) {
        List<T> chosen = new ArrayList<T>();
        for (Map.Entry<JCheckBox, T> entry : boxes.entrySet()) {
            if (entry.getKey().isSelected()) {
                chosen.add(entry.getValue());
            }
        }
        return chosen;
    }

    /**
     * Whether new shapes become views of the element's master view (the dialog's option); a
     * static isEnabled, as the visualizer called it, would clash with the panel's own.
     */
    public static boolean isMasterViewEnabled() {
        return enabled;
    }

    /** The ticked relationships. */
    public ModelRelationship[] getRelationships() {
        List<ModelRelationship> chosen = ticked(relationships);
        return chosen.toArray(new ModelRelationship[chosen.size()]);
    }

    /** The ticked children and parent. */
    public ModelElement3[] getElements() {
        List<ModelElement3> chosen = ticked(elements);
        return chosen.toArray(new ModelElement3[chosen.size()]);
    }

    /** The ticked packages, each anchored to the classifier. */
    public List getAnchors() {
        return ticked(anchors);
    }
}
