package com.ralvovio;

public interface EqualityChecker {
    /**
     * DEFAULT is read from CheckerDefaults when this interface is first initialized.
     */
    public static final EqualityChecker DEFAULT = CheckerDefaults.Companion.getDefault();

    public interface ItemEquality {
        boolean areEqual(TypeNode first, TypeNode second);
    }

    boolean areContentsTheSame(Annotations first, Annotations second);

    boolean areItemsTheSame(Annotations first, Annotations second);
}
