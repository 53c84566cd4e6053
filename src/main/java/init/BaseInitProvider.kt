package init

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * A ContentProvider that serves no data; it only exists to receive a Context
 * when it is created and pass it to [initialize].
 */
abstract class BaseInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // A null context skips initialize, but onCreate still returns true, so the provider still
        // counts as created.
        context?.let(this::initialize)

        return true
    }

    /**
     * Every data operation is a no-op. query and getType return null, insert returns no URI, and
     * delete and update report zero rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ) = null

    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ) = 0

    /**
     * Called from [onCreate] with the provider's context, if one is available.
     */
    abstract fun initialize(context: Context)
}
