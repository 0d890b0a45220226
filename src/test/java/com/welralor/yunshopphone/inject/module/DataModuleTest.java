/*
 * Checks that the Gson built by DataModule reads BigDecimal, Long and Integer fields from JSON
 * numbers and from numeric strings, and that an empty string gives null.
 */
package com.welralor.yunshopphone.inject.module;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DataModuleTest {

    /**
     * The fields use boxed types so an empty string can come back as null rather than a primitive
     * default.
     */
    static class Numbers {
        BigDecimal price;
        Long id;
        Integer count;
    }

    @Test
    public void gsonReadsNumbersGivenAsNumbersStringsOrEmpty() {
        Gson gson = new DataModule(RuntimeEnvironment.getApplication()).gson();

        Numbers numbers = gson.fromJson("{\"price\":12.50,\"id\":7,\"count\":3}", Numbers.class);
        // BigDecimal.equals compares scale too, so this only passes if 12.50 keeps its trailing
        // zero and is not read as 12.5.
        assertEquals(new BigDecimal("12.50"), numbers.price);
        assertEquals(Long.valueOf(7), numbers.id);
        assertEquals(Integer.valueOf(3), numbers.count);

        // 123456789012 is beyond int range, so the id checks that a string is read as a full long.
        numbers = gson.fromJson("{\"price\":\"8.8\",\"id\":\"123456789012\",\"count\":\"4\"}", Numbers.class);
        assertEquals(new BigDecimal("8.8"), numbers.price);
        assertEquals(Long.valueOf(123456789012L), numbers.id);
        assertEquals(Integer.valueOf(4), numbers.count);

        numbers = gson.fromJson("{\"price\":\"\",\"id\":\"\",\"count\":\"\"}", Numbers.class);
        assertNull(numbers.price);
        assertNull(numbers.id);
        assertNull(numbers.count);
    }
}
