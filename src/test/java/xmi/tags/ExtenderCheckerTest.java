package xmi.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ExtenderCheckerTest {

    @Test
    public void onlyThisProductsExtensionsAreTakenAndTheFirstOneWins() {
        XmlElement transition = new XmlDocument2().parse("<UML:Transition>"
                + "<XMI.extension xmi.extender='Other Tool'><objectFlow/></XMI.extension>"
                + "<XMI.extension><objectFlow/></XMI.extension>"
                + "<XMI.extension xmi.extender='Visual Paradigm for UML'><controlFlow/></XMI.extension>"
                + "<XMI.extension xmi.extender='Visual Paradigm'><objectFlow/></XMI.extension>"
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
        XmlElement ours = new XmlDocument2().parse("<XMI.extension xmi.extender='Visual Paradigm'/>").getRootElement();
        XmlElement other = new XmlDocument2().parse("<XMI.extension xmi.extender='visual paradigm'/>").getRootElement();
        assertTrue(ExtenderChecker.isVisualParadigm(ours) && ExtenderChecker.isSupportedExtender(ours)
                && ExtenderChecker.isSupportedExtension(ours) && ExtenderChecker.isKnownExtender(ours));
        // the extender name is matched exactly
        assertFalse(ExtenderChecker.isVisualParadigm(other) || ExtenderChecker.isSupportedExtender(other)
                || ExtenderChecker.isSupportedExtension(other) || ExtenderChecker.isKnownExtender(other)
                || ExtenderChecker.isNativeExtension(other));
    }
}
