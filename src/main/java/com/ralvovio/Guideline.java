package com.ralvovio;

/** A guideline: a widget that other widgets' side anchors may also reach by its centre. */
public class Guideline extends ConstraintWidget {
}
