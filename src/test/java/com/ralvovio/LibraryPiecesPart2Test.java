package com.ralvovio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.installations.local.PersistedInstallation;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** Self-contained public calls of the library pieces (part 2). */
public class LibraryPiecesPart2Test {

    @Test
    public void segmentedByteStringReadsThroughItsDirectory() {
        // "abc" from A[0..3), "defg" from B[2..6)
        byte[] a = "abc".getBytes(StandardCharsets.US_ASCII);
        byte[] b = "xydefg".getBytes(StandardCharsets.US_ASCII);
        SegmentedByteString segmented = new SegmentedByteString(new byte[][]{a, b}, new int[]{3, 7, 0, 2});
        ImmutableBytes flat = new ImmutableBytes("abcdefg".getBytes(StandardCharsets.US_ASCII));

        assertEquals(7, segmented.size());
        assertEquals('f', segmented.getByte(5));
        assertArrayEquals(flat.getData(), segmented.toByteArray());
        assertTrue(segmented.equals(flat));
        assertTrue(flat.equals(segmented));
        assertEquals(flat.hashCode(), segmented.hashCode());
        assertEquals("61626364656667", segmented.hex());
        assertEquals(Base64.getEncoder().encodeToString(flat.getData()), segmented.base64());
        assertEquals("7ac66c0f148de9519b8bd264312c4d64", segmented.digest("MD5").hex());

        SegmentBuffer buffer = new SegmentBuffer();
        segmented.writeTo(buffer, 2, 4);
        assertEquals(4, buffer.getSize());
        assertSame(a, buffer.head.data);
        assertSame(b, buffer.head.next.data);
    }

    @Test
    public void mapKeySetIsALiveViewOfTheMapKeys() {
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
        assertEquals("? extends java.lang.String[][]", new WildcardTypeImpl(String[][].class, null).getTypeName());
        assertEquals("? super java.lang.Integer", new WildcardTypeImpl(Number.class, Integer.class).getTypeName());
        assertEquals("?", WildcardTypeImpl.getUnbounded().getTypeName());
        assertEquals(new WildcardTypeImpl(Object.class, null), WildcardTypeImpl.FACTORY.getUnbounded());
    }

    @Test
    public void channelFlowIsTheFlowItselfWhenNothingIsBuffered() {
        Flow flow = FlowKt.flowOf(1);
        assertSame(flow, ChannelUtils.createChannelFlow(flow, EmptyCoroutineContext.INSTANCE, 0, BufferOverflow.SUSPEND));
        assertFalse(flow == ChannelUtils.createChannelFlow(flow, EmptyCoroutineContext.INSTANCE, 64, BufferOverflow.SUSPEND));
    }

    @Test
    public void registrationStateMovesBetweenPhases() {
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
