/*
 * Builds the built-in set of named fill formats and registers them with a registry. The set is a
 * flat colour, a white-to-orange linear gradient, a reflecting radial gradient and, when the icon
 * resource resolves, an image texture. populate stores the registry first, and each paint then
 * goes through addFormat. addFormat wraps the paint in a PaintedShape inside a FormatItem with
 * fresh handles and a default style, then hands it to the registry, which assigns the id and name.
 * addFormat relies on the registry stored by populate, so it cannot run before populate.
 */
package app.format;

import java.awt.Color;
import java.awt.Image;
import java.awt.geom.Point2D;

import javax.swing.ImageIcon;

import app.icons.IconResolver;
import app.imaging.ImageUtils;
import app.style.BasicLineStyle;
import app.paint.LinearGradientPaint2;
import app.paint.Paint2;
import app.paint.PaintStyle;
import app.gradient.RadialGradient;
import svg.shading.CycleMethods;
import app.shapes.FormatItem;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;
import app.diagram7.ShapeStyle;
import app.render.TextureRender;

public class DefaultFormats {

    /**
     * Set at the start of populate and read by every addFormat call; it is null until populate
     * runs.
     */
    private NamedFormatRegistry registry;

    public void populate(NamedFormatRegistry aReg) {
        registry = aReg;

        PaintStyle blue = new PaintStyle(new Color(122, 207, 245));
        addFormat(blue, "Blue");

        LinearGradientPaint2 orange
                = new LinearGradientPaint2(
                new Point2D.Double(), new Point2D.Double(),
                new double[]{0, 1}, new Color[]{Color.WHITE, Color.ORANGE},
                CycleMethods.NO_CYCLE, null);
        addFormat(orange, "Golden");

        RadialGradient ocean = new RadialGradient(
                new Point2D.Double(), new Point2D.Double(),
                10, new double[]{0, 1}, new Color[]{Color.WHITE, new Color(118, 148, 200)},
                CycleMethods.REFLECT, null);
        addFormat(ocean, "Ocean");

        ImageIcon img = IconResolver.resolveIcon("icons/AltaLix/AltaLixLogo32.png");
        // The texture format is optional: when the icon cannot be resolved, only the three paint
        // formats are added.
        if (img != null) {
            Image img2 = img.getImage();
            addFormat(
                    new TextureRender(ImageUtils.toBufferedImage(img2), true),
                    "Logo");
        }

    }

    private void addFormat(Paint2 aPaint, String aName) {
        PaintedShape path = new PaintedShape();
        path.setPaint(aPaint);
        FormatItem f = new FormatItem();
        f.setShape(path);
        // Each format gets newly built handles and style objects, so changing one format's stroke
        // or style does not affect the others.
        f.setHandles(createDefaultProperties());
        f.setStyle(createDefaultStyle());
        registry.add(f, aName);
    }

    private ShapeStyle createDefaultStyle() {
        return new ShapeStyle();
    }

    private ShapeHandles createDefaultProperties() {
        ShapeHandles properties = new ShapeHandles();
        // Marks the handles as a style element and gives them a default line style as the stroke.
        properties.setObjectType(ShapeHandles.STYLE_ELEMENT);
        properties.setStrokeElement(new BasicLineStyle());
        return properties;
    }
}
