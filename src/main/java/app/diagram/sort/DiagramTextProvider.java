/*
 * Supplies labels for model elements by asking a LabelSource for its primary or alternate text.
 * When the report options select scale 2, that text is passed through a formatter with the
 * configured separator. refresh is forwarded only to a source that also implements
 * RefreshableProvider.
 */
package app.diagram.sort;

import app.format.TextFormatter;
import app.labels.LabelSource;
import app.model.ModelElement3;
import app.refresh.RefreshableProvider;
import app.text.TextProvider;
import app.text.TextUtils;

public class DiagramTextProvider implements TextProvider {

    private LabelSource provider;
    private final ReportOptionsBase options;
    private TextFormatter formatter;

    public DiagramTextProvider(LabelSource provider, ReportOptionsBase options) {
        this.provider = provider;
        this.options = options;
        // One formatter is created per provider and reused for every label.
        formatter = TextUtils.createFormatter();
    }

    public String getLabel(ModelElement3 element) {
        String str = provider.getText(element);
        // With null options, or any scale other than 2, the source's text is returned unchanged.
        if (options != null && options.getScale() == 2) {
            return formatter.format(str, options.getSeparator());
        }
        return str;
    }

    public String getAlternateLabel(ModelElement3 element) {
        String str = provider.getAlternateText(element);
        if (options != null && options.getScale() == 2) {
            return formatter.format(str, options.getSeparator());
        }
        return str;
    }

    public void refresh() {
        // A source that is not refreshable is left as it is.
        if (provider instanceof RefreshableProvider) {
            ((RefreshableProvider) provider).refresh();
        }
    }
}
