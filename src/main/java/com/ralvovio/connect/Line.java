/*
 * One line (node) of a subscription: the query type it came from (9 = clash subscription,
 * 11-16 = loginless links), its position in that subscription and its name. Stored by LineStore
 * as JSON; equal by value, so a kept selection is found again in a freshly loaded list.
 */
package com.ralvovio.connect;

import java.util.Objects;

public class Line {
    private int type;
    private long id;
    private String name = "";

    public Line() {
    }

    public Line(int type, long id, String name) {
        this.type = type;
        this.id = id;
        this.name = name == null ? "" : name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Line)) return false;
        Line line = (Line) o;
        return type == line.type && id == line.id && name.equals(line.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, id, name);
    }
}
