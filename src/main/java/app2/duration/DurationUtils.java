package app2.duration;

import app.model.ModelElement3;
import app.view.DiagramNode;
import app2.model.DurationInfo;

/**
 * Reads the duration of the element a diagram node shows, and turns a duration text into seconds.
 */
public final class DurationUtils {

    private DurationUtils() {
    }

    /**
     * The duration of the node's model element (its composite property "duration"); null when it
     * has none. With create set, a missing duration is made.
     */
    public static DurationInfo getDuration(DiagramNode node, boolean create) {
        ModelElement3 element = node.getModelElement();
        if (element == null) {
            return null;
        }
        ModelElement3 duration = element.getModelPropertyAsCompositeMetaModelElement("duration");
        if (duration == null && create) {
            duration = element.getProject().getRepository().createModelElement("Duration", false);
            element.setModelPropertyAsCompositeMetaModelElement("duration", duration);
        }
        return duration instanceof DurationInfo ? (DurationInfo) duration : null;
    }

    /**
     * The seconds a duration text stands for: an ISO-8601 duration ("PT1H30M"), a number of
     * seconds, or days, hours, minutes and seconds written as "1d 2h 30m 10s"; 0 when the text is
     * none of these.
     */
    public static long toSeconds(String value) {
        String text = value.trim();
        try {
            return java.time.Duration.parse(text).getSeconds();
        } catch (java.time.format.DateTimeParseException notIso) {
            // not an ISO-8601 duration
        }
        if (!text.endsWith("d")) {
            try {
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException notNumber) {
                // not a plain number
            }
        }
        long seconds = 0;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\s*([dhms])").matcher(text);
        while (m.find()) {
            long n = Long.parseLong(m.group(1));
            switch (m.group(2).charAt(0)) {
            case 'd': seconds += n * 86400; break;
            case 'h': seconds += n * 3600; break;
            case 'm': seconds += n * 60; break;
            default: seconds += n;
            }
        }
        return seconds;
    }
}
