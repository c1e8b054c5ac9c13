package app.melvobex;

import app.content.ExportHost;

/**
 * The host of an export started with no window, such as from the command line.
 */
final class HeadlessExportHost implements ExportHost {
}
