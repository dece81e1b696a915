/*
 * Returns the given default part for every name, whatever kind and part are passed.
 */
package app.strings;

/**
 * Supplies the hidden names of StringConstants. No names are shipped: each is its default part.
 */
public class StringProvider
{
    public static String get(int kind, String part, String defaultPart)
    {
        return defaultPart;
    }
}
