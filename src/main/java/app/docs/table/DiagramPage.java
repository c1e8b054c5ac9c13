/*
 * Builds the HTML report page for one diagram on top of the HtmlPage element tree. render sets the
 * meta description, title and scripts, then adds hidden spotlight, popup and icon layers for page
 * scripts to position. It then adds the optional header, the breadcrumb of parent models and the
 * title bar with its referenced-by button, and hands off to writeTitledBody. That call writes the
 * jump-to list and layers button, the stacked diagram images with their image map, documentation,
 * the element table, comments, viewpoint and voices, in that order. The jump-to options, image map
 * areas, layer images and table rows register their HTML ids with the page's ElementGroup objects,
 * so each group knows which page parts belong to it. getClickBehavior supplies the click behaviour
 * that both the jump-to list and the image map switch on.
 */
package app.docs.table;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.animation.AnimationManager;
import app.animation.AnimationRequest;
import app.animation.AnimationResult;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.DiagramComments;
import app.diagram.DiagramComment;
import app.diagram.Connector;
import app.diagram.ContainerDiagramView;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramImageResult;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.diagram.LabelElement;
import app.query.ModelQuery;
import app.docs.DiagramView;
import app.docs.ElementGroup;
import app.docs.Hotspot;
import app.export.ExportOutput;
import app.filter.HiddenElementFilter;
import app.htmlelement.Body;
import app.htmlelement.Canvas2;
import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlPage;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.Paragraph2;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.welbeno.ElementText;
import app.i18n.LanguageManager;
import app.diagram.export.ExportedIcon;
import app.icons.IconFactory;
import app.icons.IconSpec;
import report.menu.ImageMapWriter;
import report.menu.ReportHeaderFooter;
import report.menu.ReportHelper;
import report.menu.ReportLink;
import app.util.Logger;
import app.lookup.ModelLookup;
import app.lookup.ReferenceTitles;
import app.model.ActionNode;
import app.model.ActivityActionElement;
import app.model.ContainerElement;
import app.model.ElementKey;
import app.model.ExternalReference;
import app.model.FreeTextElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.Classifier;
import app.model.ModelParent;
import app.model.ModelReference;
import app.model.ModelRelationship;
import app.model.ModelView;
import app.model.ReferenceElement;
import app.model.ShortcutElement;
import app.model.Stakeholder;
import app.model.StakeholderList;
import app.change.ModelKind;
import app.modelkind.ModelKindResolver;
import app.project.IconProvider;
import app.data.model.ModelNameHelper;
import app.config2.PlatformFlags;
import app.view.AttributePresentation;
import app.publish.PublishSettings;
import app.model.RecordEntry;
import app.records.ReferenceValue;
import app.records.VpLinkInfo;
import app.references.ReferenceEntry;
import app.report.export.ReportContext;
import report.table.DocumentationTable;
import report.table.ReferencedByPopup;
import report.table.TableBuilder;
import report.table.TableFooter;
import app.reporttable.TableHelper;
import report.table.VpLinkAnchor;
import report.table.VpLinkPopup;
import app.model.LayerNames;
import app.viewpoint.ViewpointRepository;
import app.records.RecordLister;
import app.vplink.ViewpointLinks;

/**
 * Writes the HTML report page of a diagram: the diagram image with its image map,
 * the "jump to" list, the breadcrumb, the model element table, comments,
 * viewpoint and voices.
 */
public class DiagramPage
   implements Publisher {

   /**
    * Renders the diagram page into the given HTML page.
    * @param htmlPage the page to render the contents.
    * @param diagramPage the diagram data
    * @param reportContext the publisher environment and settings config.
    */
   public void render(HtmlPage htmlPage,
                      app.docs.DiagramPage diagramPage,
                      ReportContext reportContext) {
      // Everything else render shows is read from this diagram or from reportContext.
      Diagram2 diagram = diagramPage.getDiagram();

      // The description meta tag is added only when the diagram documentation is non-null and
      // non-empty. The raw documentation is passed on as it is, not the formatted text used later
      // in the page body.
      String description = diagram.getDocumentation();
      if (description != null && description.length() > 0) {
        htmlPage.addMeta("Description", description);
      }

      // With the show-type setting the browser title reads "<display type> - <name>"; otherwise it
      // is the name alone. Only the name goes through escapeHtml; the display type text is used as
      // returned.
      if (PublishSettings.getInstance().isShowDiagramType()) {
        htmlPage.setTitle(
          ElementText.toDisplayType(diagram.getDiagramType()) +
          " - " +
          ElementText.escapeHtml(diagram.getName())
        );
      } else {
        htmlPage.setTitle(ElementText.escapeHtml(diagram.getName()));
      }
      // The three script file names come from report context keys rather than being fixed here,
      // and are added in key order.
      htmlPage.addScript(reportContext.getString("env_report_js_file_name1"));
      htmlPage.addScript(reportContext.getString("env_report_js_file_name2"));
      htmlPage.addScript(reportContext.getString("env_report_js_file_name3"));

      // Retrieves the body of the view.
      Body body = htmlPage.getBody();

      // Container graphics get the wireframe initializer and every other diagram gets the grid
      // initializer. Both run initPage and initDiagram first, in the same order.
      if (diagram instanceof ContainerGraphic) {
         body.addOnLoad("initPage();initDiagram();initWireframeDiagram();");
      } else {
          body.addOnLoad("initPage();initDiagram();initGridDiagram();");
      }
      body.setStyle("margin-left: 10px; margin-right: 10px; margin-top: 10px; margin-bottom: 10px;");

      //======== spotlight html tags ========

      // add "spotlight_top", "spotlight_bottom", "spotlight_left" and "spotlight_right"
      String[] id = {"spotlight_top", "spotlight_bottom", "spotlight_left", "spotlight_right"};
      // The id and border arrays are paired by position through idx, so reordering one without the
      // other mismatches them. Top and bottom both use border-top and left and right both use
      // border-left, so each div draws a single 2px line on one side.
      String[] border = {"border-top", "border-top", "border-left", "border-left"};

      int idx = 0;
      for(String spotlightId : id){
        String borderAttr  = border[idx++];

        // The same red colour is used for all four edges.
        String borderColor = "#FF0000";

        Div spotDiv = new Div();
        // The edges start hidden and absolute at z-index 2. This puts them above the static icon
        // layers (z-index 1) and below the popup icon layers (3), the link popup (4) and the
        // jump-to controls (20).
        spotDiv.setStyle("position:absolute; z-index:2; visibility:hidden;"
                            + borderAttr + ": 2px " + borderColor + " solid;");
        spotDiv.setId(spotlightId);
        body.add(spotDiv);
      }

      // add "spotlight_c"
      Canvas2 spotlightCanvas = new Canvas2();
      // The spotlight canvas starts hidden at a 100 by 100 size. Its final size and position are
      // not set anywhere in this class.
      spotlightCanvas.setStyle("position:absolute; z-index:2; visibility:hidden");
      spotlightCanvas.setWidth("100");
      spotlightCanvas.setHeight("100");
      spotlightCanvas.setId("spotlight_c");

      body.add(spotlightCanvas);

      // add "spotLightResourcesTop"
      Div resourcesTop = new Div();
      // resourcesTop puts its two buttons, back-to-top and open-specification, side by side in one
      // row. resourcesRight below stacks the same two buttons in two rows.
      resourcesTop.setStyle("position:absolute; width:100px; height:100px; z-index:1; visibility:hidden");
      resourcesTop.setId("spotLightResourcesTop");
      HtmlTable spotlightTop = new HtmlTable().setWidth(null);
      spotlightTop.setBorder(0);
      TableCell spotButton1 = new TableCell();

      // The image source is "../" plus the icon directory path from the context. The icon
      // directory is therefore resolved relative to the parent of the folder the page is written
      // to.
      HtmlLink imageA1 = HtmlLink.create("#top");
      imageA1.add(new RawHtml("<img style=\"border:none\" " +
                                 "src=\"../"   +
                                 reportContext.getString("env_icon_dir_relative_path") + "/" +
                                 "BackToTop.gif"   + "\" " +
                                 "alt=\"Back to top\"/>"
                      ));

      spotButton1.add(imageA1);

      TableCell spotButton2 = new TableCell();

      // This link runs a page script function rather than navigating, so clicking it only clears
      // the spotlight.
      HtmlLink imageA2 = HtmlLink.create("javascript:clearSpotLightFromOpenSpecButton();");
      imageA2.add(new RawHtml("<img style=\"border:none\" " +
                                 "src=\"../"   +
                                 reportContext.getString("env_icon_dir_relative_path") + "/" +
                                 "OpenSpecification.gif" + "\" " +
                                 "alt=\"Open specification\"/>"
                      ));

      spotButton2.add( imageA2 );

      TableRow titleRow2 = new TableRow();
      titleRow2.add(spotButton1);
      titleRow2.add(spotButton2);

      spotlightTop.addRow(titleRow2);
      resourcesTop.add(spotlightTop);
      body.add(resourcesTop);

     // add "spotLightResourcesRight"
      Div resourcesRight = new Div();
      // This is the same hidden layer as resourcesTop, but each button gets its own table row, so
      // the buttons stack vertically.
      resourcesRight.setStyle("position:absolute; width:100px; height:100px; z-index:1; visibility:hidden");
      resourcesRight.setId("spotLightResourcesRight");
      HtmlTable spotlightRight = new HtmlTable().setWidth(null);
      spotlightRight.setBorder(0);
      TableCell spotButton3 = new TableCell();

      HtmlLink imageA3 = HtmlLink.create("#top");
      imageA3.add(new RawHtml("<img style=\"border:none\" " +
                                 "src=\"../"   +
                                 reportContext.getString("env_icon_dir_relative_path") + "/" +
                                 "BackToTop.gif"   + "\" " +
                                 "alt=\"Back to top\"/>"
                      ));

      spotButton3.add(imageA3);

      spotlightRight.addRow(new TableRow().add(spotButton3));

      TableCell spotButton4 = new TableCell();

      HtmlLink imageA4 = HtmlLink.create("javascript:clearSpotLightFromOpenSpecButton();");
      imageA4.add(new RawHtml("<img style=\"border:none\" " +
                                 "src=\"../"   +
                                 reportContext.getString("env_icon_dir_relative_path") + "/" +
                                 "OpenSpecification.gif" + "\" " +
                                 "alt=\"Open specification\"/>"
                      ));

      spotButton4.add(imageA4);

      spotlightRight.addRow(new TableRow().add(spotButton4));

      resourcesRight.add(spotlightRight);
      body.add(resourcesRight);

    //======== Popup layer from reference hotspot ========
    Div popupLayer = new Div();
    // The link popup layer sits at z-index 4, above every icon layer. Its table,
    // linkPopupMenuTable, is written with no rows here.
    popupLayer.setStyle("position:absolute;z-index:4;visibility:hidden");
    popupLayer.setId("linkPopupMenuLayer");
    HtmlTable popupTable = new HtmlTable();
    popupTable.setStyle("border-style:solid; border-width:1px; border-color:#000000; background:#FFFFFF; width:250px");
    popupTable.setId("linkPopupMenuTable");
    popupTable.setBorder(0);
    popupTable.setCellPadding(-1);
    popupTable.setCellSpacing(-1);
    popupLayer.add(popupTable);
    body.add(popupLayer);

    //======== Reference, Subdiagram, Transitor and Documentation Icons ========
    addReferenceIconLayer(body, reportContext);
    // These four layers have fixed ids and start hidden. createImageMap later adds further layers
    // of the same four kinds, with ids taken from ReportLink objects.
    addSubdiagramIconLayer(body, reportContext);
    addTransitorIconLayer(body, reportContext);
    addDocumentationIconLayer(body, reportContext);

    //======== Report name and header ========
    if (PublishSettings.getInstance().isShowHeader()) {
      // The header is only written when the header setting is on. It reuses the report name that
      // the footer at the end of render also reads.
      String reportName = reportContext.getString("env_report_name");
      new ReportHeaderFooter().writeHeader(body, reportName);
    }

    //======== Referenced By Popup ========
    body.add(new ReferencedByPopup());

    //======== VP Link Popup ========
    body.add(new VpLinkPopup());

    //======== Generate model name breadcrumb ========
    if (!PublishSettings.getInstance().isHideBreadcrumb() && diagram.getParentModel() != null) {
      // The loop walks from the diagram's parent model up the getParent chain until it reaches
      // null, skipping ContainerElement and FreeTextElement, so nearest parents come first. For
      // example, a chain P, M, R is collected as [P, M, R]. The loop below then prints it root
      // first as "R . M . P".
      ArrayList<ModelElement3> list = new ArrayList<ModelElement3>();
      for (ModelElement3 current = diagram.getParentModel(); current != null;
          current = current.getParent()) {
        if (!(current instanceof ContainerElement) &&
            !(current instanceof FreeTextElement)) {
          list.add(current);
        }
      }
      int N = list.size();
      // The array keeps the same nearest-first order, so the print loop runs from index N-1 down
      // to 0.
      ModelElement3[] parent = list.toArray(new ModelElement3[N]);

      Paragraph2 p = new Paragraph2();
      for (int i = N - 1; i >= 0; i--) {
        ModelElement3 par = parent[i];
        String parName = ElementText.getName(par);
        // parType is the escaped display name and parName the element name. The breadcrumb item
        // renders as "parType : parName".
        String parType =
          ElementText.escapeHtml(ElementText.getDisplayName((ModelElement4) par));

        // Search DiagramElement for parent by Master View Diagram Element
        DiagramElement parentDe =
          par.getMasterModelViewDiagramElement(reportContext.getProject().getDiagramModel());
        // The master view is preferred. When there is no master view, or its diagram is not
        // published, the first view found on a published diagram is used. If no such view exists,
        // parentDe stays null or unpublished and the later checks skip it.
        if (parentDe == null ||
            !reportContext.isPublished(parentDe.getDiagram())) {
          ModelView[] views = par.toModelViewArray();
          if (views != null && views.length > 0) {
            for (ModelView v : views) {
              DiagramElement de = v.getDiagramElement();
              if (de != null &&
                  reportContext.isPublished(de.getDiagram())) {
                parentDe = de;
                break;
              }
            }
          }
        }

        // Link to parent if it's on a diagram that is published
        Diagram2 targetGraphic = null;
        // For a shortcut element, the diagram named by its diagram id is looked up. When that
        // diagram is published it wins over every other target, and both parName and parType are
        // replaced by diagram-derived text.
        if (par instanceof ShortcutElement) {
          String modelId = ((ShortcutElement) par).getDiagramId();
          targetGraphic = par.getModelRepository().getDiagramModel().getDiagram(modelId);
        }
        // Targets are tried in this order: the published shortcut diagram, then the published
        // diagram of parentDe, then the element's own specification page. When none applies the
        // item is written as plain styled text.
        String targetUrl;
        if (targetGraphic != null &&
            reportContext.isPublished(targetGraphic)) {
          targetUrl = reportContext.getPages().getDiagramPage(targetGraphic, true).getUrl();
          parName = ElementText.getDiagramName(targetGraphic);
          parType = ElementText.escapeHtml(targetGraphic.getName());
        }
        else if (parentDe != null &&
                 reportContext.isPublished(parentDe.getDiagram())) {
          // The true argument is passed to getDiagramPage each time it is called here. The
          // returned page object supplies the URL.
          targetUrl = reportContext.getPages().getDiagramPage(parentDe.getDiagram(), true).getUrl();
        }
        else if (reportContext.isElementPublished(par)) {
          // Point to the model specification if it is published on its own.
          targetUrl = reportContext.getPages().getSpecificationUrl(par, true);
        }
        else {
          targetUrl = null;
        }

        // Create breadcrumb item
        if (targetUrl != null) {
          HtmlLink parLink = HtmlLink.createStyled(targetUrl, "PageParentTitle");
          parLink.add(new HtmlText(parType + " : " + parName));
          p.add(parLink);
        }
        else {
          p.add(new HtmlText(parType + " : " + parName, "PageParentTitle"));
        }

        // List the diagrams that show the parent
        if (parentDe != null &&
            !PublishSettings.getInstance().isHideDiagramList()) {
          ArrayList<Diagram2> distinctDiagrams = new ArrayList<Diagram2>();
          ModelView[] views = par.toModelViewArray();
          if (views != null) {
            for (ModelView v : views) {
              Diagram2 diag = v.getDiagramElement().getDiagram();
              if (!distinctDiagrams.contains(diag)) {
                distinctDiagrams.add(diag);
              }
            }
          }
          // The list is printed only when the parent appears on more than one diagram. For
          // example, views on diagrams A, B and A again give " (in A / B)". Published diagrams
          // become links and unpublished ones plain text.
          if (distinctDiagrams.size() > 1) {
            p.add(new HtmlText(" (in "));
            for (int j = 0; j < distinctDiagrams.size(); j++) {
              if (j > 0) {
                p.add(new HtmlText(" / "));
              }
              Diagram2 d = distinctDiagrams.get(j);
              if (reportContext.isPublished(d)) {
                HtmlLink dLink = HtmlLink.createStyled(
                    reportContext.getPages().getDiagramPage(d, true).getUrl(), "PageParentTitle");
                dLink.add(new HtmlText(d.getName(), true));
                p.add(dLink);
              }
              else {
                p.add(new HtmlText(d.getName(), "PageParentTitle", true));
              }
            }
            p.add(new HtmlText(")"));
          }
        }

        // Index 0 is the nearest parent and is printed last, so it gets no trailing separator.
        if (i != 0) // not the last parent
          p.add(new HtmlText("&nbsp;.&nbsp;", "PageParentTitle"));
      }
      body.add(p);
    }

    //======== Report diagram title ========
    String diagramTitle =
      ElementText.formatTitle(
          diagram.getName(),
          ReportHelper.getTitleInfo(diagram, reportContext),
          reportContext);
    String pageTitle = null;
    if (diagramTitle != null) {
      if (PublishSettings.getInstance().isShowDiagramType()) {
        pageTitle =
          ElementText.toDisplayType(diagram.getDiagramType()) +
          " - " +
          diagramTitle;
      } else {
        pageTitle = diagramTitle;
      }
    } else {
      if (PublishSettings.getInstance().isShowDiagramType()) {
        pageTitle =
          ElementText.toDisplayType(diagram.getDiagramType()) +
          " - " +
          ElementText.escapeHtml(diagram.getName());
      } else {
        pageTitle = ElementText.escapeHtml(diagram.getName());
      }
    }

    // The referenced-by button and the VP link anchor live inside the title paragraph, so
    // switching off the title setting also drops both of them.
    if (PublishSettings.getInstance().isShowTitle()) {
      Paragraph2 titleP = new Paragraph2("PageTitle");

      //======== Add "Referenced Bys" button ========
      Collection<ReferenceEntry> references =
        ModelLookup.getReferencedBys(diagram);

      if (references != null && references.size() > 0) {
        String targetUrl = null;
        String name = null;
        int n = 0;

        // entries and types are JavaScript source for two array literals of "url/name/type"
        // strings: entries holds diagram references and types holds element references. After the
        // loop they read "new Array('u1/N1/T1','u2/N2/T2'," and the trailing comma is cut before
        // ")" is added. When nothing was added the result is "new Array()".
        String entries = "new Array(";
        String types = "new Array(";

        for (ReferenceEntry re : references) {
          // '/' is the separator used to decode the entry
          // into 'link', 'name' and 'type'
          ModelReference ref = re.getReference();
          ModelElement3 me = re.getModelElement();
          // A reference that has a diagram is counted only when that diagram is published. The
          // continue means such a reference never falls back to its model element, even when the
          // diagram is unpublished.
          if (ref != null && ref.getDiagram() != null) {
            if (reportContext.isPublished(ref.getDiagram())) {
              // Resolve the target's URL
              String url =
                reportContext.getPages().getDiagramPage(ref.getDiagram(), true).getReferenceUrl(ref);
              String targetName = ReferenceTitles.getReferenceTitle(ref);

              // The first resolved target is remembered, so that a single reference can become a
              // direct link below instead of a popup.
              if (targetUrl == null) {
                targetUrl = url;
                name = targetName;
              }

              // '/' separates the three fields of an entry, so each '/' in a name is replaced by
              // two backslash characters. Any "&#10;" sequences are removed. After that the name
              // is HTML-escaped and then quote-escaped for the single-quoted JavaScript string.
              if (targetName != null)
                targetName =
                    targetName.replaceAll("&#10;", "").
                    replace("/", "\\\\");

              String escapedTargetName =
                ElementText.escapeQuotes(ElementText.escapeHtml(targetName));

              // Diagram entries carry the diagram type string as their third field. Element
              // entries carry the icon registry's type name instead.
              String targetType = ref.getDiagram().getDiagramType();
              entries += "'" + url + "/" +
                escapedTargetName + "/" + targetType +
                "'";

              entries += ","; // add comma after the value
              n++;
            }
            continue;
          }
          if (me != null) {
            // Element references are counted only when TableHelper can give a URL for the element.
            String url = TableHelper.getElementUrl(me, reportContext);

            if (url != null) {
              String targetName = ReferenceTitles.getElementTitle(me);

              if (targetUrl == null) {
                targetUrl = url;
                name = targetName;
              }

              if (targetName != null)
                targetName =
                    targetName.replaceAll("&#10;", "").
                    replace("/", "\\\\");

              String escapedTargetName =
                ElementText.escapeQuotes(ElementText.escapeHtml(targetName));

              String targetType = reportContext.getIconRegistry().getTypeName(me);
              types += "'" + url + "/" +
                escapedTargetName + "/" + targetType +
                "'";

              types += ","; // add comma after the value
              n++;
            }
          }
        }

        // close the arrays
        if (entries.endsWith(","))
          entries = entries.substring(0, entries.length() - 1);
        entries += ")";

        if (types.endsWith(","))
          types = types.substring(0, types.length() - 1);
        types += ")";

        // Now, build the image and reference it
        if (n > 1) {
          HtmlLink refLink = HtmlLink.create(
              "javascript:showReferencedBys('referencedByJumpTo', " + entries + ", " + types + ");"
              );

          // Both branches export an icon built from an empty IconSpec under the name
          // "Breadcrumb_JumpToDiagram" and link its exported URL.
          ExportedIcon icon =
              reportContext.getIconRegistry().exportIcon(
                      IconFactory.createIcon(new IconSpec()),
                      false, "Breadcrumb_JumpToDiagram",
                      reportContext);
          refLink.add(
              new RawHtml(
                      "<img id=\"referencedByJumpTo\" style=\"border: 1px solid #C0C0C0; \" "
                      + "src=\"" + icon.url + "\" " +
                      "alt=\"Referenced bys" + "\"/>"));

          titleP.add(refLink);
        } else if (targetUrl != null) {
          HtmlLink refLink = HtmlLink.create(targetUrl);

          ExportedIcon icon =
              reportContext.getIconRegistry().exportIcon(
                      IconFactory.createIcon(new IconSpec()),
                      false, "Breadcrumb_JumpToDiagram",
                      reportContext);
          // For a single target the alt text names the target with its escaped name. The popup
          // variant uses the fixed text "Referenced bys".
          refLink.add(
                new RawHtml(
                  "<img style=\"border: 1px solid #C0C0C0; \" "
                  + "src=\"" + icon.url + "\" " +
                  "alt=\"Referenced by " +
                  ElementText.escapeHtml(name) + "\"/>"));

          titleP.add(refLink);
        }
      }

      //======== Diagram title ========
      Span titleSpan = new Span();
      titleSpan.setCssClass("PageTitleText");
      // pageTitle is added as raw HTML, so it goes into the markup unchanged. Only the
      // diagram-name fallbacks above escape their text.
      titleSpan.add(new RawHtml(pageTitle));
      titleP.add(titleSpan);

      if (reportContext.getSettings().isVpLinkEnabled()) {
        // The anchor is only written when VP links are enabled and getVpLink with false gives a
        // non-empty name. The second call with true supplies the anchor's other argument, and a
        // null diagram name is shown as "<Unnamed>".
        String containerName = ModelNameHelper.getVpLink(diagram, false);
        if (containerName != null &&
                containerName.length() > 0) {
          String modelName = diagram.getName();
          if (modelName == null)
            modelName = "<Unnamed>";
          titleP.add(new VpLinkAnchor(
                  containerName, ModelNameHelper.getVpLink(diagram, true),
                  modelName));
        }
      }
      body.add(titleP);
    }

    //======== Render the contents of the page ========
    this.writeTitledBody(htmlPage, body, diagramPage, reportContext, "PageTitleText", pageTitle);

    if (PublishSettings.getInstance().isShowFooter()) {
      String reportName = reportContext.getString("env_report_name");
      // The footer is written after all page contents, with the same report name as the header.
      new ReportHeaderFooter().writeFooter(body, reportName);
    }

  }

  /**
   * This is the static reference layer: type 1, fixed id, no CSS class and shown. The popup
   * variant below takes its id, class and visibility from a ReportLink instead.
   */
  protected final void addReferenceIconLayer( Container2 parent, ReportContext reportContext ){
     this.addIconLayer( parent, reportContext, "referenceIconLayer", 1, false, null, true );
  }

  /**
   * createImageMap calls this once per collected reference link, so each link gets its own popup
   * layer with the ReportLink's layerId.
   */
  protected final void addReferencePopupLayer( Container2 parent, ReportContext reportContext, ReportLink iconReportLink ){
     this.addIconLayer( parent, reportContext, iconReportLink.layerId, 1, true, iconReportLink.cssClass, iconReportLink.visible );
  }

  private void addSubdiagramIconLayer( Container2 parent, ReportContext reportContext ){
     this.addIconLayer( parent, reportContext, "subdiagramIconLayer", 2, false, null, true );
  }

  protected final void addSubdiagramPopupLayer(Container2 parent,
                         ReportContext reportContext,
                         ReportLink iconReportLink) {
    // This subdiagram popup layer uses link type 2. The transitor and documentation variants below
    // use types 3 and 4.
    this.addIconLayer( parent, reportContext, iconReportLink.layerId, 2, true, iconReportLink.cssClass, iconReportLink.visible );
  }

  protected final void addTransitorIconLayer( Container2 parent, ReportContext reportContext ){
     this.addIconLayer( parent, reportContext, "transitorIconLayer", 3, false, null, true );
  }

  protected final void addTransitorPopupLayer(Container2 parent,
                         ReportContext reportContext,
                         ReportLink iconReportLink) {
    this.addIconLayer( parent, reportContext, iconReportLink.layerId, 3, true, iconReportLink.cssClass, iconReportLink.visible );
  }

  protected final void addDocumentationIconLayer( Container2 parent, ReportContext reportContext ){
     this.addIconLayer( parent, reportContext, "documentationIconLayer", 4, false, null, true );
  }

  protected final void addDocumentationPopupLayer(Container2 parent,
                         ReportContext reportContext,
                         ReportLink iconReportLink) {
    this.addIconLayer( parent, reportContext, iconReportLink.layerId, 4, true, iconReportLink.cssClass, iconReportLink.visible );
  }

  /**
   * Adds a hidden layer with the icon of the given link type
   * (1 reference, 2 subdiagram, 3 transitor, 4 documentation).
   */
  private void addIconLayer( Container2 parent,
                   ReportContext reportContext,
                   String layerId,
                   int reportLinkType,
                   boolean popup,
                   String cssClazz,
                   boolean visible ){
    // Popup layers use z-index 3 and may carry a CSS class; static layers use z-index 1. Both
    // start with visibility:hidden, and visible false also adds display:none. The div wraps a
    // one-cell table holding the icon image.
    Div div = new Div();
    div.setId( layerId );
    if( popup){
          div.setStyle( "position:absolute; z-index:3; visibility:hidden; " + ( visible ? "" : "display: none; " ) );
          if ( cssClazz != null){
            div.setCssClass( cssClazz );
          }
    } else {
          div.setStyle( "position:absolute; z-index:1; visibility:hidden; " + ( visible ? "" : "display: none; " ) );
    }
    HtmlTable table = new HtmlTable();
    table.setStyle( "font-size:1;" );
    table.setBorder( 0 );
    table.setCellPadding( 3 );
    table.setWidth( null );
    TableCell layerCell = new TableCell();

    // Types 1 to 3 render a clickable icon that moves the popup to the icon, resets it for that
    // kind, then toggles it, in that order. Type 4 renders the documentation image with no click
    // handler. Any other value leaves the cell empty.
    switch( reportLinkType){
       case 1 :
       layerCell.add( new RawHtml(
           "<img src=\"../"
           + reportContext.getString("env_icon_dir_relative_path") + "/"
           + "Ref.gif"
           + "\" style=\"border:none\" onclick=\""
           + "movePopupPositionToReferenceIconPosition();"
           + "resetPopupForReference();"
           + "switchPopupShowHideStatus();\" />"
       )
       );
       break;
       case 2 :
         layerCell.add( new RawHtml(
           "<img src=\"../"
           + reportContext.getString("env_icon_dir_relative_path") + "/"
           + "Subdiagram.gif" + "\""
           + " style=\"border:none\""
           + " onclick=\""
           + "movePopupPositionToSubdiagramIconPosition();"
           + "resetPopupForSubdiagram();"
           + "switchPopupShowHideStatus();\""
           + " />"));
       break;
       case 3 :
         layerCell.add( new RawHtml(
           "<img src=\"../"
           + reportContext.getString("env_icon_dir_relative_path") + "/"
           + "Transitor.gif" + "\""
           + " style=\"border:none\""
           + " onclick=\""
           + "movePopupPositionToTransitorIconPosition();"
           + "resetPopupForTransitor();"
           + "switchPopupShowHideStatus();\""
           + " />"));
       break;
       case 4 :
         layerCell.add( new RawHtml(
           "<img src=\"../"
           + reportContext.getString("env_icon_dir_relative_path") + "/"
           + "Documentation.png" + "\"" + " style=\"border:none\" />"));
       break;
       default:
       break;
    }

    TableRow layerRow = new TableRow();
    layerRow.add( layerCell );
    table.addRow( layerRow );
    div.add(table);
    parent.add(div);
  }

  /**
   * The shown implementation passes only the page, parent, diagram page and context on to
   * renderDiagramContents.
   */
  protected void writeTitledBody(HtmlPage page, Container2 parent,
                              app.docs.DiagramPage diagramPage,
                              ReportContext reportContext,
                             String contentClass,
                            String title) {
    this.renderDiagramContents(page, parent, diagramPage, reportContext);
  }

  /**
   * This writes, in order: the control bar, the diagram images with their map, documentation, the
   * element table, the layers dialog when there are layers, then comments, viewpoint and voices.
   */
  private void renderDiagramContents(HtmlPage page,
                            Container2 parent,
                            app.docs.DiagramPage diagramPage,
                            ReportContext reportContext) {
    // Get diagram to render
    Diagram2 diag = diagramPage.getDiagram();

    Div diagramImageH = new Div();
    // This div is position:relative, so the controls placed at top 0, left 0 anchor to it and not
    // to the page. The bottom padding leaves room below the image table.
    diagramImageH.setStyle("position: relative; padding-bottom: 20px;");

    parent.add(diagramImageH);

    boolean wizard = reportContext.getSettings().isJumpToEnabled();
    // The layers button and dialog appear only when the layers model counts more than one layer. A
    // diagram with a single layer gets neither.
    boolean layersEnabled =
        diag.getLayersModel().count() > 1;

    // Stack the jump to button and layers button together
    if (wizard && layersEnabled) {
      HtmlTable spotlightLinkTable = new HtmlTable();
      spotlightLinkTable.setWidth("auto");

      TableRow titleRow2 = new TableRow();
      spotlightLinkTable.addRow(titleRow2);
      TableCell forJumpTo = new TableCell();
      titleRow2.add(forJumpTo);

      forJumpTo.add(createJumpToTable(diagramPage, reportContext));

      TableCell forSpace = new TableCell();
      titleRow2.add(forSpace);
      forSpace.setWidth("10px");

      TableCell forLayers = new TableCell();
      titleRow2.add(forLayers);

      // The button gets the parent container as well. The matching dialog is built later by
      // buildLayersDialog under the same layersEnabled condition, so the button and dialog appear
      // together.
      forLayers
          .add(LayersDialogSupport.createLayersButton(
                  parent,
                  diagramPage, reportContext ));

      diagramImageH.add(spotlightLinkTable);

      spotlightLinkTable.setStyle("position: absolute; top: 0; left: 0; z-index: 20;");
      spotlightLinkTable.setOnClick("hideReferenceIcon(),hideSubdiagramIcon(),hideTransitorIcon(),hideLinkPopup(),hideReferencedBys();");
    } else if (wizard) {
      HtmlTable spotlightLinkTable =
        createJumpToTable(diagramPage, reportContext);

      spotlightLinkTable.setStyle("position: absolute; top: 0; left: 0; z-index: 20;");

      diagramImageH.add(spotlightLinkTable);

      spotlightLinkTable.setOnClick("hideReferenceIcon(),hideSubdiagramIcon(),hideTransitorIcon(),hideLinkPopup(),hideReferencedBys();");
    } else if (layersEnabled) {
      //======== Create the layer dialog ========
      HtmlLink canvasA = LayersDialogSupport.createLayersButton(
              parent, diagramPage, reportContext);
      // With layers alone, the button itself takes the absolute top-left position and the
      // hide-popups click handler that the table would otherwise get.
      canvasA.setStyle( "position: absolute; top: 0; left: 0; z-index: 20;" );

      diagramImageH.add( canvasA );
      canvasA.setOnClick(
          "hideReferenceIcon(),hideSubdiagramIcon(),hideTransitorIcon(),hideLinkPopup(),hideReferencedBys();");
    }

    // The image and map are written before the element table. This means the image map areas and
    // layer images register their ids with the element groups first.
    writeDiagramImage(page, diagramImageH, diagramPage, reportContext);

    //======================================================================
    // Documentation
    //======================================================================
    if (PublishSettings.getInstance().isShowDocumentation()) {
      String docs = diag.getDocumentation();
      if (docs != null && docs.length() > 0) {
        Paragraph2 p = new Paragraph2();

        HtmlTable docTitleTable = new HtmlTable();
        docTitleTable.setBorder(0).setCellPadding(0)
                .setCellSpacing(0).setWidth("100%");

        TableCell mTitleCell = new TableCell();

        String html2 = ElementText.getDiagramDocumentation(reportContext, diag);
        mTitleCell.add(new HtmlText(html2,
            "TableContent Documentation"));

        docTitleTable
            .addRow(new TableRow().add(mTitleCell));

        p.add(docTitleTable);
        parent.add(p);
      }
    }

    // Rows written by writeModelElements are registered with element groups before
    // buildLayersDialog runs for the same page.
    writeModelElements(parent, diagramPage, reportContext);
    if (layersEnabled) {
      LayersDialogSupport.buildLayersDialog(
              parent, diagramPage, reportContext);
    }

    //======================================================================
    // Comment
    //======================================================================
    writeComments( parent, diag, reportContext );

    //======================================================================
    // Viewpoint
    //======================================================================
    writeViewpoint( parent, diag, reportContext );

    //======================================================================
    // Voices
    //======================================================================
    writeVoices( parent, diag, reportContext );

    }

  /**
   * Writes the table of the model elements shown on the diagram.
   */
  protected void writeModelElements(
                   Container2 body, app.docs.DiagramPage diagramPage,
                   ReportContext option) {
    // This writes the element table only when the model-elements setting is on. Each row is one
    // node view, deduplicated by layer, shape type and model element.
    Diagram2 diagram = diagramPage.getDiagram();

    if (PublishSettings.getInstance().isShowModelElements()) {
      //======== Create a header for other model elements ========
      HtmlTable cElmTable = new HtmlTable();
      cElmTable.setBorder(0).setCellPadding(0).setCellSpacing(0).setWidth("100%");

      TableCell cElmTitleCell = new TableCell("Category");
      cElmTitleCell
          .add(new RawHtml(LanguageManager.getInstance().translate(
              "Model Elements")));

      cElmTable.addRow(new TableRow().add(cElmTitleCell));

      cElmTable.addRow(new TableRow()
          .add(new TableCell().withStyle("height: 5px")));
      body.add(cElmTable);

      String puiDiagramIdTitle = null;
      // Only business process diagrams get an ID column title. For every other diagram the table
      // is built with null.
      if (diagram instanceof BusinessProcessDiagramUI)
        puiDiagramIdTitle = LanguageManager.getInstance().translate("ID");

      //======== Create the table for other model elements ========
      DocumentationTable documentationTable =
        new DocumentationTable(puiDiagramIdTitle,
          option.styles.headerColor, option.styles.cellColor);

      // Map each layer to its element group
      Map<Object, ElementGroup> elementViews =
              new HashMap<Object, ElementGroup>();
      // The element groups are indexed by layer so each row can find its group. If two groups
      // report the same layer, the later one replaces the earlier.
      ElementGroup[] views = diagramPage.getElementGroups();
      if (views != null)
        for (ElementGroup v : views)
          elementViews.put(v.getLayer(), v);

      // Keep only one row per layer, shape type and model element
      Collection<DiagramElement> mElementCollector =
              new ArrayList<DiagramElement>();
      Collection<String> uniqueElements =
        new HashSet<String>();
      // Only DiagramNode views are considered, so connectors never get rows. Views with no model
      // element are dropped.
      for (Iterator<?> it = diagram.diagramElementIterator(); it.hasNext();) {
        DiagramElement de = (DiagramElement) it.next();
        if (de instanceof DiagramNode) {
          String type = de.getShapeType();
          // These six shape types are skipped before any model element lookup.
          if ("LostFoundMessageEnd".equals(type) ||
              "Callout".equals(type) ||
              "Rectangle".equals(type) ||
              "Oval".equals(type) ||
              "Polygon".equals(type) ||
              "Freehand".equals(type))
            continue; // Ignore callouts for documentation

          ModelElement3 m = ElementText.getModelElement(de);
          if (m != null) {
            boolean add = true;

            // The dedupe key is "layer;shapeType;modelId;", with "<deFaUlt>" standing in for a
            // missing layer. For example, two Class shapes of element E1 on layer L both give
            // "L;Class;E1;", so only the first is kept. The same element on another layer or as
            // another shape type gets its own row.
            String modelElementId =
              ( (de.getLayer() == null) ? "<deFaUlt>" : (de.getLayer().getName())) + ";" +
              type + ";" +
              ElementText.getModelElement(de).getId() + ";";

            if (uniqueElements.contains(modelElementId))
              add = false;
            else
              uniqueElements.add(modelElementId);

            if (add)
              mElementCollector.add(de);
          }
        }
      }

      DiagramElement[] mElements =
        mElementCollector.toArray(new DiagramElement[mElementCollector.size()]);

      // Names for all collected elements are cached in one pass before the rows ask for them.
      ElementText.cacheNames(mElements, option.getProject());

      for (int i = 0; i < mElements.length; i++) {
        // Don't show swimlane compartments in report documentation
        if (!mElements[i].getShapeType().equals("ActivitySwimlane2Compartment")) {
          ModelElement3 m = ElementText.getModelElement(mElements[i]);

          TableRow row =
            documentationTable.addDocumentationRow(mElements[i],
                m == null ? "" : ElementText.getDocumentation(option, m, true),
                option);

          // Rows for elements on a layer with a matching group get the id "row" plus the element
          // id, and that id is registered with the group. When the group is not visible the row
          // starts with display:none. Rows without a layer or group are always shown.
          if (mElements[i].getLayer() != null) {
            ElementGroup mDV = elementViews.get(mElements[i].getLayer());
            if (mDV != null) {
              String htmlRowName = "row" + mElements[i].getId();
              row.setId(htmlRowName);
              mDV.addHtmlId(htmlRowName);
              if (!mDV.isVisible())
                row.setStyle("display: none");
            }
          }
        }
      }

      body.add(documentationTable);

      TableFooter tf = new TableFooter();
      body.add(tf);
    }
  }

  /**
   * Returns the click behaviour configured for the type of the model element.
   */
  private final String getClickBehavior(ModelElement3 me) {
    // The model type picks one PublishSettings action. Events share the event action, interaction
    // occurrences share the overview action, and the listed UI control types share the UI action.
    // Any other type uses the general action.
    String type = me.getModelType();
    String behavior=null;
    if("BPSubProcess".equals(type)){
      behavior = PublishSettings.getInstance().getSubProcessClickAction();
    } else if("PMProcess".equals(type)) {
      behavior = PublishSettings.getInstance().getProcessClickAction();
    } else if ("BPStartEvent".equals(type)) {
      behavior = PublishSettings.getInstance().getEventClickAction();
    } else if ("BPIntermediateEvent".equals(type)) {
      behavior = PublishSettings.getInstance().getEventClickAction();
    } else if ("BPEndEvent".equals(type)) {
      behavior = PublishSettings.getInstance().getEventClickAction();
    } else if ("DiagramOverview".equals(type)) {
      behavior = PublishSettings.getInstance().getOverviewClickAction();
    } else if ("InteractionOccurrence".equals(type)) {
      behavior = PublishSettings.getInstance().getOverviewClickAction();
    } else if ("ActivityAction".equals(type)) {
      behavior = PublishSettings.getInstance().getActionClickAction();
    } else if (
           "UIFrame".equals(type)
        || "UIPanel".equals(type)
        || "UILabel".equals(type)
        || "UIButton".equals(type)
        || "UICheckBox".equals(type)
        || "UIRadioButton".equals(type)
        || "UIToggleButton".equals(type)
        || "UITextField".equals(type)
        || "UITextArea".equals(type)
        || "UIComboBox".equals(type)
        || "UIList".equals(type)
        || "UITable".equals(type)
        || "UITree".equals(type)
        || "UIMenubar".equals(type)
        || "UIScrollBar".equals(type)
        || "UISlider".equals(type)
        || "UISpinner".equals(type)
        || "UIProgressBar".equals(type)
        || "UIPasswordField".equals(type)
        || "UITabbedHeader".equals(type)
        || "UISeparator".equals(type)
        || "UIWebPanel".equals(type)
        || "UIWebLabel".equals(type)
        || "UIWebButtonInput".equals(type)
        || "UIWebCheckBoxInput".equals(type)
        || "UIWebRadioInput".equals(type)
        || "UIWebTextInput".equals(type)
        || "UIWebTextArea".equals(type)
        || "UIWebComboBox".equals(type)
        || "UIWebList".equals(type)
        || "UIWebPasswordInput".equals(type)
        || "UIWebFileInput".equals(type)
        || "UIWebResetInput".equals(type)
        || "UIWebSubmitInput".equals(type)
        ) {
      behavior = PublishSettings.getInstance().getUiClickAction();
    } else {
      behavior = PublishSettings.getInstance().getGeneralClickAction();
    }

    // A type-specific setting of "Follow general setting" is replaced by the general action. For
    // example, a BPStartEvent whose event action is that text resolves to the general click
    // action.
    if("Follow general setting".equals(behavior)){
      behavior = PublishSettings.getInstance().getGeneralClickAction();
    }

    return behavior;
  }

  /**
   * Creates the "Jump to" selection list of the diagram's model elements.
   */
  private HtmlTable createJumpToTable(app.docs.DiagramPage diagramPage,
                             ReportContext reportContext) {
    // This builds one cell holding a "Jump to:" label and a raw select element. Each option's
    // value encodes the shape's geometry and its link target.
    HtmlTable spotlightLinkTable = new HtmlTable();
    TableRow titleRow2 = new TableRow();
    TableCell spotButton1 = new TableCell();
    spotButton1
        .add(new HtmlText(LanguageManager.getInstance()
            .translate("Jump to:"),
            "TableContent"));

    Diagram2 diag = diagramPage.getDiagram();
    // The whole diagram element list, connectors included, goes through filterElements, so
    // business process diagrams drop their hidden elements here.
    DiagramElement[] mElementCollector = filterElements(diag, diag.getDiagramElements());

    // preprocess to calculate and cache names
    ElementText.cacheNames(mElementCollector, reportContext.getProject());

    //======== Write the jump to list ========
    StringBuffer pageBody = new StringBuffer();
    // The selected option's value is passed as this.value to scrollWin and showSpotLight, together
    // with the full view's name. The first option has an empty value.
    pageBody.append("<select id=\"SelectShape\" class=\"TableContent\" onChange=\"scrollWin('"
        + diagramPage.getFullView().name
        + "', this.value);hideLinkPopup();showSpotLight('" + diagramPage.getFullView().name
        + "', this.value)\">\n");
    pageBody
        .append("<option value=\"\">"
                    + LanguageManager.getInstance().translate("Please select a model element")
                      + "</option>\n");

    if (mElementCollector != null) {
      DiagramView fullDV = diagramPage.getFullView();

      for (DiagramElement element : mElementCollector) {
        ModelElement3 m = ElementText.getModelElement(element);

        // Lost/found message ends and freehands are not listed
        if ("LostFoundMessageEnd".equals(element.getShapeType())
            || "Freehand".equals(element.getShapeType())
            || m == null)
          continue;

        // The click behaviour decides which link str gets. The option's geometry is computed the
        // same way for every behaviour.
        String type = getClickBehavior(m);

        // With the specification behaviour, an element whose specification page is not exported is
        // left out of the list entirely.
        if (type.equals("Open model specification page") &&
            !reportContext.isSpecificationExported(m))
          continue; // Skip non-link target.

        // name holds the element's specification URL, or the owner's page anchor for attributes.
        // It is written into the option value after the link, whatever the click behaviour.
        String name = getSpecificationUrl(reportContext, m, element);

        // When update is false no option is written. The branches below set it to false when their
        // target diagram or reference cannot be found.
        boolean update = true;
        String str;
        if (type.equals("Open model specification page")) {
          str = name;
        }
        else if (type.equals("Open subdiagrams") &&
            m.subDiagramCount() == 1) {
          Diagram2 di = m.getSubDiagramAt(0);
          str = reportContext.getPages().getDiagramPage(di, true).getUrl();
        }
        else if (type.equals("Open subdiagrams") &&
            m.subDiagramCount() > 1) {
          str = "javascript:resetPopupForSubdiagram();showLinkPopup();";
        }
        else if (type.equals("Open process diagram page")
            && m.getModelPropertyAsString("diagramId") != null) {
          // The process diagram id is resolved with ModelReference.find here. The overview branch
          // below uses ReportHelper.findDiagramReference instead.
          ModelReference ref =
            ModelReference.find(m.getModelPropertyAsString("diagramId"), reportContext.getProject());
          if (ref != null && ref.getDiagram() != null) {
            // Resolve the target's URL
            str = reportContext.getPages().getDiagramPage(ref.getDiagram(), true).getReferenceUrl(ref);
          }
          else {
            str = null;
            update = false;
          }
        }
        else if (type.equals("Open references") &&
            countReferences(reportContext, m) == 1) {
          // Only the first external reference is used. The link starts as the bare "javascript:"
          // and keeps that value when nothing below resolves.
          ExportOutput output = (ExportOutput) reportContext.getAttribute("env_project_exporter_output");
          String link = "javascript:";
          ExternalReference er =
            ModelLookup.getExternalReferences(reportContext.getProject(), m)[0];
          int rt = er.getType();
          // Types other than 0 and 3 are handled here. Type 1 opens the resolved URL, with
          // backslashes turned into slashes. Type 2 uses a published diagram reference, type 4 a
          // non-empty image link and type 5 an element URL. Any other value keeps "javascript:".
          if (rt != 0 && rt != 3) {
            if (rt == 1) {
              String url = er.getUrl();
              if (url != null) {
                link = link + "window.open('";
                link = link + output.resolvePath(url).replace('\\', '/');
                link = link + "','_blank');void(0);";
              }
            }
            else if (rt == 2) {
              ModelReference ref = ReportHelper.resolveReference(er, reportContext);
              if (ref != null && ref.getDiagram() != null &&
                  reportContext.isPublished(ref.getDiagram())) {
                // Resolve the target's URL
                link = reportContext.getPages().getDiagramPage(ref.getDiagram(), true).getReferenceUrl(ref);
              }
            }
            else if (rt == 4) {
              DiagramElement img = ReportHelper.resolveImage(er);
              if (img != null) {
                String imageLink =
                  ImageMapWriter.getImageLink(img, ElementText.getModelElement(img), reportContext);
                if (imageLink != null && imageLink.length() > 0)
                  link = imageLink;
              }
            }
            else if (rt == 5) {
              ModelElement3 target = ReportHelper.resolveElement(er);
              if (target != null) {
                String elementLink = TableHelper.getElementUrl(target, reportContext);
                if (elementLink != null)
                  link = elementLink;
              }
            }
          }
          else {
            String url = er.getUrl();
            if (url != null) {
              String path = output.resolvePath(url);
              if (reportContext.getSettings().isCopyReferencedFiles()) {
                if (path != null && path.length() != 0) {
                  String copied = reportContext.getPages().exportFile(
                      path, reportContext.getSettings().getReferencedFilesDir(), true);
                  // When exporting the copy returns null, path becomes null and the link stays
                  // "javascript:".
                  path = copied != null ? "../" + copied : null;
                }
              }
              else {
                path = ("file:///" + path).replace('\\', '/');
              }
              if (path != null) {
                link = link + "window.open('";
                link = link + path;
                link = link + "','_blank');void(0);";
              }
            }
          }
          str = link;
        }
        else if (type.equals("Open references") &&
            countReferences(reportContext, m) > 1) {
          str = "javascript:resetPopupForReference();showLinkPopup();";
        }
        else if (type.equals("Open overview diagram page")
            && "InteractionOccurrence".equals(m.getModelType())
            && m.getModelPropertyAsMetaModelElement("refersTo") != null) {
          // The "refersTo" element is looked up through findInteractionDiagram. When no diagram is
          // found the element is left out of the list.
          Diagram2 diag2 =
            findInteractionDiagram(m.getModelPropertyAsMetaModelElement("refersTo"),
                reportContext.getProject().getDiagramModel());
          if (diag2 != null) {
            str = reportContext.getPages().getDiagramPage(diag2, true).getUrl();
          }
          else {
            str = null;
            update = false;
          }
        }
        else if (type.equals("Open overview diagram page")
            && "DiagramOverview".equals(m.getModelType())
            && m.getModelPropertyAsString("diagramId") != null) {
          ModelReference ref =
            ReportHelper.findDiagramReference(m.getModelPropertyAsString("diagramId"), reportContext);
          if (ref != null && ref.getDiagram() != null) {
            str = reportContext.getPages().getDiagramPage(ref.getDiagram(), true).getReferenceUrl(ref);
          } else {
            str = null;
            update = false;
          }
        }
        else if (type.equals("Open behavior diagram page")
            && "ActivityAction".equals(m.getModelType())) {
          Diagram2 behavior =
              findBehaviorDiagram((ActionNode) m, reportContext.getProject().getDiagramModel());
          if (behavior != null) {
            str = reportContext.getPages().getDiagramPage(behavior, true).getUrl();
          } else {
            str = null;
            update = false;
          }
        }
        else {
          // Any other behaviour, or a behaviour whose conditions above fail, gets "#". The option
          // then only scrolls to and spotlights the shape.
          str = "#";
        }

        // Option value: kind, position, size, link, name and id of the shape
        String coords;
        if (update) {
          // Connector values read "connector|x|y|w|h|link|name|id|count", followed by "|dx|dy" for
          // each point relative to the box's top-left corner. Shape values read
          // "shape|x|y|w|h|link|name|id".
          if (element instanceof Connector) {
            Point[] p = ((Connector) element).getPoints();
            int length = (p == null) ? 0 : p.length;
            StringBuffer pC = new StringBuffer();
            double cX;
            double cY;
            double cW;
            double cH;

            // A connector without points falls back to its element bounds, scaled by the view
            // scale and shifted by the view origin.
            if (length == 0) {
              cX = element.getX() * fullDV.scale - fullDV.bounds.getX();
              cY = element.getY() * fullDV.scale - fullDV.bounds.getY();
              cW = element.getWidth() * fullDV.scale;
              cH = element.getHeight() * fullDV.scale;
            }
            else {
              // Each point is scaled and shifted by the view origin. The bounding box uses
              // truncated ints, while the point offsets keep doubles. For example, with scale 1,
              // origin (10,20) and points (30,40) and (70,60), the box is 20,20 with size 40 by 20
              // and the offsets are |0.0|0.0|40.0|20.0.
              int xMin = (int) (p[0].x * fullDV.scale - fullDV.bounds.getX());
              int yMin = (int) (p[0].y * fullDV.scale - fullDV.bounds.getY());
              int xMax = xMin;
              int yMax = yMin;

              for (int j = 1; j < length; j++) {
                Point pi = p[j];
                double x = pi.x * fullDV.scale - fullDV.bounds.getX();
                double y = pi.y * fullDV.scale - fullDV.bounds.getY();
                xMin = Math.min(xMin, (int) x);
                yMin = Math.min(yMin, (int) y);
                xMax = Math.max(xMax, (int) x);
                yMax = Math.max(yMax, (int) y);
              }

              for (int j = 0; j < length; j++) {
                Point pi = p[j];
                double x = pi.x * fullDV.scale - fullDV.bounds.getX();
                double y = pi.y * fullDV.scale - fullDV.bounds.getY();
                pC.append("|");
                pC.append(x - xMin);
                pC.append("|");
                pC.append(y - yMin);
              }
              cX = xMin;
              cY = yMin;
              cW = xMax - xMin;
              cH = yMax - yMin;
            }

            coords = "connector|" + cX + "|" + cY + "|" + cW + "|" + cH + "|" + str + "|" + name + "|"
                + element.getId() + "|" + length + pC.toString();
          }
          else {
            // Shapes take their box from ImageMapWriter.getBounds on the full view. Rectangle.getX
            // and its siblings return doubles, so the values print as "12.0" and so on.
            Rectangle r = ImageMapWriter.getBounds(fullDV, element, 0, 0, true);
            coords = "shape|" + r.getX() + "|" + r.getY() + "|" + r.getWidth() + "|" + r.getHeight()
                + "|" + str + "|" + name + "|" + element.getId();
          }
        }
        else {
          coords = null;
        }

        if (coords != null) {
          String optionId = "option" + element.getId();
          String disabled = "";

          // If is part of a group, only enable when the group is visible
          ElementGroup g = diagramPage.getElementGroup(element);
          if (g != null) {
            g.addHtmlId(optionId);
            if (!g.isVisible())
              disabled = " disabled";
          }

          // The label text is the display name. When that is empty it falls back to the
          // relationship name for relationships, or the default name otherwise. The label is
          // escaped and followed by " : " and the type's display name.
          String key = ElementText.getDisplayName((ModelElement4) m);
          if (key == null || key.length() == 0) {
            if (m instanceof ModelRelationship)
              key = ElementText.getRelationshipName((ModelRelationship) m);
            else
              key = ElementText.getDefaultName(m);
          }

          String mtype = IconProvider.getInstance().getTypeDisplayName(m.getModelType());

          pageBody.append("<option value=\"" + coords + "\" id=\"" + optionId + "\"" + disabled + ">"
              + ElementText.escapeHtml(key) + " : " + mtype + "</option>\n");
        }
      }
    }

    pageBody.append("</select>");
    spotButton1.add(new RawHtml(pageBody.toString()));
    titleRow2.add(spotButton1);
    spotlightLinkTable.addRow(titleRow2);

    return spotlightLinkTable;
  }

  private int countReferences(ReportContext rc, ModelElement3 e) {
    // When the lookup returns null this yields 0, so the reference branches treat the element as
    // having no references.
    ExternalReference[] refs = ModelLookup.getExternalReferences(rc.getProject(), e);
    return refs == null ? 0 : refs.length;
  }

  /**
   * Writes the diagram image(s) with the image map and, if available, the animation link.
   */
  private void writeDiagramImage(HtmlPage page, Container2 body, app.docs.DiagramPage diagramPage, ReportContext reportContext ){
    // There are two modes. With element groups, the hotspot images are stacked and the map covers
    // elements from the partial layer images. Without groups, one image gets a map over every
    // diagram element. With neither an image file nor view bounds, only a log line is written.
    HtmlTable imageTable = new HtmlTable();
    imageTable.setStyle( "position: relative; top: 24;" );
    TableRow titleRow1 = new TableRow();
    TableCell forImage = new TableCell();
    DiagramView fullDV = diagramPage.getFullView();

    if( diagramPage.getElementGroups() != null ){
      Div imageDiv = new Div();
      imageDiv.setStyle("position: relative;");
      forImage.add( imageDiv );

      // true when every element group is visible
      boolean fullDisable = true;
      ElementGroup[] dVs = diagramPage.getElementGroups();
      if (dVs != null) {
        for (ElementGroup v: dVs) {
          if (!v.isVisible()) {
            fullDisable = false;
            break;
          }
        }
      }

      // cC collects the elements of the partial hotspots for the image map. Each hotspot's list is
      // put in front of what is already there, in its own order, so hotspots A=[a1,a2] then
      // B=[b1,b2] give [b1,b2,a1,a2] before sorting.
      ArrayList<DiagramElement> cC = new ArrayList<DiagramElement>();
      Hotspot[] hotspots = diagramPage.getHotspots();

      int length = hotspots == null ? 0 : hotspots.length;

      for ( int i = 0; i < length; i++ ) {
        Hotspot hd = hotspots[ i ];
        String style;
        String url;
        int width, height;
        int x, y;
        String id;
        String useMap = null; // map name.
        String diagPath = "../" + reportContext.getString("env_image_dir_name") + "/";

        // Hotspot roles go by index: 0 is the base image and 1 the full image. 2 is the layer
        // background, the last one is the image map base, and the ones in between are partial
        // layers. The first three index checks come first, so the map image is only written when
        // there are at least four hotspots.
        if ( i == 0 ) {
          id = "diagram";
          url = diagPath + hd.fileName;
          width = fullDV.bounds.width;
          height = fullDV.bounds.height;
          x = 0;
          y = 0;
          // The base image has no style, so it stays in normal flow and gives the relative div its
          // size. The other images are placed absolutely on top of it.
          style = "";
        }
        else if ( i == 1 ) {
          id = "fullDiagram";
          url = diagPath + hd.fileName;
          width = fullDV.bounds.width;
          height = fullDV.bounds.height;
          x = 0;
          y = 0;
          if ( fullDisable) {
            style = "style=\"position: absolute; top: " + y + "; left: " + x + ";\"";
          } else {
            style = "style=\"position: absolute; top: " + y + "; left: " + x + "; display: none;\"";
          }
        }
        else if ( i == 2) { // layer background.
          id = "layersBackground";
          url = diagPath + hd.fileName;
          width = fullDV.bounds.width;
          height = fullDV.bounds.height;
          x = 0;
          y = 0;
          if (fullDisable) {
            style = "style=\"position: absolute; top: " + y + "; left: " + x + "; display: none;\"";
          } else {
            style = "style=\"position: absolute; top: " + y + "; left: " + x + ";\"";
          }
        }
        else if ( i == length - 1 ) { // image map base for the full diagram view.
          id = "imageMapDiagram";
          url = diagPath + hd.fileName;
          width = fullDV.bounds.width;
          height = fullDV.bounds.height;
          x = 0;
          y = 0;
          style = "style=\"position: absolute; top: " + y + "; left: " + x + ";\"";
          useMap = "diagram_map";
        }
        else { // partial diagrams.
          DiagramElement[] tmp = hd.elements;
          if (tmp != null)
            for (int j = tmp.length - 1; j >= 0; j--)
              cC.add(0, tmp[j]);

          // Partial layers are numbered from 1, so with six hotspots, indices 3 and 4 become
          // diagramLayer1 and diagramLayer2.
          id = "diagramLayer" + ( i - 2 );
          width = hd.width;
          height = hd.height;
          x = hd.x;
          y = hd.y;

          if (!fullDisable && hd.group.isVisible())
            style = "style=\"position: absolute; top: " + y + "; left: " + x + "; border: none;\"";
          else
            style = "style=\"position: absolute; top: " + y + "; left: " + x + "; border: none; display: none;\"";

          String iconDiagPath = "../" + reportContext.getString("env_icon_dir_relative_path") + "/";

          // The layer image is shown as css background of a transparent image
          StringBuffer cssCode = new StringBuffer(128);
          cssCode.append("#");
          cssCode.append(id);
          cssCode.append(" {");
          cssCode.append("background: url('");
          cssCode.append( diagPath );
          cssCode.append( hd.fileName );
          cssCode.append("'); ");
          cssCode.append("_background: url('");
          cssCode.append( iconDiagPath );
          cssCode.append( "transp.gif'); " );
          cssCode.append( "_filter:progId:DXImageTransform.Microsoft.AlphaImageLoader(src='" );
          cssCode.append( diagPath );
          cssCode.append( hd.fileName );
          cssCode.append("'); ");
          cssCode.append("}");

          page.addStyle(cssCode.toString());

          url = iconDiagPath + "transp.gif";

          // The partial image's id is registered with its hotspot's group, together with that
          // group's rows, options and areas.
          hd.group.addHtmlId(id);
        }

        StringBuffer imgBuffer = new StringBuffer();
        imgBuffer.append("<img");
        imgBuffer.append(" id=\"").append(id).append("\"");
        imgBuffer.append(" src=\"").append(url).append("\"");
        if (useMap != null)
          imgBuffer.append(" usemap=\"#").append(useMap).append("\"");
        imgBuffer.append(" class=\"Image\"");
        imgBuffer.append(" width=\"").append(width).append("\"");
        imgBuffer.append(" height=\"").append(height).append("\"");
        imgBuffer.append(" ").append(style);
        imgBuffer.append("/>\n");
        imageDiv.add(new RawHtml(imgBuffer.toString()));
        // The map is written right after the map base image, using that image's offsets of 0 and
        // 0.
        if ( useMap != null) {
          DiagramElement[] allElements = cC.toArray(new DiagramElement[cC.size()]);
          sortElements( allElements );
          imageDiv.add(
              createImageMap(
                useMap, diagramPage, allElements, x, y,
                reportContext, page.getBody()) );
        }
      }
    }
    else if( diagramPage.getImageFileName() != null && fullDV.bounds != null ){
      String name = "diagram";
      String src = "../" + reportContext.getString("env_image_dir_name") + "/" + diagramPage.getImageFileName();
      String map = "diagram_map";
      int width = fullDV.bounds.width;
      int height = fullDV.bounds.height;
      int x = 0;
      int y = 0;
      StringBuffer imgBuffer = new StringBuffer();
      imgBuffer.append("<img");
      imgBuffer.append(" id=\"").append(name).append("\"");
      imgBuffer.append(" src=\"").append(src).append("\"");
      imgBuffer.append(" usemap=\"#").append(map).append("\"");
      imgBuffer.append(" class=\"Image\"");
      imgBuffer.append(" width=\"").append(width).append("\"");
      imgBuffer.append(" height=\"").append(height).append("\"");
      imgBuffer.append("/>\n");
      forImage.add(new RawHtml(imgBuffer.toString()));

      // Without element groups, the map covers every element of the diagram rather than only the
      // partial-layer elements.
      DiagramElement[] allElements = diagramPage.getDiagram().toDiagramElementArray();
      sortElements(allElements);
      forImage.add(
          createImageMap(
            map, diagramPage, allElements, x, y,
            reportContext, page.getBody()) );
    }
    else {
      Logger.info(">>>> No Image: " + diagramPage.getDiagram().getDiagramType());
    }

    titleRow1.add(forImage);
    imageTable.addRow(titleRow1);
    body.add(imageTable);

    //======================================================================
    // Animation
    //======================================================================
    if (PlatformFlags.animationEnabled && diagramPage.getDiagram() instanceof BusinessProcessDiagramUI) {
      BusinessProcessDiagramUI diag = (BusinessProcessDiagramUI) diagramPage.getDiagram();
      if (AnimationManager.getInstance().canAnimate(diag)) {
        String base = reportContext.getString("env_absolute_content_dir") + "/";

        String abs = base + diagramPage.getUrl();

        File absPath = new File(abs);
        // The animation goes into a folder named after the page file plus "_animation". Its index
        // path points back to the page as "../" plus the page file name.
        File absAnimationPath = new File(abs + "_animation");

        AnimationRequest animRequest = new AnimationRequest();
        animRequest.diagram = diag;
        animRequest.outputDir = absAnimationPath;
        animRequest.indexPath = "../" + absPath.getName();
        animRequest.listener = new EmptyListener(this);
        AnimationResult result = AnimationManager.getInstance().generate(animRequest);
        try {
          // Path of the animation index page relative to the page directory
          String newPath = absAnimationPath.getName()
              + result.indexFile.getCanonicalPath().substring(absAnimationPath.getCanonicalPath().length());

          TableRow row = new TableRow();
          TableCell htmlLink = new TableCell();
          HtmlText htmlA = new HtmlText(LanguageManager.getInstance().translate("Animation"));
          htmlA.setLink( newPath, "TableContent ItemLink");

          htmlLink.add( htmlA );
          row.add( htmlLink);
          imageTable.addRow( row);

          // The animation output files are added to the context's generated-file list.
          File[] outputFiles = result.getOutputFiles();
          // add to report object list
          if (outputFiles != null)
            for (File f : outputFiles)
              reportContext.generatedFiles.add(f);
        } catch (Exception ex) {
          // Any exception here, such as a failed canonical path lookup, is logged. In that case no
          // animation row is added and page output continues.
          Logger.error(
              "Failed to generate Animation, unknown output page from animation.");
          Logger.logException(ex);
        }
      }
    }

    Paragraph2 spaceP = new Paragraph2();
    body.add(spaceP);
  }

  private void sortElements( DiagramElement[] elements ){
    // Null or single-element arrays are returned as they are. Otherwise the order is whatever
    // ElementComparator defines, and both map callers rely on it for area order.
    if ( elements == null || elements.length <= 1 ){
      return;
    }

    Arrays.sort( elements, new ElementComparator(this) );
  }

  /**
   * Creates the image map of the diagram and registers the icon layers
   * of the areas in the given body.
   */
  private RawHtml createImageMap(String useMap,
          app.docs.DiagramPage diagramPage,
          DiagramElement[] allElements,
          int x, int y,
          ReportContext reportContext,
          Body publisherBody) {
    DiagramView fullDV = diagramPage.getFullView();

    // Both callers pass x and y of 0, so these become the view origin. locX and coordsX then work
    // out to the same value.
    x += fullDV.bounds.x; // showSpotLight needs a relative position
    y += fullDV.bounds.y; // showSpotLight needs a relative position

    StringBuffer map = new StringBuffer();
    map.append("<map name=\"");
    map.append(useMap);
    map.append("\">");

    // Filter out model elements that are not to be displayed.
    DiagramElement[] items = filterElements(diagramPage.getDiagram(), allElements);

    if (items != null) {
      // ImageMapWriter fills these four lists: reference, subdiagram, transitor and documentation
      // links. After the loop each entry becomes a popup icon layer plus an onload call.
      Collection<ReportLink> cReportLinks = new ArrayList<ReportLink>();
      Collection<ReportLink> sReportLinks = new ArrayList<ReportLink>();
      Collection<ReportLink> tReportLinks = new ArrayList<ReportLink>();
      Collection<ReportLink> dReportLinks = new ArrayList<ReportLink>();
      // The label results are keyed by node so writeSubLevelAreas can find a node's labels
      // quickly.
      Map<DiagramNode, DiagramImageResult> lifleItems = mapImageResults(diagramPage.getStories());

      for (DiagramElement item : items) {
        // Connectors whose kind is "2" are skipped completely, including any sub-level areas.
        if (!(item instanceof Connector) || !"2".equals(((Connector) item).getKind())) {
          // The label areas go into the map before the element's own area. When areas overlap,
          // HTML uses the first matching area, so the labels inside a node stay clickable.
          writeSubLevelAreas(item, lifleItems,
              useMap, diagramPage, items, x, y, reportContext, publisherBody, map);

          ModelElement3 m = ElementText.getModelElement(item);

          // Ignore lost/found message ends and freehands
          if (!"LostFoundMessageEnd".equals(item.getShapeType())
              && !"Freehand".equals(item.getShapeType())
              && m != null) {
            String type = getClickBehavior(m);

            // Get the location on the printed page
            double scale = fullDV.scale;
            double locX = (item.getX() - x) * scale;
            double locY = (item.getY() - y) * scale;
            double coordsX = (item.getX() - fullDV.bounds.x) * scale;
            double coordsY = (item.getY() - fullDV.bounds.y) * scale;

            String html2 = ElementText.escapeHtml(item.getDisplayName());
            if (html2 == null)
              html2 = "";

            String mtype = IconProvider.getInstance().getTypeDisplayName(m.getModelType());
            String modelType = m.getModelType();

            // All the area ids written for the current element
            Collection<String> areaIds = new ArrayList<String>();

            // Areas of elements in a group start with that group's layer visibility. Elements
            // outside any group start visible.
            boolean intialVisibility = true;
            ElementGroup dView = diagramPage.getElementGroup(item);
            if (dView != null)
              intialVisibility = dView.getLayer().isVisible();

            if (type.equals("Open model specification page")) {
              // An overview gets two areas: a header linking to its specification page, and a body
              // linking to the referenced diagram, or "" when that cannot be resolved. This relies
              // on DiagramOverview model elements being ReferenceElement instances.
              if ("DiagramOverview".equals(modelType)) {
                String str = getSpecificationUrl(reportContext, m, item);

                String diagramUrl = "";
                ModelReference att =
                  ReportHelper.findDiagramReference(((ReferenceElement) m).getDiagramId(), reportContext);
                if (att != null && att.getDiagram() != null) {
                  diagramUrl = reportContext.getPages().getDiagramPage(att.getDiagram(), true).getReferenceUrl(att);
                }
                String diagramName = html2 + ":" + mtype;

                // Header area of the overview
                String nodeId = "area" + useMap + "_" + item.getId() + "header";
                areaIds.add(nodeId);

                // For example, with scale 1, an origin of (0,0) and an item at (100,50) sized 80
                // by 60, the header spans (100,50) to (180,70). The body below starts at y 70 and
                // ends at (180,110).
                double header_locX = item.getX() - x + item.getWidth() * scale;
                double header_locY = (item.getY() - y) * scale + 20.0;
                double header_coordsX = item.getX() - fullDV.bounds.x + item.getWidth() * scale;
                double header_coordsY = (item.getY() - fullDV.bounds.y) * scale + 20.0;
                new ImageMapWriter().writeAreaAt(
                    nodeId,
                    map,
                    reportContext,
                    fullDV.name,
                    item,
                    dView,
                    str,
                    diagramName,
                    locX, locY, header_locX, header_locY,
                    coordsX, coordsY, header_coordsX, header_coordsY,
                    intialVisibility, cReportLinks, sReportLinks,
                    tReportLinks, dReportLinks);

                // Body area of the overview
                String bodyId = "area" + useMap + "_" + item.getId();
                areaIds.add(bodyId);

                double body_locX = item.getX() - x + item.getWidth() * scale;
                double body_locY = item.getY() - y + item.getHeight() * scale;
                double body_coordsX = item.getX() - fullDV.bounds.x + item.getWidth() * scale;
                double body_coordsY = item.getY() - fullDV.bounds.y + item.getHeight() * scale;

                new ImageMapWriter().writeAreaAt(
                    bodyId,
                    map,
                    reportContext,
                    fullDV.name,
                    item,
                    dView,
                    diagramUrl,
                    diagramName,
                    locX, locY + 20.0, body_locX, body_locY,
                    coordsX, coordsY, body_coordsX, body_coordsY,
                    intialVisibility, cReportLinks, sReportLinks,
                    tReportLinks, dReportLinks);
              } else {
                String str;
                // When the element's specification page was not exported the area is written with
                // a null link.
                if (reportContext.isSpecificationExported(m)) {
                  str = getSpecificationUrl(reportContext, m, item);
                } else {
                  str = null;
                }

                String diagramName = html2 + ":" + mtype;
                String areaId = "area" + useMap + "_" + item.getId();
                areaIds.add(areaId);

                new ImageMapWriter().writeArea(
                    reportContext, fullDV,
                    areaId,
                    map,
                    item,
                    dView,
                    str,
                    diagramName,
                    intialVisibility, x, y,
                    cReportLinks, sReportLinks,
                    tReportLinks, dReportLinks);
              }
            }
            else if (type.equals("Open subdiagrams") && m.subDiagramCount() == 1) {
              Diagram2[] subDiag = ElementText.getModelElement(item).toSubDiagramArray();
              if (subDiag != null) {
                // Only one sub diagram: link to it directly
                Diagram2 sub = subDiag[0];
                String str = reportContext.getPages().getDiagramPage(sub, true).getUrl();
                String diagramName = html2 + ":" + mtype;
                String areaId = "area" + useMap + "_" + item.getId();
                areaIds.add(areaId);

                new ImageMapWriter().writeArea(
                    reportContext, fullDV,
                    areaId,
                    map,
                    item,
                    dView,
                    str,
                    diagramName,
                    intialVisibility, x, y,
                    cReportLinks, sReportLinks,
                    tReportLinks, dReportLinks);
              }
            }
            else if (type.equals("Open subdiagrams") && m.subDiagramCount() > 1) {
              // Several subdiagrams give a link popup area. Its two flags are false, true here and
              // true, false in the multi-reference branch below.
              String str = getSpecificationUrl(reportContext, m, item);
              String diagramName = html2 + ":" + mtype;
              String areaId = "area" + useMap + "_" + item.getId();
              areaIds.add(areaId);

              new ImageMapWriter().writeLinkPopupArea(
                  reportContext, fullDV,
                  areaId,
                  map,
                  item,
                  dView,
                  str,
                  diagramName,
                  false, true,
                  intialVisibility, x, y, cReportLinks, sReportLinks, tReportLinks, dReportLinks );
            }
            else if (type.equals("Open process diagram page")
                && m.getModelPropertyAsString("diagramId") != null) {
              ModelReference ref =
                ReportHelper.findDiagramReference(m.getModelPropertyAsString("diagramId"), reportContext);

              if (ref != null && ref.getDiagram() != null) {
                // Resolve the target's URL
                String str = reportContext.getPages().getDiagramPage(ref.getDiagram(), true).getReferenceUrl(ref);
                String diagramName = html2 + ":" + mtype;
                String areaId = "area" + useMap + "_" + item.getId();
                areaIds.add(areaId);

                new ImageMapWriter().writeArea(
                    reportContext, fullDV,
                    areaId,
                    map,
                    item,
                    dView,
                    str,
                    diagramName,
                    intialVisibility, x, y, cReportLinks, sReportLinks, tReportLinks, dReportLinks );
              }
            }
            else if (type.equals("Open references") &&
                countReferences(reportContext, m) == 1) {
              ExportOutput output = (ExportOutput) reportContext.getAttribute("env_project_exporter_output");
              StringBuffer str = null;

              ExternalReference er =
                ModelLookup.getExternalReferences(reportContext.getProject(), m)[0];

              // The single-reference switch follows the jump-to list's rules. The difference is
              // that an unresolved reference gives an empty link and the area gets an empty name.
              switch (er.getType()) {
                case 0:
                case 3: {
                  String url = er.getUrl();
                  if (url != null) {
                    String path = output.resolvePath(url);
                    if (reportContext.getSettings().isCopyReferencedFiles()) {
                      if (path != null && path.length() != 0) {
                        String copied = reportContext.getPages().exportFile(
                            path, reportContext.getSettings().getReferencedFilesDir(), true);
                        path = copied != null ? "../" + copied : null;
                      }
                    } else {
                      // In non-copy mode the path becomes a file URL with forward slashes. In copy
                      // mode a failed export leaves path null and str unset.
                      path = ("file:///" + path).replace("\\", "/");
                    }

                    if (path != null) {
                      str = new StringBuffer();
                      str.append("javascript:window.open('");
                      str.append(path);
                      str.append("', '_blank');void(0)");
                    }
                  }
                  break;
                }
                case 1: {
                  String url = er.getUrl();
                  if (url != null) {
                    url = output.resolvePath(url);
                  }

                  if (url != null) {
                    str = new StringBuffer();
                    str.append("javascript:window.open(");
                    // The regex "\\\\" matches one backslash, so every backslash in the resolved
                    // URL becomes '/'.
                    str.append("'" + url.replaceAll("\\\\", "/") + "'");
                    str.append(", '_blank');void(0)");
                  }
                  break;
                }
                case 2: {
                  String url = er.getUrl();
                  if (url != null) {
                    ReferenceValue vpValue = null;
                    ModelReference ref;
                    // Ordinary URLs resolve through ReportHelper. Viewpoint links are parsed, and
                    // a valid one is looked up by id. A viewpoint link that finds no reference is
                    // turned into a ReferenceValue so it can be shown in the popup instead.
                    if (!ViewpointLinks.isVpLink(url)) {
                      ref = ReportHelper.resolveReference(er, reportContext);
                    } else {
                      VpLinkInfo info = ViewpointLinks.parse(url);
                      if (info != null && info.isValid()) {
                        ref = ReportHelper.findReference(info.getId(), reportContext.getProject(), true);
                      } else {
                        ref = null;
                      }
                      if (ref == null) {
                        vpValue = ViewpointLinks.toReferenceValue(er);
                      }
                    }
                    // A reference on a published diagram links straight to it. The break leaves
                    // the switch, so the popup fallback is not used.
                    if (ref != null && ref.getDiagram() != null && reportContext.isPublished(ref.getDiagram())) {
                      app.docs.DiagramPage target = reportContext.getPages().getDiagramPage(ref.getDiagram(), true);
                      if (target != null) {
                        str = new StringBuffer();
                        str.append(target.getReferenceUrl(ref));
                      }
                      break;
                    }
                    if (vpValue != null) {
                      // Show the VP link popup below the shape
                      String linkText = url;
                      String linkName = ViewpointLinks.getLinkName(linkText);
                      str = new StringBuffer();
                      str.append("javascript:showVpLinkAtDiagram('");
                      str.append(linkName);
                      str.append("','");
                      // CRLF pairs become the two characters backslash and n, which keeps the
                      // JavaScript string argument on one line.
                      str.append(linkText.replaceAll("\r\n", "\\\\n"));
                      str.append("','");
                      str.append("null");
                      // The popup is placed at the shape's bottom-left corner. For example, with
                      // scale 1 and zero offsets, an item at (100,50) with height 40 gives 100 and
                      // 90.
                      int popupX = (int) ((item.getX() - x) * fullDV.scale);
                      int popupY = (int) ((item.getY() - y + item.getHeight()) * fullDV.scale);
                      str.append("', ");
                      str.append(popupX);
                      str.append(", ");
                      str.append(popupY);
                      str.append("); return false;");
                    }
                  }
                  break;
                }
                case 4: {
                  DiagramElement target = ReportHelper.resolveImage(er);
                  if (target != null) {
                    String link =
                      ImageMapWriter.getImageLink(target, ElementText.getModelElement(target), reportContext);

                    if (link != null && link.length() > 0) {
                      str = new StringBuffer();
                      str.append(link);
                    }
                  }
                  break;
                }
                case 5: {
                  ModelElement3 target = ReportHelper.resolveElement(er);
                  if (target != null) {
                    String link = TableHelper.getElementUrl(target, reportContext);
                    if (link != null) {
                      str = new StringBuffer();
                      str.append(link);
                    }
                  }
                  break;
                }
                default:
                  break;
              }

              String key;
              if (str == null) {
                key = "";
              }
              else {
                key = str.toString();
              }
              String areaId = "area" + useMap + "_" + item.getId();
              areaIds.add(areaId);

              new ImageMapWriter().writeArea(
                  reportContext,
                  fullDV,
                  areaId,
                  map,
                  item,
                  dView,
                  key,
                  "",
                  intialVisibility, x, y,
                  cReportLinks, sReportLinks,
                  tReportLinks, dReportLinks );
            }
            else if (type.equals("Open references") &&
                countReferences(reportContext, m) > 1) {
              String str = getSpecificationUrl(reportContext, m, item);
              String diagramName = html2 + ":" + mtype;
              String areaId = "area" + useMap + "_" + item.getId();
              areaIds.add(areaId);

              new ImageMapWriter().writeLinkPopupArea(
                  reportContext, fullDV,
                  areaId,
                  map,
                  item,
                  dView,
                  str,
                  diagramName,
                  true, false,
                  intialVisibility, x, y, cReportLinks, sReportLinks, tReportLinks, dReportLinks );
            }
            else if (type.equals("Open overview diagram page")
                && "InteractionOccurrence".equals(m.getModelType())
                && m.getModelPropertyAsMetaModelElement("refersTo") != null) {
              Diagram2 diag =
                findInteractionDiagram(
                  m.getModelPropertyAsMetaModelElement("refersTo"),
                  reportContext.getProject().getDiagramModel());
              if (diag != null) {
                String str = reportContext.getPages().getDiagramPage(diag, true).getUrl();
                String diagramName = html2 + ":" + mtype;
                String areaId = "area" + useMap + "_" + item.getId();
                areaIds.add(areaId);

                new ImageMapWriter().writeArea(
                    reportContext, fullDV,
                    areaId,
                    map,
                    item,
                    dView,
                    str,
                    diagramName,
                    intialVisibility, x, y, cReportLinks, sReportLinks, tReportLinks, dReportLinks );
              }
            }
            else if (type.equals("Open overview diagram page")
                && "DiagramOverview".equals(m.getModelType())
                && m.getModelPropertyAsString("diagramId") != null) {
              ModelReference ref =
                ReportHelper.findDiagramReference(m.getModelPropertyAsString("diagramId"), reportContext);

              if (ref != null && ref.getDiagram() != null) {
                String str = reportContext.getPages().getDiagramPage(ref.getDiagram(), true).getReferenceUrl(ref);
                String diagramName = html2 + ":" + mtype;
                String areaId = "area" + useMap + "_" + item.getId();
                areaIds.add(areaId);

                new ImageMapWriter().writeArea(
                    reportContext,
                    fullDV,
                    areaId,
                    map,
                    item,
                    dView,
                    str,
                    diagramName,
                    intialVisibility, x, y, cReportLinks, sReportLinks, tReportLinks, dReportLinks );
              }
            }
            else if (type.equals("Open behavior diagram page")
                && "ActivityAction".equals(m.getModelType())) {
              Diagram2 diag =
                  findBehaviorDiagram((ActionNode) m, reportContext.getProject().getDiagramModel());
              if (diag != null) {
                String str = reportContext.getPages().getDiagramPage(diag, true).getUrl();
                String diagramName = html2 + ":" + mtype;
                String areaId = "area" + useMap + "_" + item.getId();
                areaIds.add(areaId);

                new ImageMapWriter().writeArea(
                    reportContext, fullDV,
                    areaId,
                    map,
                    item,
                    dView,
                    str,
                    diagramName,
                    intialVisibility, x, y, cReportLinks, sReportLinks, tReportLinks, dReportLinks );
              }
            }
            else {
              String str = null;
              String diagramName = html2 + ":" + mtype;
              String areaId = "area" + useMap + "_" + item.getId();
              areaIds.add(areaId);

              new ImageMapWriter().writeArea(
                  reportContext, fullDV,
                  areaId,
                  map,
                  item,
                  dView,
                  str,
                  diagramName,
                  intialVisibility, x, y, cReportLinks, sReportLinks, tReportLinks, dReportLinks );
            }

            // Every area written for this element, including both overview areas, is registered
            // with the element's group.
            if (dView != null) {
              for (String areaId : areaIds)
                dView.addHtmlId(areaId);
            }
          }
        }
      }

      // Each collected link gets its own popup layer in the page body, plus a showDefault...Icon
      // call with the view name, the link coords and the layer id. All calls are joined into one
      // onload string.
      StringBuffer sb = new StringBuffer();
      for( ReportLink link : cReportLinks ){
        this.addReferencePopupLayer(publisherBody, reportContext, link);
        sb.append("showDefaultReferenceIcon('" + fullDV.name + "', " + link.coords + ", '" + link.layerId + "');");
      }

      for( ReportLink link : sReportLinks ){
        this.addSubdiagramPopupLayer(publisherBody, reportContext, link);
        sb.append("showDefaultSubdiagramIcon('" + fullDV.name + "'," + link.coords + ", '" + link.layerId + "');");
      }

      for( ReportLink link : tReportLinks ){
        this.addTransitorPopupLayer(publisherBody, reportContext, link);
        sb.append("showDefaultTransitorIcon('" + fullDV.name + "'," + link.coords + ", '" + link.layerId + "');");
      }

      for( ReportLink link : dReportLinks ){
        this.addDocumentationPopupLayer(publisherBody, reportContext, link);
        sb.append("showDefaultDocumentationIcon('" + fullDV.name + "'," + link.coords + ", '" + link.layerId + "');");
      }
      publisherBody.addOnLoad(sb.toString());
    }
    // The map element is closed even when filterElements returned null, which gives a map with no
    // areas.
    map.append("\n</map>\n");

    return new RawHtml(map.toString());
  }

  private Map<DiagramNode, DiagramImageResult> mapImageResults(DiagramImageResult[] lifleItems) {
      // If two results share a node, the later one replaces the earlier in the map.
      Map result = new HashMap<>();
      if (lifleItems != null) {
          for (DiagramImageResult lifleItem : lifleItems) {
              result.put(lifleItem.getNode(), lifleItem);
          }
      }
      return result;
  }

  /**
   * Writes the map areas of the labels shown inside a node.
   */
  private void writeSubLevelAreas(DiagramElement element1, Map<DiagramNode, DiagramImageResult> lifleItems,
              String useMap,
              app.docs.DiagramPage diagramPage,
              DiagramElement[] items,
              int x, int y,
              ReportContext reportContext, Body publisherBody, StringBuffer map
              ) {
      // Only nodes that have a story result get label areas. Every label uses the single
      // label-click setting, not the per-type behaviour from getClickBehavior.
      if (element1 instanceof DiagramNode) {
          DiagramImageResult lifleItem = lifleItems.get(element1);
          if (lifleItem != null) {

              String type = PublishSettings.getInstance().getLabelClickAction();
              DiagramElement element = lifleItem.getNode();

              // When the node's model type resolves to ModelKind.LINK, relationship labels point
              // at the relationship's from-end; otherwise they point at its to-end.
              boolean allowInbound =
                  ModelKindResolver.resolve(ElementText.getModelElement(element1).getModelType()) == ModelKind.LINK;
              LabelElement[] lifleSubItems = lifleItem.getLabels();
              if (lifleSubItems != null) {
                  boolean initialVisible = true;
                  ElementGroup group = diagramPage.getElementGroup(element);
                  if (group != null) {
                      initialVisible = group.getLayer().isVisible();
                  }
                  // k only advances for labels that have a model element. For example, node N7 in
                  // map diagram_map with two such labels gives
                  // areadiagram_map_N7_sublevelflowitem1 and ...2.
                  int k = 1;
                  for (LabelElement lifleSubItem : lifleSubItems) {
                      ModelElement3 labelModelElement = lifleSubItem.getModelElement();
                      if (labelModelElement != null) {
                          DiagramElement labelElement = null;

                          // The label's master view is used when its diagram is published.
                          // Otherwise the first view on a published diagram is used. labelElement
                          // stays null when no view qualifies.
                          DiagramElement masterElement = labelModelElement.getMasterModelViewDiagramElement(
                                  labelModelElement.getModelRepository().getDiagramModel());
                          if (masterElement != null && reportContext.isPublished(masterElement.getDiagram())) {
                              labelElement = masterElement;
                          } else {
                              ModelView[] views = ModelQuery.getViews(labelModelElement, null);
                              if (views != null) {
                                  for (ModelView v : views) {
                                      DiagramElement de = v.getDiagramElement();
                                      if (reportContext.isPublished(de.getDiagram())) {
                                          labelElement = de;
                                          break;
                                      }
                                  }
                              }
                          }

                          Classifier target = null;
                          DiagramElement targetElement = null;

                          if (labelModelElement instanceof ModelRelationship) {
                              ModelRelationship elementLink = (ModelRelationship) labelModelElement;

                              if (allowInbound) {
                                  target = elementLink.getFromModelElement();
                                  if (labelElement != null && labelElement instanceof Connector) {
                                      targetElement = ((Connector) labelElement).getFromElement();
                                  }
                              } else {
                                  target = elementLink.getToModelElement();
                                  if (labelElement != null && labelElement instanceof Connector) {
                                      targetElement = ((Connector) labelElement).getToElement();
                                  }
                              }
                          }

                          String key = ElementText.getDisplayName((ModelElement4) labelModelElement);
                          if (key == null || key.length() == 0) {
                                  if (labelModelElement instanceof ModelRelationship)
                                      key = ElementText.getRelationshipName((ModelRelationship) labelModelElement);
                                  else
                                      key = ElementText.getDefaultName(labelModelElement);
                          }

                          String keyStr = ElementText.escapeHtml(key);
                          String mtype = IconProvider.getInstance().getTypeDisplayName(labelModelElement.getModelType());

                          String diagramName = keyStr + ":" + mtype;

                          String targetImage;
                          // With the specification behaviour, relationship labels link to the
                          // target's specification page with the label element's id as the anchor;
                          // other labels link to their own specification page. With the diagram
                          // page behaviour, the link goes to the target element's page or else the
                          // label's own view, or null without a view.
                          if (type.equals("Open model specification page")) {
                              if (target != null) {
                                  String targetAt = getSpecificationUrl(reportContext, target, labelElement);
                                  targetImage = targetAt + "#" + labelModelElement.getId();
                              } else {
                                  targetImage = getSpecificationUrl(reportContext, labelModelElement, labelElement);
                              }
                          } else if (type.equals("Open diagram page")) {
                              if (labelElement != null) {
                                  if (targetElement != null) {
                                      targetImage = reportContext.getPages()
                                          .getDiagramPage(targetElement.getDiagram(), true)
                                          .getElementUrl(targetElement);
                                  } else {
                                      targetImage = reportContext.getPages()
                                          .getDiagramPage(labelElement.getDiagram(), true)
                                          .getElementUrl(labelElement);
                                  }
                              } else {
                                  targetImage = null;
                              }
                          } else {
                              targetImage = null;
                          }

                          String areaId = "area" + useMap + "_" + element.getId() +
                                                  "_sublevelflowitem" + k++;

                          new ImageMapWriter().writeLabelArea(
                                              reportContext,
                                              diagramPage.getFullView(),
                                              areaId,
                                              map,
                                              lifleSubItem,
                                              targetImage,
                                              diagramName,
                                              initialVisible, x, y);

                          if (group != null)
                              group.addHtmlId(areaId);
                      }
                  }
              }
          }
      }
  }

    /**
     * Finds the diagram of the behavior called by an activity action.
     */
    private Diagram2 findBehaviorDiagram(ActionNode actionNode, DiagramModel2 model) {
        // This yields a diagram only when the owner is an ActivityActionElement with a behavior.
        // An Activity behavior uses its master view's diagram; any other behavior uses its
        // non-empty "diagramId" property.
        ModelElement3 owner = actionNode.getOwner();
        if (owner instanceof ActivityActionElement) {
            ModelElement3 behavior = ((ActivityActionElement) owner).getBehavior();
            if (behavior != null) {
                String type = behavior.getModelType();
                Diagram2 diagram = null;
                if ("Activity".equals(type)) {
                    DiagramElement masterElement = behavior.getMasterModelViewDiagramElement(model);
                    if (masterElement != null) {
                        diagram = masterElement.getDiagram();
                    }
                } else {
                    String diagramId =
                        behavior.getModelPropertyAsString("diagramId");
                    if (diagramId != null && diagramId.length() > 0) {
                        diagram = model.getDiagram(diagramId);
                    }
                }
                return diagram;
            }
        }
        return null;
    }

    private String getSpecificationUrl(ReportContext reportContext,
                                    ModelElement3 m,
                                    DiagramElement de) {
        // Attributes shown in a class link to an anchor in the owner's page
        if ("Attribute".equals(m.getModelType()) && (Object) de instanceof AttributePresentation) {
            ModelParent parent = m.getParent();
            String id = m.getId();
            return reportContext.getPages().getSpecificationUrl(parent, true) + "#" + id;
        }
        return reportContext.getPages().getSpecificationUrl(m, true);
    }

  /**
   * Writes the comments of the diagram.
   */
  protected final void writeComments(Container2 body, Diagram2 diagram, ReportContext option){
    // The section is written only when the diagram returns a non-empty comment set. Each comment
    // gets a named anchor using its id, so links can target it.
    DiagramComments cs = diagram.getComments( false );
    if ( cs != null && cs.size() > 0) {
      body.add(new Paragraph2());
      HtmlTable commentsTable = new HtmlTable().setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
      TableCell titleGroupCell = new TableCell("Category");
      titleGroupCell.setText(LanguageManager.getInstance().translate("Comments"));
      commentsTable.addRow(new TableRow().add(titleGroupCell));

      commentsTable.addRow(new TableRow().add(new TableCell().withStyle("height: 5px")));
      body.add(commentsTable);

      DiagramComment[] csArray = cs.getComments();
      int length = csArray == null ? 0 : csArray.length;

      for ( int i = 0; i < length; i++ ) {
        body.add(new RawHtml("<a name=\"" + csArray[ i ].getId() + "\"/>"));

        HtmlTable versionTable = new HtmlTable().setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
        versionTable.addRow(new TableRow().add(new TableCell().withStyle("height: 5px")));
        body.add(versionTable);
        TableBuilder builder = new TableBuilder(option.styles.headerColor, option.styles.valueColor);

        // Summary, author and date rows are added for every comment. The content row is added only
        // when the formatted content is non-empty.
        builder.addRow(LanguageManager.getInstance().translate("Summary"), csArray[i].getSummary(), true);
        builder.addRow(LanguageManager.getInstance().translate("Author"), csArray[i].getAuthor(), true);
        builder.addRow(LanguageManager.getInstance().translate("Date Time"), csArray[i].getDateTime(), true);

        String revisionContent = ElementText.formatTextForItem(csArray[i].getContent(), option, diagram);
        if (revisionContent != null && revisionContent.length() > 0) {
            builder.addRow(LanguageManager.getInstance().translate("Content"), revisionContent, false);
        }

        body.add( builder );

        TableFooter tf = new TableFooter();
        body.add(tf);
        body.add( new Paragraph2() );
      }
    }
  }

  private static KeyValue[] getViewpointData(ElementKey key) {
      LanguageManager languageManager = LanguageManager.getInstance();
      Collection<KeyValue> elementData = new ArrayList<KeyValue>();

      StringBuffer buffer = new StringBuffer();
      // Stakeholder names are joined with ", ", and the trailing two characters are deleted. For
      // example, A and B give "A, B". No row is added when the list is null or empty.
      StakeholderList psList = key.getStakeholders(false);
      Stakeholder[] psArray = (psList == null ? null : psList.toArray());
      if (psArray != null) {
          for (Stakeholder ps : psArray) {
              buffer.append(ElementText.getDisplayName((ModelElement4) ps));
              buffer.append(", ");
          }
      }
      if (buffer.length() > 0) {
          buffer.delete(buffer.length() - 2, buffer.length());
          elementData.add(new KeyValue(languageManager.translate("Architecture Stakeholders"), buffer.toString()));
      }

      buffer = new StringBuffer();
      // The purpose flags are listed in a fixed order, Designing, Deciding, Informing, joined the
      // same way as the stakeholders. Each row below is added only when its value is non-empty.
      if (key.isDesigning()) {
          buffer.append(languageManager.translate("Designing"));
          buffer.append(", ");
      }
      if (key.isDeciding()) {
          buffer.append(languageManager.translate("Deciding"));
          buffer.append(", ");
      }
      if (key.isInforming()) {
          buffer.append(languageManager.translate("Informing"));
          buffer.append(", ");
      }
      if (buffer.length() > 0) {
          buffer.delete(buffer.length() - 2, buffer.length());
          elementData.add(new KeyValue(languageManager.translate("Purpose"), buffer.toString()));
      }

      String concern = key.getConcerns();
      if (concern != null && concern.length() > 0) {
          elementData.add(new KeyValue(languageManager.translate("Concerns"), concern));
      }

      String scope = LayerNames.of(key).getScope();
      if (scope != null && scope.length() > 0) {
          elementData.add(new KeyValue(languageManager.translate("Scope"), scope));
      }
      return elementData.toArray(new KeyValue[elementData.size()]);
  }

  /**
   * Writes the Viewpoint attributes.
   * @param body the body.
   * @param diagram the diagram.
   */
  private void writeViewpoint(Container2 body, Diagram2 diagram, ReportContext option){
         // A new repository is created for each call. When the diagram has no viewpoint nothing is
         // written. Otherwise the heading and a table titled with the key's display name are
         // written even if getViewpointData returns no rows.
         ViewpointRepository viewpointRepository = new ViewpointRepository();

         ElementKey key = viewpointRepository.getViewpoint( diagram );
         if ( key != null ) {
           body.add(new Paragraph2());
           HtmlTable commentsTable = new HtmlTable().setWidth("100%").setBorder( 0 ).setCellPadding( 0 ).setCellSpacing( 0 );
           TableCell titleGroupCell = new TableCell("Category");
           titleGroupCell.setText( LanguageManager.getInstance().translate( "Viewpoint" ));
           commentsTable.addRow(new TableRow().add( titleGroupCell ));
           commentsTable.addRow(new TableRow().add( new TableCell().withStyle("height: 5px")));
           body.add(commentsTable);

           TableBuilder table = new TableHeaderPublisher(this, ElementText.getDisplayName((ModelElement4) key), null);

           KeyValue[] keyData = getViewpointData(key);

           for (KeyValue data : keyData) {
               table.addRow(data.label, data.value, true);
           }
           body.add(table);
           body.add(new TableFooter());
           body.add( new Paragraph2() );
         }
  }

  /**
   * Writes the voices of the diagram.
   * @param body the body.
   * @param diagram the diagram.
   */
  protected final void writeVoices(Container2 body,
                            Diagram2 diagram,
                            ReportContext option) {
    // Voices need both the voices setting and a non-empty record list. Each record adds one row to
    // a single ElementRowPublisher, which is added to the body after the loop.
    if (!PublishSettings.getInstance().isShowVoices()) {
        return;
    }

    RecordEntry[] records = RecordLister.getRecords(diagram);

        if (records != null && records.length > 0) {
            body.add(new Paragraph2());

            HtmlTable voicesTable = new HtmlTable().setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);

            TableCell layersTitle = new TableCell("Category");
            layersTitle.setText(LanguageManager.getInstance().translate("Voices"));
            voicesTable.addRow(new TableRow().add(layersTitle));

            voicesTable.addRow(new TableRow().add(new TableCell().withStyle("height: 5px")));
            body.add(voicesTable);

            ElementRowPublisher rowPublisher = new ElementRowPublisher(this, option);

            for (RecordEntry record: records) {
                rowPublisher.addElementRow(record, option);
            }
            body.add(rowPublisher);
        }
  }

  /**
   * Finds the interaction or communication diagram of the given interaction.
   */
  private Diagram2 findInteractionDiagram(
          ModelElement3 element,
          DiagramModel2 diagramModel) {
    Diagram2 diagram = null;

    // When the interaction has a master view id, the diagram comes from the element with that id.
    // Otherwise interaction diagrams are searched first and then communication diagrams, for one
    // whose interaction is the same object. null means no match.
    String refModelElementId = element.getMasterModelViewId();

    if (refModelElementId != null) {
      diagram = ((DiagramElement) diagramModel.getElementById(refModelElementId)).getDiagram();
    } else {
        Iterator<?> diagrams = diagramModel.getDiagramsOfType("InteractionDiagram").iterator();

        while (diagram == null && diagrams.hasNext()) {
            ContainerDiagramView element1 = (ContainerDiagramView) diagrams.next();

            if (element == element1.getInteraction(false)) {
              diagram = element1;
            }
        }

        if (diagram == null) {
            diagrams = diagramModel.getDiagramsOfType("CommunicationDiagram").iterator();

            while (diagram == null && diagrams.hasNext()) {
                ContainerDiagramView element1 = (ContainerDiagramView) diagrams.next();

                if (element == element1.getInteraction(false)) {
                  diagram = element1;
                }
            }
        }
    }

    return diagram;
  }

  private static DiagramElement[] filterElements(
                                     Diagram2 diagram,
                                     DiagramElement[] elements) {
    // Business process diagrams hide some elements
    if (diagram instanceof BusinessProcessDiagramUI) {
      // A new filter is built for each call. For business process diagrams a null input gives an
      // empty array, while other diagrams get the input back unchanged, null included.
      HiddenElementFilter filter = new HiddenElementFilter(diagram);
      filter.build();
      Collection<DiagramElement> items = new ArrayList<DiagramElement>();
      if (elements != null) {
        for (DiagramElement de: elements) {
          if (!filter.isHidden(de)) {
            items.add(de);
          }
        }
      }

      return items.toArray(new DiagramElement[items.size()]);
    }

    return elements;
  }
}
