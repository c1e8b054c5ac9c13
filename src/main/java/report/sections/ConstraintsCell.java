package report.sections;

import com.lowagie.text.Chunk;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfAction;
import pdf.export.GenerationContext;
import v.modelsearch.ModelFinder;
import diagram.pdf.DiagramCell;
import app.report.util.ReportFonts;
import app.xml.XmlElement;

import java.util.Iterator;

/**
 * Takes care of constraint info formatting
 */
class ConstraintsCell
  {
    /**
     * Each field stays null until its setter runs; buildConstraintsCell checks for null before
     * using it.
     */
    private XmlElement primaryKey;
    private XmlElement foreignKeys;
    private XmlElement unique;

    /** Owned prop elements may be null or empty. */
    public void setPrimaryKey(XmlElement prop)
      {
        primaryKey = prop;
      }

    public void setForeignKeys(XmlElement prop)
      {
        foreignKeys = prop;
      }

    public void setUnique(XmlElement prop)
      {
        unique = prop;
      }

    /** Create a cell complete with any content required. The caller does the rest. */
    public DiagramCell buildConstraintsCell(GenerationContext context)
      {
        // Assemble contents per ordered listing
        boolean p = false, f = false;
        // Parts are appended in a fixed order, PK, then FK, then Unique. For example, a primary
        // key that is also a foreign key gives "PK/FK(T.c)", and adding unique gives "PK/FK(T.c);
        // Unique".
        Paragraph confTxt = new Paragraph();

        // Put primary key first if present.
        if (primaryKey != null && primaryKey.getBooleanAttribute("value", false))
          {
            // Records that something was written, so "Unique" gets a "; " separator in front of
            // it.
            p = true;
            // The primary key counts only when its value is true.
            StringBuffer buf = new StringBuffer("PK");

            // Reflect foreign key status in string if needed.
            if (foreignKeys != null && foreignKeys.countChildren("Model") > 0)
              buf.append("/");
            // Ends in "/" when foreign keys follow.
            confTxt.add(new Chunk(buf.toString(), ReportFonts.getInstance().getBodyFont()));
          }

        // Put any foreign keys next.
        if (foreignKeys != null && foreignKeys.countChildren("Model") > 0)
          {
            // Counts as present only when the property holds at least one Model child.
            f = true;

            confTxt.add(new Chunk("FK(", ReportFonts.getInstance().getBodyFont()));
            // Iterates all children, not just Models. The closing ")" is written after the loop.
            Iterator iter3 = foreignKeys.children();
            boolean first = true;
            while (iter3.hasNext())
              {
                XmlElement link = (XmlElement)iter3.next();
                XmlElement proxy = ModelFinder.findModelProperty(link, "refColumn");
                // Links without a refColumn property are skipped.
                if (proxy == null) continue;

                // There should be a ModelRef under
                XmlElement ref = proxy.getChild("ModelRef", 0);
                // Links without a ModelRef are skipped.
                if (ref == null) continue;

                // Prepare to link to the targeted column.
                String parentId = ref.getAttributeText("parentId");
                String parentName = ref.getAttributeText("parentName");
                String targName = ref.getAttributeText("name");
                // For example, parentName "Orders" and name "id" give the link text "Orders.id".
                String linkText = parentName + "." + targName;
                // Jumps to a local destination named by the parent id, so that id must match a
                // destination in the document.
                PdfAction action = PdfAction.gotoLocalPage(parentId, false);

                // Separate links as needed.
                if (!first)
                  confTxt.add(new Chunk(", ", ReportFonts.getInstance().getBodyFont()));
                first = false;
                confTxt.add(new Chunk(linkText, ReportFonts.getInstance().getLinkFont()).setAction(action));
              }
            confTxt.add(new Chunk(")", ReportFonts.getInstance().getBodyFont()));
          }

        // Put unique after any other constraints.
        if (unique != null && unique.getBooleanAttribute("value", false))
          {
            // Unique counts only when its value is true.
            StringBuffer buf = new StringBuffer("Unique");
            if (p || f) buf.insert(0, "; ");
            confTxt.add(new Chunk(buf.toString(), ReportFonts.getInstance().getBodyFont()));
          }

        // Create and return a cell with the complete constraint specification
        return new DiagramCell(confTxt);
      }
  }
