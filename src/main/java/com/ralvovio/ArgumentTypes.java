package com.ralvovio;

/** The value of a named argument, as AltNamedInvoker and NamedInvoker receive it. */
final class ArgumentTypes {
    private ArgumentTypes() {}

    static final class Argument {
        private Argument() {}

        static final class Value {
            final Object value;

            Value(Object value) {
                this.value = value;
            }
        }
    }
}
