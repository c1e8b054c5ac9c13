/*
 * Writes a PackageElement2 with its id and name, and with its constrained elements as a single
 * "constrainedElement" attribute built by XmiContentLocator.idsOf. When a specification exists, a
 * "specification" child of type uml:OpaqueExpression is added. It holds either a reference to a
 * value element inside its extension or the body text. It also gets one "language" child per token
 * of the "language" tagged value.
 */
package uml.xmi.export;

import java.util.StringTokenizer;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.PackageElement2;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.model.ValueSpecification;
import app.comment.CommentHelper;
import xmi.model.XmiPropertyWriter;
import v.fkconstraint.XmiContentLocator;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class OpaqueExpressionWriter extends ModelElementExporter
{
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext objWriteContext)
    {
        childElement.setAttribute("xmi:id", objWriteContext.getElementId(element));
        XmiPropertyIo.exportName(element, childElement);

        // The cast requires every element routed here to be a PackageElement2.
        final PackageElement2 pkgElement = (PackageElement2) element;

        // Export all linked elements if any
        ModelElement3[] constrainedElements = pkgElement.getConstrainedElements().toMetaModelElementArray();
        // The attribute is written only when there is at least one constrained element.
        if ((constrainedElements == null ? 0 : constrainedElements.length) > 0)
            childElement.setAttribute("constrainedElement", XmiContentLocator.idsOf(constrainedElements, objWriteContext));

        //
        // Specification
        //
        if (pkgElement.getSpecification() != null)
        {
            // Everything below, including the language entries, is written only when a
            // specification is present.
            ValueSpecification val = pkgElement.getSpecification();
            XmlElement specElement = childElement.addChild("specification");
            specElement.setAttribute("xmi:type", "uml:OpaqueExpression");

            //
            // Reference to a value object
            //
            if (val.getReferencedElement() != null)
            {
                // A referenced element takes precedence: when one is set, the body is not written
                // at all, and the reference goes into the extension's "value" child as an idref.
                XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(specElement);
                XmlElement idRefElement = extensionElement.addChild("value");
                objWriteContext.writeReference(val.getReferencedElement(), idRefElement, "idref", val);
            }

            //
            // Body
            //
            else if (val.getBody() != null)
            {
                String body = val.getBody();
                if (body != null)
                {
                    // The test needs ", " after the first character. So "a, b" becomes two "body"
                    // children, "a" and "b", while ", a" (match at index 0) and "a,b" (no match)
                    // become one "body" attribute. Because split drops trailing empty strings, "a,
                    // " gives a single "a", but "a, , b" gives "a", an empty token and "b".
                    if (body.indexOf(", ") > 0)
                    {
                        // The body is split on the whole ", " sequence, so "x y" stays one
                        // token.
                        for (String token : body.split(", "))
                        {
                            XmlElement currElm = specElement.addChild("body");
                            currElm.addText(token);
                        }
                    }
                    else
                    {
                        // A body with no ", " after its first character is kept whole as a single
                        // attribute.
                        specElement.setAttribute("body", body);
                    }
                }
            }

            // Language entries are added after the body or reference, in both branches above.
            final TaggedValueContainer taggedValueContainer = pkgElement.getTaggedValues();
            if (taggedValueContainer != null)
            {
                final TaggedValue taggedValueLanguage =
                        (TaggedValue) CommentHelper.findTaggedValue(taggedValueContainer, "TaggedValue", "language");
                if (taggedValueLanguage != null)
                {
                    String body = taggedValueLanguage.getValue();
                    if (body != null)
                    {
                        // Unlike the body split, StringTokenizer treats the comma and the space
                        // each as a separate delimiter and skips empty tokens. So "Java, C" gives
                        // "Java" and "C", and "Objective C" also gives two entries, "Objective"
                        // and "C".
                        StringTokenizer st = new StringTokenizer(body, ", ");
                        while (st.hasMoreTokens())
                        {
                            XmlElement currElm = specElement.addChild("language");
                            currElm.addText(st.nextToken());
                        }
                    }
                }
            }
        }
    }
}
