package app.model;

import java.awt.image.BufferedImage;

/**
 * A member of the team that works on a project, as the project's member store hands it out: the
 * member's id and name and the avatar picture shown beside them.
 */
public interface MemberInfo {

    int getId();

    String getName();

    /** The avatar picture, or null when the member has none. */
    BufferedImage getAvatarImage();

    /** The name of the avatar picture, as messages about it show it. */
    String getAvatarName();
}
