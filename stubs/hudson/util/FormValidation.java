/*
 * Stand-in for hudson.util.FormValidation of Jenkins, the plugin's host: the outcome of a form
 * field's check, shown beside the field.
 */
package hudson.util;

public final class FormValidation {
    public enum Kind {
        OK, WARNING, ERROR
    }

    public final Kind kind;

    private final String message;

    private FormValidation(Kind kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    public static FormValidation ok() {
        return new FormValidation(Kind.OK, null);
    }

    public static FormValidation warning(String message) {
        return new FormValidation(Kind.WARNING, message);
    }

    public static FormValidation error(String message) {
        return new FormValidation(Kind.ERROR, message);
    }

    public String getMessage() {
        return message;
    }
}
