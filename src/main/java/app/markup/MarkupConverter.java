package app.markup;

import app.diagram.Diagram2;
import app.docs.DocumentationUtils;
import app.text.TextUtils;
import app.util.ColorUtil;
import app.model.ModelElement3;
import app.model.ModelRepository2;

// Public interface for converting rich text into form suitable for a model element
public class MarkupConverter
{
    // Renders encoded documentation into html with its links expanded
    private final TemplateEngine converter = new TemplateEngine();

    public void flush()
    {
        converter.editor.clear();
    }

    public String elementMarkup(ModelElement3 element)
    {
        String result = null;

        String text = DocumentationUtils.getEncodedDocumentation( element, false );
        if(text != null)
        {
            result = convert(text, element, element.getModelRepository());
        }
        else
        {
            // Just show the simple text version
            text = DocumentationUtils.getDocumentation( element );
            if((text != null) && (text.length() > 0))
            {
                result = text;
            }
        }

        return result;
    }

    public String nodeMarkup(Diagram2 node)
    {
        String result = null;

        String text = node.getEncodedDocumentation( false );
        if(text != null)
        {
            result = convert(text, node, node.getModelRepository());
        }
        else
        {
            // Just show the simple text version
            text = node.getDocumentation();
            if((text != null) && (text.length() > 0))
            {
                result = text;
            }
        }

        return result;
    }

    public String shapeMarkup(Diagram2 shape)
    {
        String result = null;

        String text = shape.getEncodedDocumentation(false);
        if(text != null)
        {
            result = convert(text, shape, shape.getDiagram().getProject().getRepository());
        }
        else
        {
            // Just show the simple text version
            text = shape.getDocumentation();
            if((text != null) && (text.length() > 0))
            {
                result = text;
            }
        }

        return result;
    }

    // The documentation of an element, a shape or a comment as text, under the names callers use
    public String describe(ModelElement3 element)
    {
        return elementMarkup(element);
    }

    public String documentationOf(ModelElement3 element)
    {
        return elementMarkup(element);
    }

    public String getDocumentation(ModelElement3 element)
    {
        return elementMarkup(element);
    }

    public String getDescription(ModelElement3 element)
    {
        return elementMarkup(element);
    }

    public String toText(ModelElement3 element)
    {
        return elementMarkup(element);
    }

    public String contentOf(ModelElement3 element)
    {
        return elementMarkup(element);
    }

    public String describe(Diagram2 shape)
    {
        return shapeMarkup(shape);
    }

    public String getDocumentation(Diagram2 shape)
    {
        return shapeMarkup(shape);
    }

    private String convert(String text, Object reference, ModelRepository2 repo)
    {
        return converter.render(text, reference, repo);
    }

    public static void applyElementText( ModelElement3 element, String htmlText )
    {
        if(element.getModelRepository().getSettings().getDocumentationFormat() == '\u0001')
        {
            String plainText = TextUtils.toPlainText(htmlText);
            DocumentationUtils.setEncodedDocumentation(element, expandTags(plainText, true));
            DocumentationUtils.setDocumentation(element, expandTags(htmlText, false));
        }
        else
        {
            DocumentationUtils.setEncodedDocumentation(element, null);
            DocumentationUtils.setDocumentation(element, expandTags(htmlText, false));
        }
    }

    public static void applyShapeText( Diagram2 shape, ModelRepository2 repo, String htmlText )
    {
        if(repo.getSettings().getDocumentationFormat() == '\u0001')
        {
            String plainText = TextUtils.toPlainText(htmlText);
            shape.setEncodedDocumentation(expandTags(plainText, true));
            shape.setDocumentation(expandTags(htmlText, false));
        }
        else
        {
            shape.setEncodedDocumentation(null);
            shape.setDocumentation(expandTags(htmlText, false));
        }
    }

    static String wrapElement(String body, String id)
    {
        return "<vp element=\""+id+"\">"+ body + "</vp>";
    }

    static String wrapProperty(String body, String name)
    {
        return "<vp property=\""+name+"\">"+ body + "</vp>";
    }

    static String wrapDiagram(String body, String id)
    {
        return "<vp diagram=\""+id+"\">"+ body + "</vp>";
    }

    // Replace markup tags in documentation: with encoded link codes when capturing,
    // otherwise with their default labels
    //
    // Tags are denoted with one of the following formats:
    //
    //      <vp element="element-id">default-label</vp>
    //
    //      <vp property="property-name">default-value</vp>
    //
    //      <vp diagram="diagram-id">default-label</vp>
    //
    // or, when capturing, they are html encoded:
    //
    //      &lt;vp element="element-id"&gt;default-label&lt;/vp&gt;
    //
    //      &lt;vp property="property-name"&gt;default-value&lt;/vp&gt;
    //
    //      &lt;vp diagram="diagram-id"&gt;default-label&lt;/vp&gt;
    //
    private static String expandTags(String text, boolean capture)
    {
        if(text == null)
            return text;

        String startTag;
        String endTag;

        if(capture)
        {
            startTag = "&lt;";
            endTag = "&gt;";
        }
        else
        {
            startTag = "<";
            endTag = ">";
        }

        String elementTag = startTag + "vp element=\"";
        String propertyTag = startTag + "vp property=\"";
        String diagramTag = startTag + "vp diagram=\"";
        String bodyTag = "\"" +endTag;
        int bodyTagLen = bodyTag.length();
        String endElementTag = startTag + "/vp" + endTag;
        int endElementTagLen = endElementTag.length();
        String[] allTags = {
                elementTag,
                propertyTag,
                diagramTag,
        };

        int[] ai = new int[allTags.length];
        for(int i = 0; i < allTags.length; i++)
            ai[i] = text.indexOf(allTags[i]);

        int ti = minIndex(ai);
        while(ti > -1)
        {
            String tag = allTags[ti];
            int sp = ai[ti];
            int bp = text.indexOf(bodyTag, sp);
            int ep = text.indexOf(endElementTag, sp);
            ai[ti] = text.indexOf(allTags[ti], sp + 1);
            ti = minIndex(ai);
            if(sp < bp && bp < ep && (ti == -1 || ai[ti] > ep))
            {
                if(capture)
                {
                    String uid = text.substring(sp + tag.length(), bp);
                    if(elementTag.equals(tag))
                    {
                        uid = ColorUtil.ELEMENT_PREFIX + uid;
                    }
                    else
                    if(propertyTag.equals(tag))
                    {
                        // a property link holds the property name itself
                    }
                    else
                    {
                        uid = ColorUtil.DIAGRAM_PREFIX + uid;
                    }
                    String code = "\u0002" + uid + "\u0002";
                    text = text.substring(0, sp) + code + text.substring(ep + endElementTagLen);
                }
                else
                {
                    String defaultName = text.substring(bp + bodyTagLen, ep);
                    text = text.substring(0, sp) + defaultName + text.substring(ep + endElementTagLen);
                }
                for(int i = 0; i < allTags.length; i++)
                    ai[i] = text.indexOf(allTags[i], sp);
                ti = minIndex(ai);
            }
        }

        return text;
    }

    private static int minIndex(int[] ai)
    {
        int mi = -1;
        int mv = Integer.MAX_VALUE;
        for(int i = 0; i < ai.length; i++)
        {
            if(ai[i] > -1 && ai[i] < mv)
            {
                mv = ai[i];
                mi = i;
            }
        }

        return mi;
    }

}
