package com.ralvovio;

import java.util.Collection;
import java.util.List;

/** The supertypes of a type constructor: all of them, and those left once loops are cut. */
final class Supertypes {
    private final Collection allSupertypes;
    private List supertypesWithoutCycles;

    Supertypes(Collection allSupertypes, List supertypesWithoutCycles) {
        this.allSupertypes = allSupertypes;
        this.supertypesWithoutCycles = supertypesWithoutCycles;
    }

    Collection getAllSupertypes() {
        return allSupertypes;
    }

    List getSupertypesWithoutCycles() {
        return supertypesWithoutCycles;
    }

    void setSupertypesWithoutCycles(List supertypesWithoutCycles) {
        this.supertypesWithoutCycles = supertypesWithoutCycles;
    }
}
