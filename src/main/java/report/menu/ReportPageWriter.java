/*
 * Writes one HTML page per story page. writePage opens a lazily written file in the content
 * directory, attaches three report scripts, fills the body through buildPageBody and writes the
 * document out. buildPageBody lays out an optional header, an optional translated page title, a
 * section chosen by the page's kind and an optional footer, each option read from the context's
 * publish settings. Sections cover use case statements, user stories of the story or of the whole
 * repository, user story tags with their colours and documentation, and storyboards. addCell
 * supplies the one-cell rows used for header lines, spacers and the footer line.
 */
package report.menu;

import java.awt.Color;

import app.util.ColorUtil;
import app.docs.StoryPage;
import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlFileWriter;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.Paragraph2;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import report.table.LazyPage;
import report.table.VpLinkPopup;
import app.htmlwriter.HtmlPageWriter;
import app.i18n.LanguageManager;
import app.model.ContainerElement2;
import app.model.ContentTypes;
import app.model.ModelContainerNode;
import app.model.ModelElement3;
import app.model.StatementElement;
import app.model.StoryboardModel;
import app.project.Project2;
import app.publish.PublishSettings;
import app.publisher.PublishException;
import app.model.ContextSpec;
import app.model.ReferenceItem;
import app.model.ReferenceUtils;
import app.repository.ModelRepositories;
import app.doc.tables.StoryboardWriter;
import app.doc.tables.UserStorySection;

public class ReportPageWriter {
   static void writePage(ReportContext context, StoryPage page) throws PublishException {
      // The target path is the content directory, a slash and the page's file name; for example,
      // directory /out and file a.html give /out/a.html.
      String destinationDir = context.getString("env_absolute_content_dir") + "/";
      String destinationPath = destinationDir + page.getFileName();

      try {
         HtmlFileWriter document = new LazyPage(destinationPath, context.getString("env_css_filename"), context.outputSettings);

         try {
            document.getPage().addScript(context.getString("env_report_js_file_name1"));
            document.getPage().addScript(context.getString("env_report_js_file_name2"));
            document.getPage().addScript(context.getString("env_report_js_file_name3"));
            // Scripts are added before the body is built, so they are part of the page when it is
            // written.
            buildPageBody(document.getPage().getBody(), page, context);
            HtmlPageWriter.writeDocument(document);
         } finally {
            // Closing in finally releases the writer even when building or writing fails.
            document.close();
         }

      } catch (PublishException ex) {
         // A PublishException is passed on unchanged so it is not wrapped twice; any other
         // exception becomes the cause of a new PublishException.
         throw ex;
      } catch (Exception ex) {
         throw new PublishException(ex);
      }
   }

   private static void buildPageBody(Container2 body, StoryPage page, ReportContext context) {
      body.setStyle("margin-left: 10px; margin-right: 10px; margin-top: 10px; margin-bottom: 10px;");
      body.addChild(new VpLinkPopup());
      PublishSettings publishSettings = context.getReportConfig();
      // The header holds the report name in a HeaderText div, then a table of three single-cell
      // rows styled HeaderLine1 to HeaderLine3.
      if(publishSettings.isHeaderEnabled()) {
         Div title = new Div("HeaderText");
         Span titleSpan = new Span();
         titleSpan.addChild(new HtmlText(context.getValue("env_report_name").toString()));
         title.addChild(titleSpan);
         body.addChild(title);
         HtmlTable headerLines = new HtmlTable();
         addCell(headerLines, new TableRow(), "HeaderLine1", 0);
         addCell(headerLines, new TableRow(), "HeaderLine2", 0);
         addCell(headerLines, new TableRow(), "HeaderLine3", 0);
         body.addChild(headerLines);
      }

      if(publishSettings.isElementTitleEnabled()) {
         Paragraph2 pageTitle = new Paragraph2("PageTitle");
         String titleText;
         // The title text is translated per kind; Storyboards and any kind not listed here use the
         // default label.
         switch(page.getKind()) {
         case UseCaseStatements:
            titleText = LanguageManager.getInstance().translate("Use Case Statements");
            break;
         case GeneralUserStories:
            titleText = LanguageManager.getInstance().translate("General User Stories");
            break;
         case AllUserStories:
            titleText = LanguageManager.getInstance().translate("All User Stories");
            break;
         case UserStoryTags:
            titleText = LanguageManager.getInstance().translate("User Story Tags");
            break;
         default:
            titleText = LanguageManager.getInstance().translate("Storyboards");
         }

         pageTitle.addChild(new HtmlText(ElementText.escapeHtml(titleText)));
         body.addChild(pageTitle);
      }

      // The story's container feeds every section except Storyboards, which reads the storyboard
      // from the story directly.
      ModelContainerNode container = ModelRepositories.getContainer(page.getStory(), true);
      // An empty paragraph separates the heading area from the section content.
      body.addChild(new Paragraph2());
      switch(page.getKind()) {
      case UseCaseStatements: {
         ModelElement3[] statements = container.toChildrenArray("UseCaseStatement");
         if(statements != null && statements.length > 0) {
            HtmlTable table = new HtmlTable();
            body.addChild(table);
            int i = 0;

            for(ModelElement3 statement : statements) {
               TableCell cell = new TableCell("TableContent");
               // Each element is cast to StatementElement, so every UseCaseStatement child must be
               // of that type.
               cell.addFlag(ModelRepositories.getContent((StatementElement)statement, true));
               // Rows alternate by position: statement 0 gets TableRow1, 1 gets TableRow2, and 2
               // gets TableRow1 again.
               TableRow row = new TableRow(i % 2 == 0?"TableRow1":"TableRow2");
               row.addCell(cell);
               table.addRow(row);
               ++i;
            }

            // A 5px spacer row closes the table. It is added only when at least one statement was
            // written.
            addCell(table, new TableRow(), "TableCellSpaceHolder5PxTall", 0);
         }
         break;
      }
      case GeneralUserStories: {
         // Only the container's direct UserStory children are used, unlike AllUserStories, which
         // queries the container's whole model repository.
         ModelElement3[] stories = container.toChildrenArray("UserStory");
         if(stories != null && stories.length > 0) {
            ContainerElement2[] storyElements = new ContainerElement2[stories.length];
            // System.arraycopy checks each element at run time; any element that is not a
            // ContainerElement2 raises ArrayStoreException.
            System.arraycopy(stories, 0, storyElements, 0, storyElements.length);
            (new UserStorySection()).addUserStories(storyElements, LanguageManager.getInstance().translate("Summary"), LanguageManager.getInstance().translate("Details"), body, context);
         }
         break;
      }
      case AllUserStories: {
         ModelElement3[] stories = container.getModelRepository().findElementsOfType("UserStory");
         if(stories != null && stories.length > 0) {
            ContainerElement2[] storyElements = new ContainerElement2[stories.length];
            System.arraycopy(stories, 0, storyElements, 0, stories.length);
            (new UserStorySection()).addUserStories(storyElements, LanguageManager.getInstance().translate("Summary"), LanguageManager.getInstance().translate("Details"), body, context);
         }
         break;
      }
      case UserStoryTags: {
         Project2 project = container.getModelRepository().getProject();
         // Tags come from the project's UX context spec. Without one, items stays null and the
         // whole section is skipped.
         ContextSpec contextSpec = project.getUxProject();
         ReferenceItem[] items;
         if(contextSpec != null) {
            items = contextSpec.getReferenceStore().toArray(contextSpec.getReferenceStore().getAll());
         } else {
            items = null;
         }

         if(items != null && items.length > 0) {
            HtmlTable table = new HtmlTable();
            body.addChild(table);
            // The header row has two cells whose labels come from the context's header and content
            // style attributes.
            TableRow headerRow = new TableRow("TableHeader");
            TableCell headerCell = new TableCell();
            headerCell.setStyle("margin: 0 2px 0 2px;padding: 0 2px 0 2px;");
            headerCell.addAttribute(context.styles.headerStyle, "TableHeaderText");
            TableCell contentHeaderCell = new TableCell();
            contentHeaderCell.addAttribute(context.styles.contentStyle, "TableHeaderText");
            headerRow.addCell(headerCell);
            headerRow.addCell(contentHeaderCell);
            table.addRow(headerRow);
            int rowIndex = 0;

            for(ReferenceItem item : items) {
               TableCell cellRef = new TableCell("TableContent");
               // java.awt.Color(int) reads the low 24 bits as RGB and ignores alpha, so each tag
               // gets an opaque background and foreground.
               Color background = new Color(ReferenceUtils.getBackgroundColor(item));
               Color foreground = new Color(ReferenceUtils.getForegroundColor(item));
               Span tagSpan = new Span();
               String name = item.getName();
               // The name is escaped here before it is passed to HtmlText on the
               // next line.
               name = ElementText.escapeHtml(name);
               HtmlText tagText = new HtmlText(name, "TableContent");
               // The inline style puts both colours and a 2px side padding on the tag text, so
               // each tag shows its own colours regardless of the row class.
               StringBuilder sb = new StringBuilder();
               sb.append("background: ");
               sb.append(ColorUtil.toCss(background));
               sb.append("; ");
               sb.append("color: ");
               sb.append(ColorUtil.toCss(foreground));
               sb.append("; ");
               sb.append("padding: 0 2px 0 2px; ");
               tagText.setStyle(sb.toString());
               tagSpan.addChild(tagText);
               // A non-breaking space keeps a gap after the coloured tag inside the same cell.
               tagSpan.addChild(new HtmlText("&nbsp;", "TableContent"));
               cellRef.addContent(tagSpan);
               TableCell documentationCell = new TableCell("TableContent");
               // The second cell holds the tag's documentation, formatted by ElementText with the
               // tag's project.
               documentationCell.addContent(new HtmlText(ElementText.formatStyledDocumentation(context, item, project, false), "TableContent Documentation"));
               // Row classes alternate as in the statements table, starting with TableRow1 for the
               // first tag.
               TableRow row = new TableRow(rowIndex % 2 == 0?"TableRow1":"TableRow2");
               row.addCell(cellRef);
               row.addCell(documentationCell);
               table.addRow(row);
               ++rowIndex;
            }

            addCell(table, new TableRow(), "TableCellSpaceHolder5PxTall", 0);
         }
         break;
      }
      case Storyboards: {
         StoryboardModel storyboard = ContentTypes.getStoryboard(page.getStory(), false);
         // The storyboard is written only if it exists and holds at least one WFScenario child,
         // using the Category_Level2 style.
         if(storyboard != null && storyboard.childrenCount("WFScenario") > 0) {
            new StoryboardWriter();
            StoryboardWriter.addStoryboard(body, storyboard, "Category_Level2", context);
         }
         break;
      }
      }

      // The footer is a 20px spacer, a table with a FooterLine row, and then the report name in a
      // HeaderText div.
      if(publishSettings.isFooterEnabled()) {
         Div spacer = new Div();
         spacer.setStyle("height: 20px;");
         body.addChild(spacer);
         spacer = new Div();
         spacer.setStyle("height: 20px");
         HtmlTable footerTable = new HtmlTable();
         addCell(footerTable, new TableRow(), "FooterLine", 0);
         body.addChild(footerTable);
         Div footer = new Div("HeaderText");
         footer.addChild(new HtmlText(context.getString("env_report_name")));
         body.addChild(footer);
      }

   }

   /**
    * A colSpan of 0 means no span. A null row adds nothing, and a null table leaves the filled row
    * unattached.
    */
   private static void addCell(HtmlTable table, TableRow row, String style, int colSpan) {
      TableCell cell;
      if(colSpan != 0) {
         cell = new TableCell(style, colSpan);
      } else {
         cell = new TableCell(style);
      }

      if(row != null) {
         row.addCell(cell);
      }

      if(row != null && table != null) {
         table.addRow(row);
      }

   }
}
