// Stand-in for the storefront SDK's generated schema classes (obfuscated names): requests, address and customer types.
package ca;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import app.storefront.RequestFactory.ResponseNode;
import graph.RequestFactory;

public final class o_2 {
    /** A mutation with the given directives. */
    public static v7_2 a(List<?> directives, RequestFactory.MutationDefinition definition) {
        return RequestFactory.operation("mutation", directives, v7_2::new, definition::define);
    }

    public static class v7_2 extends RequestFactory.GraphQlRequest {
        public v7_2(StringBuilder query) {
            super(query);
        }
    }

    /** A mailing address as answered: address1, city, country, firstName, lastName, phone, province, zip. */
    public static class f6_2 extends ResponseNode {
        public f6_2(JsonObject json) {
            super(json);
        }

        private String s(String field) {
            JsonElement e = json.get(field);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public fa.e_2 getId() { return new fa.e_2(s("id")); }
        public String n() { return s("address1"); }
        public String o() { return s("city"); }
        public String p() { return s("country"); }
        public String r() { return s("firstName"); }
        public String t() { return s("lastName"); }
        public String u() { return s("phone"); }
        public String w() { return s("province"); }
        public String y() { return s("zip"); }
    }

    /** A mailing address input, fields in the order of f6_2's getters. */
    public static class i6_2 {
        public String a, h, i, k, l, m, n, p;

        public void write(StringBuilder sb) {
            RequestFactory.appendInput(sb, "address1", a, "city", h, "country", i, "firstName", k,
                    "lastName", l, "phone", m, "province", n, "zip", p);
        }
    }

    /** The signed-in customer: id, email and access token. */
    public static class l1_2 {
        private final String id, email, token;

        public l1_2(String id, String email, String token) {
            this.id = id;
            this.email = email;
            this.token = token;
        }

        public fa.e_2 getId() { return new fa.e_2(id); }
        public a_2 u() { return new a_2(token); }
        public String p() { return email; }
        public String accessToken() { return token; }

        public static class a_2 {
            private final String accessToken;

            a_2(String accessToken) { this.accessToken = accessToken; }

            public String n() { return accessToken; }
        }
    }

    /** A customer's credentials for a request: access token and email. */
    public static class s7_2 {
        public final String accessToken, email;

        public s7_2(String accessToken, String email) {
            this.accessToken = accessToken;
            this.email = email;
        }
    }
}
