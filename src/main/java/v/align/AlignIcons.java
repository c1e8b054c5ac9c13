/*
 * Icon resource paths under image/align/, built as compile-time constants. Each _ALT constant
 * names the same file as its plain counterpart, so both resolve to one image.
 */
package v.align;

public interface AlignIcons {

String ICON_DIR ="image/align/";
String ICON_ALIGN_LEFT = ICON_DIR+"AlignLeft.png";
String ICON_ALIGN_RIGHT = ICON_DIR+"AlignRight.png";
String ICON_ALIGN_VERTICAL_CENTER = ICON_DIR+"AlignJustifyVertical.png";
String ICON_ALIGN_RIGHT_ALT = ICON_DIR+"AlignRight.png";
String ICON_ALIGN_LEFT_ALT = ICON_DIR+"AlignLeft.png";
String ICON_ALIGN_TOP = ICON_DIR+"AlignTop.png";
String ICON_ALIGN_BOTTOM = ICON_DIR+"AlignBottom.png";
String ICON_ALIGN_HORIZONTAL_CENTER = ICON_DIR+"AlignJustifyHorizontal.png";
String ICON_ALIGN_BOTTOM_ALT = ICON_DIR+"AlignBottom.png";
String ICON_ALIGN_TOP_ALT = ICON_DIR+"AlignTop.png";

}
