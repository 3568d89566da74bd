// Stands in for Gson's internal list helper merged by R8: an unmodifiable copy of a list.
package com.google.gson.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class a_2 {
    public static List c(List list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
