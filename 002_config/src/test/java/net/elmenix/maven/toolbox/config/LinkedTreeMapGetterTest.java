/*
 * Runs the same checks on LinkedTreeMapGetter, plus getObject, which is expected to hand back the
 * stored value as it is.
 */
package net.elmenix.maven.toolbox.config;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static net.elmenix.maven.toolbox.config.LinkedTreeMapGetter.*;
import static org.junit.jupiter.api.Assertions.*;

class LinkedTreeMapGetterTest {
	LinkedTreeMap map = new Gson().fromJson(
			"{\"n\":3.9,\"s\":\"x\",\"o\":{\"k\":\"v\"},\"b\":true,\"l\":[1,2]}", LinkedTreeMap.class);

	@Test
	void readsEachTypeThatGsonParses() {
		assertEquals(3, getIntFromDouble(map, "n"));
		assertEquals(3L, getLongFromDouble(map, "n"));
		assertEquals("x", getString(map, "s"));
		assertEquals("v", getString(getLinkedTreeMap(map, "o"), "k"));
		assertTrue(getBoolean(map, "b"));
		assertEquals(Arrays.asList(1.0, 2.0), getArrayList(map, "l"));
		// assertSame requires the very instance stored in the map, not an equal copy.
		assertSame(map.get("o"), getObject(map, "o"));
	}

	@Test
	void givesDefaultsOnWrongTypeMissingKeyAndNullMap() {
		// Each reader meets a value of another type here and falls back to -1, an empty string, an
		// empty map, false or an empty list.
		assertEquals(-1, getIntFromDouble(map, "s"));
		assertEquals(-1L, getLongFromDouble(map, "s"));
		assertEquals("", getString(map, "n"));
		assertTrue(getLinkedTreeMap(map, "s").isEmpty());
		assertFalse(getBoolean(map, "s"));
		assertTrue(getArrayList(map, "s").isEmpty());
		// A missing key: the numbers fall back to -1, the others return the map's null.
		assertEquals(-1, getIntFromDouble(map, "none"));
		assertEquals(-1L, getLongFromDouble(map, "none"));
		assertNull(getString(map, "none"));
		assertNull(getLinkedTreeMap(map, "none"));
		assertNull(getObject(map, "none"));
		assertEquals(-1, getIntFromDouble(null, "n"));
		assertEquals("", getString(null, "s"));
		assertTrue(getLinkedTreeMap(null, "o").isEmpty());
		assertFalse(getBoolean(null, "b"));
		assertTrue(getArrayList(null, "l").isEmpty());
		// For a null map getObject still returns a non-null value, while a missing key gave null.
		assertNotNull(getObject(null, "o"));
	}
}
