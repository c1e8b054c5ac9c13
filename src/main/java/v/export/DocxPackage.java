package v.export;

import docx.writer.ImageEntry;
import docx.writer.ImageStore;
import docx.writer.Relationship;
import docx.writer.RelationshipRegistry;
import app.project.Project2;
import app.wordsupport.ExportOptions;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A Word document being written: its body, the relationships of word/document.xml, its lists, its
 * images and page size, saved as a .docx package.
 */
public class DocxPackage {
  private static final String W_NS =
      "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
  private static final String REL_NS =
      "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

  private final RelationshipRegistry relationships = new RelationshipRegistry();
  private final Numbering numbering = new Numbering();
  private final ImageStore images = new ImageStore();
  private final PageBounds pageBounds = new PageBounds();
  private final XmlDocument document = new XmlDocument();
  private final TocEntryList tableOfContents = new TocEntryList();
  private final ExportOptions options = new ExportOptions();
  private final XmlElement body;
  private final Project2 project;
  private int bookmarkId;

  public DocxPackage() {
    this(null);
  }

  /**
   * A package written from the project whose model its texts link to; an A4 page in points,
   * with margins of one inch.
   */
  public DocxPackage(Project2 project) {
    this.project = project;
    pageBounds.setWidth(595);
    pageBounds.setHeight(842);
    pageBounds.setLeftPadding(72);
    pageBounds.setRightPadding(72);
    pageBounds.setTopPadding(72);
    pageBounds.setBottomPadding(72);
    XmlElement root = document.createRootElement("w:document");
    root.setAttribute("xmlns:w", W_NS);
    root.setAttribute("xmlns:r", REL_NS);
    root.setAttribute("xmlns:wp",
        "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
    root.setAttribute("xmlns:a", "http://schemas.openxmlformats.org/drawingml/2006/main");
    root.setAttribute("xmlns:pic", "http://schemas.openxmlformats.org/drawingml/2006/picture");
    body = root.addChild("w:body");
  }

  /** The project the document is written from, under the use case writer's name. */
  public Project2 getContext() {
    return project;
  }

  public Project2 getProject() {
    return project;
  }

  /** The w:body element that the content is written into. */
  public XmlElement getBody() {
    return body;
  }

  public RelationshipRegistry getRelationships() {
    return relationships;
  }

  /** The headings written so far, for the table of contents. */
  public TocEntryList getTableOfContents() {
    return tableOfContents;
  }

  /** The choices this document is written with. */
  public ExportOptions getOptions() {
    return options;
  }

  public Numbering getNumbering() {
    return numbering;
  }

  public PageBounds pageBounds() {
    return pageBounds;
  }

  /** Numbers bookmarks and drawings, from 1. */
  public int nextBookmarkId() {
    return ++bookmarkId;
  }

  /** The package's entry for the image file, each file stored once; null for no file. */
  public ImageEntry addImage(File file) {
    return images.getImage(file);
  }

  public String imageRelationshipId(ImageEntry image) {
    String target = "media/" + image.getName();
    Relationship rel = relationships.findByTarget(target);
    if (rel == null) {
      rel = relationships.addRelationship(Relationship.IMAGE_TYPE, target);
    }
    return rel.getId();
  }

  public void save(File file) throws IOException {
    try (OutputStream out = new FileOutputStream(file)) {
      save(out);
    }
  }

  public void save(OutputStream out) throws IOException {
    ZipOutputStream zip = new ZipOutputStream(out);
    put(zip, "[Content_Types].xml", contentTypes());

    XmlDocument rels = relationshipsDocument();
    XmlElement main = rels.getDocumentElement().addChild("Relationship");
    main.setAttribute("Id", "rId1");
    main.setAttribute("Type", REL_NS + "/officeDocument");
    main.setAttribute("Target", "word/document.xml");
    put(zip, "_rels/.rels", rels);

    rels = relationshipsDocument();
    Relationship[] all = relationships.getAll();
    for (int i = 0; i < all.length; i++) {
      all[i].writeTo(rels.getDocumentElement());
    }
    if (!numbering.isEmpty()) {
      XmlElement rel = rels.getDocumentElement().addChild("Relationship");
      rel.setAttribute("Id", "rId1");
      rel.setAttribute("Type", REL_NS + "/numbering");
      rel.setAttribute("Target", "numbering.xml");
      XmlDocument numberingDoc = new XmlDocument();
      XmlElement root = numberingDoc.createRootElement("w:numbering");
      root.setAttribute("xmlns:w", W_NS);
      numbering.writeTo(root);
      put(zip, "word/numbering.xml", numberingDoc);
    }
    put(zip, "word/_rels/document.xml.rels", rels);
    put(zip, "word/document.xml", document);

    ImageEntry[] entries = images.getAll();
    for (int i = 0; i < entries.length; i++) {
      zip.putNextEntry(new ZipEntry("word/media/" + entries[i].getName()));
      try (InputStream in = new FileInputStream(entries[i].getFile())) {
        in.transferTo(zip);
      }
      zip.closeEntry();
    }
    zip.finish();
  }

  private XmlDocument contentTypes() {
    XmlDocument doc = new XmlDocument();
    XmlElement types = doc.createRootElement("Types");
    types.setAttribute("xmlns", "http://schemas.openxmlformats.org/package/2006/content-types");
    String[][] defaults = {
        {"rels", "application/vnd.openxmlformats-package.relationships+xml"},
        {"xml", "application/xml"}, {"png", "image/png"}, {"jpg", "image/jpeg"},
        {"jpeg", "image/jpeg"}, {"gif", "image/gif"}};
    for (int i = 0; i < defaults.length; i++) {
      XmlElement d = types.addChild("Default");
      d.setAttribute("Extension", defaults[i][0]);
      d.setAttribute("ContentType", defaults[i][1]);
    }
    XmlElement o = types.addChild("Override");
    o.setAttribute("PartName", "/word/document.xml");
    o.setAttribute("ContentType",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml");
    if (!numbering.isEmpty()) {
      o = types.addChild("Override");
      o.setAttribute("PartName", "/word/numbering.xml");
      o.setAttribute("ContentType",
          "application/vnd.openxmlformats-officedocument.wordprocessingml.numbering+xml");
    }
    return doc;
  }

  private static XmlDocument relationshipsDocument() {
    XmlDocument doc = new XmlDocument();
    doc.createRootElement("Relationships").setAttribute("xmlns",
        "http://schemas.openxmlformats.org/package/2006/relationships");
    return doc;
  }

  private static void put(ZipOutputStream zip, String name, XmlDocument doc) throws IOException {
    zip.putNextEntry(new ZipEntry(name));
    doc.write(zip, false);
    zip.closeEntry();
  }
}
