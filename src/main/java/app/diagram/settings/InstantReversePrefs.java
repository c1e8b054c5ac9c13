/*
 * Reads the instant reverse section, whose DotNet and CPP entries each carry a mode byte, into the
 * registry's instant reverse preferences. apply matches the section name, collects the children
 * and stores each mode that reads validly. A decodeLetter override supplies entry-specific letter
 * decoding for those two entries.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.GeneralPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class InstantReversePrefs extends OptionReader {

    public static final String INSTANT_REVERSE_SECTION = "InstantReverse";

    public static final String DOT_NET = "DotNet";

    public static final String CPP = "CPP";

    @Override
    public boolean apply(final XmlElement xmlElement, final OptionsRegistry optionsSettings) {
        final String name = xmlElement.getAttribute("name");

        // skip if the elements name is not equal to the instant reverse section.
        if (!INSTANT_REVERSE_SECTION.equals(name)) {
            return false;
        }

        // Both modes are written to this one preferences object.
        final GeneralPreferences instantReverseOptions = optionsSettings.getInstantReverseOptions();
        final XmlElement[] children = new XmlElement[xmlElement.getChildCount()];
        final Iterator it = xmlElement.getChildren();
        if (it != null) {
            int index = 0;
            while (it.hasNext()) {
                children[index] = (XmlElement) it.next();
                index++;
            }
        }

        // read the value for .Net
        XmlElement child = super.findChildByName(DOT_NET, children);
        if (child != null) {
            // Stored as the byte readByte returns, with no further range check here.
            final byte dotNetMode = super.readByte(child);
            if (super.isValid()) {
                instantReverseOptions.setDotNetMode(dotNetMode);
            }
        }

        // read the value for C++
        child = super.findChildByName(CPP, children);
        if (child != null) {
            final byte cppMode = super.readByte(child);
            if (super.isValid()) {
                instantReverseOptions.setCppMode(cppMode);
            }
        }
        return true;
    }

    /**
     * Maps the letters 'a', 'b' and 'c' of the DotNet and CPP options to
     * 0, 1 and 2; all other letters and options are decoded by the superclass.
     */
    @Override
    protected byte decodeLetter(char letter, final XmlElement xmlElement) {
        // Matched by the entry's name attribute, compared case-insensitively. An entry named cpp
        // or dotnet therefore takes this path, unlike the case-sensitive section check in apply.
        final String elemName = xmlElement.getAttribute("name");

        // Example: letter 'b' on an element named DotNet returns 1.
        if (elemName.equalsIgnoreCase(DOT_NET)) {
            if (letter == 'c') {
                return 2;
            }
            if (letter == 'b') {
                return 1;
            }
            if (letter == 'a') {
                return 0;
            }

        } else if (elemName.equalsIgnoreCase(CPP)) {
            if (letter == 'c') {
                return 2;
            }
            if (letter == 'b') {
                return 1;
            }
            if (letter == 'a') {
                return 0;
            }
        }

        // Reached both for an unmatched entry name and for an unmatched letter, such as 'd' on
        // CPP.
        return super.decodeLetter(letter, xmlElement);
    }

}
