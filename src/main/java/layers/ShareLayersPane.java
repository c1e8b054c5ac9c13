package layers;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import app.diagram.Diagram2;
import app.diagram.DiagramPart;
import app.diagram.LayersModel;
import app.i18n.LanguageManager;

/**
 * Chooses which layers of a diagram its share shows: the visible ones, the ones checked in the list,
 * all or none. The list of the diagram's layers is enabled only for the checked choice.
 */
public class ShareLayersPane extends JPanel implements ActionListener {

    private final JRadioButton[] choices = new JRadioButton[ShareLayerOption.values().length];
    private final List<JCheckBox> layerBoxes = new ArrayList<JCheckBox>();
    private final List<String> layerIds = new ArrayList<String>();

    public ShareLayersPane(Diagram2 diagram, ShareLayerOption option, String[] selectedIds) {
        super(new BorderLayout(0, 6));
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        LanguageManager lm = LanguageManager.getInstance();
        String[] labels = { "Visible layers", "Selected layers", "All layers", "No layers" };
        JPanel options = new JPanel(new GridLayout(0, 1));
        ButtonGroup group = new ButtonGroup();
        for (ShareLayerOption o : ShareLayerOption.values()) {
            JRadioButton b = new JRadioButton(lm.translate(labels[o.ordinal()]), o == option);
            b.addActionListener(this);
            group.add(b);
            options.add(b);
            choices[o.ordinal()] = b;
        }
        add(options, BorderLayout.NORTH);
        JPanel list = new JPanel(new GridLayout(0, 1));
        List<String> selected = selectedIds == null ? new ArrayList<String>() : Arrays.asList(selectedIds);
        LayersModel model = diagram == null ? null : diagram.getLayersModel();
        if (model != null && model.getLayers() != null) {
            for (DiagramPart layer : model.getLayers()) {
                JCheckBox box = new JCheckBox(layer.getName(), selected.contains(layer.getId()));
                layerBoxes.add(box);
                layerIds.add(layer.getId());
                list.add(box);
            }
        }
        add(new JScrollPane(list), BorderLayout.CENTER);
        actionPerformed(null);
    }

    public ShareLayerOption getShareOption() {
        for (ShareLayerOption o : ShareLayerOption.values()) {
            if (choices[o.ordinal()].isSelected()) {
                return o;
            }
        }
        return ShareLayerOption.NO_LAYERS;
    }

    /** The ids of the checked layers while "Selected layers" is chosen, else none. */
    public String[] getLayerIds() {
        List<String> ids = new ArrayList<String>();
        if (getShareOption() == ShareLayerOption.SELECTED_LAYERS) {
            for (int i = 0; i < layerBoxes.size(); i++) {
                if (layerBoxes.get(i).isSelected()) {
                    ids.add(layerIds.get(i));
                }
            }
        }
        return ids.toArray(new String[ids.size()]);
    }

    public void actionPerformed(ActionEvent e) {
        boolean enabled = getShareOption() == ShareLayerOption.SELECTED_LAYERS;
        for (JCheckBox box : layerBoxes) {
            box.setEnabled(enabled);
        }
    }
}
