/*
 * Appends value and then end to the given builder and returns the builder's whole text, earlier
 * parts included; the builder keeps the appended parts.
 */
package text;

/** The last step of a generated toString: appends two parts and returns the whole text. */
public final class StringHelper {
    private StringHelper() {
    }

    public static String appendToString(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
