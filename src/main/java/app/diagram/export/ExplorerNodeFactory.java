/*
 * Writes the diagram-type icons used by report pages, and builds the relative icon paths and HTML
 * nodes that link to diagrams, diagram entries and summary pages. exportGridIcons writes one PNG
 * per diagram type found in the project plus five fixed grid icons, and iconPathForElement
 * computes the matching file names. The diagram node builders first check isIconEligible and
 * whether the ReportContext contains the diagram. When either check fails they produce unlinked
 * text; otherwise they produce a link whose form depends on toContentPane.
 */
package app.diagram.export;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.welbeno.ElementText;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import report.menu.ReportHelper;
import app.util.Logger;
import app.util.ResourceLoader2;
import app.project.IconProvider;
import app.project.Project2;
import app.model.Attribute2;
import app.model.ModelElement4;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.SettingElement;
import app.layout.Figure;

public class ExplorerNodeFactory {

    private final Project2 model;

    public ExplorerNodeFactory(Project2 model) {
        this.model = model;
    }

    /**
     * Icons are named after the diagram type, so several diagrams of one type rewrite the same
     * file with the same icon.
     */
    public void exportGridIcons(String iconDirectoryPath) {
        Iterator types = model.getDiagramManager().diagramIterator();
        ImageIcon icon = null;
        IconProvider iconProvider = IconProvider.getInstance();
        while (types.hasNext()) {
            Diagram3 diagram = (Diagram3) types.next();
            String sType = diagram.getDiagramType();
            icon = iconProvider.getDiagramIcon(diagram.getDiagramType());
            writeIcon(iconDirectoryPath, icon, sType);
        }
        ResourceLoader2 loader = ResourceLoader2.getInstance();
        // The five grid icons are written under Type_GridDiagram names, the form
        // iconPathForElement builds for single-type grid settings.
        writeIcon(iconDirectoryPath, loader.getIcon("icons/JALTATOR/diagram/elementgrid/UseCasesGrid.png"), "UseCase_GridDiagram");
        writeIcon(iconDirectoryPath, loader.getIcon("icons/JALTATOR/diagram/elementgrid/ActorsGrid.png"), "Actor_GridDiagram");
        writeIcon(iconDirectoryPath, loader.getIcon("icons/JALTATOR/diagram/elementgrid/RequirementsGrid.png"), "Requirement_GridDiagram");
        writeIcon(iconDirectoryPath, loader.getIcon("icons/JALTATOR/diagram/elementgrid/GlossarysGrid.png"), "Glossary_GridDiagram");
        writeIcon(iconDirectoryPath, loader.getIcon("icons/JALTATOR/diagram/elementgrid/BusinessRuleGrid.png"), "BusinessRule_GridDiagram");
    }

    protected void writeIcon(String iconDirectoryPath, ImageIcon icon, String sType) {
        try {
            Image image = icon.getImage();
            // A null icon, or an image with no loaded pixels, fails here. The NullPointerException
            // or IllegalArgumentException below skips that icon silently, while write failures are logged.
            BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2 = bufferedImage.createGraphics();
            g2.drawImage(image, 0, 0, null);
            g2.dispose();
            String sPath = iconDirectoryPath + "/" + sType + ".png";
            ImageIO.write(bufferedImage, "png", new File(sPath));
        } catch (NullPointerException | IllegalArgumentException ex) {
        } catch (IOException ex) {
            Logger.error(ex);
        }
    }

    /**
     * A SettingElement listing exactly one of the five grid model types gets that type prefixed to
     * its diagram type. Example: model type Actor and diagram type GridDiagram give
     * ../<dir>/Actor_GridDiagram.png, the file exportGridIcons writes. Any other element uses its
     * plain diagram type.
     */
    public static String iconPathForElement(Diagram2 element, ReportContext context) {
        String elementDiagramType = element.getDiagramType();
        if (element instanceof SettingElement) {
            String[] icons = ((SettingElement) element).getModelTypes();
            if (icons != null && icons.length == 1) {
                String type = icons[0];
                if ("UseCase".equals(type) || "Actor".equals(type)
                        || "Requirement".equals(type) || "Glossary".equals(type)
                        || "BusinessRule".equals(type)) {
                    elementDiagramType = type + "_" + elementDiagramType;
                }
            }
        }
        return "../" + context.getProperty("env_icon_dir_relative_path")
                + "/" + elementDiagramType + ".png";
    }

    /**
     * Uses iconName as the file name directly, with no lookup in the report's icon names.
     */
    public static String iconPathForName(String iconName, ReportContext context) {
        return "../" + context.getProperty("env_icon_dir_relative_path")
                + "/" + iconName + ".png";
    }

    /**
     * Without a usable diagram page the result is unlinked: the diagram name and the element name
     * are each parsed for references and joined by a dash inside a TableContent span. A side that
     * yields no nodes falls back to its plain name. When neither side yields nodes, the whole text
     * becomes one TableContent text node.
     */
    public static HtmlNode relationNode(Attribute2 attribute, ReportContext context,
            boolean toContentPane) {
        if (!isIconEligible(attribute.getDiagram()) || !context.containsDiagram(attribute.getDiagram())) {
            HtmlNode[] leftHandContent = ElementText.toNodes(attribute.getDiagram().getName(),
                    ReportHelper.getReferences(attribute.getDiagram(), context), context);
            HtmlNode[] rightHandContent = null;
            if (attribute.getElement() != null) {
                rightHandContent = ElementText.toNodes(
                        ElementText.getName((ModelElement4) attribute.getElement()),
                        ReportHelper.getReferences(attribute.getElement(), context), context);
            }
            if ((leftHandContent != null && leftHandContent.length > 0)
                    || (rightHandContent != null && rightHandContent.length > 0)) {
                Span span = new Span("TableContent");
                if (leftHandContent == null || leftHandContent.length <= 0) {
                    span.addChild(new HtmlText(attribute.getDiagram().getName(), true));
                } else {
                    for (HtmlNode node : leftHandContent) {
                        span.addChild(node);
                    }
                }
                if (attribute.getElement() != null) {
                    span.addChild(new HtmlText(" - ", true));
                    if (rightHandContent == null || rightHandContent.length <= 0) {
                        span.addChild(new HtmlText(ElementText.getName((ModelElement4) attribute.getElement()), true));
                    } else {
                        for (HtmlNode node : rightHandContent) {
                            span.addChild(node);
                        }
                    }
                }
                return span;
            }
            String displayText = attribute.getDiagram().getName();
            if (attribute.getElement() != null) {
                displayText = displayText + " - " + ElementText.getName((ModelElement4) attribute.getElement());
            }
            return new HtmlText(displayText, "TableContent");
        }
        // The URL is taken from the diagram page with the attribute passed in, unlike elementNode,
        // which asks for the page URL alone.
        String link = context.getLinkResolver().getDiagramPage(attribute.getDiagram(), true).getUrl(attribute);
        HtmlLink result;
        if (toContentPane) {
            result = HtmlLink.forContentPane(link, "ItemLink", context);
        } else {
            result = HtmlLink.withHrefAndClass(link, "ItemLink");
        }
        String displayText = attribute.getDiagram().getName();
        if (attribute.getElement() != null) {
            displayText = displayText + " - " + ElementText.getName((ModelElement4) attribute.getElement());
        }
        HtmlText textElement = new HtmlText(displayText, true);
        result.addChild(textElement);
        return result;
    }

    /**
     * Diagrams that are ineligible or outside the report become reference-parsed text in a
     * TableContent span, or plain text when parsing yields nothing. Every other diagram becomes a
     * link to its page, labelled with the diagram name.
     */
    public static HtmlNode elementNode(Diagram2 element, ReportContext context,
            boolean toContentPane) {
        String displayText = element.getName();
        if (!isIconEligible(element) || !context.containsDiagram(element)) {
            HtmlNode[] content = ElementText.toNodes(displayText,
                    ReportHelper.getReferences(element, context), context);
            if (content != null && content.length > 0) {
                Span span = new Span("TableContent");
                for (HtmlNode node : content) {
                    span.addChild(node);
                }
                return span;
            } else {
                return new HtmlText(displayText, "TableContent", true);
            }
        }
        String link = context.getLinkResolver().getDiagramPage(element, true).getUrl();
        HtmlLink result;
        if (toContentPane) {
            result = HtmlLink.forContentPane(link, "ItemLink", context);
        } else {
            result = HtmlLink.withHrefAndClass(link, "ItemLink");
        }
        HtmlText textElement = new HtmlText(displayText, true);
        result.addChild(textElement);
        return result;
    }

    /**
     * Returns null when there is no figure, no diagram, or an ineligible diagram. A diagram
     * outside the report gives plain text styled ItemLink. Otherwise the text links to the diagram
     * page URL built for the figure.
     */
    public static HtmlNode featureNode(Figure signature, ReportContext context,
            boolean toContentPane) {
        if (signature == null || signature.getDiagram() == null
                || !isIconEligible(signature.getDiagram())) {
            return null;
        }
        String displayText = ElementText.toText(signature.getContent());
        if (!context.containsDiagram(signature.getDiagram())) {
            return new HtmlText(displayText, "ItemLink");
        }
        String link = context.getLinkResolver().getDiagramPage(signature.getDiagram(), true).getUrl(signature);
        HtmlLink result;
        if (toContentPane) {
            result = HtmlLink.forContentPane(link, "ItemLink", context);
        } else {
            result = HtmlLink.withHrefAndClass(link, "ItemLink");
        }
        HtmlText textElement = new HtmlText(displayText);
        result.addChild(textElement);
        return result;
    }

    /**
     * This builder and the four below follow one pattern: a translated fixed label linked to a
     * project-wide page from the link resolver, with toContentPane choosing the content-pane link
     * form. Unlike the diagram builders, none of them checks eligibility or report contents.
     */
    public static HtmlNode useCaseStatementsNode(Project2 model,
            ReportContext context, boolean toContentPane) {
        LanguageManager lm = LanguageManager.getInstance();
        String linkText = lm.translate("Use Case Statements");
        String link = context.getLinkResolver().getUseCaseStatementsPage(model).getPath();
        HtmlLink result;
        if (toContentPane) {
            result = HtmlLink.forContentPane(link, "ItemLink", context);
        } else {
            result = HtmlLink.withHrefAndClass(link, "ItemLink");
        }
        HtmlText textElement = new HtmlText(linkText);
        result.addChild(textElement);
        return result;
    }

    public static HtmlNode userStoriesNode(Project2 model,
            ReportContext context, boolean toContentPane) {
        LanguageManager lm = LanguageManager.getInstance();
        String linkText = lm.translate("General User Stories");
        String link = context.getLinkResolver().getGeneralUserStoriesPage(model).getPath();
        HtmlLink result;
        if (toContentPane) {
            result = HtmlLink.forContentPane(link, "ItemLink", context);
        } else {
            result = HtmlLink.withHrefAndClass(link, "ItemLink");
        }
        HtmlText textElement = new HtmlText(linkText);
        result.addChild(textElement);
        return result;
    }

    public static HtmlNode allUserStoriesNode(Project2 model,
            ReportContext context, boolean toContentPane) {
        LanguageManager lm = LanguageManager.getInstance();
        String linkText = lm.translate("All User Stories");
        String link = context.getLinkResolver().getAllUserStoriesPage(model).getPath();
        HtmlLink result;
        if (toContentPane) {
            result = HtmlLink.forContentPane(link, "ItemLink", context);
        } else {
            result = HtmlLink.withHrefAndClass(link, "ItemLink");
        }
        HtmlText textElement = new HtmlText(linkText);
        result.addChild(textElement);
        return result;
    }

    public static HtmlNode userStoryTagsNode(Project2 model,
            ReportContext context, boolean toContentPane) {
        LanguageManager lm = LanguageManager.getInstance();
        String linkText = lm.translate("User Story Tags");
        String link = context.getLinkResolver().getUserStoryTagsPage(model).getPath();
        HtmlLink result;
        if (toContentPane) {
            result = HtmlLink.forContentPane(link, "ItemLink", context);
        } else {
            result = HtmlLink.withHrefAndClass(link, "ItemLink");
        }
        HtmlText textElement = new HtmlText(linkText);
        result.addChild(textElement);
        return result;
    }

    public static HtmlNode storyboardsNode(Project2 model,
            ReportContext context, boolean toContentPane) {
        LanguageManager lm = LanguageManager.getInstance();
        String linkText = lm.translate("Storyboards");
        String link = context.getLinkResolver().getStoryboardsPage(model).getPath();
        HtmlLink result;
        if (toContentPane) {
            result = HtmlLink.forContentPane(link, "ItemLink", context);
        } else {
            result = HtmlLink.withHrefAndClass(link, "ItemLink");
        }
        HtmlText textElement = new HtmlText(linkText);
        result.addChild(textElement);
        return result;
    }

    /**
     * Non-exportable diagrams are excluded before the type is checked.
     */
    public static boolean isIconEligible(Diagram2 element) {
        if (!element.isExportable()) {
            return false;
        }
        return isSupportedDiagramType(element.getDiagramType());
    }

    /**
     * Only the eight listed types are unsupported. Any other value, including null, counts as
     * supported.
     */
    public static boolean isSupportedDiagramType(String diagramType) {
        return !("TermEditorDiagram".equals(diagramType)
                || "FactTypeEditorDiagram".equals(diagramType)
                || "BusinessRuleEditorDiagram".equals(diagramType)
                || "ReportDiagram".equals(diagramType)
                || "WSDLDiagram".equals(diagramType)
                || "ViewEditorDiagram".equals(diagramType)
                || "EAProcessStepDiagram".equals(diagramType)
                || "EAZalveVel".equals(diagramType));
    }
}
