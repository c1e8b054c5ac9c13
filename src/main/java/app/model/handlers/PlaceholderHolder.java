package app.model.handlers;

/*
 * Empty placeholder class.
 */
class PlaceholderHolder {}
