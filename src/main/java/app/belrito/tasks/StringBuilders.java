/*
 * buildString concatenates its four values in order, so ("w", 3, "h", 4) gives "w3h4", with length
 * only presizing; appendField starts a field on the order query, then appends a character and a
 * string.
 */
package app.belrito.tasks;

import query.RequestFactory;

public final class StringBuilders {

    public static String buildString(int length, String first, int number, String second, int number2) {
        StringBuilder stringBuilder = new StringBuilder(length);
        String result = stringBuilder.append(first).append(number).append(second).append(number2).toString();

        return result;
    }

    public static void appendField(RequestFactory.OrderQuery nestedGenerator, String key, StringBuilder stringBuilder, char dynamicDelimiter, String closingBrace) {
        nestedGenerator.startField(key);
        stringBuilder.append(dynamicDelimiter);
        stringBuilder.append(closingBrace);

    }
}
