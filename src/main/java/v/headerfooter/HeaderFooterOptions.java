package v.headerfooter;

/**
 * The header and footer settings of a project's printed and exported pages (the panel and labels
 * of this package edit and show them); a project holds one (Project2.setHeaderFooterOptions).
 */
public class HeaderFooterOptions {
}
