/*
 * Holds the pair a finished login screen hands back: its result code and the Intent carrying any
 * returned data.
 */
package app.login;

import android.content.Intent;

public final class LoginResults {
    /** Result of the login activity. */
    public static final class Result {
        public final int resultCode;
        public final Intent data;

        public Result(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
