/*
 * Reads typed values from a stack of raw objects. Subclasses supply readRaw, which fetches a field
 * by descriptor and index, plus the to* converters, and the final read methods pair the two.
 * Methods without an index instead pop the top of the stack, which readChild, readValue and the
 * nested reads fill by pushing a raw value and returning this same reader. pendingPop records
 * whether a pop happened so runWithStack removes a pushed child exactly once.
 */
package com.ralvovio;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public abstract class AbstractValueReader implements ValueReader, CompositeReader {
    /**
     * Shared by this reader and every child it hands out, since pushValue returns this; getStack
     * exposes the same live list.
     */
    private final ArrayList<Object> stack = new ArrayList<>();
    /**
     * Set by every popStack and cleared only at the end of runWithStack.
     */
    private boolean pendingPop;

    protected abstract boolean toBoolean(Object obj);

    protected abstract byte toByte(Object obj);

    protected abstract char toChar(Object obj);

    protected abstract double toDouble(Object obj);

    protected abstract float toFloat(Object obj);

    protected abstract int toInt(Object obj);

    protected abstract int toIntValue(Object obj, TypeDescriptor2 descriptor);

    protected abstract long toLong(Object obj);

    protected abstract short toShort(Object obj);

    protected abstract String toStringValue(Object obj);

    @Override
    public abstract Object readDefault(ValueStrategy strategy);

    /**
     * The only source for indexed reads; each indexed read converts its result with the matching
     * to* method.
     */
    protected abstract Object readRaw(TypeDescriptor2 descriptor, int index);

    @Override
    public final Void readNull() {
        return null;
    }

    @Override
    public final byte readByte(TypeDescriptor2 typeDescriptor2, int index) {
        return toByte(readRaw(typeDescriptor2, index));
    }

    @Override
    public final char readChar() {
        return toChar(popStack());
    }

    @Override
    public final char readCharAt(TypeDescriptor2 typeDescriptor2, int index) {
        return toChar(readRaw(typeDescriptor2, index));
    }

    @Override
    public final String readString() {
        return toStringValue(popStack());
    }

    @Override
    public final String readStringAt(TypeDescriptor2 typeDescriptor2, int index) {
        return toStringValue(readRaw(typeDescriptor2, index));
    }

    @Override
    public final boolean readBoolean() {
        return toBoolean(popStack());
    }

    @Override
    public final boolean readBooleanAt(TypeDescriptor2 typeDescriptor2, int index) {
        return toBoolean(readRaw(typeDescriptor2, index));
    }

    @Override
    public final byte readByteRaw() {
        return toByte(popStack());
    }

    @Override
    public final double readDouble(TypeDescriptor2 typeDescriptor2, int index) {
        return toDouble(readRaw(typeDescriptor2, index));
    }

    @Override
    public final double readDoubleRaw() {
        return toDouble(popStack());
    }

    @Override
    public final float readFloat(TypeDescriptor2 typeDescriptor2, int index) {
        return toFloat(readRaw(typeDescriptor2, index));
    }

    @Override
    public final float readFloatRaw() {
        return toFloat(popStack());
    }

    @Override
    public final long readLong() {
        return toLong(popStack());
    }

    @Override
    public final long readLongAt(TypeDescriptor2 typeDescriptor2, int index) {
        return toLong(readRaw(typeDescriptor2, index));
    }

    @Override
    public final short readShort(TypeDescriptor2 typeDescriptor2, int index) {
        return toShort(readRaw(typeDescriptor2, index));
    }

    @Override
    public final short readShortRaw() {
        return toShort(popStack());
    }

    @Override
    public final int readInt(TypeDescriptor2 typeDescriptor2, int index) {
        return toInt(readRaw(typeDescriptor2, index));
    }

    @Override
    public final int readIntRaw() {
        return toInt(popStack());
    }

    @Override
    public final Object readNested(TypeDescriptor2 typeDescriptor2, int index, ValueStrategy strat, Object old) {
        // readNested always decodes; readTagged below may return null instead, through
        // chooseValue.
        return runWithStack(readRaw(typeDescriptor2, index), () -> decodeValue(AbstractValueReader.this, strat, old));
    }

    @Override
    public final Object readTagged(TypeDescriptor2 typeDescriptor2, int index, ValueStrategy strat, Object old) {
        return runWithStack(readRaw(typeDescriptor2, index), () -> chooseValue(AbstractValueReader.this, strat, old));
    }

    @Override
    public final ValueReader readChild(TypeDescriptor2 typeDescriptor2, int index) {
        // Pushes the raw field value and returns this reader, so the caller's next index-free
        // read, such as readIntRaw, pops exactly that value; the base pushValue ignores the type
        // argument.
        return pushValue(readRaw(typeDescriptor2, index), typeDescriptor2.getTypeArgument(index));
    }

    @Override
    public int readCollectionSize(TypeDescriptor2 typeDescriptor2) {
        return CompositeReader.Defaults.readCollectionSize(this, typeDescriptor2);
    }

    @Override
    public final int readSize(TypeDescriptor2 descriptor) {
        return toIntValue(popStack(), descriptor);
    }

    @Override
    public ValueReader readValue(TypeDescriptor2 descriptor) {
        return pushValue(popStack(), descriptor);
    }

    @Override
    public boolean readsSequentially() {
        return CompositeReader.Defaults.readsSequentially(this);
    }

    protected Object decodeWith(ValueStrategy strat, Object old) {
        // Default decoding ignores the old value and delegates to readDefault.
        return readDefault(strat);
    }

    protected ValueReader pushValue(Object value, TypeDescriptor2 typeDescriptor2) {
        pushStack(value);
        return this;
    }

    /**
     * Only peeks: it returns the last element through
     * CollectionsKt.lastOrNull without removing it and leaves pendingPop unchanged.
     */
    protected final Object peekValue() {
        return CollectionsKt.lastOrNull(stack);
    }

    public final ArrayList<Object> getStack() {
        return stack;
    }

    protected final Object popStack() {
        Object remove = stack.remove(CollectionsKt.getLastIndex(stack));
        pendingPop = true;
        return remove;
    }

    protected final void pushStack(Object value) {
        stack.add(value);
    }

    // Pushes the child, runs the block and pops the child again unless the block already popped a value.
    private final Object runWithStack(Object child, Function0 block) {
        pushStack(child);
        Object invoke = block.invoke();
        // Example: readNested pushes a field value, and if decodeWith consumes it with readIntRaw,
        // that pop sets pendingPop and nothing more is removed; if the block consumes nothing, the
        // child is popped here, restoring the earlier depth.
        if (!pendingPop) {
            popStack();
        }
        // Cleared so the next nested read starts with a fresh flag.
        pendingPop = false;
        return invoke;
    }

    private static final Object decodeValue(AbstractValueReader abstractValueReader, ValueStrategy strategy, Object obj) {
        return abstractValueReader.decodeWith(strategy, obj);
    }

    private static final Object chooseValue(AbstractValueReader abstractValueReader, ValueStrategy strategy, Object obj) {
        // Decodes when the descriptor is nullable or isNotNull reports true; a non-nullable
        // descriptor with isNotNull false yields null from readNull, and runWithStack still pops
        // the pushed child.
        return strategy.getDescriptor().isNullable() || abstractValueReader.isNotNull() ? abstractValueReader.decodeWith(strategy, obj) : abstractValueReader.readNull();
    }
}
