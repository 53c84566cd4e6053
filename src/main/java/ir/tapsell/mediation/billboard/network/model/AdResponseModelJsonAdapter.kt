/*
 * Reads and writes AdResponseModel as JSON, mapping the field id to the key suggestionId and using
 * the field names for pages, rewardPages and callbacks. fromJson gathers values in any order and
 * keeps a bitmask of whether callbacks, the only constructor parameter with a default, was seen.
 * If it was seen, the normal constructor is called. Otherwise the Kotlin synthetic defaults
 * constructor is invoked by reflection and cached.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.tapsell.mediation.billboard.ad.callback.Callback
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

class AdResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdResponseModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("suggestionId", "pages",
            "rewardPages",
            "callbacks")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            setOf(), "id")

    private val pagesAdapter:
            JsonAdapter<List<AdResponseModel.PageModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AdResponseModel.PageModel::class.java), setOf(), "pages")

    private val rewardPagesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), setOf(), "rewardPages")

    /**
     * Typed as nullable, so a JSON null for callbacks is accepted rather than thrown.
     */
    private val callbacksAdapter: JsonAdapter<List<Callback>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Callback::class.java), setOf(), "callbacks")

    /**
     * Caches the reflected defaults constructor, and Volatile makes a stored reference visible to
     * other threads; two threads racing here each look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdResponseModel>? = null

    override fun fromJson(reader: JsonReader): AdResponseModel? {
        var id: String? = null
        var pages: List<AdResponseModel.PageModel>? = null
        var rewardPages: List<String>? = null
        var callbacks: List<Callback>? = null
        // All bits start set, which means "use the default"; bit 3 (0x8) stands for callbacks, the
        // fourth parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader) ?:
                    throw JsonErrors.unexpectedNull("id", "suggestionId", reader)
                }
                1 -> {
                    pages = pagesAdapter.fromJson(reader) ?:
                    throw JsonErrors.unexpectedNull("pages", "pages", reader)
                }
                2 -> {
                    rewardPages = rewardPagesAdapter.fromJson(reader) ?:
                    throw JsonErrors.unexpectedNull("rewardPages", "rewardPages", reader)
                }
                3 -> {
                    callbacks = callbacksAdapter.fromJson(reader)
                    // Clearing bit 3 marks callbacks as supplied even when its value is null, so
                    // an explicit null overrides the default.
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 cleared is -9, so this branch runs exactly when the callbacks key was
        // present.
        if (mask == -9) {
            // All parameters with defaults are set, invoke the constructor directly
            val stringId: String = id ?: throw JsonErrors.missingProperty("id", "suggestionId", reader)
            val nnPages: List<AdResponseModel.PageModel> =
                pages ?: throw JsonErrors.missingProperty("pages", "pages", reader)
            val nnRewardPages: List<String> = rewardPages ?: throw JsonErrors.missingProperty("rewardPages",
                "rewardPages", reader)
            return AdResponseModel(stringId, nnPages, nnRewardPages, callbacks)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AdResponseModel> = this.constructorRef ?:
            AdResponseModel::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                List::class.java, List::class.java, Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor takes the four fields, the mask and a marker slot passed
            // as null; with bit 3 still set it ignores the null callbacks and applies its default.
            // Missing required fields still throw missingProperty before the call.
            return localConstructor.newInstance(
                id ?: throw JsonErrors.missingProperty("id", "suggestionId", reader), pages ?: throw
                JsonErrors.missingProperty("pages", "pages", reader), rewardPages ?: throw
                JsonErrors.missingProperty("rewardPages", "rewardPages", reader), callbacks, mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdResponseModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all four keys, using suggestionId for id, so the output reads back through
        // fromJson.
        writer.beginObject()
        writer.name("suggestionId")
        idAdapter.toJson(writer, value.id)
        writer.name("pages")
        pagesAdapter.toJson(writer, value.pages)
        writer.name("rewardPages")
        rewardPagesAdapter.toJson(writer, value.rewardPages)
        writer.name("callbacks")
        callbacksAdapter.toJson(writer, value.callbacks)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("AdResponseModel")
            append(')')
        }
    }
}
