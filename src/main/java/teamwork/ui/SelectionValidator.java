/*
 * Checks a browser selection and supplies the warning shown when it is rejected.
 */
package teamwork.ui;

public interface SelectionValidator {
	public boolean isAcceptable(NamedItem aItem);

	public String getErrorMessage();
}
