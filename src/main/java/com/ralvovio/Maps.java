package com.ralvovio;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Builds the HeaderSource.DEFAULT headers: a User-Agent taken from the http.agent property. */
final class Maps {
    private Maps() {}

    static final class Builder {
        private static final String USER_AGENT_HEADER = "User-Agent";

        HeaderSource build() {
            Map<String, String> headers = new HashMap<>();
            String agent = userAgent();
            if (agent != null && !agent.isEmpty()) {
                headers.put(USER_AGENT_HEADER, agent);
            }
            Map<String, String> result = Collections.unmodifiableMap(headers);
            return () -> result;
        }

        /** The http.agent property with every character outside printable ASCII replaced by '?'. */
        static String userAgent() {
            String agent = System.getProperty("http.agent");
            if (agent == null || agent.isEmpty()) {
                return agent;
            }
            StringBuilder sb = new StringBuilder(agent.length());
            for (int i = 0; i < agent.length(); i++) {
                char c = agent.charAt(i);
                sb.append((c > '\u001f' || c == '\t') && c < '\u007f' ? c : '?');
            }
            return sb.toString();
        }
    }
}
