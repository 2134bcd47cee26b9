/*
 * Tests library pieces in plain JUnit without an Android runtime. Each test builds one piece
 * directly and checks its public behaviour: building annotations, Gson exclusion and collection
 * adapters, small collections, buffers and iterators, source positions, constraint anchors and
 * containers, segmented byte strings, flows and registration state. Dynamic proxies and lambdas
 * implement the descriptor interfaces with fixed answers, so the type lookup can be traced without
 * a serializer. No test depends on another, and none shares state beyond the nested Sample and
 * Holder types.
 */
package com.ralvovio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.IndexedValue;
import kotlin.collections.builders.MapBuilder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** Self-contained public calls of the library pieces. */
public class LibraryPiecesTest {

    /**
     * RUNTIME retention lets the caller build a real instance through reflection. The default on
     * size is what a null argument falls back to.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Sample {
        String name();

        int size() default 3;
    }

    static class Holder {
        transient int skipped;
        int kept;
    }

    @Test
    public void annotationCallerPairsEachNameWithItsArgument() throws Exception {
        // CALL_BY_NAME pairs the names list with the argument array by position, so name gets "x".
        // The null for size is replaced by the annotation default of 3.
        AnnotationConstructorCaller caller = new AnnotationConstructorCaller(Sample.class, Arrays.asList("name", "size"),
                AnnotationConstructorCaller.CallMode.CALL_BY_NAME, AnnotationConstructorCaller.Origin.KOTLIN, null, 0x10, null);
        Sample sample = (Sample) caller.call(new Object[]{"x", null});
        assertEquals("x", sample.name());
        assertEquals(3, sample.size());
        try {
            // An Integer in the name slot fails the type check. The message gives the argument
            // index, the parameter name and the Kotlin type required.
            caller.call(new Object[]{7, 1});
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Argument #0 name is not of the required type kotlin.String", expected.getMessage());
        }
    }

    @Test
    public void exclusionPolicySkipsTransientFieldsAndAnonymousClasses() throws Exception {
        // skipped is transient, so it is excluded, and kept is an ordinary field. The anonymous
        // class is excluded as a class. create returns null for String, which leaves Gson to
        // choose its usual adapter. For the anonymous class it returns an adapter that writes JSON
        // null.
        ExclusionPolicy policy = ExclusionPolicy.DEFAULT;
        Object anonymous = new Object() {};
        assertTrue(policy.excludeField(Holder.class.getDeclaredField("skipped"), true));
        assertFalse(policy.excludeField(Holder.class.getDeclaredField("kept"), false));
        assertTrue(policy.excludeClass(anonymous.getClass(), true));
        assertNull(policy.create(new Gson(), TypeToken.get(String.class)));
        assertEquals("null", policy.create(new Gson(), TypeToken.get(anonymous.getClass())).toJson(anonymous));
    }

    @Test
    public void collectionAdapterReadsAndWritesArrays() throws Exception {
        // The ConstructorConstructor is built with no instance creators. It makes the List
        // instance that the adapter fills, and the element adapter comes from the Integer type
        // argument.
        CollectionAdapterFactory factory = new CollectionAdapterFactory(
                new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()));
        TypeAdapter adapter = factory.create(new Gson(), new TypeToken<List<Integer>>() {});
        assertEquals(Arrays.asList(1, 2), adapter.fromJson("[1,2]"));
        assertEquals("[3,4]", adapter.toJson(Arrays.asList(3, 4)));
        // The factory only handles collection types, so for String it returns null.
        assertNull(factory.create(new Gson(), TypeToken.get(String.class)));
    }

    @Test
    public void arraySetViewAddsRemovesAndFreezes() {
        // add returns false on a duplicate and remove returns false when the value is absent.
        // Equality with a Set depends only on the contents.
        ArraySetView set = new ArraySetView();
        assertTrue(set.add("a"));
        assertFalse(set.add("a"));
        assertTrue(set.add("b"));
        assertTrue(set.remove("a"));
        assertFalse(set.remove("a"));
        assertEquals(Collections.singleton("b"), set);
        // The snapshot is unmodifiable. Two empty views return the same snapshot instance.
        Set snapshot = set.snapshot();
        try {
            snapshot.add("c");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        assertSame(new ArraySetView().snapshot(), new ArraySetView().snapshot());
    }

    @Test
    public void analyticsEventsReachTheListener() {
        Object[] seen = new Object[1];
        AnalyticsListener listener = new AnalyticsListener() {
            @Override
            public void onSkipSilenceEnabledChanged(EventTime eventTime, boolean enabled) {
                seen[0] = enabled;
            }
        };
        // The dispatcher carries a single boolean and delivers it to onSkipSilenceEnabledChanged.
        // No EventTime is given.
        new AnalyticsBoolDispatcher(null, true).invoke(listener);
        assertEquals(Boolean.TRUE, seen[0]);
    }

    @Test
    public void typeAliasResolvesByTheClassOfTheContextualDescriptor() {
        // Lookup chain: getOriginal on nullable returns contextual, getKClass on contextual
        // returns String's KClass, and the module maps that class to found. The identity check
        // proves that getContextualDescriptor unwraps getOriginal before it asks for the class.
        KClass kClass = JvmClassMappingKt.getKotlinClass(String.class);
        TypeDescriptor2 found = (TypeDescriptor2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{TypeDescriptor2.class}, (proxy, method, args) -> null);
        ContextualDescriptor contextual = (ContextualDescriptor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ContextualDescriptor.class}, (proxy, method, args) -> method.getName().equals("getKClass") ? kClass : null);
        ContextualDescriptor nullable = (ContextualDescriptor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ContextualDescriptor.class}, (proxy, method, args) -> method.getName().equals("getOriginal") ? contextual : null);
        // The module ignores the type arguments. It returns a provider of found only for String's
        // KClass and null for any other class.
        DescriptorModule module = (requested, typeArguments) -> requested == kClass ? () -> found : null;
        assertSame(found, TypeUtils.getContextualDescriptor(module, nullable));
    }

    @Test
    public void byteArrayBufferGrowsAndCopies() {
        // The buffer starts from a one-byte array, and eleven more writes bring it to 12 bytes, so
        // it has to grow. Index 11 holds the last value written, 12.
        ByteArrayBuffer buffer = new ByteArrayBuffer(new byte[]{1});
        for (int i = 2; i <= 12; i++) {
            buffer.writeByte((byte) i);
        }
        assertEquals(12, buffer.size());
        assertEquals(12, buffer.toByteArray()[11]);
    }

    @Test
    public void indexedIteratorPairsElementsWithPositions() {
        // The first next consumes "a" at index 0, so the second next pairs "b" with index 1 and
        // the iterator is then exhausted.
        IndexedIterator it = new IndexedIterator(Arrays.asList("a", "b").iterator());
        it.next();
        assertEquals(new IndexedValue(1, "b"), it.next());
        assertFalse(it.hasNext());
    }

    @Test
    public void dataSourceSnippetStopsAtTheLineBreak() {
        int[] text = "ab\ncd".codePoints().toArray();
        DataSource mark = new DataSource("doc", 4, 1, 1, text, 4);
        assertEquals(" in doc, line 2, column 2:\n    cd\n     ^", mark.toString());
    }

    @Test
    public void constraintAnchorConnectsWithGoneMarginAndResets() {
        ConstraintWidget a = new ConstraintWidget();
        ConstraintWidget b = new ConstraintWidget();
        // A horizontal anchor cannot connect to a vertical one, so linking left to top is refused.
        // Left to right succeeds with a margin of 16.
        assertFalse(a.leftAnchor.connect(b.topAnchor, 8));
        assertTrue(a.leftAnchor.connect(b.rightAnchor, 16));
        a.leftAnchor.setGoneMargin(4);
        assertTrue(b.rightAnchor.hasDependents());
        assertEquals(16, a.leftAnchor.getMargin());
        // 8 is the GONE visibility value. Once the target is gone, getMargin returns the gone
        // margin, 4, instead of 16.
        b.setVisibility(8);
        assertEquals(4, a.leftAnchor.getMargin());
        // reset drops the connection, so the target's right anchor has no dependents left.
        // getSideAnchor gives the opposite anchor on the same widget.
        a.leftAnchor.reset();
        assertFalse(b.rightAnchor.hasDependents());
        assertSame(a.rightAnchor, a.leftAnchor.getSideAnchor());
    }

    @Test
    public void constraintContainerStretchesItsFirstChild() {
        // The child is 100 by 40 and the padding is 8. Measuring with a width of 90 gives a width
        // of 90. The height wraps the child plus padding on both sides: 40 + 8 + 8 = 56.
        ConstraintContainer container = new ConstraintContainer();
        ConstraintWidget child = new ConstraintWidget();
        child.setWidth(100);
        child.setHeight(40);
        container.add(child);
        container.setPadding(8);
        container.measure(Integer.MIN_VALUE, 90, 0, 0);
        assertEquals(90, container.getWidth());
        assertEquals(56, container.getHeight());
        // Adding the container to a LinearSystem ties the first child's anchors to the container's
        // own edges, which the target checks confirm for left and bottom.
        container.addToSystem(new androidx.constraintlayout.core.LinearSystem(), false);
        assertSame(container.leftAnchor, child.leftAnchor.getTarget());
        assertSame(container.bottomAnchor, child.bottomAnchor.getTarget());
    }

    @Test
    public void segmentedByteStringReadsThroughItsDirectory() {
        // "abc" from A[0..3), "defg" from B[2..6)
        byte[] a = "abc".getBytes(StandardCharsets.US_ASCII);
        byte[] b = "xydefg".getBytes(StandardCharsets.US_ASCII);
        // The first half of the directory holds the cumulative end positions, 3 and 7. The second
        // half holds each segment's start offset, 0 and 2. For example, position 5 falls in
        // segment b (positions 3 to 7), at offset 2 + (5 − 3) = 4, which is 'f'.
        SegmentedByteString segmented = new SegmentedByteString(new byte[][]{a, b}, new int[]{3, 7, 0, 2});
        ImmutableBytes flat = new ImmutableBytes("abcdefg".getBytes(StandardCharsets.US_ASCII));

        assertEquals(7, segmented.size());
        assertEquals('f', segmented.getByte(5));
        assertArrayEquals(flat.getData(), segmented.toByteArray());
        // Equality and hashCode must agree across both representations, in both directions. hex,
        // base64 and digest work on the logical seven bytes.
        assertTrue(segmented.equals(flat));
        assertTrue(flat.equals(segmented));
        assertEquals(flat.hashCode(), segmented.hashCode());
        assertEquals("61626364656667", segmented.hex());
        assertEquals(Base64.getEncoder().encodeToString(flat.getData()), segmented.base64());
        assertEquals("7ac66c0f148de9519b8bd264312c4d64", segmented.digest("MD5").hex());

        SegmentBuffer buffer = new SegmentBuffer();
        // Writing positions 2 to 6 gives "cdef", with 'c' taken from a and "def" from b. The
        // identity checks show that the buffer's segments share the source arrays rather than
        // copying them.
        segmented.writeTo(buffer, 2, 4);
        assertEquals(4, buffer.getSize());
        assertSame(a, buffer.head.data);
        assertSame(b, buffer.head.next.data);
    }

    @Test
    public void mapKeySetIsALiveViewOfTheMapKeys() {
        // The key set reads the live map. It iterates in insertion order, and removing a key
        // removes it from the map. Adding through the key set is refused. After build the map is
        // read-only, so removing through the key set throws as well.
        MapBuilder map = new MapBuilder();
        map.put("a", 1);
        map.put("b", 2);
        MapKeySet keys = new MapKeySet(map);

        Iterator it = keys.iterator();
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        assertTrue(keys.remove("a"));
        assertFalse(map.containsKey("a"));
        assertEquals(1, keys.size());
        try {
            keys.add("c");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        map.build();
        try {
            keys.remove("b");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void wildcardTypeRendersItsBound() {
        // The constructor takes the upper bound, then the lower bound. With no lower bound the
        // type renders as "? extends" plus the bound, array brackets included. A lower bound
        // renders as "? super". An upper bound of Object with no lower bound renders as "?" and
        // equals the unbounded wildcard.
        assertEquals("? extends java.lang.String[][]", new WildcardTypeImpl(String[][].class, null).getTypeName());
        assertEquals("? super java.lang.Integer", new WildcardTypeImpl(Number.class, Integer.class).getTypeName());
        assertEquals("?", WildcardTypeImpl.getUnbounded().getTypeName());
        assertEquals(new WildcardTypeImpl(Object.class, null), WildcardTypeImpl.FACTORY.getUnbounded());
    }

    @Test
    public void channelFlowIsTheFlowItselfWhenNothingIsBuffered() {
        // A capacity of 0 with SUSPEND returns the very same flow. A capacity of 64 makes a
        // different flow.
        Flow flow = FlowKt.flowOf(1);
        assertSame(flow, ChannelUtils.createChannelFlow(flow, EmptyCoroutineContext.INSTANCE, 0, BufferOverflow.SUSPEND));
        assertFalse(flow == ChannelUtils.createChannelFlow(flow, EmptyCoroutineContext.INSTANCE, 64, BufferOverflow.SUSPEND));
    }

    @Test
    public void registrationStateMovesBetweenPhases() {
        // clearToken keeps the registration id and the REGISTERED status but nulls the token.
        // Setting the token again through the builder gives a state equal to the original, so
        // equality is by value. asRegisterError switches to the error state.
        RegistrationState registered = RegistrationState.EMPTY.asRegistered("fid", "refresh", 100, "token", 3600);
        assertTrue(registered.isRegistered());
        assertEquals("token", registered.getToken());

        RegistrationState cleared = registered.clearToken();
        assertEquals(null, cleared.getToken());
        assertEquals("fid", cleared.getRegistrationId());
        assertEquals(PersistedInstallation.RegistrationStatus.REGISTERED, cleared.getState());
        assertEquals(registered, cleared.toBuilder().setToken("token").build());
        assertTrue(registered.asRegisterError("boom").isRegisterError());
    }
}
