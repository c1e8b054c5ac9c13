package app.model;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.project.Project2;
import app2.templates.TemplateDescriptor;

/**
 * The icon a template is shown with, written to the shared template list as a one-character code.
 */
public enum TemplateIcon {
	DEFAULT('D'), LOOP('L');

	public final char code;

	TemplateIcon(char code) {
		this.code = code;
	}

	/** The icon of the code, or null for a code no icon has. */
	public static TemplateIcon fromCode(char code) {
		for (TemplateIcon icon : values()) {
			if (icon.code == code) {
				return icon;
			}
		}
		return null;
	}

	/** The icon a template list shows in its large view; the program ships no image, so it is blank. */
	public Icon getDefaultLargeIcon() {
		return blank(32);
	}

	public Icon getDefaultIcon() {
		return blank(16);
	}

	/** The large icon of a template of this icon kind in the project. */
	public Icon getLargeIcon(TemplateDescriptor template, Project2 project) {
		return getDefaultLargeIcon();
	}

	public Icon getSmallIcon(TemplateDescriptor template, Project2 project) {
		return getDefaultIcon();
	}

	private static Icon blank(int size) {
		return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
	}
}
