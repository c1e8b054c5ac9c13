package app.export.sections;

class Placeholder {
    /* empty class */
}
