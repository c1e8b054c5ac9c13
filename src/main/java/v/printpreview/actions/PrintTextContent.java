package v.printpreview.actions;

/**
 * Text print content: it is printed as it stands, without the page layout's setup and flags.
 */
public interface PrintTextContent extends PrintContent {
}
