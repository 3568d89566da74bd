// Stands in for an R8-renamed Gson internal helper; hands on to Gson's GsonBuilder.
package com.google.gson.internal;

import com.google.gson.GsonBuilder;

public final class r_2 {
    public final GsonBuilder builder = new GsonBuilder();
}
