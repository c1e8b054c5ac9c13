/*
 * Writes a clickable diagram image: an HTML map holding one rectangular area per shape, then an
 * img tag bound to that map through usemap. The map name is "map-" plus the diagram id, and the
 * image source is the diagram's imageFileName under "images/".
 */
package app.export.sections;

import java.util.Arrays;
import java.util.List;

import app.report.html.HtmlReportContext;
import html.tags.HtmlTags;
import html.builder.HtmlWriter;
import html.builder.Tag2;
import app.util.Logger;
import app.xml.XmlElement;

public class ImageMapSection {

    public void writeImageMap(HtmlReportContext reportContext, XmlElement diagram) {
        HtmlWriter indexWriter = reportContext.getIndexWriter();
        String images_prefix = "images/";
        String imageFileName = images_prefix + diagram.getAttribute("imageFileName");
        double imageScale = diagram.getDoubleAttribute("imageScale");
        String mapId = "map-" + diagram.getAttribute("id");

        Tag2 mapTag = new Tag2(HtmlTags.MAP, 0);
        mapTag.putAttribute("name", mapId);
        indexWriter.writeTag(mapTag);

        List shapes = reportContext.getReferenceLookup().getShapes(diagram);
        XmlElement[] shapeArray = (XmlElement[])shapes.toArray(new XmlElement[shapes.size()]);
        // order shapes by ascending zorder
        Arrays.sort(shapeArray, new ZOrderComparator());

        for (int i = 0; i < shapeArray.length; i++) {
            try {
                XmlElement shape = shapeArray[i];
                // The area links to "#" plus the shape's model attribute, not to the shape's own
                // id.
                String shapeId = shape.getAttribute("model");

                Tag2 areaTag = new Tag2(HtmlTags.AREA, 2);
                double x = 0;
                double y = 0;
                double width = 0;
                double height = 0;
                // Coordinates are scaled by imageScale and written as doubles; e.g. scale 0.5 with
                // x=100, y=40, width=60, height=20 gives coords 50.0,20.0,80.0,30.0. At scale 1
                // the multiplication is skipped, and values such as 100 still print as 100.0.
                if (imageScale != 1) {
                    x = imageScale * shape.getIntAttribute("x");
                    y = imageScale * shape.getIntAttribute("y");
                    width = imageScale * shape.getIntAttribute("width");
                    height = imageScale * shape.getIntAttribute("height");
                } else {
                    x = shape.getIntAttribute("x");
                    y = shape.getIntAttribute("y");
                    width = shape.getIntAttribute("width");
                    height = shape.getIntAttribute("height");
                }

                areaTag.putAttribute("shape", "rect");
                areaTag.putAttribute("coords", x + "," + y + "," + (x + width) +
                        "," + (y + height));
                areaTag.putAttribute("href", "#" + shapeId);

                indexWriter.writeTag(areaTag);
            }
            catch (Exception ex) {
                Logger.logException(ex);
            }
        }
        indexWriter.writeTag(new Tag2(HtmlTags.MAP, 1));

        Tag2 imgTag = new Tag2(HtmlTags.IMAGE, 2);
        imgTag.setCssClass("Image");
        // Only these four exact option strings add a style; any other value leaves the img without
        // a style attribute.
        if ("100% of browser window".equals(reportContext.getProject().getImageSizeOption()) || "75% of browser window".equals(reportContext.getProject().getImageSizeOption()) ||
                "50% of browser window".equals(reportContext.getProject().getImageSizeOption()) || "25% of browser window".equals(reportContext.getProject().getImageSizeOption())) {
            double factor = -1;
            if ("100% of browser window".equals(reportContext.getProject().getImageSizeOption())) factor = 1;
            else if ("75% of browser window".equals(reportContext.getProject().getImageSizeOption())) factor = 0.75;
            else if ("50% of browser window".equals(reportContext.getProject().getImageSizeOption())) factor = 0.5;
            else if ("25% of browser window".equals(reportContext.getProject().getImageSizeOption())) factor = 0.25;
            // Sets max-width:100% plus a CSS expression limiting the width to the body width times
            // the factor, e.g. 0.75 for the 75% option.
            imgTag.putAttribute("style", "max-width:100%;width:expression(this.width > document.body.clientWidth*" + factor + " ? document.body.clientWidth*" + factor + ": auto);");
        }
        imgTag.putAttribute("src", imageFileName);
        imgTag.putAttribute("usemap", "#" + mapId);
        indexWriter.writeTag(imgTag);
        indexWriter.writeParagraph();
    }
}
