package app.content;

/**
 * The page builder of one report export run, held by its ReportContext.
 */
public class PageBuilder {
}
