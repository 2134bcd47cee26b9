package com.ralvovio;

/**
 * A registry of named values, as far as its builder's entries go.
 */
abstract class Registry {
    abstract static class Builder {
        /** One named value. */
        static final class Entry {
            private final String name;
            private final Object value;

            Entry(String name, Object value) {
                this.name = name;
                this.value = value;
            }

            String getName() {
                return name;
            }

            Object getValue() {
                return value;
            }
        }
    }
}
