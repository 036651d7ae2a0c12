package com.dradevel.heigu.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.Parser;

/**
 * The parser behind every asResponse(X.class): unwraps the server's envelope
 * {"success": …, "code": …, "message": …, "data": …} into the bean of its data. A failure envelope
 * becomes a ParseException whose localized message is the numeric code, as ErrorInfo reads it.
 */
public class ResponseParser<T> implements Parser<T> {
    private final Class<T> type;

    public ResponseParser(Class<T> type) {
        this.type = type;
    }

    @Override
    public T onParse(Response response) throws IOException {
        Gson gson = new Gson();
        JsonObject envelope = gson.fromJson(response.body().string(), JsonObject.class);
        JsonElement success = envelope.get("success");
        if (success == null || !success.getAsBoolean()) {
            JsonElement code = envelope.get("code");
            JsonElement message = envelope.get("message");
            throw new ParseException(code == null || code.isJsonNull() ? "-1" : code.getAsString(),
                    message == null || message.isJsonNull() ? null : message.getAsString());
        }
        JsonElement data = envelope.get("data");
        return gson.fromJson(data == null || data.isJsonNull() ? new JsonObject() : data, type);
    }
}
