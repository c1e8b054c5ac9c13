/*
 * Marker entry whose only behaviour is a translated label for listing referenced elements.
 */
package app.evneren;

import app.i18n.LanguageManager;

final class ReferencedListMarker {

    @Override
    public String toString() {
        return LanguageManager.getInstance().translate("List Referenced Model Element/Shape");
    }

}
