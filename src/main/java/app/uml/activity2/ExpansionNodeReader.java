/*
 * Reuses the object node import but always reports the stereotype "ExpansionNode", whatever the
 * handle holds.
 */
package app.uml.activity2;

import app.model.CallBehaviorProvider;
import app.xml.XmlElement;
import app.uml.activity.ObjectNodeHandler;

public class ExpansionNodeReader extends ObjectNodeHandler implements CallBehaviorProvider {

    @Override
    protected String getStereotype(XmlElement handle) {
        return "ExpansionNode";
    }

}
