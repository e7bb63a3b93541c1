/*
 * Reflects over R's nested classes to check that every id has top byte 0x7f, that each class's ids
 * share upper 16 bits no other class uses, and that no id repeats.
 */
package com.lorbelix.geography103338;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInTheirOwnTypeOfThePackageAndNeverRepeat() throws Exception {
        Map<Integer, String> classOfType = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeId = null;
            for (Field field : type.getFields()) {
                // getInt(null) reads a static field; a non-static field would throw here.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (typeId == null) {
                    // For example, 0x7f030001 >>> 16 gives 0x7f03, so the first field fixes the
                    // prefix for its class.
                    typeId = id >>> 16;
                    assertEquals(name, null, classOfType.put(typeId, type.getSimpleName()));
                }
                assertEquals(name, (int) typeId, id >>> 16);
                assertTrue(name + " repeats", ids.add(id));
            }
        }
        // Only classes with at least one field are counted, and exactly eight are expected.
        assertEquals(8, classOfType.size());
    }
}
