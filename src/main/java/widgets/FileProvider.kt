package widgets

import android.content.Context
import java.io.File

/** The file a named data store keeps in the app's files. */
class FileProvider(private val context: Context, private val name: String) {
    fun invoke(): Any? = File(context.filesDir, "datastore/$name")
}
