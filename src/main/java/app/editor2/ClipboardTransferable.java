/*
 * Wraps a Style2 so it can be put on the system clipboard and read back in several forms. The
 * Style2 object itself is served under the multi-selection flavor, its font string as an address
 * byte stream, and its color or value string as HTML in String, Reader, InputStream or byte-array
 * form. copy builds an instance and sets it as the clipboard contents. paste scans the clipboard's
 * flavors for the multi-selection flavor and casts that data back to Style2. Flavors it does not
 * handle itself fall back to StringSelection, which was given the Style2 name.
 */
package app.editor2;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;

import app.util.Logger;

/**
 * This represents transferable information about selection and how it should be transferred to
 * another compatible document
 */
public class ClipboardTransferable extends StringSelection {
	private Style2 selection;
	/**
	 * Copied from Style2.font at construction and served as bytes for ADDRESS_FLAVOR.
	 */
	private String plainText;
	/**
	 * Copied from Style2.color and returned for HTML flavors named text/html.
	 */
	private String html;

	/**
	 * Copied from Style2.value and returned instead of html when the flavor's presentable name is
	 * text/htmlwithvpmodel.
	 */
	private String htmlWithModel;

	/**
	 * Creates clipboard object and sets it into clipboard
	 * 
	 * @param info
	 */
	public static void copy(Style2 info) {
		// A null argument leaves the clipboard untouched.
		if (info != null) {
			Toolkit kit = Toolkit.getDefaultToolkit();
			// No ClipboardOwner is passed, so nothing is notified when other content later
			// replaces this.
			kit.getSystemClipboard().setContents(new ClipboardTransferable(info), null);
		}
	}

	/**
	 * Retrieves last clipboard content
	 */
	public static Style2 paste() {
		Toolkit kit = Toolkit.getDefaultToolkit();
		Clipboard clip = kit.getSystemClipboard();
		DataFlavor[] types = clip.getAvailableDataFlavors();
		for (DataFlavor f : types) {
			// Flavors are compared by reference here. A read failure is logged and the loop goes
			// on, and null is returned if no flavor yields data.
			if (f == MULTI_SELECTION_FLAVOR) {
				try {
					return (Style2) clip.getData(MULTI_SELECTION_FLAVOR);
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		}

		return null;
	}

	public static final DataFlavor MULTI_SELECTION_FLAVOR = new DataFlavor(SelectionModel.class,
			"Multi-Selection");

	public static final DataFlavor ADDRESS_FLAVOR = new DataFlavor("text/address",
			"String with address");

	public static final DataFlavor[] HTML_FLAVORS;
	static {
		// Each MIME string is parsed in its own try, so a rejected one is skipped without losing
		// the rest. The array keeps only the flavors that parsed, in this order.
		Collection<DataFlavor> lst = new ArrayList<DataFlavor>();
		try {
			lst.add(new DataFlavor("text/htmlwithvpmodel;class=java.lang.String"));
		} catch (Exception e) {
		}

		try {
			lst.add(new DataFlavor("text/html;class=java.lang.String"));
		} catch (Exception e) {
		}

		try {
			lst.add(new DataFlavor("text/html;class=java.io.Reader"));

		} catch (Exception e) {
		}

		try {
			lst.add(new DataFlavor("text/html;class=java.io.InputStream"));
		} catch (Exception e) {
		}

		HTML_FLAVORS = new DataFlavor[lst.size()];
		lst.toArray(HTML_FLAVORS);
	}

	private ClipboardTransferable(Style2 info) {
		super(info.name);
		this.selection = info;
		this.plainText = info.font;
		this.html = info.color;
		this.htmlWithModel = info.value;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		DataFlavor[] src = super.getTransferDataFlavors();

		int count = src == null ? 0 : src.length;
		// The array leaves two fixed slots and the HTML block ahead of the inherited flavors. For
		// example, with 2 inherited and 4 HTML flavors the size is 2+2+4=8: index 0 is
		// multi-selection, 1 is address, 2 to 5 are HTML and 6 to 7 are the inherited ones.
		DataFlavor[] fl = new DataFlavor[count + 2 + HTML_FLAVORS.length];
		if (count > 0) {
			System.arraycopy(src, 0, fl, 2 + HTML_FLAVORS.length, count);
		}

		fl[0] = MULTI_SELECTION_FLAVOR;
		fl[1] = ADDRESS_FLAVOR;
		if (HTML_FLAVORS.length > 0) {
			System.arraycopy(HTML_FLAVORS, 0, fl, 2, HTML_FLAVORS.length);
		}

		return fl;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		if (flavor.equals(MULTI_SELECTION_FLAVOR)) {
			return true;
		}

		if (flavor.equals(ADDRESS_FLAVOR)) {
			return true;
		}

		// HTML-named flavors are accepted only with no charset or a UTF-8 charset, and only for
		// byte[], stream, reader or String representations. Everything else is decided by
		// StringSelection.
		if ("text/html".equals(flavor.getHumanPresentableName())
				|| "text/htmlwithvpmodel".equals(flavor.getHumanPresentableName())) {
			String param = flavor.getParameter("charset");
			if (param == null || param.length() == 0 || "UTF-8".equals(param)) {
				Class<?> c = flavor.getRepresentationClass();
				if (byte[].class.equals(c)) {
					return true;
				}

				if (InputStream.class.equals(c) || Reader.class.equals(c)) {
					return true;
				}

				if (String.class.equals(c)) {
					return true;
				}
			}
		}

		return super.isDataFlavorSupported(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (flavor == MULTI_SELECTION_FLAVOR) {
			return selection;
		}

		if (flavor.equals(ADDRESS_FLAVOR)) {
			// getBytes without an argument uses the platform default charset, unlike the UTF-8
			// encoding in the HTML branch.
			return new ByteArrayInputStream(plainText.getBytes());
		}

		if ("text/html".equals(flavor.getHumanPresentableName())
				|| "text/htmlwithvpmodel".equals(flavor.getHumanPresentableName())) {
			String param = flavor.getParameter("charset");
			if (param == null || param.length() == 0 || "UTF-8".equals(param)) {
				// The flavor's name picks the model variant; every other accepted HTML request
				// gets html.
				String str = ("text/htmlwithvpmodel".equals(flavor.getHumanPresentableName())) ? htmlWithModel
						: html;
				Class<?> c = flavor.getRepresentationClass();
				if (byte[].class.equals(c)) {
					// Encoded as UTF-8, matching the charset that was checked for.
					return str.getBytes("UTF-8");
				}

				if (InputStream.class.equals(c)) {
					return new ByteArrayInputStream(str.getBytes("UTF-8"));
				}

				if (Reader.class.equals(c)) {
					// The Reader form wraps the string directly, with no encoding step.
					return new StringReader(str);
				}

				if (String.class.equals(c)) {
					return str;
				}
			}
		}

		// Unmatched flavors, including HTML ones with another charset, go to StringSelection,
		// which may throw UnsupportedFlavorException.
		return super.getTransferData(flavor);
	}
}
