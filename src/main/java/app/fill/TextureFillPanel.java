/*
 * Image fill editor with a Texture checkbox and a Change Image button above a 150 by 150 preview.
 * The preview's image and the checkbox state together make up the TextureRender it produces.
 * Changing either one fires the ApplyFillAction installed in the constructor, which applies the
 * fill to the diagram or the format history and offers it as a swatch.
 */
package app.fill;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ui.colorformat.FormatHistory;
import app.paint.Paint2;
import app.render.TextureRender;

public class TextureFillPanel extends FillEditorBase {

    final app.startpage.AltaLix document;
    final FillFormatPanel formatPanel;

    PreviewPanel texturePreview;
    private JCheckBox textureCheckBox;

    public TextureFillPanel(app.startpage.AltaLix document, FillFormatPanel formatPanel, FormatHistory formatHistory) {
        this.document = document;
        this.formatPanel = formatPanel;

        // Unlike ColorFillPanel, the apply action is installed even when the document or history
        // is null.
        setListener(new ApplyFillAction(this, formatHistory));

        buildUI();
    }

    private void buildUI() {
        setOpaque(false);
        setLayout(new BorderLayout());
        
        add(createControls(), BorderLayout.NORTH);
        add(createPreview(),  BorderLayout.CENTER);
    }

    private Component createPreview() {
        texturePreview = new PreviewPanel();
        // A fixed 150 px, not passed through the UiScale scaling the format panel uses.
        texturePreview.setPreferredSize(new Dimension(150, 150));
        texturePreview.setOpaque(false);
        return texturePreview;
    }

    private Component createControls() {
        JCheckBox checkBox = new JCheckBox("Texture");
        checkBox.addActionListener(new TextureCheckListener(this));
        checkBox.setOpaque(false);
        // Kept so that getTextureFill and setFill can read and set the tiling state.
        textureCheckBox = checkBox;

        JideButton imageChoose = new JideButton("Change Image");
        imageChoose.addActionListener(new ImageChooseListener(this));

        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(checkBox);
        panel.add(imageChoose);
        return panel;
    }

    /**
     * Without an image this returns an empty TextureRender, and the tiling state is dropped.
     */
    final TextureRender getTextureFill() {
        BufferedImage image = texturePreview.getImage();
        if (image == null) {
            return new TextureRender();
        }
        return new TextureRender(image, textureCheckBox.isSelected());
    }

    @Override
    public void setFill(Paint2 fill) {
        // Fills that are not TextureRender leave the preview and the checkbox unchanged.
        if (fill instanceof TextureRender) {
            TextureRender texture = (TextureRender) fill;
            BufferedImage image = texture.getImage().getImage();
            texturePreview.setImage(image);
            // Setting the checkbox in code fires no ActionEvent, so loading a fill does not
            // reapply it.
            textureCheckBox.setSelected(texture.isTexture());
        }
    }

    @Override
    public Paint2 getFill() {
        // Builds a new TextureRender on every call.
        return getTextureFill();
    }
}
