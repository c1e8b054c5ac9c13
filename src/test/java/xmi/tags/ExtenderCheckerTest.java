package xmi.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import uml.metamodel.names.ExtensionTags;

public class ExtenderCheckerTest {

    @Test
    public void onlyThisProductsExtensionsAreTakenAndTheFirstOneWins() {
        String ours = ExtensionTags.visualParadigmName;
        XmlElement transition = new XmlDocument2().parse("<UML:Transition>"
                + "<XMI.extension xmi.extender='Other Tool'><objectFlow/></XMI.extension>"
                + "<XMI.extension><objectFlow/></XMI.extension>"
                + "<XMI.extension xmi.extender='" + ours + "'><controlFlow/></XMI.extension>"
                + "<XMI.extension xmi.extender='" + ours + "'><objectFlow/></XMI.extension>"
                + "</UML:Transition>").getRootElement();
        // the readers' rule: skip extensions of other extenders, take the first native one
        String kind = null;
        for (Iterator it = transition.childrenByTag("XMI.extension"); kind == null && it.hasNext();) {
            XmlElement extension = (XmlElement) it.next();
            if (ExtenderChecker.isNativeExtension(extension)) {
                kind = extension.hasChild("objectFlow") ? "objectFlow" : "controlFlow";
            }
        }
        assertEquals("controlFlow", kind);
    }

    @Test
    public void everyNameTheReadersCallGivesTheSameAnswer() {
        String name = ExtensionTags.visualParadigmName;
        XmlElement ours = new XmlDocument2().parse("<XMI.extension xmi.extender='" + name + "'/>").getRootElement();
        XmlElement other = new XmlDocument2().parse("<XMI.extension xmi.extender='" + name.toLowerCase() + "'/>").getRootElement();
        assertTrue(ExtenderChecker.isVisualParadigm(ours) && ExtenderChecker.isSupportedExtender(ours)
                && ExtenderChecker.isSupportedExtension(ours) && ExtenderChecker.isKnownExtender(ours));
        // the extender name is matched exactly
        assertFalse(ExtenderChecker.isVisualParadigm(other) || ExtenderChecker.isSupportedExtender(other)
                || ExtenderChecker.isSupportedExtension(other) || ExtenderChecker.isKnownExtender(other)
                || ExtenderChecker.isNativeExtension(other));
    }
}
