/*
 * Exports the PNG icons a report needs for the model types in a project, and builds the relative
 * icon paths and HTML nodes that report pages use to show model elements. exportIcons gathers
 * every model type found in the project's repository and widens that set with a fixed
 * supertype-to-subtype table. It resolves each type to an icon path through IconProvider and
 * passes new paths to the IconExporter's baseName, then writes each key and base name held in its
 * namesByKey map to a file. The static helpers build paths of the form
 * ../<env_icon_dir_relative_path>/<name>.png, and wrap element names in links or spans depending
 * on whether the ReportContext contains the target. Icons are loaded for Icon keys and in
 * renderIconBytes with the ValueGetterBase switch off, and finally blocks restore the switch.
 */
package app.diagram.export;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.htmlelement.HtmlNode;
import app.welbeno.ElementText;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.i18n.LanguageManager;
import app.report.export.LongPathTracker;
import app.report.export.ReportContext;
import report.menu.ReportHelper;
import app.altalix.IconLoader;
import app.util.Logger;
import app.util.ResourceLoader2;
import app.project.IconProvider;
import app.project.Project2;
import app.util.ValueGetterBase;
import app.model.NoTableElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.UseCase3;
import app.model.AssociationEnd3;
import app.support.DiagramSupport;
import app.icons.IconFactory;
import app.dispatch.Dispatcher;
import app.diagram.DiagramElement;
import app.diagram.SettingElement;

public class DiagramIconExporter {

    private final Project2 model;

    public DiagramIconExporter(Project2 model) {
        this.model = model;
    }

    public void exportIcons(String iconClassDirPath, IconExporter source) {
        Collection<String> modelTypes = new HashSet<String>();
        Map iconNames = source.namesByKey;
        IconFactory resolver = source.resolver;

        // A null model type is never added. The contains check only skips the add for types
        // already seen.
        Iterator elements = model.getModelRepository().modelElementIterator();
        while (elements.hasNext()) {
            ModelElement4 element = (ModelElement4) elements.next();
            String modelType = element.getModelType();
            if (modelType == null || modelTypes.contains(modelType)) {
                continue;
            }
            modelTypes.add(modelType);
        }

        // Add the subtypes of every collected type until no new type turns up.
        Map<String, String[]> subtypeMap = subtypeMap();
        boolean changed = true;
        while (changed) {
            changed = false;
            // The keys are copied to an array because entries are removed inside the loop, which
            // would break iteration over the live key set. Removing an expanded key means each
            // supertype is expanded at most once, so the outer loop ends once a pass adds nothing.
            // Example: with only BPStartEvent collected, the first pass adds its ten trigger types
            // and sets changed, and the second pass finds no collected key left and stops.
            for (String modelType : subtypeMap.keySet().toArray(
                    new String[subtypeMap.keySet().size()])) {
                if (modelTypes.contains(modelType)) {
                    String[] subtypes = subtypeMap.get(modelType);
                    subtypeMap.remove(modelType);
                    int length = subtypes == null ? 0 : subtypes.length;
                    for (int i = 0; i < length; i++) {
                        if (!modelTypes.contains(subtypes[i])) {
                            modelTypes.add(subtypes[i]);
                            changed = true;
                        }
                    }
                }
            }
        }

        IconProvider provider = IconProvider.getInstance();
        // The specific icon path is tried first, and the fallback path only when it is null. A
        // type with neither path is skipped, and so is a path already present in the name map.
        for (String modelType : modelTypes) {
            String iconName = provider.getIconPath(modelType);
            if (iconName == null) {
                iconName = provider.getFallbackIconPath(modelType);
            }
            if (iconName == null || iconNames.containsKey(iconName)) {
                continue;
            }
            source.baseName(iconName);
        }

        // Every entry in the name map is written, including any that were present before this
        // call.
        Iterator keys = iconNames.keySet().iterator();
        while (keys.hasNext()) {
            Object key = keys.next();
            String baseName = (String) iconNames.get(key);
            exportElementIcon(iconClassDirPath, key, baseName, resolver);
        }
    }

    /**
     * Keys are either resource path strings, loaded through IconLoader, or Icon objects, whose
     * cached image file the resolver supplies and ResourceLoader2 loads. When no icon results,
     * nothing is written and no error is reported.
     */
    protected static void exportElementIcon(String iconClassDirPath, Object key,
            String baseName, IconFactory resolver) {
        ImageIcon icon = null;
        if (key instanceof String) {
            icon = IconLoader.loadIcon((String) key);
        } else {
            // The resolver's switch is turned off while the icon is cached and restored afterwards.
            File cacheFile = null;
            boolean useViewIcons = ValueGetterBase.isEnabled();
            try {
                ValueGetterBase.setEnabled(false);
                cacheFile = resolver.getCacheFile((Icon) key);
            } finally {
                ValueGetterBase.setEnabled(useViewIcons);
            }
            if (cacheFile != null) {
                icon = ResourceLoader2.getInstance().getIconFromFile(cacheFile.getAbsolutePath());
            }
        }
        if (icon != null) {
            writeIcon(iconClassDirPath, icon, baseName);
        }
    }

    /**
     * Redrawing into an ARGB BufferedImage lets ImageIO encode any Image kind as a PNG with its
     * transparency. The file is iconClassDirPath/name.png and replaces any existing file. An image
     * whose size is not yet known reports -1, which the BufferedImage constructor rejects with an
     * unchecked exception.
     */
    protected static void writeIcon(String iconClassDirPath, ImageIcon icon,
            String name) {
        try {
            Image image = icon.getImage();
            BufferedImage bufferedImage = new BufferedImage(image.getWidth(null),
                    image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2 = bufferedImage.createGraphics();
            g2.drawImage(image, 0, 0, null);
            g2.dispose();
            String sPath = iconClassDirPath + "/" + name + ".png";
            ImageIO.write(bufferedImage, "png", new File(sPath));
        } catch (IOException ex) {
            Logger.error(ex);
        }
    }

    /**
     * Writes already encoded PNG bytes, such as those from renderIconBytes, to
     * methodDirPath/name.png. The path is recorded with the tracker only after the bytes are
     * written, and the stream is closed in finally even when the write fails. IO errors are
     * logged, not thrown.
     */
    protected static void writeBytes(String methodDirPath, byte[] png,
            String name, LongPathTracker longPathTracker) {
        try {
            String path = methodDirPath + "/" + name + ".png";
            OutputStream os = new FileOutputStream(path);
            try {
                os.write(png);
                longPathTracker.recordPath(path);
            } finally {
                os.close();
            }
        } catch (IOException ex) {
            Logger.error(ex);
        }
    }

    /**
     * Returns the icon encoded as PNG bytes, or null if encoding fails.
     */
    protected static byte[] renderIconBytes(ImageIcon icon,
            boolean highlightOutline) {
        try {
            Image image = null;
            // The image is fetched with the ValueGetterBase switch off, and the previous value is
            // restored even if getImage throws.
            boolean useViewIcons = ValueGetterBase.isEnabled();
            try {
                ValueGetterBase.setEnabled(false);
                image = icon.getImage();
            } finally {
                ValueGetterBase.setEnabled(useViewIcons);
            }
            BufferedImage bufferedImage = new BufferedImage(image.getWidth(null),
                    image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2 = bufferedImage.createGraphics();
            g2.drawImage(image, 0, 0, null);
            if (highlightOutline) {
                g2.setColor(Color.darkGray);
                // The rectangle runs from 0 to size minus one, so the one-pixel outline lies on
                // the image's outer pixels. For a 16x16 icon it spans (0,0) to (15,15).
                g2.drawRect(0, 0, bufferedImage.getWidth() - 1,
                        bufferedImage.getHeight() - 1);
            }
            g2.dispose();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(bufferedImage, "png", baos);
            return baos.toByteArray();
        } catch (IOException ex) {
            Logger.error(ex);
            return null;
        }
    }

    /**
     * Builds a new table on each call because exportIcons removes entries as it expands them. Keys
     * are supertypes, and values are the types added when that key is found. A subtype may appear
     * under several keys, such as BPMessageTrigger under both BPStartEvent and
     * BPIntermediateEvent.
     */
    private Map<String, String[]> subtypeMap() {
        Map<String, String[]> hmSupertypeSubtypes = new HashMap<String, String[]>();

        hmSupertypeSubtypes.put("BPStartEvent",
                new String[]{"BPMessageTrigger", "BPTimerTrigger",
                    "BPErrorTrigger", "BPEscalationTrigger",
                    "BPCompensationTrigger", "BPRuleTrigger",
                    "BPSignalTrigger", "BPMultipleTrigger",
                    "BPParallelMultipleTrigger", "BPLinkTrigger"});

        hmSupertypeSubtypes.put("BPEndEvent",
                new String[]{"BPMessageResult", "BPErrorResult",
                    "BPEscalationResult", "BPCancelResult",
                    "BPCompensationResult", "BPSignalResult",
                    "BPTerminateResult", "BPMultipleResult", "BPLinkResult"});

        hmSupertypeSubtypes.put("BPIntermediateEvent",
                new String[]{"BPMessageTrigger", "BPTimerTrigger",
                    "BPErrorTrigger", "BPEscalationTrigger", "BPCancelTrigger",
                    "BPCompensationTrigger", "BPRuleTrigger", "BPLinkTrigger",
                    "BPSignalTrigger", "BPMultipleTrigger",
                    "BPParallelMultipleTrigger"});
        hmSupertypeSubtypes.put("CombinedFragment",
                new String[]{"InteractionOperand"});
        return hmSupertypeSubtypes;
    }

    /**
     * Looks up the exported name registered for the element itself, and returns null when none is
     * registered. Example: property value icons and name Class give ../icons/Class.png.
     */
    public static String iconPath(ModelElement3 element, ReportContext context) {
        String iconName = context.getIconNames().getIconName(element);
        if (iconName != null) {
            return "../" + context.getProperty("env_icon_dir_relative_path")
                    + "/" + iconName + ".png";
        } else {
            return null;
        }
    }

    public static String iconPathForProperty(ModelElement3 element,
            ReportContext context, DiagramElement dElement) {
        // Association ends shown with one of these seven property or part shapes take the fallback
        // icon of the shape type instead of the element's own icon. Every other case uses
        // iconPath.
        if (element instanceof AssociationEnd3
                && dElement != null
                && ("SysMLProperty".equals(dElement.getShapeType())
                || "SysMLPartProperty".equals(dElement.getShapeType())
                || "SysMLReferenceProperty".equals(dElement.getShapeType())
                || "SysMLConstraintProperty".equals(dElement.getShapeType())
                || "SysMLParticipantProperty".equals(dElement.getShapeType())
                || "SysMLValueProperty".equals(dElement.getShapeType())
                || "Part".equals(dElement.getShapeType()))) {
            String iconName = context.getIconNames().getIconName(
                    IconProvider.getInstance().getFallbackIconPath(dElement.getShapeType()));
            return "../" + context.getProperty("env_icon_dir_relative_path")
                    + "/" + iconName + ".png";
        } else {
            return iconPath(element, context);
        }
    }

    /**
     * Resolves the type in the same order as exportIcons, specific path first and fallback second,
     * so the name points at the file exported for that type. Returns null only when neither path
     * exists.
     */
    public static String iconPathForName(String modelType, ReportContext context) {
        String iconKey = IconProvider.getInstance().getIconPath(modelType);
        if (iconKey == null) {
            iconKey = IconProvider.getInstance().getFallbackIconPath(modelType);
        }
        if (iconKey != null) {
            String iconName = context.getIconNames().getIconName(iconKey);
            return "../" + context.getProperty("env_icon_dir_relative_path")
                    + "/" + iconName + ".png";
        } else {
            return null;
        }
    }

    /**
     * With useGenericIcon set, Attribute maps to the SysMLProperty fallback icon and Operation to
     * a fixed resource path. Without the flag, or for any other key, the key goes through
     * iconPathForName.
     */
    public static String iconPathForKind(String key, ReportContext context, boolean useGenericIcon) {
        if ("Attribute".equals(key)
                && useGenericIcon) {
            String iconName = context.getIconNames().getIconName(
                    IconProvider.getInstance().getFallbackIconPath("SysMLProperty"));
            return "../" + context.getProperty("env_icon_dir_relative_path")
                    + "/" + iconName + ".png";
        } else if ("Operation".equals(key)
                && useGenericIcon) {
            String iconName = context.getIconNames().getIconName(
                    "icons/JALTATOR/diagram/GenericModel.png");
            return "../" + context.getProperty("env_icon_dir_relative_path")
                    + "/" + iconName + ".png";
        } else {
            // Assume the key is a model type.
            return iconPathForName(key, context);
        }
    }

    /**
     * The five public entry points differ only in the options and the two flags they pass.
     * forceLink links even when the context lacks the element, and wrapInLink makes the link open
     * in the content pane.
     */
    public static HtmlNode elementNode(ModelElement3 element,
            ReportContext context) {
        return buildElementNode(element, context, null, false, false);
    }

    public static HtmlNode elementNodeWithLink(ModelElement3 element,
            ReportContext context) {
        return buildElementNode(element, context, null, false, true);
    }

    public static HtmlNode elementNodeFlagged(ModelElement3 element,
            ReportContext context, boolean forceLink) {
        return buildElementNode(element, context, null, forceLink, false);
    }

    public static HtmlNode elementNodeWithOptions(ModelElement3 element,
            ReportContext context, ElementNodeOptions options) {
        return buildElementNode(element, context, options, false, false);
    }

    public static HtmlNode linkedElementNode(ModelElement3 element,
            ReportContext context, ElementNodeOptions options) {
        return buildElementNode(element, context, options, false, true);
    }

    private static HtmlNode buildElementNode(ModelElement3 element,
            ReportContext context, ElementNodeOptions options,
            boolean forceLink, boolean wrapInLink) {
        String iconPath = null;
        boolean iconOnly = false;
        // Mode 1 uses the Dispatcher label as a prefix and suppresses the element's own name. Mode
        // 2 adds the prefix and keeps the name. Any other mode value adds nothing.
        if (options != null && options.mode != null) {
            switch (options.mode) {
                case 1:
                    iconPath = Dispatcher.getLabel(element);
                    iconOnly = true;
                    break;
                case 2:
                    iconPath = Dispatcher.getLabel(element);
                    break;
            }
        }
        String label = null;
        // Label sources in order of precedence: explicit label, full name, use case text,
        // alternate name, plain name. The use case branch sets a label only in mode 1, falling
        // back to the name when the text is empty. The alternate-name branch sets one only outside
        // mode 1.
        if (options != null && options.label != null) {
            label = options.label;
        } else if (options != null && options.fullName) {
           label = ElementText.getFullName(element, options.alternateName);
        } else if (options != null && options.displayText
                && element instanceof UseCase3) {
            if (iconOnly) {
                label = ((UseCase3) element).getText();
                if (label == null || label.length() == 0) {
                    label = ElementText.getName((ModelElement4) element);
                }
            }
        } else if (options != null && options.alternateName) {
            if (!iconOnly) {
                label = elementName(element);
            }
        } else if (!iconOnly) {
            label = ElementText.getName((ModelElement4) element);
        }
        // A prefix is joined to the label with a separator. Example: prefix Pkg and label Order
        // give Pkg : Order, while an empty label leaves just Pkg. With no prefix, a missing label
        // becomes an empty string.
        if (iconPath != null && iconPath.length() > 0) {
            if (label != null && label.length() != 0) {
                label = iconPath + " : " + label;
            } else {
                label = iconPath;
            }
        } else {
            if (label == null) {
                label = "";
            }
        }
        String extraText = "";
        // Signature takes precedence over type when both options are set, and each is translated
        // before the separator is added.
        if (options != null && options.showSignature) {
            extraText = " : " + LanguageManager.getInstance().translate(ElementText.getSignature(element));
        } else if (options != null && options.showType) {
            extraText = " : " + LanguageManager.getInstance().translate(ElementText.getTypeName(element));
        }
        // Linked output defaults to the ItemLink class and the element URL. options.tableType
        // overrides the class in both branches.
        if (forceLink || context.containsElement(element)) {
            String tableType = "ItemLink";
            if (options != null && options.tableType != null) {
                tableType = options.tableType;
            }
            String path = context.getLinkResolver().getElementUrl(element, true);
            HtmlLink node = wrapInLink
                    ? HtmlLink.forContentPane(path, tableType, context)
                    : HtmlLink.withHrefAndClass(path, tableType);
            node.addChild(new HtmlText(label + extraText, true));
            return node;
        } else {
            String tableType = "TableContent";
            if (options != null && options.tableType != null) {
                tableType = options.tableType;
            }
            // NoTableElement instances skip reference parsing. When ElementText.toNodes yields
            // nodes, they are wrapped in a span; otherwise the label and extra text become one
            // text node.
            HtmlNode[] content = (element instanceof NoTableElement) ? null
                    : ElementText.toNodes(label, ReportHelper.getReferences(element, context), context);
            if (content != null && content.length > 0) {
                Span node = new Span(tableType);
                for (HtmlNode child : content) {
                    node.addChild(child);
                }
                return node;
            } else {
                return new HtmlText(label + extraText, tableType, true);
            }
        }
    }

    /**
     * Returns null when the element has no grid diagram or the report does not contain it. The
     * link points at the element's entry on the grid page, and its click handler passes the
     * element id to the page's highlightGridModelSelection function.
     */
    public static HtmlNode gridItemNode(ModelElement3 element, String text,
            ReportContext context) {
        String type = "ItemLink";
        SettingElement diagram = DiagramSupport.findGridDiagram(
                context.getProject(), element, false);
        if (diagram == null || !context.containsDiagram(diagram)) {
            return null;
        }
        String link = context.getLinkResolver().getDiagramPage(diagram, true).getUrl(element);
        HtmlLink node = HtmlLink.withHrefAndClass(link, type);
        node.setOnClick("javascript: highlightGridModelSelection('" + element.getId()
                + "');");
        node.addChild(new HtmlText(text, true));
        return node;
    }

    public static String getElementLabel(ModelElement3 me) {
        return elementName(me);
    }

    /**
     * A null or empty name is replaced by Unnamed plus the type's display name, translated as one
     * string. For example, a display name of Actor gives the translation of Unnamed Actor.
     */
    public static String elementName(ModelElement4 me) {
        String name = ElementText.getName(me);
        if (name == null || name.length() == 0) {
            name = LanguageManager.getInstance().translate(
                    "Unnamed " + IconProvider.getInstance().getDisplayName(me.getModelType()));
        }
        return name;
    }
}
