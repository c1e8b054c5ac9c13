package app.text;

import app.text.impl.DelegatingLocalizer;

/**
 * Minimal translation facade. The base implementation simply returns the
 * incoming string; the shared default instance is a {@link DelegatingLocalizer}.
 * A custom instance can be installed with {@link #setInstance(Localizer)}.
 */
public class Localizer {
  /**
   * Lazily filled by getInstance; may be replaced or cleared at any time, and a null value makes
   * the next getInstance create a fresh default.
   */
  public static Localizer instance;

  public static Localizer getInstance() {
    if (instance == null) {
      instance = new DelegatingLocalizer();
    }
    return instance;
  }

  /**
   * Passing null resets to the default delegating instance on next access.
   */
  public static void setInstance(final Localizer localizer) {
    instance = localizer;
  }

  protected Localizer() {
  }

  /** Translate the supplied string. Override for real behaviour. */
  public String translate(final String value) {
    return value;
  }
}
