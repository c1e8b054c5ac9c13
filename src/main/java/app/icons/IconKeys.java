package app.icons;

/**
 * The class-path names of the icons that the team-work notification panels load through
 * IconLoader; an icon the class path lacks loads as a blank one of its size.
 */
public class IconKeys {

	public static final String ATTACHMENT = "icons/teamworkserver/selritia/Attachment.png";
	public static final String UPLOAD = "icons/teamworkserver/selritia/Upload.png";
	public static final String DESCRIPTION = "icons/teamworkserver/selritia/Description.png";
	public static final String DATE = "icons/teamworkserver/selritia/Date.png";
	public static final String STATUS = "icons/teamworkserver/selritia/Status.png";
	public static final String SOURCE_ICON = "icons/teamworkserver/selritia/Source.png";
	public static final String TIME_ICON = "icons/teamworkserver/selritia/Time.png";
	public static final String COUNT_ICON = "icons/teamworkserver/selritia/Count.png";
	/** The focus ring's upper left corner; the panel mirrors it for the other three. */
	public static final String CORNER = "icons/teamworkserver/selritia/FocusRingCorner.png";
	/** The focus ring's upper edge; the panel stretches and turns it for the other sides. */
	public static final String EDGE = "icons/teamworkserver/selritia/FocusRingEdge.png";

	public static final String L_play_backward = "icons/toolbar/Back.png";
	public static final String L_view_refresh = "icons/toolbar/Refresh.png";

	private IconKeys() {
	}
}
