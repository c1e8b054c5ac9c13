/*
 * Walks comparison items and rewrites in place every model reference whose model name is a key of
 * the mapping so it names the mapped value instead. rewriteLink dispatches on item type: detail
 * items recurse into their rules, describables and group children, then rewrite their states;
 * connector and container items rewrite only their states; file and value items reparse their link
 * expression, rewrite its properties and write it back. A state value is handled element by
 * element when it is an array, with documentation text scanned for link markup and other strings
 * rewritten by text replacement.
 */
package app.buy;

import java.util.Map;

import app.util.Logger;
import app.markup.LinkMarkup;
import app.markup.MarkupScanner;
import app.markup.MarkupSpan;
import app.diff.ChangeState;
import app.model.ConnectorItem;
import app.model.ContainerItem;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.model.FileItem;
import app.model.ModelItem;
import app.model.RuleB;
import app.model.ValueItem;
import app.diff.XmlFileItem;
import app.model.ModelDefinition;
import app.model.tree.DefinitionProperty;
import app.model.ModelReference;
import app.model.ModelWriter;
import app.codesync5.ModelException;
import app.loader.DefinitionLoader;
import app.naming.CallbackRegistry;
import app.resolve.Reference;

/**
 * Rewrites model references using a mapping of model names.
 */
public class LinkRewriter {
    /**
     * Each item may recurse back here through rewriteLink; items must not be null, which is why
     * callers check arrays before passing them.
     */
    public void rewriteAll(ModelItem[] items, Map<String, String> mapping) {
        for (ModelItem item : items) {
            rewriteLink(item, mapping);
        }
    }

    private void rewriteLink(ModelItem item, Map<String, String> mapping) {
        // The first matching type wins, so an item that matches several of these types is handled
        // only by the earliest branch.
        if (item instanceof DetailItem) {
            DetailItem dItem = (DetailItem) item;
            RuleB[] rules = dItem.getRules();
            if (rules != null)
                rewriteAll(rules, mapping);
            DescribableItem[] describables = dItem.getDescribables();
            if (describables != null)
                rewriteAll(describables, mapping);
            DetailGroup[] groups = dItem.getGroups();
            if (groups != null) {
                for (DetailGroup group : groups) {
                    ModelItem[] items = group.getChildren();
                    if (items != null)
                        rewriteAll(items, mapping);
                }
            }
            ChangeState[] properties = dItem.getStates();
            if (properties != null)
                rewriteProperties(properties, mapping);
        } else if (item instanceof ConnectorItem) {
            ChangeState[] properties = ((ConnectorItem) item).getStates();
            if (properties != null)
            rewriteProperties(properties, mapping);
        } else if (item instanceof ContainerItem) {
            ChangeState[] properties = ((ContainerItem) item).getStates();
            if (properties != null)
            rewriteProperties(properties, mapping);
        } else if (item instanceof XmlFileItem) {
            XmlFileItem fItem = (XmlFileItem) item;
            fItem.setLink(rewriteExpression(fItem.getLink(), mapping));
        } else if (item instanceof FileItem) {
            FileItem fItem = (FileItem) item;
            fItem.setLink(rewriteExpression(fItem.getLink(), mapping));
        } else if ((Object) item instanceof ValueItem) {
            ValueItem vItem = (ValueItem) (Object) item;
            vItem.setLink(rewriteExpression(vItem.getLink(), mapping));
        }
    }

    private void rewriteProperties(ChangeState[] properties,
                                   Map<String, String> mapping) {
        for (ChangeState property : properties) {
            rewriteProperty(property, mapping);
        }
    }

    private void rewriteProperty(ChangeState property, Map<String, String> mapping) {
        Object value = property.getValue();
        // Array elements are replaced in place and the same array is then set back on the state.
        if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            for (int i = 0; i < array.length; i++)
                array[i] = rewriteValue(property.getName(), array[i], mapping);
            property.setValue(array);
        } else {
            property.setValue(rewriteValue(property.getName(), value, mapping));
        }
    }

    private Object rewriteValue(String name, Object value,
                                Map<String, String> mapping) {
        Object rValue = value;
        if (value instanceof String) {
            String text = (String) value;
            // Documentation holds rich text with link markup, so it goes through
            // rewriteDocumentation; any other string has every "key#" replaced by "value#", so
            // mapping A to B turns "A#12" into "B#12".
            if ("documentation".equals(name)) {
                text = rewriteDocumentation(text, mapping);
            } else {
                for (Map.Entry<String, String> entry : mapping
                        .entrySet())
                    text = text.replace(entry.getKey()+"#", entry.getValue()+"#");
            }
            rValue = text;
        } else if(value instanceof ModelReference){
            ModelReference anchor = ((ModelReference) value);
            rewriteReference(anchor, mapping);
            rValue = anchor;
        }
        else if(value instanceof DefinitionProperty) {
            DefinitionProperty field = (DefinitionProperty) value;
            rewriteField(field, mapping);
            rValue = field;
        }
        else if(value instanceof ModelDefinition){
            ModelDefinition model = (ModelDefinition)value;
            rewriteParsed(model, mapping);
            rValue = model;
        }
        return rValue;
    }

    private void rewriteReference(ModelReference anchor, Map<String, String> mapping) {
        // Only references whose model name is a mapping key change; the old reference is resolved
        // and only its id is kept, so mapped name B and id 42 give "B#42".
        String newModelLink = mapping.get(anchor.getModelName());
        if(newModelLink != null) {
            Reference reference = CallbackRegistry.resolve(anchor.getRef());
            anchor.setRef(newModelLink + '#' + reference.getId());
        }
    }

    private void rewriteField(DefinitionProperty field, Map<String, String> mapping) {
        Object value = field.getValue();
        Object rValue = rewriteValue(field.getName(), value, mapping);
        field.setValue(rValue);
    }

    /**
     * If loading or writing throws ModelException, the error is logged and the original expression
     * is returned unchanged.
     */
    private String rewriteExpression(String expression,
                                     Map<String, String> mapping) {
        String rExpression = expression;
        try {
            ModelDefinition parsed = DefinitionLoader.load(expression);
            rewriteParsed(parsed, mapping);
            rExpression = ModelWriter.write(parsed);
        } catch (ModelException ex) {
            Logger.error(ex);
        }
        return rExpression;
    }

    private void rewriteParsed(ModelDefinition parsed, Map<String, String> mapping) {
        for (DefinitionProperty field : parsed.getProperties()) {
            rewriteField(field, mapping);
        }
    }

    private String rewriteDocumentation(String text,
                                        Map<String, String> mapping) {
        String rText = text;
        MarkupSpan[] spans = MarkupScanner
                .findSpans(text);
        // With no spans found the text is returned as it came in.
        if (spans != null) {
            // Spans are handled from last to first so replacing a later span does not move the
            // offsets of earlier ones, which were found in the original text.
            for (int i = spans.length - 1; i >= 0; i--) {
                try{
                    // Only link spans are rewritten; other markup is kept as it is.
                    if(!spans[i].isLink)
                        continue;
                String urlStart = "";
                String link = LinkMarkup.find(
                        spans[i].content).getKey();
                ModelReference anchor = new ModelReference(link);
                rewriteReference(anchor, mapping);
                String urlEnd = "";
                // Start and end are inclusive: the text before start and after end is kept, and
                // the span itself is replaced by the rewritten link markup between two 0x02
                // characters.
                if(spans[i].start > 0)
                    urlStart = rText.substring(0, spans[i].start);
                if(spans[i].end + 1 < rText.length())
                    urlEnd = rText.substring(spans[i].end + 1);
                String markup = LinkMarkup
                        .format(anchor.getRef());
                rText = urlStart + (char)0x02 + markup + (char)0x02 + urlEnd;
                }
                catch(Exception e){
                    Logger.warn(e);
                }
            }
        }
        return rText;
    }
}
