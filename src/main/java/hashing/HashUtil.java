/*
 * Folds a nullable string into a running hash as (accumulated + hash) * multiplier, with null
 * counting as 0, so combine(1, 31, null) is 31.
 */
package hashing;

/** One step of a generated hashCode: adds a nullable string's hash, then multiplies. */
public final class HashUtil {
    private HashUtil() {
    }

    public static int combine(int accumulated, int multiplier, String value) {
        return (accumulated + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
