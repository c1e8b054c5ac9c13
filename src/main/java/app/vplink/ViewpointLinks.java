package app.vplink;

import java.io.File;

import app.model.ExternalReference;
import app.records.ReferenceValue;
import app.records.VpLinkInfo;

/**
 * Links into a project that a reference may hold in place of a diagram id: the project file's
 * path, '#', and the id of the diagram or element the link opens.
 */
public class ViewpointLinks {

    public static final char SEPARATOR = '#';

    private ViewpointLinks() {
    }

    public static boolean isVpLink(String text) {
        return text != null && text.indexOf(SEPARATOR) > 0;
    }

    /** The project path and id of the link; null when the text is no link. */
    public static VpLinkInfo parse(String text) {
        if (!isVpLink(text)) {
            return null;
        }
        int index = text.lastIndexOf(SEPARATOR);
        return new VpLinkInfo(text.substring(0, index), text.substring(index + 1));
    }

    /** The name a link is shown by: its project file's name. */
    public static String getLinkName(String text) {
        VpLinkInfo info = parse(text);
        return info == null ? text : new File(info.getProjectPath()).getName();
    }

    public static ReferenceValue toReferenceValue(ExternalReference reference) {
        return new ReferenceValue(reference.getUrl(), reference.getDescription());
    }
}
