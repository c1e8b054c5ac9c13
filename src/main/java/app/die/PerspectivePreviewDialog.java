/*
 * Shows an image icon in a scrollable dialog that closes when the mouse button is released over
 * the image. The label's preferred size is set to the icon's own width and height, so the scroll
 * pane can scroll images larger than the dialog. prepareShow packs the dialog to fit that content.
 */
package app.die;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import app.i18n.LanguageManager;
import app.dialog.BaseDialog2;

public class PerspectivePreviewDialog extends BaseDialog2 {

    public PerspectivePreviewDialog(ImageIcon image) {
        super();
        buildLayout(image);
    }

    private void buildLayout(ImageIcon image) {
        JLabel label = new JLabel(image);
        JScrollPane pane = new JScrollPane(label);
        label.addMouseListener(new PreviewMouseListener(this));
        // Without this size the label would not report the full image extent to the scroll pane.
        label.setPreferredSize(new Dimension(image.getIconWidth(), image.getIconHeight()));

        setLayout(new BorderLayout());
        add(pane, BorderLayout.CENTER);
        add(new JButton(), BorderLayout.SOUTH);
        setDialogTitle(LanguageManager.getInstance().translate("Perspective Preview"));
        setUiReady(true);
    }


    @Override
    public void prepareShow() {
        super.prepareShow();
        packDialog();
    }
}
