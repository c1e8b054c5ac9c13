/*
 * Holds one VC-prefixed message that is a prefilled support inquiry rather than an error. Its
 * title is a subject line, and its multi-line body takes {0} inside the parentheses and {1} as the
 * signature. The instance is cached weakly and rebuilt by getInstance once collected.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class SupportInquiryMessages extends ErrorCodeExporter {

	private static WeakReference<SupportInquiryMessages> instance;

	private SupportInquiryMessages() {
		super(ErrorPrefix.VC);
	}

	public static synchronized SupportInquiryMessages getInstance() {
		SupportInquiryMessages r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<SupportInquiryMessages>(r = new SupportInquiryMessages());
		}
		return r;
	}

	public final ErrorMessage supportInquiry = new ErrorMessage(
			"VC0001", "Inquiry on upgrade Modelkit to work with VPository",
			"Dear Modelkit Support,\n" +
					"\n" +
					"I have inquiry about how to upgrade my Modelkit software to work with my VPository ({0}). Please help about how to proceed the "
					+ "upgrade.\n"
					+ "\n" +
					"Best regards,\n" +
					"{1}",
			0);

}
