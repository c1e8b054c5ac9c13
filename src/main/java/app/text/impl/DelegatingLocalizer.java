package app.text.impl;

import app.i18n.LanguageManager;
import app.text.Localizer;

/**
 * {@link Localizer} implementation that forwards to the shared
 * {@link LanguageManager}.
 */
public class DelegatingLocalizer extends Localizer {
  /**
   * Captured once when this class is first initialised, so later changes to the manager's
   * singleton are not seen.
   */
  private static final LanguageManager delegate = LanguageManager.getInstance();

  public DelegatingLocalizer() {
    super();
  }

  @Override
  public String translate(final String value) {
    return delegate.translate(value);
  }
}
