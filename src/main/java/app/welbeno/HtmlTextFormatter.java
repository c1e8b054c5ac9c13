package app.welbeno;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;

import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ElementNodeOptions;
import app.diagram.Diagram2;
import docx.engine.BasePanel;
import docx.editor.HtmlDocument;
import docx.engine.HtmlParserOptions;
import app.htmlelement.DocumentInserter;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlText;
import docx.parser.HtmlParserCallback;
import app.links.LinkMatch;
import app.links.LinkMatchElement;
import app.diagram.LinkParser;
import app.util.ColorUtil;
import app.links.DiagramLinkInfo;
import app.linktext.ItemLinkInfo;
import app.links.LinkResult;
import app.markup.LinkSpan;
import app.links.ModelLinkInfo;
import app.model.Attribute2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.report.export.ReportContext;
import report.table.ModelTableBuilder;
import app.util.IdGenerator;
import app.util.Logger;

public class HtmlTextFormatter {
    static String formatHtml(final String html, final Object source, final ModelRepository2 repository, final ReportContext ctx) {
        String uniqueId = null;
        String processed = html;
        // replace \u0002 markers with an id that does not occur in the text
        if(processed.indexOf(2) != -1) {
            uniqueId = IdGenerator.nextId();
            while(processed.indexOf(uniqueId) != -1) {
                uniqueId = IdGenerator.nextId();
            }

            processed = processed.replaceAll("\u0002", uniqueId);
        }

        try {
            final BasePanel panel = new BasePanel(new HtmlParserCallback(), new HtmlParserOptions());
            panel.setTrimmed(false);
            panel.setInput(processed);

            final HtmlDocument document = panel.getDocument();
            final Element root = document.getRoot();
            try {
                convertChildren(root, document, source, repository, ctx, uniqueId);
            } catch(final Exception error) { Logger.logError(error); }

            return panel.toHtml();
        } catch(final Exception error) {
            Logger.logError(error);
            return html;
        }
    }

    private static void convertChildren(final Element root, final HtmlDocument document, final Object source, final ModelRepository2 repository, final ReportContext ctx, final String uniqueId) throws IOException {
        final Collection list = new ArrayList();

        for(int i = 0, limit = root.getElementCount(); i < limit; i++) {
            list.add(root.getElement(i));
        }

        boolean first = true;
        for(final Iterator iter = list.iterator(); iter.hasNext();) {
            final Element element = (Element)iter.next();
            final Object tag = element.getAttributes().getAttribute(StyleConstants.NameAttribute);
            if(HTML.Tag.OL == tag || HTML.Tag.UL == tag) {
                String name = null;
                if(HTML.Tag.OL == tag) {
                    if(element.getAttributes().isDefined(CSS.Attribute.LIST_STYLE_TYPE)) {
                        Object value = element.getAttributes().getAttribute(CSS.Attribute.LIST_STYLE_TYPE);
                        if(value == null) {
                            name = "decimal";
                        }
                        else if(value.toString().equals("lower-roman")) {
                            name = "lower_roman";
                        }
                        else if(value.toString().equals("upper-roman")) {
                            name = "upper_roman";
                        }
                        else if(value.toString().equals("lower-alpha")) {
                            name = "lower_alpha";
                        }
                        else if(value.toString().equals("upper-alpha")) {
                            name = "upper_alpha";
                        }
                        else {
                            name = "decimal";
                        }
                    }
                    else {
                        name = "decimal";
                    }
                }
                else {
                    int depth = 0;
                    if(element.getAttributes().isDefined(CSS.Attribute.LIST_STYLE_TYPE)) {
                        Object value = element.getAttributes().getAttribute(CSS.Attribute.LIST_STYLE_TYPE);
                        if(value == null) {
                            depth = countListDepth(element.getParentElement(), 0);
                        }
                        else if(value.toString().equals("disc")) {
                            depth = 0;
                        }
                        else if(value.toString().equals("circle")) {
                            depth = 1;
                            name = "circle";
                        }
                        else if(value.toString().equals("square")) {
                            depth = 2;
                            name = "square";
                        }
                        else {
                            depth = countListDepth(element.getParentElement(), 0);
                        }
                    }
                    else {
                        depth = countListDepth(element.getParentElement(), 0);
                    }

                    if(depth == 0) {
                        name = "disc";
                    }
                    else if(depth == 1) {
                        name = "circle";
                    }
                    else {
                        name = "square";
                    }
                }

                final SimpleAttributeSet attrs = new SimpleAttributeSet();
                attrs.addAttribute(HTML.Attribute.CLASS, name);
                attrs.addAttribute(HTML.Attribute.STYLE, CSS.Attribute.LIST_STYLE_TYPE + ":none");
                for(final Enumeration e = element.getAttributes().getAttributeNames(); e.hasMoreElements();) {
                    final Object attr = e.nextElement();

                    if(CSS.Attribute.LIST_STYLE_TYPE.equals(attr)) {
                        continue;
                    }

                    final Object value = element.getAttributes().getAttribute(attr);
                    attrs.addAttribute(attr, value);
                }

                document.addTag(element, attrs, (HTML.Tag)tag);
            }
            else if(HTML.Tag.P == tag && first && HTML.Tag.LI == root.getAttributes().getAttribute(StyleConstants.NameAttribute)) {
                final SimpleAttributeSet primaryAttrs = new SimpleAttributeSet();
                primaryAttrs.addAttribute(HTML.Attribute.CLASS, "InlineP");
                for(final Enumeration e = element.getAttributes().getAttributeNames(); e.hasMoreElements();) {
                    final Object attr = e.nextElement();

                    if(CSS.Attribute.LIST_STYLE_TYPE.equals(attr)) {
                        continue;
                    }

                    final Object value = element.getAttributes().getAttribute(attr);
                    primaryAttrs.addAttribute(attr, value);
                }

                document.addTag(element, primaryAttrs, (HTML.Tag)tag);
            }
            else if(HTML.Tag.CONTENT == tag) {  // otherwise possible replaceable reference
                final Object a = element.getAttributes().getAttribute(HTML.Tag.A);
                if(a != null) {
                    final SimpleAttributeSet set = (SimpleAttributeSet)a;
                    if(set != null) {
                        String href = null;
                        String target = null;
    
                        final String hrefValue = (String)set.getAttribute(HTML.Attribute.HREF);
                        if(hrefValue != null && set.containsAttribute(HTML.Attribute.HREF, hrefValue)) {
                            href = hrefValue;
                            final String targetValue = (String)set.getAttribute(HTML.Attribute.TARGET);
                            if(targetValue != null && set.containsAttribute(HTML.Attribute.TARGET, targetValue)) {
                                target = targetValue;
                            }
                        }
    
                        if(href != null && target == null) {
                            set.addAttribute(HTML.Attribute.TARGET, "_blank");
                        }
                    }
                }

                replaceModelTokens(document, element, source, repository, ctx, uniqueId);
            }

            convertChildren(element, document, source, repository, ctx, uniqueId);

            first = false;
        }
    }

    private static int countListDepth(final Element element, final int count) {
        if(element == null) {
            return count;
        }

        final Object tag = element.getAttributes().getAttribute(StyleConstants.NameAttribute);
        final int newCount = HTML.Tag.LI.equals(tag) ? count + 1 : count;
        return countListDepth(element.getParentElement(), newCount);
    }

    private static void replaceModelTokens(final HtmlDocument document, final Element element, final Object source, final ModelRepository2 repository, final ReportContext ctx, final String uniqueId) {
        try {
            String text = document.getText(element.getStartOffset(), element.getEndOffset() - element.getStartOffset());
            if(uniqueId != null) {
                text = text.replaceAll(uniqueId, "\u0002");
            }
            text = ColorUtil.normalizeLinks(text);

            if(ColorUtil.hasLinks(text)) {
                int offset = element.getStartOffset();
                final AttributeSet attrs = element.getAttributes();
                document.remove(element.getStartOffset(), element.getEndOffset() - element.getStartOffset());

                int start = 0;
                final LinkSpan[] spans = ColorUtil.findLinkSpans(text);
                for(int i = 0, limit = (spans == null) ? 0 : spans.length; i < limit; i++) {
                    final LinkSpan span = spans[i];
                    offset = insertWithLinks(text.substring(start, span.start), offset, document, attrs, ctx, repository);

                    String href = null;
                    String linkText = null;
                    String target = null;
                    if(span.urlLink) {
                        ItemLinkInfo linkInfo = ItemLinkInfo.of(span.content);
                        linkText = linkInfo.getHref();
                        href = linkText;
                        linkText = linkInfo.getTitle();
                        target = "_blank";
                    }
                    else if(span.elementLink) {
                        DiagramLinkInfo linkInfo = DiagramLinkInfo.of(span.content);
                        ModelElement3 element2 = ColorUtil.resolveModelElement(linkInfo.getId(), repository, null);
                        if(element2 == null) {
                            try {
                                String value = "(model element not found)";
    
                                document.insertString(offset, value, attrs);
                                offset += value.length();
                            }
                            catch(Exception error) { Logger.logError(error); }
                        }
                        else {
                            String iconRef = ModelTableBuilder.resolveLink(element2, ctx);
                            if(iconRef != null) {
                                href = iconRef;
                                linkText = NameUtil.getPathName(element2, false);
                            }
                            else {
                                try {
                                    String value = NameUtil.getPathName(element2, false);
                                    if(value == null) {
                                        value = "";
                                    }
    
                                    document.insertString(offset, value, attrs);
                                    offset += value.length();
                                }
                                catch(Exception error) { Logger.logError(error); }
                            }
                        }
                    }
                    else if(span.valueLink) {
                        LinkResult result = ColorUtil.resolveLink(span, "(model element not found)", source, repository, null, null);
                        if(result != null) {
                            try {
                                String value = result.text;
                                if(value == null) {
                                    value = "";
                                }

                                document.insertString(offset, value, attrs);
                                offset += value.length();
                            }
                            catch(Exception error) { Logger.logError(error); }
                        }
                    }
                    else if(span.diagramLink) {
                        ModelLinkInfo linkInfo = ModelLinkInfo.of(span.content);
                        Attribute2 attribute = ColorUtil.resolveDiagramLink(linkInfo.getId(), repository);
                        if(attribute == null || attribute.getDiagram() == null || !ctx.isIncluded(attribute.getDiagram())) {
                            try {
                                String value = (attribute == null || attribute.getDiagram() == null) ? "(diagram not found)" : attribute.getDiagram().getName();
                                if(value == null) {
                                    value = "";
                                }
                                if(attribute != null && attribute.getDiagram() != null && attribute.getElement() != null) {
                                    value = value + " - " + ElementText.getElementDisplayName((ModelElement4)attribute.getElement());
                                }

                                document.insertString(offset, value, attrs);
                                offset += value.length();
                            }
                            catch(Exception error) { Logger.logError(error); }
                        }
                        else {
                            href = ctx.getLinkRenderer().getLinkWriter(attribute.getDiagram(), true).getHref(attribute);

                            linkText = attribute.getDiagram().getName();
                            if(attribute.getElement() != null) {
                                linkText = linkText + " - " + ElementText.getElementDisplayName((ModelElement4)attribute.getElement());
                            }
                        }
                    }
                    else {
                        try {
                            String value;
                            if(source instanceof ModelElement4) {
                                value = ColorUtil.renderText(text.substring(span.start, span.end + 1), (ModelElement4)source, repository);
                            }
                            else {
                                value = ColorUtil.renderText(text.substring(span.start, span.end + 1), (Diagram2)source, repository);
                            }

                            document.insertString(offset, value, attrs);
                            offset += value.length();
                        }
                        catch(Exception error) { Logger.logError(error); }
                    }

                    if(href != null) {
                        final HtmlText html = new HtmlText(linkText);
                        html.setLink(href, "ItemLink", target);
                        final Position position = document.createPosition(offset);
                        html.apply(document, offset, attrs);
                        offset = position.getOffset();
                    }

                    start = span.end + 1;
                }

                insertWithLinks(text.substring(start), offset, document, attrs, ctx, repository);
            }
            else {
                boolean processBefore = false;

                if(text.length() > 0) {
                    final LinkMatch[] matches = LinkParser.parse(text, ctx.getLinkScope(repository));
                    processBefore = (matches != null && matches.length > 0);
                }

                if(processBefore) {
                    int offset = element.getStartOffset();
                    final AttributeSet attrs = element.getAttributes();
                    document.remove(element.getStartOffset(), element.getEndOffset() - element.getStartOffset());
                    insertWithLinks(text, offset, document, attrs, ctx, repository);
                }
                else if(uniqueId != null) {
                    final int start = element.getStartOffset();
                    final String raw = document.getText(start, element.getEndOffset() - start);
                    for(int at = raw.lastIndexOf(uniqueId); at != -1; at = raw.lastIndexOf(uniqueId, at - 1)) {
                        document.insertString(start + at, "\u0002", element.getAttributes());
                        document.remove(start + at + 1, uniqueId.length());
                    }
                }
            }
        }
        catch(Exception error) { Logger.logError(error); }
    }

    private static int insertWithLinks(final String text, int offset, final HtmlDocument document, final AttributeSet attrs, final ReportContext ctx, final ModelRepository2 repository) {
        if(text.length() > 0) {
            final LinkMatch[] matches = LinkParser.parse(text, ctx.getLinkScope(repository));
            if(matches != null && matches.length > 0) {
                int index = 0;
                for(final LinkMatch match : matches) {
                    final String substring = text.substring(index, match.start);
                    if(substring.length() > 0) {
                        try {
                            document.insertString(offset, substring, attrs);
                            offset += substring.length();
                        }
                        catch(Exception error) { Logger.logError(error); }
                    }

                    final HtmlNode node = DiagramIconExporter.elementNodeWithOptions(
                        ((LinkMatchElement)match).element.getMetaModelElement(), ctx, ElementNodeOptions.ofLabel(text.substring(match.start, match.start + match.length)));
                    try {
                        final Position position = document.createPosition(offset);
                        ((DocumentInserter)node).apply(document, offset, attrs);
                        offset = position.getOffset();
                    }
                    catch(Exception error) { Logger.logError(error); }

                    index = match.start + match.length;
                }

                final String substring = text.substring(index);
                if(substring.length() > 0) {
                    try {
                        document.insertString(offset, substring, attrs);
                        offset += substring.length();
                    }
                    catch(Exception error) { Logger.logError(error); }
                }
            }
            else {
                try {
                    document.insertString(offset, text, attrs);
                    offset += text.length();
                }
                catch(Exception error) { Logger.logError(error); }
            }
        }

        return offset;
    }

}
