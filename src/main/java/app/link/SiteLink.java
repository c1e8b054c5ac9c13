/*
 * Link to an Attribute2 archive, created with kind code 2 and a path. The project-aware describe
 * returns different text depending on how the archive's target relates to the project.
 */
package app.link;

import app.format.TargetFormatter;
import app.naming.ElementNames;
import app.model.Attribute2;
import app.project.Project2;

public class SiteLink extends LinkBase {


    private final Attribute2 archive;

    public SiteLink(Attribute2 archive0, String path, String description, String name) {

        super(path,2,description,name);

        archive = archive0;

    }

    public final Attribute2 getArchive() {
        return archive;
    }

    public static String describe(Attribute2 archive) {

        return ElementNames.getName(archive);

    }

    public static String describe(Project2 project, Attribute2 archive) {

        // An undefined archive gives an empty string.
        if (!Attribute2.isDefined(archive)) {
            return "";
        }

        if (!TargetFormatter.contains(project, archive.getTarget())) {
            // A target that TargetFormatter does not find in the project falls back to the
            // archive's own text form.
            return Attribute2.toText(archive);
        }

        // An alternate target, when present, is formatted instead of the main target.
        if (archive.getAlternateTarget() != null) {
            return TargetFormatter.format(archive.getAlternateTarget(),true);
        }

        return TargetFormatter.format(archive.getTarget(),true);

    }

}
