package diagram.pdf;

import com.lowagie.text.Phrase;

/**
 * A phrase without content.
 * 
 */
public class EmptyPhrase extends Phrase {
}
