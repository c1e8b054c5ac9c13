/*
 * Names the kind of a sequence message for document text. It reads the model type of the message's
 * "actionType" composite property first, and the message's own model type when that property is
 * absent.
 */
package app.diagram10;

import app.model.ModelElement3;
import document.bit.DefaultElementFactory;
import document.bit.FormattedField;

public class MessageTypeLabel extends FormattedField
{
    
    public MessageTypeLabel()
    {
        setFactory(new DefaultElementFactory());
    }
    
    @Override
    public String getText()
    {
        Object object = getValue();
        // A null value gives an empty string rather than null; formatValue ignores its first
        // argument, so null is passed.
        if (object != null)
            return formatValue(null, object);
        return "";
    }
    
    @Override
    protected String formatValue(String value, Object object)
    {
        if (object != null && object instanceof ModelElement3)
        {
            ModelElement3 actionMessage =
                ((ModelElement3) object).getModelPropertyAsCompositeMetaModelElement("actionType");
            if (actionMessage != null)
            {
                // Each recognised action model type maps to a fixed label; an unrecognised one
                // falls back to "Message".
                if (actionMessage.getModelType().equals("ActionTypeCall"))
                    return "Call Message";
                else if (actionMessage.getModelType().equals("ActionTypeDestroy"))
                    return "Destroy Message";
                else if (actionMessage.getModelType().equals("ActionTypeReturn"))
                    return "Return Message";
                else if (actionMessage.getModelType().equals("ActionTypeSend"))
                    return "Send Message";
                else if (actionMessage.getModelType().equals("ActionTypeTerminate"))
                    return "Terminate Message";
                else if (actionMessage.getModelType().equals("ActionTypeUninterpreted"))
                    return "Uninterpereted Message";
                else
                    return "Message";
            }
            else
            {
                // Without an action type, only create and duration messages get their own label;
                // everything else, including values that are not ModelElement3, reads "Message".
                ModelElement3 messageSpeci = (ModelElement3) object;
                if (messageSpeci.getModelType().equals("SequenceCreateMessage"))
                    return "Create Message";
                else if (messageSpeci.getModelType().equals("SequenceDurationMessage"))
                    return "Duration Message";
                else 
                    return "Message";
            }
        }
        return "Message";
    }

}
