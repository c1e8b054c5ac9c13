package app.diagram.link2;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import app.connector.GenericConnector;
import app.diagram7.DashPatterns;
import app.diagram7.DiagramNode;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.shape4.ArrowRegistry;
import app.shape4.BaseArrow;
import app.ui.colorpicker.ColorButton;

/**
 * Edits a favourite connector: its name, line stroke, thickness and colour, and the arrow heads
 * of its two ends. OK writes the values into the favourite (and the connector it is shown on) and
 * closes with result 0; Cancel leaves both untouched.
 */
public class ConnectorEditDialog extends BaseDialog2 implements ActionListener {
    final GenericConnector connector;
    final DiagramNode favorite;

    private final JTextField nameField = new JTextField(20);
    private final JComboBox strokeCombo = new JComboBox(DashPatterns.strokes);
    private final JSpinner thicknessSpinner = new JSpinner(new SpinnerNumberModel(1.0, 0.5, 20.0, 0.5));
    private final ColorButton colorButton = new ColorButton(Color.BLACK);
    private final ArrowChooser beginChooser = new ArrowChooser(null);
    private final ArrowChooser endChooser = new ArrowChooser(null);
    private final JButton okButton;
    private final JButton cancelButton;

    protected ConnectorEditDialog(GenericConnector connector, DiagramNode favorite) {
        this.connector = connector;
        this.favorite = favorite;
        LanguageManager lang = LanguageManager.getInstance();

        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        fields.add(new JLabel(lang.translate("Name: ")));
        fields.add(nameField);
        fields.add(new JLabel(lang.translate("Style: ")));
        strokeCombo.setRenderer(new StrokeCellRenderer());
        fields.add(strokeCombo);
        fields.add(new JLabel(lang.translate("Weight: ")));
        fields.add(thicknessSpinner);
        fields.add(new JLabel(lang.translate("Color: ")));
        fields.add(colorButton);
        beginChooser.setBorder(BorderFactory.createTitledBorder(lang.translate("Begin")));
        endChooser.setBorder(BorderFactory.createTitledBorder(lang.translate("End")));
        fields.add(beginChooser);
        fields.add(endChooser);

        okButton = new JButton(lang.translate("OK"));
        okButton.addActionListener(this);
        cancelButton = new JButton(lang.translate("Cancel"));
        cancelButton.addActionListener(this);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        setDefaultButton(okButton);
        setCancelButton(cancelButton);

        add(BorderLayout.CENTER, fields);
        add(BorderLayout.SOUTH, buttons);
        load();
    }

    /** A modal window that edits the favourite; 0 from showAndGetResult once it was changed. */
    public static DialogWindow create(Component parent, GenericConnector connector, DiagramNode favorite) {
        return open(parent, new ConnectorEditDialog(connector, favorite), "Edit Favorite Connector");
    }

    static DialogWindow open(Component parent, ConnectorEditDialog content, String title) {
        DialogWindow window = DialogWindow.create(parent, true);
        window.setContent(content);
        content.setTitle(LanguageManager.getInstance().translate(title));
        content.setModal(true);
        content.pack();
        return window;
    }

    private void load() {
        nameField.setText(favorite.getName());
        BasicStroke stroke = favorite.getStroke();
        if (stroke != null) {
            strokeCombo.setSelectedIndex(Math.max(0, DashPatterns.indexOf(stroke)));
        }
        thicknessSpinner.setValue(Double.valueOf(Math.max(0.5f, favorite.getThickness())));
        if (favorite.getColor() != null) {
            colorButton.setColor(favorite.getColor());
        }
        beginChooser.setArrow(arrowOf(ConnectorUtils.createArrowStyle(favorite.getStartAnchor(), favorite.getColor(), 1)));
        beginChooser.refresh();
        endChooser.setArrow(arrowOf(ConnectorUtils.createArrowStyle(favorite.getEndAnchor(), favorite.getColor(), 1)));
        endChooser.refresh();
    }

    private static BaseArrow arrowOf(BaseArrow arrow) {
        return arrow != null ? arrow : ArrowRegistry.getInstance().instantiate(ArrowRegistry.NONE);
    }

    /** Writes the fields into the favourite; false, with nothing written, while the name is empty. */
    boolean store() {
        String name = nameField.getText().trim();
        if (name.length() == 0) {
            return false;
        }
        favorite.setName(name);
        favorite.setStroke((BasicStroke) strokeCombo.getSelectedItem());
        favorite.setThickness(((Number) thicknessSpinner.getValue()).floatValue());
        favorite.setColor(colorButton.getColor());
        favorite.setStartAnchor(ConnectorUtils.toLineEnd(beginChooser.getArrow()));
        favorite.setEndAnchor(ConnectorUtils.toLineEnd(endChooser.getArrow()));
        return true;
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == okButton) {
            if (!store()) {
                nameField.requestFocus();
                return;
            }
            closeDialog(DialogWindow.OK);
        } else {
            closeDialog(DialogWindow.CANCEL);
        }
    }
}
