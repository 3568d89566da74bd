/*
 * Static string helpers: createParserException joins prefix and the decimal errorCode, so "code "
 * and 7 give "code 7", with length only presizing the builder; appendAndFlush starts a field,
 * begins its arguments, then appends delimiter.
 */
package app.belrito.tasks;

import com.google.android.exoplayer2.ParserException;

import query.RequestFactory;

public final class ParserExceptions {

    public static ParserException createParserException(int length, String prefix, int errorCode, Throwable cause) {
        String msg = new StringBuilder(length).append(prefix).append(errorCode).toString();
        return ParserException.a(msg, cause);
    }

    public static void appendAndFlush(RequestFactory.FieldQuery jsonGenerator, String jsonKey, StringBuilder stringBuilder, char delimiter) {
        jsonGenerator.startField(jsonKey);
        jsonGenerator.beginArguments();
        stringBuilder.append(delimiter);
    }
}
