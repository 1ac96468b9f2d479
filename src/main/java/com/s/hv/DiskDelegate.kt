package com.s.hv

import android.net.Uri
import java.io.File

/** The file a provider keeps its one message in, and how it is reached. */
interface DiskDelegate {
    /** Where the provider is reached and under which column an insert hands it the bytes. */
    interface Config {
        val column: String?
        val uri: Uri
    }

    val file: File
    val config: Config
}
