/*
 * Writes a boolean value through a Moshi adapter, then opens the next property name on the same
 * JsonWriter.
 */
package app.billboard;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public abstract class JsonWriters {
    /**
     * Order matters: the boolean fills the pending property, then name() starts the next property,
     * whose value the caller must write next.
     */
    public static void writeFlagAndString(boolean flag, JsonAdapter flagAdapter, JsonWriter writer, String value) throws IOException {
        flagAdapter.toJson(writer, flag);
        writer.name(value);
    }

    /** The same, under the name the video element's adapter calls. */
    public static void writeBooleanThenName(boolean flag, JsonAdapter flagAdapter, JsonWriter writer, String value) throws IOException {
        writeFlagAndString(flag, flagAdapter, writer, value);
    }
}
