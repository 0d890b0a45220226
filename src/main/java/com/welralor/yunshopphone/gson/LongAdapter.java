/*
 * Gson adapter for Long fields: reading parses each element's text, so a JSON number and a digit
 * string both work, and writing emits a JSON number.
 */
package com.welralor.yunshopphone.gson;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LongAdapter implements JsonDeserializer<Long>, JsonSerializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // "42" and 42 both give 42, but text with a fraction, such as "4.2", fails in parseLong.
        String text = json.getAsString();
        // An empty string becomes null. Non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(text) ? null : Long.parseLong(text);
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        // Written as an unquoted JSON number.
        return new JsonPrimitive(src);
    }
}
