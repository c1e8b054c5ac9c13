/*
 * Status values describing activation, evaluation, key, floating and subscription outcomes.
 */
package app.license3;

public enum LicenseStatus {
  Unspecified,
  Activating,
  Activated,
  SubscriptionConsumed,
  Evaluating,
  EvaluationExpired,
  Installed,
  FullKey,
  FullKeyExpired,
  NoValidKey,
  FloatingKeyConsumed,
  FloatingKeyUnavailable,
  Subscribed,
  SubscriptionExpired,
  SubscriptionInvalid,
  AcademicExpired
}
