/*
 * Renders an element's references property: each reference Model becomes a table whose header
 * points at its target and whose rows show its other properties. doProcess writes these tables
 * straight to the index writer separated by paragraphs, while writeReferenceList puts them into
 * one cell added as a single References row. writeLinkTarget builds the header by reference type
 * and, for files, copies the file into the references directory, recording the copy path in the
 * context results map under the original path so later references to the same file reuse it.
 */
package app.model.handlers;

import app.diagram.sort.HtmlReportOptions;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.FileUtils;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.diagram.state.ExportMessages;
import app.xml.XmlElement;
import html.builder.Anchor2;
import html.builder.Cell2;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import html.builder.Text2;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public  class ReferenceWriter extends ElementHandler {

    public ReferenceWriter() {

    }

    @Override
    public boolean doProcess(HtmlReportContext context, XmlElement element, ItemHeaderWriter namer) {
       // Returns false only when references are hidden; otherwise true, even when nothing was
       // written.
       if (!context.getProject().getContentSettings().isShowReferences()) return false;

        XmlElement element2 = ModelFinder.findModelProperty(element, "references");

        // The check counts children of any tag, but only Model children become tables.
        if (null != element2 &&element2.getChildCount()!=0) {
            namer.write();
            HtmlWriter writer = context.getIndexWriter();
            Iterator iterator = element2.childrenNamed("Model");
            HeadingWriter.writeHeading(writer, ReportStrings.REFERENCES);
            while (iterator.hasNext()) {
                XmlElement node = (XmlElement)iterator.next();
                Table2 reference = buildReference(context, node, true);
                TableRenderer renderer = new TableRenderer(writer);
                renderer.writeTable(reference);
                // A paragraph separates consecutive tables and is not written after the last.
                if (iterator.hasNext()) {
                    writer.writeParagraph();
                }
            }
        }

        return true;
    }

   /**
    * Every Model child becomes a table in one shared cell, with a line break between tables, and
    * the cell is added to table as one References row.
    */
   public void writeReferenceList(HtmlReportContext context, XmlElement element, Table2 table) {
      Cell2 cell = new Cell2("TableContentCell");

      XmlElement e4;
      for(Iterator iterator = element.childrenNamed("Model"); iterator.hasNext(); ) {
         e4 = (XmlElement)iterator.next();
         cell.addTable(buildReference(context, e4, false));
         if (iterator.hasNext())
            cell.addText(new Text2("<br>", null));
      }

      TableBuilder.addCellRow(table, ReportStrings.REFERENCES, cell);
   }

    private Table2 buildReference(HtmlReportContext context, XmlElement node, boolean html) {
        XmlElement p = ModelFinder.findModelProperty(node, "name");
        String name = "";

        if (null != p) {
            name = p.getAttribute("value");
        }

        Table2 reference = new Table2(html);
        // The header cell comes first; writeLinkTarget adds none when the reference has no type
        // property.
        writeLinkTarget(context, node, reference, html);

        XmlElement mp = node.getChild("ModelProperties", 0);
        for(Iterator iterator2 = mp.childIterator(); iterator2.hasNext(); ) {
            XmlElement p2 = (XmlElement)iterator2.next();
            String name2 = p2.getAttribute("name");
            String displayName = ExportMessages.translate(p2.getAttribute("displayName"));
            String value = p2.getAttribute("value");
            // Documentation gets a row only when its plain text is non-empty; url, name and
            // modelType never get a row, and any other non-empty value becomes an escaped text
            // row.
            if ("refDocumentation".equals(name2) && p2.getAttribute("plainTextValue") != null && p2.getAttribute("plainTextValue").length() > 0) {
                TableBuilder.addValueRow(reference, displayName, p2, context);
            } else if ("refDocumentation".equals(name2)) {
                // skip node
            }
            else if ("url".equals(name2)) {
                // skip node
            }
            else if ("modelType".equals(name2)) {
               // skip node
            }
            else if (value.length() > 0 && !"name".equals(name2)) {
                TableBuilder.addEscapedTextRow(reference, displayName, value);
            }
        }
        TableBuilder.addBlankRow(reference);
        return reference;
    }

    /**
     * True for a non-null element with at least one child of any tag.
     */
    public static boolean isNonEmpty(XmlElement element) {
        if (element != null && element.getChildCount() != 0)
            return true;

        return false;
    }

    private void writeLinkTarget(HtmlReportContext context, XmlElement node, Table2 table, boolean html)	{

        String href = "";

        HtmlReportOptions options = (HtmlReportOptions)context.getProject();
        Map results = context.getResults();

        XmlElement element = ModelFinder.findModelProperty(node, "url");

        // The url property is used without a null check; an empty url makes the display text
        // UNNAMED followed by REFERENCE.
        href = element.getAttributeOrDefault("value","");
        String hrefName = href.length() == 0 ?  ReportStrings.UNNAMED + " " + ReportStrings.REFERENCE : href;

        XmlElement typeElement = ModelFinder.findModelProperty(node, "type");

        //No element, no type.
        if (typeElement == null) return;

        String type = typeElement.getAttributeOrDefault("value","");

        if ("Diagram".equals(type)) {

            // The diagram name and type are read from the url property, giving "name : type" text.
            String diagramName =  element.getAttribute("diagramName");
            String displayDiagramType = element.getAttribute("displayDiagramType");
            String fullDiagramName = diagramName  + " : " + displayDiagramType;

            // A link is made only when links are generated and the text index knows the diagram by
            // this href, which then serves as the in-page anchor "#href"; otherwise the header is
            // plain encoded text.
            if (context.getTextIndex().containsDiagram(href) && options.isGenerateLinks()) {
                Anchor2 lnk = new Anchor2("TableHeaderText");
                lnk.setHref("#" + href);
                lnk.addContent(new Text2(fullDiagramName, null));
                TableBuilder.addLinkHeaderCell(table, lnk, html);
            } else {
                TableBuilder.addEncodedHeaderCell(table, fullDiagramName, html);
            }

        } else if ("Shape".equals(type)) {

            String shapeName =  element.getAttribute("shapeName");
            // A shape with an empty name shows UNNAMED followed by its display type, otherwise
            // "name : type".
            String fullShapeName = shapeName.length() == 0 ?  ReportStrings.UNNAMED + " " + element.getAttribute("displayShapeType")
                  : shapeName + " : " + element.getAttribute("displayShapeType");

            if (context.getTextIndex().containsShape(href) && options.isGenerateLinks()) {
                Anchor2 lnk = new Anchor2("TableHeaderText");
                lnk.setHref("#" + href);
                lnk.addContent(new Text2(fullShapeName, null));
                TableBuilder.addLinkHeaderCell(table, lnk, html);
            } else {
                TableBuilder.addEncodedHeaderCell(table, fullShapeName, html);
            }

        } else if ("URL".equals(type) || "Folder".equals(type)  || "File".equals(type)) {
            // With link generation off, URL, folder and file references show hrefName as plain
            // text; other types get no header cell.
            if (options.isGenerateLinks()) {

                typeElement = ModelFinder.findModelProperty(node, "type");
                type = typeElement.getAttribute("value");
                if  ("File".equals(type) && options.isCopyReferencedFiles()) { //for files, we need a file copy in the references folder
                    // A missing source file gets a plain header and no copy.
                    File file = new File(href);
                    if (!file.exists()) {
                        TableBuilder.addEncodedHeaderCell(table, hrefName, html);
                        return;
                    }

                    File fileCopy = null;
                    // A file referenced again finds its copy path here and is not copied a second
                    // time.
                    Object fileCopyLink = results.get(href);

                    if (fileCopyLink != null) {
                        fileCopy = new File(fileCopyLink.toString());
                    } else {
                        String fileCopyPath = null;
                        String refDirectory = context.getReferencesPath();
                        int duplicationNumber = 0;
                        String simpleFileName = file.getName();
                        int lastDot = simpleFileName.lastIndexOf('.');
                        String fileNameExtension = lastDot < 0 ? "" : simpleFileName.substring(lastDot); //file name extension
                        String fileName =  lastDot < 0 ? simpleFileName : simpleFileName.substring(0, lastDot);
                        // Numbered names are tried until one does not exist: "spec.pdf" with
                        // spec_0.pdf already present yields spec_1.pdf, "README" yields README_0,
                        // and ".profile", whose only dot is leading, yields .profile_0.
                        while ((fileCopy == null) || fileCopy.exists()) {
                            //if the simple file name contains no dot, or only a leading one,
                            //it is a file with no extension
                            if (lastDot > 0) {
                            fileCopyPath = refDirectory + "/" + fileName  + "_" + duplicationNumber + fileNameExtension;
                            } else {
                                fileCopyPath = refDirectory + "/" + simpleFileName + "_" + duplicationNumber;
                            }
                            fileCopy = new File(fileCopyPath);
                            duplicationNumber++;
                        }
                        FileUtils.copyFile(file, fileCopy);
                        results.put(href, fileCopyPath);
                    }

                    Anchor2 lnk = new Anchor2("TableHeaderText");
                    // The link is relative, "references/" plus the copy's name, opens in a new
                    // window and shows the original file name.
                    lnk.setHref("references/" + fileCopy.getName());
                    lnk.setTarget("_blank");
                    lnk.addContent(new Text2(file.getName(), null));
                    TableBuilder.addLinkHeaderCell(table, lnk, html);
                } else {
                    // For URL references a non-empty name property replaces the url as link text;
                    // folders, and files when copying is off, link to href with the url as text.
                    String refName = null;
                    XmlElement e2 = ModelFinder.findModelProperty(node, "name");
                    if (e2 != null) {
                        refName = e2.getAttribute("value");
                    }
                    if ("URL".equals(type) && refName != null && refName.length() > 0) {
                        hrefName = refName;
                    }
                    Anchor2 lnk = new Anchor2("TableHeaderText");
                    lnk.setHref(href);
                    lnk.setTarget("_blank");
                    lnk.addContent(new Text2(hrefName, null));
                    TableBuilder.addLinkHeaderCell(table, lnk, html);
                }
            } else {
                TableBuilder.addEncodedHeaderCell(table, hrefName, html);
            }
        }
    }
}
