package app.export.handler;

/**
 * Adds nothing to LinkSection; choice states export exactly as it does.
 */
class ChoiceFields extends LinkSection {
}
